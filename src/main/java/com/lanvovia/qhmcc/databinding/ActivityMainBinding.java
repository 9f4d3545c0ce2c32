/*
 * Binds the views under a RelativeLayout root: a FrameLayout content area, a plain View, a bottom
 * LinearLayout, a ThumbnailLayout and a TextView. Each one is taken from a six-slot array that
 * mapBindings fills in the constructor by the slot numbers in the id table. No variables or
 * observed fields exist, so executeBindings consumes the flag bit set by invalidateAll without
 * touching any view.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.ThumbnailLayout;

public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is reserved for the root, so the first id maps to slot 1, and the array size of 6
        // passed to mapBindings is the highest slot plus one.
        sViewsWithIds.put(R.id.frame_content, 1);
        sViewsWithIds.put(R.id.ll_line_lay, 2);
        sViewsWithIds.put(R.id.menubottomlayout, 3);
        sViewsWithIds.put(R.id.thumbLayout, 4);
        sViewsWithIds.put(R.id.js_text_tvb, 5);
    }

    // views
    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    public final TextView jsTextView;
    @NonNull
    public final View lineView;
    @NonNull
    public final LinearLayout menuBottomLayout;
    @NonNull
    public final ThumbnailLayout thumbLayout;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.frameContent = (FrameLayout) bindings[1];
        this.jsTextView = (TextView) bindings[5];
        this.lineView = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuBottomLayout = (LinearLayout) bindings[3];
        this.thumbLayout = (ThumbnailLayout) bindings[4];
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // sees either the set bit or the cleared value.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout defines no variables.
        return false;
    }
}
