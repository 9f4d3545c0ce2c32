/*
 * Binds a row of five images to one floor's detail list: image n shows the URL of list entry n − 1
 * and reports taps on that entry to an AdapterEventHandler. setFloorInfo and setHandler store
 * their value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, then reloads URLs and attaches click listeners as the
 * bits require. Taps reach _internalCallbackOnClick through five numbered OnClickListener
 * callbacks, which read the floor and handler as they are at the moment of the tap, so both fields
 * are shared by the binding pass and the click path.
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
 * Acts as the listener for its own numbered click callbacks, so every image tap lands in
 * _internalCallbackOnClick carrying that callback's number.
 */
public class ItemHomeFrgLikeTwoBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoAdjustHeightImageView image1;
    @NonNull
    public final AutoAdjustHeightImageView image2;
    @NonNull
    private final AutoAdjustHeightImageView image3;
    @NonNull
    public final AutoAdjustHeightImageView image4;
    @NonNull
    private final AutoAdjustHeightImageView image5;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean mFloorInfo;
    @Nullable
    private AdapterEventHandler mHandler;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    // 1: handler changed, 2: floor info changed, 4: full rebind
    private long mDirtyFlags = -1;

    public ItemHomeFrgLikeTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The six slots hold the root LinearLayout at index 0 and image1 to image5 at indices 1 to
        // 5, which is the order the casts below rely on.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image1 = (AutoAdjustHeightImageView) bindings[1];
        this.image1.setTag(null);
        this.image4 = (AutoAdjustHeightImageView) bindings[4];
        this.image4.setTag(null);
        this.image2 = (AutoAdjustHeightImageView) bindings[2];
        this.image2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image3 = (AutoAdjustHeightImageView) bindings[3];
        this.image3.setTag(null);
        this.image5 = (AutoAdjustHeightImageView) bindings[5];
        this.image5.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The listeners are assigned before invalidateAll so they exist when the full rebind it
        // requests attaches them to the images.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback1 = new OnClickListener(this, 1);
        // Overwrites the initial all-ones flags with bit 4, so the first executeBindings both
        // attaches listeners and loads every URL.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because bit 4 by itself passes both the
            // mask-4 and mask-6 tests, covering whatever bits were set before.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the constructor's initial value, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable AdapterEventHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 1 matches neither test in executeBindings, so this rebind updates no view; the
            // click path reads mHandler directly instead.
            mDirtyFlags |= 1;
        }
        // 4 is the handler's variable id, the same one setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFloorInfo(@Nullable HomeFloorResponse.IndexFloorInfoBean FloorInfo) {
        this.mFloorInfo = FloorInfo;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // 1 is the floor info's variable id, matching the setVariable case that calls this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets its bit for the next pass rather than having it wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdapterEventHandler handler = this.mHandler;
        HomeFloorResponse.IndexFloorInfoBean floorInfo = this.mFloorInfo;
        String image1ImageUrl = null;
        String image2ImageUrl;
        String image3ImageUrl;
        String image4ImageUrl;
        String image5ImageUrl;
        // Mask 6 covers bit 2 (new floor) and bit 4 (full rebind). Example: after only
        // setFloorInfo the flags are 2, so 2 & 6 = 2 recomputes the URLs while 2 & 4 = 0 leaves
        // the listeners alone; after only setHandler, 1 & 6 = 0 skips both.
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
            HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean image4FloorDetail;
            HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean image5FloorDetail;
            // An entry missing from a shorter list leaves its URL null. A null floor or null list
            // leaves all five URLs null.
            if (floorInfoFloorDetailList != null) {
                // getFromList does the bounds check: with three entries, indices 3 and 4 come back
                // null.
                image5FloorDetail = getFromList(floorInfoFloorDetailList, 4);
                image4FloorDetail = getFromList(floorInfoFloorDetailList, 3);
                image2FloorDetail = getFromList(floorInfoFloorDetailList, 1);
                image3FloorDetail = getFromList(floorInfoFloorDetailList, 2);
                image1FloorDetail = getFromList(floorInfoFloorDetailList, 0);
            } else {
                image1FloorDetail = null;
                image5FloorDetail = null;
                image4FloorDetail = null;
                image2FloorDetail = null;
                image3FloorDetail = null;
            }
            image5ImageUrl = image5FloorDetail != null ? image5FloorDetail.getImageUrl() : null;
            image4ImageUrl = image4FloorDetail != null ? image4FloorDetail.getImageUrl() : null;
            image2ImageUrl = image2FloorDetail != null ? image2FloorDetail.getImageUrl() : null;
            image3ImageUrl = image3FloorDetail != null ? image3FloorDetail.getImageUrl() : null;
            if (image1FloorDetail != null) {
                image1ImageUrl = image1FloorDetail.getImageUrl();
            }
        } else {
            image5ImageUrl = null;
            image4ImageUrl = null;
            image2ImageUrl = null;
            image3ImageUrl = null;
        }
        // Only a full rebind sets listeners; the callbacks never change, so the setters do not
        // need to reattach them.
        if ((dirtyFlags & 4) != 0) {
            this.image1.setOnClickListener(this.mCallback1);
            this.image4.setOnClickListener(this.mCallback4);
            this.image2.setOnClickListener(this.mCallback2);
            this.image3.setOnClickListener(this.mCallback3);
            this.image5.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 6) != 0) {
            // Every image is passed its URL on each mask-6 pass, null ones included, so an image
            // whose entry has gone is still handed a value.
            DataBindingUtils.loadUrl(this.image1, image1ImageUrl);
            DataBindingUtils.loadUrl(this.image4, image4ImageUrl);
            DataBindingUtils.loadUrl(this.image2, image2ImageUrl);
            DataBindingUtils.loadUrl(this.image3, image3ImageUrl);
            DataBindingUtils.loadUrl(this.image5, image5ImageUrl);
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
                // Records whether a handler is set; allowed first records whether a floor is set,
                // then whether its list is set.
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
            case 4:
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
                        handler.handleFloorDetailClick(callbackArg0, getFromList(floorInfoFloorDetailList, 3));
                    }
                }
                break;
            case 5:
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
                        handler.handleFloorDetailClick(callbackArg0, getFromList(floorInfoFloorDetailList, 4));
                    }
                }
                break;
            // Any other source id is ignored.
            default:
                break;
        }
    }

    @NonNull
    public static ItemHomeFrgLikeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFrgLikeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_home_frg_like_two and returns its binding, cast to this
        // class; attachToRoot has LayoutInflater's meaning.
        return (ItemHomeFrgLikeTwoBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_frg_like_two, root, attachToRoot, bindingComponent);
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
