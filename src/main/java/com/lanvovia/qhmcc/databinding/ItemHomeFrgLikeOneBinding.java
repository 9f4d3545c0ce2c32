/*
 * Binds one home-page floor to a row of four auto-height images and sends taps on them back to an
 * event handler. setFloorInfo and setEventHandler store their value, set a dirty bit and ask for a
 * rebind. executeBindings later takes and clears those bits, reads entries 0 to 3 of the floor's
 * detail list, and loads each entry's image URL into firstImage, secondImage, thirdImage and
 * fourthImage in that order. Click listeners are attached only on a full invalidate. Each tap
 * reads the floor and handler as they are at that moment, so swapping the handler needs no view
 * rebind.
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
 * Implements OnClickListener.Listener so that each of the four listeners built in the constructor
 * calls back into _internalCallbackOnClick with its own source id.
 */
public class ItemHomeFrgLikeOneBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null tables passed to mapBindings, meaning there are no included layouts and no extra views
     * looked up by id.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoAdjustHeightImageView firstImage;
    @NonNull
    public final AutoAdjustHeightImageView secondImage;
    @NonNull
    public final AutoAdjustHeightImageView thirdImage;
    @NonNull
    public final AutoAdjustHeightImageView fourthImage;
    /**
     * Slot 0 of the mapped views is the root LinearLayout; nothing is bound to it beyond clearing
     * its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Read only by _internalCallbackOnClick at tap time; executeBindings applies nothing from it
     * to any view.
     */
    @Nullable
    private AdapterEventHandler mEventHandler;

    // variables
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean mFloorInfo;

    // state
    private long mDirtyFlags = -1L;

    public ItemHomeFrgLikeOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns 5 slots: 0 is the root and 1 to 4 are the images. The length, 5, must cover the
        // highest slot read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstImage = (AutoAdjustHeightImageView) bindings[1];
        this.firstImage.setTag(null);
        this.thirdImage = (AutoAdjustHeightImageView) bindings[3];
        this.thirdImage.setTag(null);
        this.secondImage = (AutoAdjustHeightImageView) bindings[2];
        this.secondImage.setTag(null);
        this.fourthImage = (AutoAdjustHeightImageView) bindings[4];
        this.fourthImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view as belonging to this binding once all child views have been taken
        // from the array.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 3);
        // Sets the flags to 0x4. The first executeBindings therefore attaches the four listeners
        // and also runs the image branch, because 0x4 lies inside mask 0x6. With no floorInfo set
        // yet, each image gets loadUrl with a null URL.
        invalidateAll();
    }

    @NonNull
    public static ItemHomeFrgLikeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeFrgLikeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_home_frg_like_one and lets DataBindingUtil build this binding for it.
        return (ItemHomeFrgLikeOneBinding)DataBindingUtil.inflate(inflater, R.layout.item_home_frg_like_one, root, attachToRoot, bindingComponent);
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits are replaced. Nothing is
                // lost, because 0x4 alone still forces both the image branch and the listener
                // branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including 0x1 from setEventHandler, even though
            // executeBindings does no view work for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1 and requests a rebind. Because 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0, a handler change
     * alone updates no view; the new handler is used from the next tap. Id 4 matches case 4 in
     * setVariable.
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
     * Sets 0x2. For example, flags 0x2 give 0x2 & 0x6 = 0x2, so the next executeBindings reloads
     * all four images, while 0x2 & 0x4 = 0 skips reattaching listeners. Passing null makes every
     * URL null. Id 1 matches case 1 in setVariable.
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
        // The super constructor was given 0 observed fields, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A setter that runs while binding is
        // in progress therefore sets a fresh bit and gets its own rebind instead of having that
        // bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterEventHandler eventHandler = mEventHandler;
        HomeFloorResponse.IndexFloorInfoBean floorInfo = mFloorInfo;
        java.util.List<com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorInfoFloorDetailList = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListBean1 = null;
        java.lang.String floorInfoFloorDetailListGet0ImageUrl = null;
        java.lang.String floorInfoFloorDetailListGet3ImageUrl = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListBean3 = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet0 = null;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorInfoFloorDetailListGet1 = null;
        java.lang.String floorInfoFloorDetailListBean1ImageUrl = null;
        java.lang.String floorInfoFloorDetailListGet1ImageUrl = null;

        // Entered for a floorInfo change (0x2) or a full invalidate (0x4). If only 0x1 is set,
        // every URL stays null and is never used.
        if ((dirtyFlags & 0x6L) != 0) {



                if (floorInfo != null) {
                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();
                }


                // An entry missing from a shorter list, or a null entry, leaves only that URL
                // null.
                if (floorInfoFloorDetailList != null) {
                    // read floorInfo.floorDetailList[0]
                    floorInfoFloorDetailListGet0 = getFromList(floorInfoFloorDetailList, 0);
                    // read floorInfo.floorDetailList[1]
                    floorInfoFloorDetailListGet1 = getFromList(floorInfoFloorDetailList, 1);
                    // read floorInfo.floorDetailList[3]
                    floorInfoFloorDetailListBean3 = getFromList(floorInfoFloorDetailList, 3);
                    // read floorInfo.floorDetailList[2]
                    floorInfoFloorDetailListBean1 = getFromList(floorInfoFloorDetailList, 2);
                }


                if (floorInfoFloorDetailListGet0 != null) {
                    // read floorInfo.floorDetailList[0].imageUrl
                    floorInfoFloorDetailListGet0ImageUrl = floorInfoFloorDetailListGet0.getImageUrl();
                }
                if (floorInfoFloorDetailListGet1 != null) {
                    // read floorInfo.floorDetailList[1].imageUrl
                    floorInfoFloorDetailListGet1ImageUrl = floorInfoFloorDetailListGet1.getImageUrl();
                }
                if (floorInfoFloorDetailListBean3 != null) {
                    // read floorInfo.floorDetailList[3].imageUrl
                    floorInfoFloorDetailListGet3ImageUrl = floorInfoFloorDetailListBean3.getImageUrl();
                }
            // floorInfoFloorDetailListBean1 holds list index 2, so its URL goes to thirdImage;
            // floorInfoFloorDetailListBean3 holds index 3, for fourthImage.
            if (floorInfoFloorDetailListBean1 != null) {
                // read floorInfo.floorDetailList[2].imageUrl
                floorInfoFloorDetailListBean1ImageUrl = floorInfoFloorDetailListBean1.getImageUrl();
            }
        }
        // Listeners are set only on a full invalidate, because they read live fields when tapped
        // and never depend on the bound data.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstImage.setOnClickListener(mCallback5);
            this.thirdImage.setOnClickListener(mCallback7);
            this.secondImage.setOnClickListener(mCallback6);
            this.fourthImage.setOnClickListener(mCallback8);
        }
        // Uses the same mask as the read block, so each URL passed is the one just read. It is
        // null when floorInfo, the list or that entry is absent.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.firstImage, floorInfoFloorDetailListGet0ImageUrl);
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.thirdImage, floorInfoFloorDetailListBean1ImageUrl);
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.secondImage, floorInfoFloorDetailListGet1ImageUrl);
            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.fourthImage, floorInfoFloorDetailListGet3ImageUrl);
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


        // Each case passes list entry sourceId minus 1; for example, a tap on thirdImage (id 3)
        // passes entry 2. The list comes from the current mFloorInfo, not from the last bind, so
        // it can differ from the images shown if setFloorInfo ran and the rebind is still pending.
        switch(sourceId) {
            case 1: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                floorInfoJavaLangObjectNull = (floorInfo) != (null);
                floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull = ((floorInfoJavaLangObjectNull) && (eventHandlerJavaLangObjectNull));
                // If the floor or handler is null, the tap is dropped without any call.
                if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) {


                    // read floorInfo.floorDetailList
                    floorInfoFloorDetailList = floorInfo.getFloorDetailList();

                    floorInfoFloorDetailListJavaLangObjectNull = (floorInfoFloorDetailList) != (null);
                    floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull = ((floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull) && (floorInfoFloorDetailListJavaLangObjectNull));
                    // The handler is called whenever the list exists. getFromList returns null for
                    // an index past the end, so handleFloorDetailClick can receive a null entry
                    // for a list shorter than four.
                    if (floorInfoJavaLangObjectNull_eventHandlerJavaLangObjectNull_floorInfoFloorDetailListJavaLangObjectNull) {


                        // eventHandler
                        // floorInfo.floorDetailList[0]
                        eventHandler.handleFloorDetailClick(callbackArg_0, getFromList(floorInfoFloorDetailList, 0));
                    }
                }
                break;
            }

            case 2: {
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
        }
    }
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): floorInfo
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids follow the values given to notifyPropertyChanged in the setters: 4 for the event
        // handler and 1 for the floor. A value of the wrong type fails the cast.
        switch (variableId) {
            case 4:
                setEventHandler((AdapterEventHandler) variable);
                return true;
            case 1:
                setFloorInfo((HomeFloorResponse.IndexFloorInfoBean) variable);
                return true;
        }
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        return false;
    }
}
