/*
 * Wraps an item layout with a RelativeLayout root that contains a HorizontalScrollLayout, exposed
 * as scrollLayout. There are no variables, so executeBindings only clears the dirty bits and
 * nothing here fills the scroll layout. The inflate overloads create this binding from
 * item_home_frg_image_carousel; the shorter one supplies the default component.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.HorizontalScrollLayout;

public class ItemHomeFrgImageCarouselBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.horizontal_scroll_lay, 1);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final HorizontalScrollLayout scrollLayout;

    public ItemHomeFrgImageCarouselBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the tagged root at 0 and the id-found scroll layout at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // This view is found by id, so unlike the root it has no layout tag to clear.
        this.scrollLayout = (HorizontalScrollLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. hasPendingBindings stays true until the next pass zeroes
                // it.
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
        // No view depends on a variable, so this pass only resets the pending bits under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ItemHomeFrgImageCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() into the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFrgImageCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on item_home_frg_image_carousel mapping to this binding class.
        return (ItemHomeFrgImageCarouselBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_frg_image_carousel,
                root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }
}
