/*
 * Binds a group-member bean and a Boolean to a detail row: a shortened name, the full name hidden
 * when empty, the mobile number, and an arrow image whose visibility follows the Boolean. The flag
 * and bean setters store the value, OR in a dirty bit and request a rebind. executeBindings takes
 * and clears the bits under lock and updates only the views tied to changed inputs. A full rebind
 * refreshes all four bound views.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.mvp.view.CommunicateEventAdapter;

public class ItemGroupDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views are stored at indices 5 to 7, after the root and the four tagged views
        // at 0 to 4.
        sViewsWithIds.put(R.id.lin_top, 5);
        sViewsWithIds.put(R.id.comminicate_right, 6);
        sViewsWithIds.put(R.id.comminicate_select, 7);
    }

    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView selectView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView shortNameView;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    private final TextView bookNameView;
    @NonNull
    private final TextView mobileView;
    @NonNull
    public final ImageView arrowView;
    @Nullable
    private CommunicateEventAdapter eventAdapter;
    @Nullable
    private Boolean flag;
    @Nullable
    private GroupDetailsResponse.ListBean listBean;
    // dirty bits: 0x2 flag, 0x4 listBean, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ItemGroupDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Indices 1 to 4 are the arrow, short name, full name and mobile views that
        // executeBindings writes to; their tags are cleared, while those of the id-mapped views
        // are not.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds);
        this.rightImage = (ImageView) bindings[6];
        this.selectView = (TextView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shortNameView = (TextView) bindings[2];
        this.shortNameView.setTag(null);
        this.topLayout = (LinearLayout) bindings[5];
        this.bookNameView = (TextView) bindings[3];
        this.bookNameView.setTag(null);
        this.mobileView = (TextView) bindings[4];
        this.mobileView.setTag(null);
        this.arrowView = (ImageView) bindings[1];
        this.arrowView.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit 0x8, which is included in both masks 0xa and 0xc.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    }

    public void setFlag(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 5 is the flag's property id here, the same id setVariable maps to setFlag.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setListBean(@Nullable GroupDetailsResponse.ListBean listBean) {
        this.listBean = listBean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        final Boolean Flag = flag;
        final GroupDetailsResponse.ListBean listBean = this.listBean;

        String listBeanBookName = null;
        int listBeanBookNameLength = 0;
        int textViewAndroidVisibilityVisibleViewAndroidVisibilityGoneViewAndroidVisibilityGone = 0;
        boolean ifIsEmptyListBeanBookName = false;
        String listBeanBookMobile = null;
        String cueScaleGreaterThan2LengthInt0LengthTextView = null;
        String listBeanBookNameSubstringCueScale = null;
        boolean bookNameLongerThanTwo = false;

        int dynamicFlag = 0;

        if ((dirtyFlags & 0xaL) != 0) {
            // A null flag unboxes to false, hiding the arrow.
            boolean flagValue = safeUnbox(Flag);
            if ((dirtyFlags & 0xaL) != 0) {
                // 0x20 and 0x10 only record the branch taken; nothing below tests them.
                dirtyFlags |= flagValue ? 0x20L : 0x10L;
            }

            dynamicFlag = flagValue ? View.VISIBLE : View.GONE;
        }
        // Mask 0xc means a bean change or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {


                // read listBean != null
                if (listBean != null) {
                    // read listBean.BookMobile
                    listBeanBookMobile = listBean.getBookMobile();
                    // read listBean.BookName
                    listBeanBookName = listBean.getBookName();
                }
            if (listBeanBookName != null) {
                listBeanBookNameLength = listBeanBookName.length();
            }

            // read IS_EMPTY(listBean.BookName)
            ifIsEmptyListBeanBookName = TextUtils.isEmpty(listBeanBookName);
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= ifIsEmptyListBeanBookName ? 0x80L : 0x40L;
            }


                bookNameLongerThanTwo = listBeanBookNameLength > 2;
            textViewAndroidVisibilityVisibleViewAndroidVisibilityGoneViewAndroidVisibilityGone = ifIsEmptyListBeanBookName ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0xcL) != 0) {
                // 0x200 marks names longer than two characters and is the bit that gates the
                // substring, so the substring runs only for such names.
                dirtyFlags |= bookNameLongerThanTwo ? 0x200L : 0x100L;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {


                if (listBeanBookName != null) {
                    // last two characters of the book name
                    listBeanBookNameSubstringCueScale = listBeanBookName.substring(
                            listBeanBookNameLength - 2,
                            listBeanBookNameLength
                    );
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Names of 0 to 2 characters are passed through whole.
                cueScaleGreaterThan2LengthInt0LengthTextView =
                        bookNameLongerThanTwo ? listBeanBookNameSubstringCueScale : listBeanBookName;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.shortNameView, cueScaleGreaterThan2LengthInt0LengthTextView);
            TextViewBindingAdapter.setText(this.bookNameView, listBeanBookName);
            // The full-name view is hidden when the name is null or empty and shown otherwise.
            this.bookNameView.setVisibility(textViewAndroidVisibilityVisibleViewAndroidVisibilityGoneViewAndroidVisibilityGone);
            TextViewBindingAdapter.setText(this.mobileView, listBeanBookMobile);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa means a flag change or a full rebind.
            this.arrowView.setVisibility(dynamicFlag);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the flag (5) and the bean (1) are accepted; any other id returns false.
        switch (variableId) {
            case 5:
                setFlag((Boolean) variable);
                return true;
            case 1:
                setListBean((GroupDetailsResponse.ListBean) variable);
                return true;
        }
        return false;
    }
}
