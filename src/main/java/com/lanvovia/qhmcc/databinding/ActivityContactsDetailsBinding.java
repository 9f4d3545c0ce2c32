/*
 * Binds a contact-details layout to three variables: a name string, a phone string and a
 * ContactsDetailsResponse. Each setter records its own bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes the flags and updates only the views whose inputs changed: the phone
 * both whole and cut to its last two characters, the name, the group name, and visibilities
 * derived from the details. The constructor calls invalidateAll, so the first pass binds every
 * view even if no setter has run.
 */
package com.lanvovia.qhmcc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.lanvovia.qhmcc.R;

public class ActivityContactsDetailsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids here use slots 9 to 18; slots 1 to 8 are the views that receive bound values, which
     * mapBindings also fills and the constructor then clears with setTag(null).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.back, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.dchf, 13);
        sViewsWithIds.put(R.id.dcll, 14);
        sViewsWithIds.put(R.id.llzz, 15);
        sViewsWithIds.put(R.id.cutom_group, 16);
        sViewsWithIds.put(R.id.group_name_tv, 17);
        sViewsWithIds.put(R.id.edit_note, 18);
    }
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.RelativeLayout tvGroupClick;
    @NonNull
    public final android.widget.TextView tvDchfClick;
    @NonNull
    public final android.widget.TextView tvDcllClick;
    @NonNull
    public final android.widget.TextView tvDescName;
    @NonNull
    public final android.widget.RelativeLayout tvRemarksClick;
    @NonNull
    public final android.widget.TextView tvGroupName;
    @NonNull
    public final android.widget.TextView tvLlzzClick;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.view.View topBar;
    @NonNull
    public final android.widget.TextView tv1;
    // variables
    @Nullable
    private java.lang.String mNameValue;
    /**
     * The full phone text, shown whole in mboundView2 and shortened in tv1.
     */
    @Nullable
    private java.lang.String mPhoneValue;
    /**
     * Source of the three label visibilities, the book id check and the group name; when it is
     * null, every label hides and the group text is cleared.
     */
    @Nullable
    private com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse mContactsDetails;

    public ActivityContactsDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: 0 is the root LinearLayout, 1 to 8 are the bound views and 9 to 18 are
        // the ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[11];
        // Slot numbers, not names, pair fields to views: tvGroupClick is cutom_group,
        // tvRemarksClick is edit_note and tvDescName is slot 8.
        this.tvGroupClick = (android.widget.RelativeLayout) bindings[16];
        this.tvDchfClick = (android.widget.TextView) bindings[13];
        this.tvDcllClick = (android.widget.TextView) bindings[14];
        this.tvDescName = (android.widget.TextView) bindings[8];
        this.tvDescName.setTag(null);
        this.tvRemarksClick = (android.widget.RelativeLayout) bindings[18];
        this.tvGroupName = (android.widget.TextView) bindings[17];
        this.tvLlzzClick = (android.widget.TextView) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.title = (android.widget.TextView) bindings[12];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[10];
        this.topBar = (android.view.View) bindings[9];
        this.tv1 = (android.widget.TextView) bindings[1];
        this.tv1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means rebind everything and is part of every mask in executeBindings
                // (0x14, 0x18, 0x11), so a full pass updates all bound views.
                mDirtyFlags = 0x10L;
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
     * Each setter stores its value, sets its own bit under the lock (name 0x1, phone 0x4, details
     * 0x8), notifies the property id that setVariable also uses, and requests a rebind; the views
     * change only later, in executeBindings.
     */
    public void setNameValue(@Nullable java.lang.String NameValue) {
        this.mNameValue = NameValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPhoneValue(@Nullable java.lang.String PhoneValue) {
        this.mPhoneValue = PhoneValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setContactsDetails(@Nullable com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse ContactsDetails) {
        this.mContactsDetails = ContactsDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Copies the variables into locals so the pass works from a single read of each one.
        java.lang.String nameValue = mNameValue;
        java.lang.String phoneValue = mPhoneValue;
        com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse contactsDetails = mContactsDetails;
        int phoneValueLength = 0;
        boolean phoneValueLengthOver2 = false;
        // Mask 0x14 is the phone bit 0x4 plus 0x10, so the length is recomputed when the phone
        // changed or everything is invalid; a null phone counts as length 0.
        if ((dirtyFlags & 0x14L) != 0) {
            phoneValueLength = phoneValue != null ? phoneValue.length() : 0;
            phoneValueLengthOver2 = phoneValueLength > 2;
            if ((dirtyFlags & 0x14L) != 0) {
                if(phoneValueLengthOver2) {
                        // Bits from 0x20 upward record the branch taken in this pass rather than
                        // an input change; the substring step below checks 0x100, which means the
                        // phone is longer than two characters.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        java.lang.String sysGroupName = null;
        int bookIdVisibility = 0;
        int homeNetVisibility = 0;
        int is4GVisibility = 0;
        int loginAppVisibility = 0;
        // Mask 0x18 is the details bit 0x8 plus 0x10. With null details every label value stays 0
        // and the book id stays null, so the labels hide and the group name clears.
        if ((dirtyFlags & 0x18L) != 0) {
            java.lang.String bookId = null;
            int sysLabelLoginApp = 0;
            int sysLabelIs4G = 0;
            int sysLabelHomeNet = 0;
            if (contactsDetails != null) {
                sysLabelLoginApp = contactsDetails.getSysLabel_loginApp();
                sysLabelIs4G = contactsDetails.getSysLabel_is4G();
                sysLabelHomeNet = contactsDetails.getSysLabel_homeNet();
                bookId = contactsDetails.getBookId();
                sysGroupName = contactsDetails.getSysGroupName();
            }
            boolean loginAppIsZero = sysLabelLoginApp == 0;
            boolean is4GIsZero = sysLabelIs4G == 0;
            boolean homeNetIsZero = sysLabelHomeNet == 0;
            boolean bookIdEmpty = TextUtils.isEmpty(bookId);
            if ((dirtyFlags & 0x18L) != 0) {
                if (loginAppIsZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (is4GIsZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (homeNetIsZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (bookIdEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // A label value of 0 hides its view with GONE; any other value, negative included,
            // shows it.
            loginAppVisibility = loginAppIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
            // INVISIBLE keeps tvDescName's space in the layout when the book id is empty or null,
            // while the label views use GONE and collapse.
            bookIdVisibility = bookIdEmpty ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            homeNetVisibility = homeNetIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
            is4GVisibility = is4GIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        java.lang.String phoneValueLastTwo = null;
        if ((dirtyFlags & 0x100L) != 0) {
            if (phoneValue != null) {
                // Example: for phone "12345", length 5 gives substring(3, 5), which is "45"; 0x100
                // is set only when the length is over two, so the start index is never negative.
                phoneValueLastTwo = phoneValue.substring(phoneValueLength - 2, phoneValueLength);
            }
        }
        // shows only the last two characters when the phone value is longer than two
        java.lang.String shortPhoneValue = null;
        if ((dirtyFlags & 0x14L) != 0) {
            // Shorter values pass through unchanged: "7" stays "7" and null stays null.
            shortPhoneValue = phoneValueLengthOver2 ? phoneValueLastTwo : phoneValue;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Visibilities and the group name are applied only when the details changed or
            // everything is invalid, so a name or phone update leaves them alone.
            this.tvDescName.setVisibility(bookIdVisibility);
            this.mboundView4.setVisibility(homeNetVisibility);
            this.mboundView5.setVisibility(is4GVisibility);
            this.mboundView6.setVisibility(loginAppVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, sysGroupName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The full phone goes to mboundView2 and the shortened form to tv1.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, phoneValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, shortPhoneValue);
        }
        // Mask 0x11 is the name bit 0x1 plus 0x10.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, nameValue);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so changes made inside the ContactsDetailsResponse object
        // show only after setContactsDetails is called again.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids match those the setters notify: 11 for the name, 10 for the phone and 1 for the
        // details. A value of the wrong type throws ClassCastException, and an unknown id returns
        // false and changes nothing.
        switch (variableId) {
            case 11:
                setNameValue((java.lang.String) variable);
                return true;
            case 10:
                setPhoneValue((java.lang.String) variable);
                return true;
            case 1:
                setContactsDetails((com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse) variable);
                return true;
        }
        return false;
    }
}
