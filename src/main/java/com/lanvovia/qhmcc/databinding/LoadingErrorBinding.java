/*
 * Holds typed references to an error layout's root, tip text and retry button, with no variables
 * or binding expressions. The constructor fills the fields from a three-slot mapBindings pass and
 * requests a first rebind, which only clears the dirty state.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class LoadingErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The tip and the retry button take slots 1 and 2; slot 0 is the tagged root, hence the
        // array size of 3.
        sViewsWithIds.put(R.id.error_tip, 1);
        sViewsWithIds.put(R.id.error_retry, 2);
    }

    // views
    @NonNull
    public final Button retryButton;
    @NonNull
    public final TextView errorTip;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 sets every bit until invalidateAll in the constructor sets just 0x1.
     */
    private long dirtyFlags = -1;

    public LoadingErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.retryButton = (Button) bindings[2];
        this.errorTip = (TextView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            dirtyFlags = this.dirtyFlags;
            // No expression exists to update, so clearing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids are known, so every call returns false.
        return false;
    }
}
