/*
 * Holds typed references to the views of the login-mode layout, with no variables or binding
 * expressions, so binding passes only clear the dirty state. The constructor fills every field
 * from one mapBindings pass and then requests a first rebind.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;

public class LayoutLoginModeSelectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id's value is its slot in the six-slot array mapBindings returns; slot 0 is the
        // tagged root.
        sViewsWithIds.put(R.id.pwd_deal_layout, 1);
        sViewsWithIds.put(R.id.reme_pd_layout, 2);
        sViewsWithIds.put(R.id.rem_pd_iv, 3);
        sViewsWithIds.put(R.id.auto_login_layout, 4);
        sViewsWithIds.put(R.id.auto_login_iv, 5);
    }

    // views
    @NonNull
    public final ImageView autoLoginIv;
    @NonNull
    public final LinearLayout autoLoginLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout pwdDealLayout;
    @NonNull
    public final ImageView remPdIv;
    @NonNull
    public final LinearLayout remePdLayout;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to the single bit
     * 0x1.
     */
    private long dirtyFlags = -1;

    public LayoutLoginModeSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.autoLoginIv = (ImageView) bindings[5];
        this.autoLoginLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a binding tag, so it alone is cleared.
        this.rootLayout.setTag(null);
        this.pwdDealLayout = (RelativeLayout) bindings[1];
        this.remPdIv = (ImageView) bindings[3];
        this.remePdLayout = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Nothing is bound, so the pass only takes and clears the flags under the lock, after
            // which hasPendingBindings reports false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is rejected with false.
        return false;
    }
}
