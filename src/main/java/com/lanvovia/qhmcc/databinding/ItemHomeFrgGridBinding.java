/*
 * Binds one grid cell that shows a floor detail entry's image and title, with the whole cell
 * clickable. setItem and setEventHandler store values and set bits 0x2 and 0x1, and invalidateAll
 * sets 0x4 for a full refresh. executeBindings reloads the image and title when 0x2 or 0x4 is set,
 * and attaches the root click listener only on 0x4. A click goes through _internalCallbackOnClick,
 * which reads the item and handler at that moment and forwards both.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.util.DataBindingUtils;

public class ItemHomeFrgGridBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private AdapterEventHandler eventHandler;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean item;

    public ItemHomeFrgGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the image at 1 and the title at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the constructor's View parameter, not the field, because the parameter
        // shadows it.
        setRootTag(root);
        // listeners
        rootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 triggers both branches of executeBindings: content reload and listener
                // attachment.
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
     * Bit 0x1 is not tested by executeBindings, so no view changes. The click callback reads this
     * field when the click happens.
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
     * Bit 0x2 falls in mask 0x6, so the next pass refreshes the image and the title.
     */
    public void setItem(@Nullable HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean Item) {
        this.item = Item;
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
        final HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean item = this.item;
        java.lang.String itemTitle = null;
        java.lang.String itemImageUrl = null;

        // A null item leaves both the title and the URL null, and both are still passed to the
        // views below.
        if((dirtyFlags & 0x6L) != 0) {
            if(item != null) {
                itemTitle = item.getTitle();
                itemImageUrl = item.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The image and the title are always updated together, so a new item with only a
            // different title still reloads the image.
            DataBindingUtils.loadUrl(this.image, itemImageUrl);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.root.setOnClickListener(rootClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean item1 = item;
        AdapterEventHandler eventHandler1 = eventHandler;
        boolean eventHandlerJavaLangObjectNull1 = false;

        // callbackId is not checked because the root listener is the only one that calls back
        // here.
        eventHandlerJavaLangObjectNull1 = (eventHandler1) != (null);
        if(eventHandlerJavaLangObjectNull1) {
            // Forwards the item even when it is null. Only a null handler stops the call.
            eventHandler1.handleFloorDetailClick(callbackArg_0, item1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ItemHomeFrgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeFrgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding class from the layout resource and casts it, so item_home_frg_grid
        // must map to this class.
        return (ItemHomeFrgGridBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_frg_grid,
                root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 sets the handler and id 1 sets the item, matching the setters'
        // notifyPropertyChanged ids. Other ids return false.
        switch (variableId) {
            case 4:
                setEventHandler((AdapterEventHandler) variable);
                return true;
            case 1:
                setItem((HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean) variable);
                return true;
        }
        return false;
    }
}
