/*
 * Binds a floor-info bean, a Boolean and a click handler to a four-view row: a title text, an icon
 * image, a second text whose visibility follows the Boolean, and the root layout. Each setter
 * stores its value, ORs in a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the object's lock and touches only the views whose inputs changed. Two
 * click callbacks are built once in the constructor and attached on a full rebind. They route root
 * and icon clicks through _internalCallbackOnClick to the handler, using whatever values are
 * current at click time.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;
import com.lanvovia.qhmcc.util.DataBindingUtils;

public class ItemCommonMineTitleBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final TextView moreView;
    @Nullable
    private Boolean flag;
    @Nullable
    private MineFloorResponse.IndexFloorInfoBean floorInfo;
    @Nullable
    private MineAdapterEventHandler eventHandler;
    // dirty bits: 0x1 flag, 0x2 eventHandler, 0x4 floorInfo, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ItemCommonMineTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the four tagged views by index: 0 is the root layout, and 1 to 3 are
        // the title, icon and more views cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.moreView = (TextView) bindings[3];
        this.moreView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings sets
        // every view and attaches both listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x8 sits in both masks tested by executeBindings (0x9 and
            // 0xc), so this one bit refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setFlag(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the flag's property id here, the same id setVariable maps to setFlag.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setEventHandler(@Nullable MineAdapterEventHandler mineAdapterEventHandler) {
        this.eventHandler = mineAdapterEventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 falls in no mask that executeBindings tests, so changing the handler redraws
        // nothing; the click callbacks read the field when a click happens.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setFloorInfo(@Nullable MineFloorResponse.IndexFloorInfoBean floorInfoBean) {
        this.floorInfo = floorInfoBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block means a setter that runs during the rebind
            // leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean Flag = flag;
        final MineAdapterEventHandler eventHandler = this.eventHandler;
        final MineFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;

        int iconVisibility = 0;
        int moreVisibility = 0;
        String floorInfoTitle = null;
        String floorInfoImageUrl = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null flag into false, so a missing flag hides the more view.
            boolean flagValue = safeUnbox(Flag);
            if ((dirtyFlags & 0x9L) != 0) {
                // Bits 0x80 and 0x40 only record which branch was taken; nothing later in this
                // method tests them.
                dirtyFlags |= flagValue ? 0x80L : 0x40L;
            }

            moreVisibility = flagValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null bean both title and URL stay null, so the title is cleared and the icon
            // hidden.
            if (floorInfo != null) {
                floorInfoTitle = floorInfo.getTitle();
                floorInfoImageUrl = floorInfo.getImageUrl();
            }
            boolean ifFloorInfoImageUrlIsEmpty = TextUtils.isEmpty(floorInfoImageUrl);

            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= ifFloorInfoImageUrlIsEmpty? 0x20L : 0x10L;
            }

            // A null or empty URL gives GONE; any other URL gives VISIBLE.
            iconVisibility = ifFloorInfoImageUrlIsEmpty? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, floorInfoTitle);
            this.iconView.setVisibility(iconVisibility);
            // loadUrl receives the URL even when it is null or empty, in which case the icon has
            // just been hidden.
            DataBindingUtils.loadUrl(this.iconView, floorInfoImageUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback objects are fixed in the constructor, so attaching them once per full
            // rebind is enough; they look up the current handler on each click.
            this.rootLayout.setOnClickListener(mCallback1);
            this.iconView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 means a flag change or a full rebind.
            this.moreView.setVisibility(moreVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final MineFloorResponse.IndexFloorInfoBean floorInfo = this.floorInfo;
        final Boolean flag = this.flag;
        final MineAdapterEventHandler eventHandler = this.eventHandler;

        switch(sourceId) {
            // Root clicks also pass the flag, while icon clicks pass only the bean; with a null
            // handler either click does nothing.
            case 1: {
                if (eventHandler != null) {
                    eventHandler.handleFloorItemClick(callbackArg_0, floorInfo, flag);
                }
                break;
            }
            case 2: {
                if (eventHandler != null) {
                    eventHandler.handleFloorClick(callbackArg_0, floorInfo);
                }
                break;
            }
        }
    }
    @NonNull
    public static ItemCommonMineTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form inflates
        // R.layout.item_common_mine_title and casts the result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCommonMineTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommonMineTitleBinding)DataBindingUtil.inflate(inflater, R.layout.item_common_mine_title, root, attachToRoot, bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids mirror the notifyPropertyChanged calls: 14 is the flag, 4 the handler and 1 the
        // floor info. Any other id returns false, and a value of the wrong type fails at the cast
        // with ClassCastException.
        switch (variableId) {
            case 14:
                setFlag((Boolean) variable);
                return true;
            case 4:
                setEventHandler((MineAdapterEventHandler) variable);
                return true;
            case 1:
                setFloorInfo((MineFloorResponse.IndexFloorInfoBean) variable);
                return true;
        }
        return false;
    }
}
