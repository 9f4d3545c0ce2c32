/*
 * Shows either a status text or a hint text plus its content block, depending on one nullable
 * Boolean. setFlowVisible (or setVariable with id 9) stores the value, marks bit 0x1 and requests
 * a rebind. The data binding framework later runs executeBindings, which reads the value and sets
 * the three visibilities. Holding the instance lock, the setters and the bind pass share
 * mDirtyFlags. The two arc progress bars are exposed after being found by id, but nothing here
 * binds them.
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
import com.lanvovia.qhmcc.ui.widget.ColorArcProgressBar;

public class ItemHomeBannerFlowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bar1, 4);
        sViewsWithIds.put(R.id.bar2, 5);
    }
    // views
    @NonNull
    public final ColorArcProgressBar bar1;
    @NonNull
    public final ColorArcProgressBar bar2;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView statusText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    // variables
    @Nullable
    private Boolean flowVisible;

    public ItemHomeBannerFlowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a six-slot array. Slots 0 to 3 come from the layout's binding tags and slots 4 and
        // 5 from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bar1 = (ColorArcProgressBar) bindings[4];
        this.bar2 = (ColorArcProgressBar) bindings[5];
        this.hintText = (TextView) bindings[3];
        // Clears the layout tag used to locate this view once it has been stored in its field.
        this.hintText.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2. executeBindings tests the mask 0x3, so either this bit
     * or the setter's 0x1 reapplies all three visibilities.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Stores the value and then sets bit 0x1. Property id 9 is the same id that setVariable
     * dispatches here.
     */
    public void setFlowVisible(@Nullable Boolean FlowVisible) {
        this.flowVisible = FlowVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and zeroes them under the lock, so a setter that runs during the pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean flowVisible = this.flowVisible;
        // shared by hintText and contentLayout
        int hintTextVisibility = 0;
        int statusTextVisibility;

        if((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null flag behaves exactly like false.
            boolean flowVisibleUnboxed = ViewDataBinding.safeUnbox(flowVisible);
            if((dirtyFlags & 0x3L) != 0) {
                if(flowVisibleUnboxed) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
            }
            // Example: true gives statusText GONE while hintText and contentLayout stay VISIBLE.
            // False or null gives statusText VISIBLE while the other two become GONE.
            statusTextVisibility = flowVisibleUnboxed ? View.GONE : View.VISIBLE;
            if(!flowVisibleUnboxed) {
                hintTextVisibility = View.GONE;
            }
        }
        else {
            // With neither bit set, the value is never applied, because the visibility block below
            // is skipped.
            statusTextVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.hintText.setVisibility(hintTextVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            // contentLayout always takes the same visibility as hintText.
            this.contentLayout.setVisibility(hintTextVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // A non-Boolean value makes the cast throw. Any other id returns false so the caller
            // knows the variable was not taken.
            case 9:
                setFlowVisible((Boolean) variable);
                return true;
        }
        return false;
    }
}
