/*
 * Binds one home-page floor to a layout of four auto-height images and forwards taps to an event
 * handler. Setting the floor or the handler stores the value, sets a dirty bit and requests a
 * rebind. executeBindings then clears the bits and loads detail-list entries 0 to 3 into
 * firstImage, mboundView3, mboundView4 and mboundView5. Taps on entry 0 are caught by the
 * LinearLayout mboundView1 rather than by firstImage, while entries 1 to 3 are caught by their own
 * images. Every tap reads the floor and handler live, so a handler change triggers no view update.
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

/**
 * Implements OnClickListener.Listener so that each of the four listeners made in the constructor
 * routes back to _internalCallbackOnClick with its source id.
 */
public class ItemHomeFrgLikeThreeBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null tables for mapBindings, meaning no included layouts and no views looked up by id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoAdjustHeightImageView firstImage;
    /**
     * Slot 0, the root LinearLayout; only its tag is touched.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 1, a LinearLayout that carries the click listener for list entry 0; it shows no data
     * itself.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * mboundView3, mboundView4 and mboundView5 show list entries 1, 2 and 3 and each takes taps
     * for its own entry.
     */
    @NonNull
    private final AutoAdjustHeightImageView mboundView3;
    @NonNull
    private final AutoAdjustHeightImageView mboundView4;
    @NonNull
    private final AutoAdjustHeightImageView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Used only when a tap arrives; executeBindings does not apply it to any view.
     */
    @Nullable
    private AdapterEventHandler mEventHandler;

    // variables
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean mFloorInfo;

    // state
    private long mDirtyFlags = -1L;

    public ItemHomeFrgLikeThreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 6 slots: 0 and 1 are LinearLayouts and 2 to 5 are images, with firstImage in
        // slot 2. The count must reach the highest slot read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.firstImage = (AutoAdjustHeightImageView) bindings[2];
        this.firstImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AutoAdjustHeightImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AutoAdjustHeightImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AutoAdjustHeightImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view to this binding after every child view has been pulled from the
        // array.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 4);
        mCallback8 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 3);
        // Sets flags to 0x4, so the first binding pass attaches all listeners and also loads
        // images, since 0x4 & 0x6 ≠ 0. Those images get null URLs until a floor is set.
        invalidateAll();
    }

    @NonNull
    public static ItemHomeFrgLikeThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeFrgLikeThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_home_frg_like_three and has DataBindingUtil create this binding for it.
        return (ItemHomeFrgLikeThreeBinding)DataBindingUtil.inflate(inflater, R.layout.item_home_frg_like_three, root, attachToRoot, bindingComponent);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x4. This is safe, because 0x4 alone runs both
                // branches of executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, which causes no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1. The bit falls outside both masks tested in executeBindings (0x6 and 0x4), so the
     * views stay as they are; the handler is picked up on the next tap. Id 4 matches setVariable.
     */
    public void setEventHandler(@Nullable AdapterEventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets 0x2. For example, 0x2 & 0x6 = 0x2 makes the next pass reload all four URLs, and 0x2 &
     * 0x4 = 0 leaves the listeners alone. A null floor sends null to every image. Id 1 matches
     * setVariable.
     */
    public void setFloorInfo(@Nullable HomeFloorResponse.IndexFloorInfoBean FloorInfo) {
        this.mFloorInfo = FloorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (0 passed to the super constructor), so this never
        // reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter arriving during the pass sets
        // a new bit and triggers another rebind instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterEventHandler eventHandler = mEventHandler;
        HomeFloorResponse.IndexFloorInfoBean floorInfo = mFloorInfo;
        java.lang.String floorInfoFloorDetailListGet3ImageUrl = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet0 = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet2 = null;
        java.lang.String floorInfoFloorDetailListGet0ImageUrl = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet3 = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet1 = null;
        java.lang.String floorInfoFloorDetailListGet2ImageUrl = null;
        java.lang.String floorInfoFloorDetailListGet1ImageUrl = null;
        java.util.List<com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorInfoFloorDetailList = null;

        // Runs for a floorInfo change (0x2) or a full invalidate (0x4); a lone 0x1 skips it and
        // leaves every URL null and unused.
        if ((dirtyFlags & 0x6L) != 0) {



                if (floorInfo != null) {
                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();
                }


                // An entry missing from a shorter list, or a null entry, only leaves its own URL
                // null.
                if (floorInfoFloorDetailList != null) {
                    // read floorInfo.floorDetailList[0]
                    floorInfoFloorDetailListGet0 = getFromList(floorInfoFloorDetailList, 0);
                    // read floorInfo.floorDetailList[2]
                    floorInfoFloorDetailListGet2 = getFromList(floorInfoFloorDetailList, 2);
                    // read floorInfo.floorDetailList[3]
                    floorInfoFloorDetailListGet3 = getFromList(floorInfoFloorDetailList, 3);
                    // read floorInfo.floorDetailList[1]
                    floorInfoFloorDetailListGet1 = getFromList(floorInfoFloorDetailList, 1);
                }


                if (floorInfoFloorDetailListGet0 != null) {
                    // read floorInfo.floorDetailList[0].imageUrl
                    floorInfoFloorDetailListGet0ImageUrl = floorInfoFloorDetailListGet0.getImageUrl();
                }
                if (floorInfoFloorDetailListGet2 != null) {
                    // read floorInfo.floorDetailList[2].imageUrl
                    floorInfoFloorDetailListGet2ImageUrl = floorInfoFloorDetailListGet2.getImageUrl();
                }
                if (floorInfoFloorDetailListGet3 != null) {
                    // read floorInfo.floorDetailList[3].imageUrl
                    floorInfoFloorDetailListGet3ImageUrl = floorInfoFloorDetailListGet3.getImageUrl();
                }
            if (floorInfoFloorDetailListGet1 != null) {
                // read floorInfo.floorDetailList[1].imageUrl
                floorInfoFloorDetailListGet1ImageUrl = floorInfoFloorDetailListGet1.getImageUrl();
            }
        }
        // List index to view: 0 to firstImage, 1 to mboundView3, 2 to mboundView4, 3 to
        // mboundView5. Each URL is null if the floor, the list or that entry is absent.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.firstImage, floorInfoFloorDetailListGet0ImageUrl);
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.mboundView3, floorInfoFloorDetailListGet1ImageUrl);
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.mboundView4, floorInfoFloorDetailListGet2ImageUrl);
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.mboundView5, floorInfoFloorDetailListGet3ImageUrl);
        }
        // Only a full invalidate attaches listeners. firstImage is given none, and entry 0's taps
        // come through mboundView1.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback11);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // floorInfo
        HomeFloorResponse.IndexFloorInfoBean floorInfo = mFloorInfo;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // floorInfo != null
        boolean floorInfoJavaLangObjectNull = false;
        // floorInfo.floorDetailList != null
        boolean floorInfoFloorDetailListJavaLangObjectNull = false;
        // floorInfo != null && eventHandler != null
        boolean floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull = false;
        // floorInfo != null && eventHandler != null && floorInfo.floorDetailList != null
        boolean floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull = false;
        // floorInfo.floorDetailList
        java.util.List<com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorInfoFloorDetailList = null;
        // eventHandler
        AdapterEventHandler eventHandler = mEventHandler;
        // floorInfo.floorDetailList[2]
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet2 = null;


        // sourceId is the id from the constructor, and each case passes list entry sourceId minus
        // 1; for example, a tap on mboundView4 (id 3) passes entry 2. The order of the cases has
        // no effect.
        switch(sourceId) {
            case 2: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                floorInfoJavaLangObjectNull = (floorInfo) != (null);
                floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull = ((floorInfoJavaLangObjectNull) && (eventHandlerJavaLangObjectNull));
                // If either the floor or the handler is null, the tap makes no call.
                if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) {


                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();

                    floorInfoFloorDetailListJavaLangObjectNull = (floorInfoFloorDetailList) != (null);
                    floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull = ((floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) && (floorInfoFloorDetailListJavaLangObjectNull));
                    // The list is read live from mFloorInfo, so it may be newer than what the
                    // images show. getFromList returns null past the end, so a short list can pass
                    // a null entry to the handler.
                    if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull) {


                        // eventHandler
                        // floorInfo.floorDetailList[1]
                        eventHandler.handleFloorDetailClick(callbackArg_0, getFromList(floorInfoFloorDetailList, 1));
                    }
                }
                break;
            }

            case 3: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                floorInfoJavaLangObjectNull = (floorInfo) != (null);
                floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull = ((floorInfoJavaLangObjectNull) && (eventHandlerJavaLangObjectNull));
                if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) {


                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();

                    floorInfoFloorDetailListJavaLangObjectNull = (floorInfoFloorDetailList) != (null);
                    floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull = ((floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) && (floorInfoFloorDetailListJavaLangObjectNull));
                    if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull) {


                        // eventHandler
                        // floorInfo.floorDetailList[2]
                        floorInfoFloorDetailListGet2 = getFromList(floorInfoFloorDetailList, 2);

                        eventHandler.handleFloorDetailClick(callbackArg_0, floorInfoFloorDetailListGet2);
                    }
                }
                break;
            }
            case 4: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                floorInfoJavaLangObjectNull = (floorInfo) != (null);
                floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull = ((floorInfoJavaLangObjectNull) && (eventHandlerJavaLangObjectNull));
                if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) {


                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();

                    floorInfoFloorDetailListJavaLangObjectNull = (floorInfoFloorDetailList) != (null);
                    floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull = ((floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) && (floorInfoFloorDetailListJavaLangObjectNull));
                    if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull) {


                        // eventHandler
                        // floorInfo.floorDetailList[3]
                        eventHandler.handleFloorDetailClick(callbackArg_0, getFromList(floorInfoFloorDetailList, 3));
                    }
                }
                break;
            }
            case 1: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                floorInfoJavaLangObjectNull = (floorInfo) != (null);
                floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull = ((floorInfoJavaLangObjectNull) && (eventHandlerJavaLangObjectNull));
                if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) {


                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();

                    floorInfoFloorDetailListJavaLangObjectNull = (floorInfoFloorDetailList) != (null);
                    floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull = ((floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) && (floorInfoFloorDetailListJavaLangObjectNull));
                    if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull) {


                        // eventHandler
                        // floorInfo.floorDetailList[0]
                        eventHandler.handleFloorDetailClick(callbackArg_0, getFromList(floorInfoFloorDetailList, 0));
                    }
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): floorInfo
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match the setters' notifyPropertyChanged values: 4 for the handler and 1 for the
        // floor. A value of the wrong type throws on the cast.
        switch (variableId) {
            case 4:
                setEventHandler((AdapterEventHandler) variable);
                return true;
            case 1:
                setFloorInfo((HomeFloorResponse.IndexFloorInfoBean) variable);
                return true;
        }
        // Any other id returns false, signalling that the variable is not part of this layout.
        return false;
    }
}
