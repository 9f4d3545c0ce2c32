/*
 * Holds typed references to the views of one inflated layout with a RelativeLayout root: two
 * further RelativeLayouts, an ImageView, a TextView and a ViewPager. The constructor has
 * mapBindings fill a six-slot array from the static table and casts each slot to its field. The
 * layout has no variables, so the other methods only track one dirty flag.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class ActivityStartPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final RelativeLayout guideLayout;
    @NonNull
    public final ImageView starPageImage;
    @NonNull
    public final TextView starPageTime;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RelativeLayout welcomeLayout;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        includedLayouts = null;
        // Maps id to slot, from 1 to 5; slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rl_welcome, 1);
        viewIdMap.put(R.id.star_page_img, 2);
        viewIdMap.put(R.id.star_page_time, 3);
        viewIdMap.put(R.id.rl_guide, 4);
        viewIdMap.put(R.id.viewPager, 5);
    }

    public ActivityStartPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Six slots: the root plus five ids. A new view needs index 6 and a count of 7.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.guideLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root comes from slot 0; its tag is dropped after mapping.
        this.rootLayout.setTag(null);
        this.starPageImage = (ImageView) bindings[2];
        this.starPageTime = (TextView) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        this.welcomeLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flag is set under the lock, and then a binding pass is scheduled.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass just clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so any id gives false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
