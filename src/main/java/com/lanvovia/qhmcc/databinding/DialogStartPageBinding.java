/*
 * Holds typed references to the views of a start-page dialog, a welcome area with an image and
 * time text and a guide area with a pager, and runs a binding pass that binds no data. The static
 * block fills the id-to-slot map before any instance exists. The constructor uses that map to pull
 * the views out of the inflated tree, then calls invalidateAll, which queues a pass that only
 * clears the dirty flag.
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

public class DialogStartPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout guideLayout;
    @NonNull
    public final ImageView starPageImg;
    @NonNull
    public final TextView starPageTime;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final RelativeLayout welcomeLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first pass
     * runs.
     */
    private long dirtyFlags = -1;

    public DialogStartPageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 6 must be larger than the highest slot index in viewsWithIds, here 5, so that
        // every slot fits in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.guideLayout = (RelativeLayout) bindings[4];
        this.welcomeLayout = (RelativeLayout) bindings[1];
        this.starPageImg = (ImageView) bindings[2];
        this.starPageTime = (TextView) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        // Attaches this binding to the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.rl_welcome, 1);
        viewsWithIds.put(R.id.star_page_img, 2);
        viewsWithIds.put(R.id.star_page_time, 3);
        viewsWithIds.put(R.id.rl_guide, 4);
        viewsWithIds.put(R.id.viewPager, 5);
    }

    /**
     * Setting the flag before requesting the rebind means the queued pass and hasPendingBindings
     * both see pending work.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
