/*
 * Binds a single image to one floor detail: executeBindings loads the detail's image URL, and a
 * tap reports that detail to an AdapterEventHandler. setFloorDetail and setHandler store their
 * value, set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the object lock before updating the view.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.AutoAdjustHeightImageView;
import com.lanvovia.qhmcc.util.DataBindingUtils;

/**
 * Has one click callback, so its click method needs no dispatch on the source id.
 */
public class ItemHomeOneAdvBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoAdjustHeightImageView image;
    @Nullable
    private final View.OnClickListener mCallback0;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean mFloorDetail;
    @Nullable
    private AdapterEventHandler mHandler;
    // 1: handler changed, 2: floor detail changed, 4: full rebind
    private long mDirtyFlags = -1;

    public ItemHomeOneAdvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped, and its slot 0 holds the image.
        this.image = (AutoAdjustHeightImageView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        this.image.setTag(null);
        setRootTag(root);
        // The number 1 is not read by _internalCallbackOnClick.
        this.mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks in executeBindings, so it covers any earlier bits.
            mDirtyFlags = 4;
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

    public void setHandler(@Nullable AdapterEventHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 1 matches neither mask below; taps read mHandler directly, so no view needs
            // updating.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFloorDetail(@Nullable HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean FloorDetail) {
        this.mFloorDetail = FloorDetail;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String imageUrl1;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdapterEventHandler handler = this.mHandler;
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail = this.mFloorDetail;
        // A URL is read only when bit 2 or 4 is set and a detail exists. Example: flags 1 from
        // setHandler give 1 & 6 = 0, so the URL stays null and is not loaded either.
        if ((dirtyFlags & 6) == 0 || floorDetail == null) {
            imageUrl1 = null;
        } else {
            imageUrl1 = floorDetail.getImageUrl();
        }
        // The listener is attached only on a full rebind; it never changes afterwards.
        if ((dirtyFlags & 4) != 0) {
            this.image.setOnClickListener(this.mCallback0);
        }
        if ((dirtyFlags & 6) != 0) {
            DataBindingUtils.loadUrl(this.image, imageUrl1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail = this.mFloorDetail;
        AdapterEventHandler handler = this.mHandler;
        if (handler != null) {
            handler.handleFloorDetailClick(callbackArg0, floorDetail);
        }
    }

    @NonNull
    public static ItemHomeOneAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeOneAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_home_one_adv via DataBindingUtil and casts the binding it returns.
        return (ItemHomeOneAdvBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_one_adv, root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 4:
                setHandler((AdapterEventHandler) variable);
                return true;
            case 1:
                setFloorDetail((HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean) variable);
                return true;
        }
        return false;
    }
}
