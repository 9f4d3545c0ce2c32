/*
 * Binds one message row, with title, content, time, an optional image and an unread marker, and
 * makes the whole row clickable, from a message bean and an event handler. Each setter stores its
 * value, sets a dirty bit (0x1 for the handler, 0x2 for the bean) and requests a rebind;
 * invalidateAll sets 0x4 for a full pass. executeBindings takes and clears the bits under the lock
 * and refreshes text and visibility when the bean bit or the full bit is set. It attaches the row
 * listener only on a full pass. A click reads the current handler and bean and forwards them.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.mvp.view.MsgCenterAdapterEvent;
import com.lanvovia.qhmcc.util.DataBindingUtils;

public class ItemActivityMsgBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the tag layout is looked up by id, at slot 6; the views that receive bound values fill
     * slots 1 to 5 and have their tags cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView unreadIcon;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * One listener instance with source id 1; it forwards clicks to _internalCallbackOnClick and
     * is reused for the life of the binding.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final RelativeLayout tagLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    /**
     * Bit 0x1 is the handler, 0x2 the bean and 0x4 a full rebind; the starting -1 sets all of
     * them, so the first pass updates every view.
     */
    private long dirtyFlags = -1;
    @Nullable
    private MsgCenterAdapterEvent adapterEvent;
    @Nullable
    private ActivityMsgResponse.MsgBean msgBean;

    public ItemActivityMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        this.contentText = (TextView) bindings[5];
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        this.unreadIcon = (ImageView) bindings[2];
        this.unreadIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagLayout = (RelativeLayout) bindings[6];
        this.contentText.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass, which checks bit 0x4, has a
        // non-null listener to attach.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.tag_rl, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full bit alone still satisfies the 0x6 mask below, so the texts and visibilities
            // are refreshed along with the listener.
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

    /**
     * Sets only bit 0x1, which no view update checks, because the handler is read at click time
     * and not at bind time; the id 4 matches the one in setVariable.
     */
    public void setAdapterEvent(@Nullable MsgCenterAdapterEvent adapterEvent) {
        this.adapterEvent = adapterEvent;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls inside the 0x6 mask, so the next pass rewrites every text and visibility from
     * this bean; the id 1 matches setVariable.
     */
    public void setMsgBean(@Nullable ActivityMsgResponse.MsgBean msgBean) {
        this.msgBean = msgBean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgCenterAdapterEvent adapterEvent = this.adapterEvent;
        String msgBeanMsgContent = null;
        String msgBeanTitle = null;
        String msgBeanCreateTime = null;
        String msgBeanImageUrl = null;
        boolean msgBeanImageUrlIsEmpty = false;
        ActivityMsgResponse.MsgBean msgBean = this.msgBean;
        boolean msgBeanIsRead = false;
        int imageViewVISIBLEImageViewGONE = 0;
        int unreadIcon = 0;
        int msgBeanIsReadUnreadIconIn = 0;

        // Example: with imageUrl empty and isRead 1, the image gets 8 (GONE) and the marker 4
        // (INVISIBLE); with a URL present and isRead 0, both get 0 (VISIBLE).
        if ((dirtyFlags & 0x6L) != 0) {
            // A null bean leaves every string null and isRead at 0, so the image is hidden, the
            // marker is shown and the three texts are set to null.
            if (msgBean != null) {
                // read msgBean.msgContent
                msgBeanMsgContent = msgBean.getMsgContent();
                // read msgBean.title
                msgBeanTitle = msgBean.getTitle();
                // read msgBean.createTime
                msgBeanCreateTime = msgBean.getCreateTime();
                // read msgBean.imageUrl
                msgBeanImageUrl = msgBean.getImageUrl();
                // read msgBean.isRead
                msgBeanIsReadUnreadIconIn = msgBean.getIsRead();
            }
            // read TextUtils.isEmpty(msgBean.imageUrl)
            msgBeanImageUrlIsEmpty = TextUtils.isEmpty(msgBeanImageUrl);
            // read msgBean.isRead == 1
            msgBeanIsRead = msgBeanIsReadUnreadIconIn == 1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (msgBeanImageUrlIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (msgBeanIsRead) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // image hidden (GONE) when there is no url
            imageViewVISIBLEImageViewGONE = msgBeanImageUrlIsEmpty ? 8 : 0;
            // unread marker INVISIBLE once the message is read
            unreadIcon = msgBeanIsRead ? 4 : 0;
        }

        // Visibility is set before loadUrl runs; loadUrl is called even when the URL is empty or
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setVisibility(imageViewVISIBLEImageViewGONE);
            DataBindingUtils.loadUrl(this.imageView, msgBeanImageUrl);
            this.unreadIcon.setVisibility(unreadIcon);
            TextViewBindingAdapter.setText(this.contentText, msgBeanMsgContent);
            TextViewBindingAdapter.setText(this.timeText, msgBeanCreateTime);
            TextViewBindingAdapter.setText(this.titleText, msgBeanTitle);
        }
        // The listener never changes, so it is attached only on a full pass and not again for each
        // new bean.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both fields are read when the click happens, so a bean set after the last pass is still
        // the one passed on.
        MsgCenterAdapterEvent adapterEvent = this.adapterEvent;
        ActivityMsgResponse.MsgBean msgBean = this.msgBean;
        // adapterEvent != null
        boolean adapterEventJavaLangObjectNull = false;

        adapterEventJavaLangObjectNull = (adapterEvent) != (null);
        // With no handler the click is dropped; a null bean is passed through unchanged.
        if (adapterEventJavaLangObjectNull) {
            adapterEvent.onMsgItemClick(view, msgBean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 4 and 1 route to the two setters; a value of the wrong type fails its cast, and any
        // other id returns false with nothing stored.
        switch (variableId) {
            case 4:
                setAdapterEvent((MsgCenterAdapterEvent) variable);
                return true;
            case 1:
                setMsgBean((ActivityMsgResponse.MsgBean) variable);
                return true;
        }
        return false;
    }
}
