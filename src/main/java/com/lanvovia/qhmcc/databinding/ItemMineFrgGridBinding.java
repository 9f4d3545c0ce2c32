/*
 * Binds one grid cell on the mine page: it loads the cell's image, shows its title and sends taps
 * on the cell to the handler along with the current detail. Setting a variable marks a dirty bit
 * (0x1 for the handler, 0x2 for the detail, 0x4 for a full refresh) and requests a rebind.
 * executeBindings reads and clears the bits and then refreshes the image and title, the listener,
 * or both. At tap time the click path reads the current handler and detail from the fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;

public class ItemMineFrgGridBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no id map, so all three views are found without ids; each has its tag cleared
        // in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout container;
    // variables
    @Nullable
    private MineAdapterEventHandler handler;
    @Nullable
    private MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail;
    /**
     * Every bit is set at creation, so a rebind counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemMineFrgGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root container, slot 1 the image and slot 2 the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits; 0x4 passes both the 0x6 and 0x4 tests, so the
                // image, the title and the listener are all refreshed.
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

    public void setHandler(@Nullable MineAdapterEventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 drives no view update, since 0x1 & 0x6 and 0x1 & 0x4 are both zero; the handler
        // is read only when a tap happens.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setFloorDetail(@Nullable MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean FloorDetail) {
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
        com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler handler = this.handler;
        com.lanvovia.qhmcc.bean.response.MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail = this.floorDetail;
        java.lang.String floorDetailImageUrl = null;
        java.lang.String floorDetailTitle = null;

        // The title and the url are read together, so a change to the detail refreshes both views
        // at once. Example: flags 0x2 give 0x2 & 0x6 = 2, so both views update. A null detail
        // sends null to both loadUrl and setText.
        if ((dirtyFlags & 0x6L) != 0) {
            if (floorDetail != null) {
                // read floorDetail.title
                floorDetailTitle = floorDetail.getTitle();
                // read floorDetail.imageUrl
                floorDetailImageUrl = floorDetail.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.image, floorDetailImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, floorDetailTitle);
        }
        // The listener is the same instance on every pass, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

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
        com.lanvovia.qhmcc.bean.response.MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail = this.floorDetail;
        // handler
        com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler handler = this.handler;



        // Without a handler a tap does nothing; a null detail is still passed through when a
        // handler is set.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.handleFloorDetailClick(callbackArg_0, floorDetail);
        }
    }
    @NonNull
    public static ItemMineFrgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMineFrgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMineFrgGridBinding)DataBindingUtil.inflate(inflater, com.lanvovia.qhmcc.R.layout.item_mine_frg_grid, root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so false is always returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 is the handler and id 1 is the detail; an unknown id returns false so the caller
        // knows nothing was set, and a value of the wrong type throws at the cast.
        switch (variableId) {
            case 4:
                setHandler((MineAdapterEventHandler) variable);
                return true;
            case 1:
                setFloorDetail((MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean) variable);
                return true;
        }
        return false;
    }
}
