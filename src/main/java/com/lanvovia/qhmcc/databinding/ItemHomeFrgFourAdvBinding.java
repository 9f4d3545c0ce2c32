/*
 * Binds a row of four auto-height images to the first four entries of a floor's detail list and
 * sends each image's click, with its entry, to an AdapterEventHandler. setFloorInfo and
 * setEventHandler store their values and set dirty bits: 0x2 for floor info, 0x1 for the handler,
 * and 0x4 for a full refresh from invalidateAll. executeBindings reloads all four URLs when 0x2 or
 * 0x4 is set, and attaches the four click listeners only on 0x4. Clicks return through
 * _internalCallbackOnClick, which reads the current fields at click time. A handler set after
 * binding therefore takes effect without any view update.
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

public class ItemHomeFrgFourAdvBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final AutoAdjustHeightImageView firstImage;
    @NonNull
    private final LinearLayout imageContainer;
    @NonNull
    private final AutoAdjustHeightImageView thirdImage;
    @NonNull
    private final AutoAdjustHeightImageView secondImage;
    @NonNull
    private final AutoAdjustHeightImageView fourthImage;
    // variables
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean floorInfo;
    @Nullable
    private AdapterEventHandler eventHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener fourthImageClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdImageClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondImageClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstImageClickListener;

    public ItemHomeFrgFourAdvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots follow the layout's tags, not the names. Slot 0 is the container, then firstImage
        // 1, thirdImage 2, secondImage 3 and fourthImage 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.firstImage = (AutoAdjustHeightImageView) bindings[1];
        this.firstImage.setTag(null);
        this.imageContainer = (LinearLayout) bindings[0];
        this.imageContainer.setTag(null);
        this.thirdImage = (AutoAdjustHeightImageView) bindings[2];
        this.thirdImage.setTag(null);
        this.secondImage = (AutoAdjustHeightImageView) bindings[3];
        this.secondImage.setTag(null);
        this.fourthImage = (AutoAdjustHeightImageView) bindings[4];
        this.fourthImage.setTag(null);
        setRootTag(root);
        // listeners
        fourthImageClickListener = new OnClickListener(this, 4);
        thirdImageClickListener = new OnClickListener(this, 2);
        secondImageClickListener = new OnClickListener(this, 3);
        firstImageClickListener = new OnClickListener(this, 1);
        // Runs after the listeners are built, so the first pass, driven by bit 0x4, attaches
        // non-null listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used by executeBindings. The next pass therefore
                // attaches the listeners and also reloads every image.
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

    /**
     * Sets bit 0x1, which no branch of executeBindings tests, so this rebind changes no view. The
     * click callback reads the handler field directly.
     */
    public void setEventHandler(@Nullable AdapterEventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which falls in mask 0x6, so the next pass reloads all four images but leaves
     * the listeners alone.
     */
    public void setFloorInfo(@Nullable HomeFloorResponse.IndexFloorInfoBean FloorInfo) {
        this.floorInfo = FloorInfo;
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
        final AdapterEventHandler eventHandler = this.eventHandler;
        // Both fields are read once, so the whole pass works from one consistent snapshot.
        final HomeFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;
        List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorInfoGetFloorDetailList = null;
        String floorDetailInfo0ImageUrl = null;
        String floorDetailInfo1ImageUrl = null;
        String floorDetailInfo2ImageUrl = null;
        String floorDetailInfo3ImageUrl = null;
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetailInfo0 = null;
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetailInfo1 = null;
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetailInfo2 = null;
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetailInfo3 = null;

        // Example: a pass with only 0x2 reloads the images, and a pass with 0x4 also attaches the
        // listeners. A pass with only 0x1 does neither.
        if((dirtyFlags & 0x6L) != 0) {
            if(floorInfo != null) {
                floorInfoGetFloorDetailList = floorInfo.getFloorDetailList();
            }

            // A detail list with fewer than four entries leaves the missing entries null. A null
            // list or a null entry leaves that URL null, and the null is still passed to loadUrl.
            if(floorInfoGetFloorDetailList != null) {
                // getFromList returns null for an index outside the list, so a two-entry list
                // gives null entries at indices 2 and 3.
                floorDetailInfo3 = getFromList(floorInfoGetFloorDetailList, 3);
                floorDetailInfo1 = getFromList(floorInfoGetFloorDetailList, 1);
                floorDetailInfo2 = getFromList(floorInfoGetFloorDetailList, 2);
                floorDetailInfo0 = getFromList(floorInfoGetFloorDetailList, 0);
            }

            if(floorDetailInfo3 != null) {
                floorDetailInfo3ImageUrl = floorDetailInfo3.getImageUrl();
            }
            if(floorDetailInfo1 != null) {
                floorDetailInfo1ImageUrl = floorDetailInfo1.getImageUrl();
            }
            if(floorDetailInfo2 != null) {
                floorDetailInfo2ImageUrl = floorDetailInfo2.getImageUrl();
            }
            if(floorDetailInfo0 != null) {
                floorDetailInfo0ImageUrl = floorDetailInfo0.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners never change, so they are set only on a full refresh, not on every
            // data change.
            this.firstImage.setOnClickListener(firstImageClickListener);
            this.thirdImage.setOnClickListener(thirdImageClickListener);
            this.secondImage.setOnClickListener(secondImageClickListener);
            this.fourthImage.setOnClickListener(fourthImageClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The pairing mirrors the click mapping: firstImage uses entry 0, secondImage 1,
            // thirdImage 2 and fourthImage 3.
            DataBindingUtils.loadUrl(this.firstImage, floorDetailInfo0ImageUrl);
            DataBindingUtils.loadUrl(this.thirdImage, floorDetailInfo2ImageUrl);
            DataBindingUtils.loadUrl(this.secondImage, floorDetailInfo1ImageUrl);
            DataBindingUtils.loadUrl(this.fourthImage, floorDetailInfo3ImageUrl);
        }
    }

    /**
     * Runs when one of the four images is clicked, with callbackId identifying which one.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        HomeFloorResponse.IndexFloorInfoBean currentFloorInfo = floorInfo;
        AdapterEventHandler currentEventHandler = eventHandler;
        int detailIndex;

        // callback ids map to positions in the floor detail list
        switch(callbackId) {
            case 1:
                detailIndex = 0;
                break;
            case 2:
                detailIndex = 2;
                break;
            case 3:
                detailIndex = 1;
                break;
            case 4:
                detailIndex = 3;
                break;
            default:
                return;
        }
        // Nothing is sent when the handler, the floor info or its list is null. An index past the
        // end of the list still reaches the handler, as a null entry.
        if (currentEventHandler != null && currentFloorInfo != null) {
            List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorDetailList = currentFloorInfo.getFloorDetailList();
            if (floorDetailList != null) {
                currentEventHandler.handleFloorDetailClick(callbackArg_0, getFromList(floorDetailList, detailIndex));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ItemHomeFrgFourAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFrgFourAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding class from the layout resource and casts it, so
        // item_home_frg_four_adv must map to this class.
        return (ItemHomeFrgFourAdvBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_frg_four_adv,
                root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 sets the handler and id 1 sets the floor info, matching the ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        switch (variableId) {
            case 4:
                setEventHandler((AdapterEventHandler) variable);
                return true;
            case 1:
                setFloorInfo((HomeFloorResponse.IndexFloorInfoBean) variable);
                return true;
        }
        return false;
    }
}
