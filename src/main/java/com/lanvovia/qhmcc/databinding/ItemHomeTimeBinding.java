/*
 * Holds the views of the home countdown item (the hour, minute and second text views, their row
 * and a tip) without binding any data to them. The views are only looked up, so callers must set
 * their text directly. The dirty flag exists only so the rebind cycle finishes, and it is cleared
 * on the first pass.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class ItemHomeTimeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 cover every view except the root in slot 0, so the root is the only view
        // found without an id and the only one whose tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_time, 1);
        sViewsWithIds.put(R.id.tv_hours, 2);
        sViewsWithIds.put(R.id.tv_minutes, 3);
        sViewsWithIds.put(R.id.tv_seconds, 4);
        sViewsWithIds.put(R.id.lin_tip, 5);
    }
    /**
     * Nonzero until executeBindings runs, so hasPendingBindings reports true before the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout homeTime;
    @NonNull
    public final TextView tip;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView hours;
    @NonNull
    public final TextView minutes;
    @NonNull
    public final TextView seconds;

    public ItemHomeTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.homeTime = (LinearLayout) bindings[1];
        this.tip = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hours = (TextView) bindings[2];
        this.minutes = (TextView) bindings[3];
        this.seconds = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it just marks that a pass is still owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a pass only resets the flags to zero.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never anything to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
