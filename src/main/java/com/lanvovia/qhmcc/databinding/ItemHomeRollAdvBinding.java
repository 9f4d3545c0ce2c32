/*
 * Binds one home-page floor item: it loads the floor's image into the image view and turns taps on
 * the advert layout into a handler call that carries the current floor. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings then takes and clears those
 * bits and updates only the views they affect. Bit 0x1 stands for the handler, 0x2 for the floor
 * info and 0x4 for a full refresh. A tap reads both variables when it happens, so it does not wait
 * for a rebind.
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

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.RollAdvTextLayout;

public class ItemHomeRollAdvBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the two layout ids binding-array slots 3 and 4, so mapBindings puts the text view
        // and the roll text layout there; slots 0 to 2 are found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_more_tx, 3);
        sViewsWithIds.put(R.id.rolltextlayout, 4);
    }
    // views
    @NonNull
    public final TextView headMore;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout advLayout;
    @NonNull
    public final RollAdvTextLayout rollText;
    @NonNull
    public final ImageView image;
    // variables
    @Nullable
    private AdapterEventHandler handler;
    @Nullable
    private HomeFloorResponse.IndexFloorInfoBean floorInfo;
    /**
     * Starts with every bit set, so a rebind is pending from the start; any nonzero value means
     * executeBindings still has work to do.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemHomeRollAdvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has five slots, indices 0 to 4, and each cast below relies on the layout
        // placing that view in the slot shown.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headMore = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.advLayout = (LinearLayout) bindings[2];
        this.advLayout.setTag(null);
        this.rollText = (RollAdvTextLayout) bindings[4];
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x4 instead of adding to them; 0x4 alone passes both the 0x4
     * and the 0x6 tests, so every view is refreshed anyway.
     */
    public void invalidateAll() {
        synchronized(this) {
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
     * Only the click path uses the handler, so bit 0x1 updates no view: 0x1 & 0x6 and 0x1 & 0x4
     * are both zero.
     */
    public void setHandler(@Nullable AdapterEventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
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
            // Taking and clearing the flags under the lock means a setter that runs after this
            // point sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String floorInfoImageUrl = null;
        com.lanvovia.qhmcc.mvp.view.AdapterEventHandler handler = this.handler;
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;

        // Example: after setFloorInfo alone the flags are 0x2, and 0x2 & 0x6 = 2, so the image
        // reloads; 0x2 & 0x4 = 0, so the listener is left alone. A null floorInfo still sends a
        // null url to loadUrl.
        if ((dirtyFlags & 0x6L) != 0) {
            if (floorInfo != null) {
                // read floorInfo.imageUrl
                floorInfoImageUrl = floorInfo.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full refresh.
            this.advLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lanvovia.qhmcc.util.DataBindingUtils.loadUrl(this.image, floorInfoImageUrl);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // floorInfo
        com.lanvovia.qhmcc.bean.response.HomeFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;
        // handler
        com.lanvovia.qhmcc.mvp.view.AdapterEventHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // Without a handler a tap does nothing; with one, a null floorInfo is passed through as
        // is. sourceId is ignored because only one listener exists.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.handleFloorClick(callbackArg_0, floorInfo);
        }
    }
    @NonNull
    public static ItemHomeRollAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHomeRollAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHomeRollAdvBinding)DataBindingUtil.inflate(inflater, com.lanvovia.qhmcc.R.layout.item_home_roll_adv, root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the super call passes 0), so there is never a change
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than the two this layout uses, which tells the caller the
        // value was not taken; a value of the wrong type throws ClassCastException.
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
