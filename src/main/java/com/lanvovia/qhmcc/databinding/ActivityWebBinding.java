/*
 * Holds typed references to the views of one inflated layout with a LinearLayout root. These are a
 * top bar View, a LinearLayout, a Toolbar, five ImageViews, a title TextView, a FrameLayout and a
 * ThumbnailLayout. The constructor has mapBindings fill a twelve-slot array from the static id
 * table and casts each slot to its field. No variables or observable fields exist, so the
 * remaining methods only keep one dirty flag.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.ThumbnailLayout;

public class ActivityWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView customerServiceImage;
    @NonNull
    public final ImageView refreshImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ThumbnailLayout thumbnailLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final View topBar;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final TextView webTitleText;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        // Maps id to slot, from 1 to 11; slot 0 belongs to the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.lin_toolbar, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.back, 4);
        viewIdMap.put(R.id.close, 5);
        viewIdMap.put(R.id.web_title, 6);
        viewIdMap.put(R.id.cus_server, 7);
        viewIdMap.put(R.id.refresh, 8);
        viewIdMap.put(R.id.share, 9);
        viewIdMap.put(R.id.web_relative, 10);
        viewIdMap.put(R.id.thumbLayout, 11);
    }

    public ActivityWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Twelve slots: the root plus eleven ids. Any index in the table must be below this count,
        // or that view has no slot.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap);
        this.backImage = (ImageView) bindings[4];
        this.closeImage = (ImageView) bindings[5];
        this.customerServiceImage = (ImageView) bindings[7];
        this.refreshImage = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root comes from slot 0; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.shareImage = (ImageView) bindings[9];
        this.thumbnailLayout = (ThumbnailLayout) bindings[11];
        // Field order and slot order are independent: toolbar reads slot 3 while toolbarLayout
        // reads 2, each as its id is numbered in the table.
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarLayout = (LinearLayout) bindings[2];
        this.topBar = (View) bindings[1];
        this.webContainer = (FrameLayout) bindings[10];
        this.webTitleText = (TextView) bindings[6];
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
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
        // Only clears the flag; no expressions write to the views.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so this is false for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
