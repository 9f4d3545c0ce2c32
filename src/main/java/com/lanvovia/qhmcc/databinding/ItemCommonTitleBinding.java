/*
 * Binds a home floor-info bean and a click handler to a two-view layout: a root RelativeLayout and
 * an auto-height image that shows the bean's image URL. Setters store the value, OR in a dirty bit
 * and request a rebind. executeBindings clears the bits under lock and reloads the image when the
 * bean changes or on a full rebind. It attaches the single click callback only on a full rebind,
 * and a click on the root then reaches the handler with the bean current at that moment.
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
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.AutoAdjustHeightImageView;
import com.lanvovia.qhmcc.util.DataBindingUtils;

public class ItemCommonTitleBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoAdjustHeightImageView imageView;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private AdapterEventHandler eventHandler;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean floorInfo;
    // dirty bits: 0x1 eventHandler, 0x2 floorInfo, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemCommonTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two tagged views: index 0 is the root layout and index 1 the image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds);
        this.imageView = (AutoAdjustHeightImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is covered by the 0x6 mask as well as its own test, so a full rebind both
            // reloads the image and sets the listener.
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

    public void setEventHandler(@Nullable AdapterEventHandler adapterEventHandler) {
        this.eventHandler = adapterEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is in neither mask tested by executeBindings, so changing the handler redraws
        // nothing; clicks read the field directly.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFloorInfo(@Nullable HomeFloorResponse.IndexFloorInfoBean floorInfoBean) {
        this.floorInfo = floorInfoBean;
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
            // Take-and-clear under the lock means a setter running during the rebind leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AdapterEventHandler eventHandler = this.eventHandler;
        final HomeFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;

        String floorInfoImageUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null bean leaves the URL null, and that null is still passed to loadUrl.
                if (floorInfo != null) {
                    // read floorInfo.imageUrl
                    floorInfoImageUrl = floorInfo.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingUtils.loadUrl(this.imageView, floorInfoImageUrl);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The callback object never changes after construction, so it is set only on a full
            // rebind.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final HomeFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;
        final AdapterEventHandler eventHandler = this.eventHandler;

        // Without a handler a click is dropped.
        if (eventHandler != null) {
            eventHandler.handleFloorClick(callbackArg_0, floorInfo);
        }
    }
    @NonNull
    public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_common_title with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommonTitleBinding)DataBindingUtil.inflate(inflater, R.layout.item_common_title, root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is the handler and 1 the floor info, matching notifyPropertyChanged. Other ids return
        // false, and a wrong-typed value fails at the cast.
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
