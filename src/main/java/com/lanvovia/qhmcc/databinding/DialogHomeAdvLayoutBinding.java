/*
 * Holds typed references to two ImageViews of one inflated layout with a LinearLayout root.
 * mapBindings fills a three-slot array from the two-entry id table, and the constructor casts the
 * slots to fields. There are no variables, so the other methods only track one dirty flag.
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

import com.lanvovia.qhmcc.R;

public class DialogHomeAdvLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ImageView advImage;
    @NonNull
    public final ImageView closeImage;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // img takes slot 1 (advImage) and close takes slot 2 (closeImage).
        viewIdMap.put(R.id.img, 1);
        viewIdMap.put(R.id.close, 2);
    }

    public DialogHomeAdvLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots: the root plus the two ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.closeImage = (ImageView) bindings[2];
        this.advImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root comes from slot 0; its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has cleared the flag.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; nothing is bound.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so every id gives false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
