/*
 * Binds a floor-detail tile: it loads the detail's image into a height-adjusting image view and
 * sends taps on its container to the handler together with the current detail. The setters record
 * dirty bits (0x1 for the handler, 0x2 for the detail, 0x4 for a full refresh) and request a
 * rebind. executeBindings then consumes the bits and updates only what they touch. At tap time the
 * click path reads the latest handler and detail straight from the fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.AutoAdjustHeightImageView;

public class ItemHomeThreeAdvBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds all three views without ids, and each of their tags is
        // reset to null below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final AutoAdjustHeightImageView image;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout container;
    // variables
    @Nullable
    private AdapterEventHandler handler;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail;
    /**
     * All bits set at creation, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemHomeThreeAdvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the container and 2 the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (AutoAdjustHeightImageView) bindings[2];
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending 0x1 or 0x2, but 0x4 already passes both tests in
                // executeBindings, so nothing is missed.
                mDirtyFlags = 0x4L;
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

    public void setHandler(@Nullable AdapterEventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The handler's property id is 3 here, matching the case in setVariable; it is not the 4
        // used by the other item bindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setFloorDetail(@Nullable HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean FloorDetail) {
        this.floorDetail = FloorDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanvovia.qhmcc.mvp.view.AdapterEventHandler handler = this.handler;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail = this.floorDetail;
        java.lang.String floorDetailImageUrl = null;

        // Example: after setHandler alone the flags are 0x1; 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0, so
        // no view is touched, because the new handler only matters when a tap happens.
        if ((dirtyFlags & 0x6L) != 0) {
            if (floorDetail != null) {
                // read floorDetail.imageUrl
                floorDetailImageUrl = floorDetail.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null detail gives a null url, which is still handed to loadUrl.
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.image, floorDetailImageUrl);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener instance is set only on a full refresh, since it never changes.
            this.container.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // floorDetail
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail = this.floorDetail;
        // handler
        com.lanvovia.qhmcc.mvp.view.AdapterEventHandler handler = this.handler;



        // Nothing happens on a tap until a handler is set; the detail may be null when it is
        // passed on.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.handleFloorDetailClick(callbackArg_0, floorDetail);
        }
    }
    @NonNull
    public static ItemHomeThreeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeThreeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeThreeAdvBinding)DataBindingUtil.inflate(inflater, com.lanvovia.qhmcc.R.layout.item_home_three_adv, root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 maps to the handler and id 1 to the detail; any other id returns false, and a value
        // of the wrong type fails at the cast.
        switch (variableId) {
            case 3:
                setHandler((AdapterEventHandler) variable);
                return true;
            case 1:
                setFloorDetail((HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean) variable);
                return true;
        }
        return false;
    }
}
