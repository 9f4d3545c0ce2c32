/*
 * Binds one push-message row. The setters store a JPushInfo or a MsgCenterAdapterEvent, set a bit
 * in dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views they touch. The title follows the push title, and the status
 * icon shows only while the push is unread. A click on the content layout reaches the event's
 * onJPushItemClick with the current push.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.jpush.JPushInfo;
import com.lanvovia.qhmcc.mvp.view.MsgCenterAdapterEvent;

/**
 * Binds one JPushInfo and one MsgCenterAdapterEvent to a system message row. Clicks on the content
 * layout are passed to adapterEvent.onJPushItemClick.
 */
public class ItemSystemMsgBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have an id but no binding expression. 4 and 5 are their slots in the mapBindings
     * array, after the tagged views in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.arrows_iv, 4);
        sViewsWithIds.put(R.id.rl_isread, 5);
    }

    // views
    @NonNull
    public final ImageView arrowsIv;
    @NonNull
    public final ImageView statusIv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout isReadLayout;
    @NonNull
    public final TextView titleTv;
    // variables
    @Nullable
    private MsgCenterAdapterEvent adapterEvent;
    @Nullable
    private JPushInfo pushInfo;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks adapterEvent changed, 0x2 marks pushInfo changed and 0x4 marks a full rebind;
     * -1 sets every bit until the constructor's invalidateAll narrows it.
     */
    private long dirtyFlags = -1;

    public ItemSystemMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.arrowsIv = (ImageView) bindings[4];
        this.statusIv = (ImageView) bindings[2];
        this.statusIv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.isReadLayout = (RelativeLayout) bindings[5];
        this.titleTv = (TextView) bindings[3];
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, yet it reaches every view, because the title and icon test 0x6 and
            // the listener tests 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setAdapterEvent(@Nullable MsgCenterAdapterEvent AdapterEvent) {
        this.adapterEvent = AdapterEvent;
        synchronized (this) {
            // The next pass changes no view (0x1 & 0x6 is 0); the click callback reads the event
            // from the field at the moment of the click instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setPushInfo(@Nullable JPushInfo PushInfo) {
        this.pushInfo = PushInfo;
        synchronized (this) {
            // With 0x2 set, the next pass rereads the title and the read state and updates both
            // views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during the pass sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgCenterAdapterEvent adapterEvent = this.adapterEvent;
        JPushInfo pushInfo = this.pushInfo;
        java.lang.String pushInfoTitle = null;
        int statusIvVISIBLEIsReadVisibilityGONEVISIBLE = 0;
        boolean pushInfoIsRead = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // A null push leaves the title null and the read flag false, so the title is
                // cleared and the status icon shown.
                if (pushInfo != null) {
                    // read pushInfo.isRead()
                    pushInfoIsRead = pushInfo.isRead();
                    // read pushInfo.title
                    pushInfoTitle = pushInfo.getTitle();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (pushInfoIsRead) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // read pushInfo.isRead() ? View.GONE : View.VISIBLE
                statusIvVISIBLEIsReadVisibilityGONEVISIBLE = ((pushInfoIsRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: isRead() true gives GONE and hides the icon; false gives VISIBLE.
            this.statusIv.setVisibility(statusIvVISIBLEIsReadVisibilityGONEVISIBLE);
            TextViewBindingAdapter.setText(this.titleTv, pushInfoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind; changing the event needs no
            // reattach.
            this.contentLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // pushInfo
        JPushInfo pushInfo = this.pushInfo;
        // adapterEvent != null
        boolean adapterEventJavaLangObjectNull = false;
        // adapterEvent
        MsgCenterAdapterEvent adapterEvent = this.adapterEvent;


        // sourceId goes unchecked because 1 is the only callback id created. With no event set the
        // click is dropped; the push, which may be null, is passed as read at click time.
        adapterEventJavaLangObjectNull = (adapterEvent) != (null);
        if (adapterEventJavaLangObjectNull) {

            adapterEvent.onJPushItemClick(callbackArg_0, pushInfo);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 4:
                setAdapterEvent((MsgCenterAdapterEvent) variable);
                return true;
            case 1:
                setPushInfo((JPushInfo) variable);
                return true;
        }
        // Ids other than 4 and 1 return false; a value of the wrong type for a known id fails the
        // cast.
        return false;
    }
}
