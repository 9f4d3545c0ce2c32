/*
 * Binds a contact list bean and an event adapter to a contact row that shows a name, a shortened
 * name and a mobile number hidden when empty. The four views in the static id map are exposed but
 * receive no bound values; executeBindings fills the other text views. Setters mark dirty bits and
 * request a rebind, and executeBindings clears them under lock before deriving text and visibility
 * from the bean. A click on the root layout goes through the one callback to the adapter, together
 * with the current bean.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.mvp.view.CommunicateEventAdapter;

public class ItemCommunicateBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views are stored at indices 4 to 7, after the root and the three tagged text
        // views at 0 to 3.
        sViewsWithIds.put(R.id.rl_left, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.comminicate_right, 6);
        sViewsWithIds.put(R.id.comminicate_select, 7);
    }

    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView selectView;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final ImageView avatarView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView bookNameView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView mobileView;
    @Nullable
    private CommunicateEventAdapter eventAdapter;
    @Nullable
    private GroupDetailsResponse.ListBean listBean;
    // dirty bits: 0x1 eventAdapter, 0x2 listBean, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemCommunicateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the views that receive bound values have their tags cleared; the id-mapped ones at
        // 4 to 7 are left as found.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds);
        this.rightImage = (ImageView) bindings[6];
        this.selectView = (TextView) bindings[7];
        this.leftLayout = (RelativeLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.avatarView = (ImageView) bindings[5];
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.mobileView = (TextView) bindings[3];
        this.mobileView.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[4];
        this.bookNameView = (TextView) bindings[1];
        this.bookNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The initial full-rebind bit makes the first pass attach the listener and set all texts.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is covered by the 0x6 mask, so a full rebind recomputes every text as well as
            // attaching the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setEventAdapter(@Nullable CommunicateEventAdapter communicateEventAdapter) {
        this.eventAdapter = communicateEventAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 falls in no mask that executeBindings tests; the adapter is only read at click
        // time.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setListBean(@Nullable GroupDetailsResponse.ListBean listBean) {
        this.listBean = listBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the lock keeps a setter that runs mid-rebind from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CommunicateEventAdapter eventAdapter = this.eventAdapter;
        final GroupDetailsResponse.ListBean listBean = this.listBean;

        String listBeanBookName = null;
        String listBeanBookNameSubstringCueScale = null;
        int mobileVisibility = 0;
        String listBeanBookMobile = null;
        int listBeanBookNameLength = 0;
        boolean ifIsEmptyListBeanBookMobile = false;
        boolean bookNameLongerThanTwo = false;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null bean leaves name and mobile null: both text views are cleared, the length
                // stays 0 and the mobile view is hidden.
                if (listBean != null) {
                    // read listBean.BookMobile
                    listBeanBookMobile = listBean.getBookMobile();
                    // read listBean.BookName
                    listBeanBookName = listBean.getBookName();
                }


                // read IS_EMPTY(listBean.BookMobile)
                ifIsEmptyListBeanBookMobile = TextUtils.isEmpty(listBeanBookMobile);
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x10 and 0x8 only record the empty or non-empty branch; no later test reads
                // them.
                dirtyFlags |= ifIsEmptyListBeanBookMobile? 0x10L : 0x8L;
            }


                if(listBeanBookName != null) {
                    // Length is taken only for a non-null name; otherwise 0 keeps
                    // bookNameLongerThanTwo false.
                    listBeanBookNameLength = listBeanBookName.length();
                }
            mobileVisibility = ifIsEmptyListBeanBookMobile? View.GONE : View.VISIBLE;


                bookNameLongerThanTwo = listBeanBookNameLength > 2;
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x40 is set only for names longer than two characters and is the bit that gates
                // the substring below, so the substring runs only for names of three or more
                // characters.
                dirtyFlags |= bookNameLongerThanTwo? 0x40L : 0x20L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {


                // For a name "abcde" the length is 5, giving substring(3, 5) = "de"; a name "ab"
                // skips this block and is shown whole.
                if(listBeanBookName != null) {
                    // last two characters of the book name
                    listBeanBookNameSubstringCueScale =
                            listBeanBookName.substring(
                                listBeanBookNameLength - 2,
                                listBeanBookNameLength
                            );
                }
        }
        String cueScaleGreaterThan2LengthInt0LengthTextView = null;
        if ((dirtyFlags & 0x6L) != 0) {


                // Names that are null or of 0 to 2 characters pass through unchanged; longer ones
                // use their last two characters.
                cueScaleGreaterThan2LengthInt0LengthTextView =
                        bookNameLongerThanTwo
                                ? listBeanBookNameSubstringCueScale
                                : listBeanBookName;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The callback never changes, so it is attached once per full rebind.
            this.leftLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // nameView gets the full name, while bookNameView below gets the shortened form.
            TextViewBindingAdapter.setText(this.nameView, listBeanBookName);
            TextViewBindingAdapter.setText(this.mobileView, listBeanBookMobile);
            // GONE when the number is null or empty, VISIBLE otherwise.
            this.mobileView.setVisibility(mobileVisibility);
            TextViewBindingAdapter.setText(this.bookNameView, cueScaleGreaterThan2LengthInt0LengthTextView);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final GroupDetailsResponse.ListBean listBean = this.listBean;
        final CommunicateEventAdapter eventAdapter = this.eventAdapter;

        // With no adapter set, clicks are ignored.
        if (eventAdapter != null) {
            eventAdapter.onContactItemClick(callbackArg_0, listBean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is the adapter and 1 the bean. Other ids return false, and a wrong-typed value fails
        // at the cast.
        switch (variableId) {
            case 4:
                setEventAdapter((CommunicateEventAdapter) variable);
                return true;
            case 1:
                setListBean((GroupDetailsResponse.ListBean) variable);
                return true;
        }
        return false;
    }
}
