/*
 * Holds typed references to a screen's views, a top bar View, an ImageView and two TextViews. The
 * constructor resolves them from a five-slot array that mapBindings fills by the id table. There
 * are no variables or observed fields, so executeBindings only clears the dirty flag that
 * invalidateAll set.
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
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class ActivityPayResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.result_img, 2);
        sViewsWithIds.put(R.id.pay_result_title, 3);
        // Slots 1 to 4 match the casts in the constructor: top bar View, ImageView, title TextView
        // and tips TextView.
        sViewsWithIds.put(R.id.tips, 4);
    }

    // views
    @NonNull
    public final TextView payResultTitle;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final View topBar;
    /**
     * Any nonzero value means a pass is pending; the constructor replaces -1 with 0x1, and
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityPayResultBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 5 slots: the root at 0 plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payResultTitle = (TextView) bindings[3];
        this.resultImage = (ImageView) bindings[2];
        this.tipsText = (TextView) bindings[4];
        this.topBar = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the snapshot and clears the flag in one locked step; with no bound views,
            // nothing else follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
