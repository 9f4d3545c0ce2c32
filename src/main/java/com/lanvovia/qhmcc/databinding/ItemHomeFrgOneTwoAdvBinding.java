/*
 * Binds a row of three images to one floor's detail list: image n loads the URL of entry n − 1 and
 * reports taps on that entry to an AdapterEventHandler. setFloorInfo and setHandler keep their
 * value, mark a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the object lock, then reloads URLs and attaches the listeners as the bits dictate. Taps go
 * through three numbered OnClickListener callbacks into _internalCallbackOnClick, which reads the
 * floor and handler fields as they are at tap time.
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
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.AutoAdjustHeightImageView;
import com.lanvovia.qhmcc.util.DataBindingUtils;

import java.util.List;

/**
 * Serves as listener for its own callbacks, so each image's tap arrives in
 * _internalCallbackOnClick with that image's number.
 */
public class ItemHomeFrgOneTwoAdvBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final AutoAdjustHeightImageView image1;
    @NonNull
    public final AutoAdjustHeightImageView image2;
    @NonNull
    private final AutoAdjustHeightImageView image3;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean mFloorInfo;
    @Nullable
    private AdapterEventHandler mHandler;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // 1: handler changed, 2: floor info changed, 4: full rebind
    private long mDirtyFlags = -1;

    public ItemHomeFrgOneTwoAdvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root LinearLayout at 0, then image1 to image3 at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image2 = (AutoAdjustHeightImageView) bindings[2];
        this.image2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image1 = (AutoAdjustHeightImageView) bindings[1];
        this.image1.setTag(null);
        this.image3 = (AutoAdjustHeightImageView) bindings[3];
        this.image3.setTag(null);
        // Attaches this binding to the root view for later lookup from it.
        setRootTag(root);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Called after the callbacks exist, since the full rebind it requests is what sets them on
        // the images.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both masks tested in executeBindings, so replacing the flags
            // loses nothing.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction onward until a binding pass clears every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable AdapterEventHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 1 passes neither mask 4 nor mask 6, so the rebind this requests changes no view.
            mDirtyFlags |= 1;
        }
        // Variable id 4, which setVariable also maps to the handler.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFloorInfo(@Nullable HomeFloorResponse.IndexFloorInfoBean FloorInfo) {
        this.mFloorInfo = FloorInfo;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Variable id 1, the floor info's id in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside one lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdapterEventHandler handler = this.mHandler;
        HomeFloorResponse.IndexFloorInfoBean floorInfo = this.mFloorInfo;
        String image1ImageUrl = null;
        String image2ImageUrl;
        String image3ImageUrl;
        // Recomputed on bit 2 or bit 4. Example: flags 3 after both setters give 3 & 6 = 2, so
        // URLs reload, while 3 & 4 = 0 keeps the existing listeners.
        if ((dirtyFlags & 6) != 0) {
            List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorInfoFloorDetailList;
            if (floorInfo != null) {
                floorInfoFloorDetailList = floorInfo.getFloorDetailList();
            } else {
                floorInfoFloorDetailList = null;
            }
            HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean image1FloorDetail;
            HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean image2FloorDetail;
            HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean image3FloorDetail;
            // An entry missing from a shorter list leaves its URL null. A null floor or list gives
            // three null URLs.
            if (floorInfoFloorDetailList != null) {
                // With a two-entry list, index 2 comes back null from getFromList, leaving image3
                // without a URL.
                image2FloorDetail = getFromList(floorInfoFloorDetailList, 1);
                image3FloorDetail = getFromList(floorInfoFloorDetailList, 2);
                image1FloorDetail = getFromList(floorInfoFloorDetailList, 0);
            } else {
                image1FloorDetail = null;
                image2FloorDetail = null;
                image3FloorDetail = null;
            }
            image2ImageUrl = image2FloorDetail != null ? image2FloorDetail.getImageUrl() : null;
            image3ImageUrl = image3FloorDetail != null ? image3FloorDetail.getImageUrl() : null;
            if (image1FloorDetail != null) {
                image1ImageUrl = image1FloorDetail.getImageUrl();
            }
        } else {
            image2ImageUrl = null;
            image3ImageUrl = null;
        }
        // Listeners are attached on a full rebind only, since the three callbacks never change
        // after construction.
        if ((dirtyFlags & 4) != 0) {
            this.image2.setOnClickListener(this.mCallback2);
            this.image1.setOnClickListener(this.mCallback1);
            this.image3.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 6) != 0) {
            // All three images receive their URL on every mask-6 pass, null values included.
            DataBindingUtils.loadUrl(this.image2, image2ImageUrl);
            DataBindingUtils.loadUrl(this.image1, image1ImageUrl);
            DataBindingUtils.loadUrl(this.image3, image3ImageUrl);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        HomeFloorResponse.IndexFloorInfoBean floorInfo;
        AdapterEventHandler handler;
        boolean floorInfoJavaLangObjectNull;
        boolean allowed;
        List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorInfoFloorDetailList;
        switch (sourceId) {
            case 1:
                floorInfo = this.mFloorInfo;
                handler = this.mHandler;
                // True when a handler is set; allowed tracks the floor and then its list.
                floorInfoJavaLangObjectNull = handler != null;
                if (floorInfo != null) {
                    allowed = true;
                } else {
                    allowed = false;
                }
                if (floorInfoJavaLangObjectNull && allowed) {
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();
                    if (floorInfoFloorDetailList != null) {
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                    if (allowed) {
                        handler.handleFloorDetailClick(callbackArg0, getFromList(floorInfoFloorDetailList, 0));
                    }
                }
                break;
            case 2:
                floorInfo = this.mFloorInfo;
                handler = this.mHandler;
                floorInfoJavaLangObjectNull = handler != null;
                if (floorInfo != null) {
                    allowed = true;
                } else {
                    allowed = false;
                }
                if (floorInfoJavaLangObjectNull && allowed) {
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();
                    if (floorInfoFloorDetailList != null) {
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                    if (allowed) {
                        handler.handleFloorDetailClick(callbackArg0, getFromList(floorInfoFloorDetailList, 1));
                    }
                }
                break;
            case 3:
                floorInfo = this.mFloorInfo;
                handler = this.mHandler;
                floorInfoJavaLangObjectNull = handler != null;
                if (floorInfo != null) {
                    allowed = true;
                } else {
                    allowed = false;
                }
                if (floorInfoJavaLangObjectNull && allowed) {
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();
                    if (floorInfoFloorDetailList != null) {
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                    if (allowed) {
                        handler.handleFloorDetailClick(callbackArg0, getFromList(floorInfoFloorDetailList, 2));
                    }
                }
                break;
            // Ids other than 1 to 3 fall through silently.
            default:
                break;
        }
    }

    @NonNull
    public static ItemHomeFrgOneTwoAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFrgOneTwoAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_home_frg_one_two_adv through DataBindingUtil and casts the resulting
        // binding to this class.
        return (ItemHomeFrgOneTwoAdvBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_frg_one_two_adv, root, attachToRoot, bindingComponent);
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
                setFloorInfo((HomeFloorResponse.IndexFloorInfoBean) variable);
                return true;
        }
        return false;
    }
}
