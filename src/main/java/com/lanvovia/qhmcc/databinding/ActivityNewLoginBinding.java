/*
 * Binds a login layout to a LoginModel in both directions. Model values flow into the phone field,
 * the password field, a content TextView and the CheckBox's visibility, while edits in the two
 * fields are written back to the model. setLoginModel stores the model, registers it as observed
 * local field 0 and marks it dirty, and model notifications arrive through onFieldChange, which
 * sets narrower bits. executeBindings later snapshots and clears the bits and updates only the
 * views whose masks intersect them. The two text watchers are attached only on a full
 * invalidation, which the constructor performs.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.login.LoginModel;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;
import com.lanvovia.qhmcc.ui.widget.HistoryLayout;

public class ActivityNewLoginBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids start at slot 5 because slots 1 to 4 belong to the phone field, checkbox,
        // password field and content text, which the constructor takes by slot and whose tags it
        // clears.
        sViewsWithIds.put(R.id.line_bottom, 5);
        sViewsWithIds.put(R.id.user_agreement, 6);
        sViewsWithIds.put(R.id.login_llay, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.set_back_btn, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.isnot_qhmove_login_tv, 11);
        sViewsWithIds.put(R.id.back, 12);
        sViewsWithIds.put(R.id.sms_login, 13);
        sViewsWithIds.put(R.id.psw_login, 14);
        sViewsWithIds.put(R.id.phone_rlay, 15);
        sViewsWithIds.put(R.id.tv_phone, 16);
        sViewsWithIds.put(R.id.img_low, 17);
        sViewsWithIds.put(R.id.line_view, 18);
        sViewsWithIds.put(R.id.tv_pwd, 19);
        sViewsWithIds.put(R.id.history_list, 20);
        sViewsWithIds.put(R.id.reminder, 21);
        sViewsWithIds.put(R.id.login_btn, 22);
        sViewsWithIds.put(R.id.one_btn, 23);
        sViewsWithIds.put(R.id.one_login_hint, 24);
        sViewsWithIds.put(R.id.rem_pd_lay, 25);
        sViewsWithIds.put(R.id.rem_pd_iv, 26);
        sViewsWithIds.put(R.id.red_tv, 27);
        sViewsWithIds.put(R.id.move_auth_tv, 28);
    }

    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final HistoryLayout historyList;
    @NonNull
    public final ImageView imgLow;
    @NonNull
    public final TextView notQhmoveLoginText;
    @NonNull
    public final LinearLayout lineBottom;
    @NonNull
    public final View lineView;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final LinearLayout loginLayout;
    @NonNull
    public final TextView moveAuthText;
    @NonNull
    public final Button oneButton;
    @NonNull
    public final TextView oneLoginHint;
    @NonNull
    public final AutoCompleteEditText phoneEdit;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final TextView pswLogin;
    @NonNull
    public final CheckBox remPwdCheck;
    @NonNull
    public final TextView redText;
    // variables
    @Nullable
    private LoginModel loginModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneInverse = new InverseBindingListener() {
        // executeBindings installs this as phoneEdit's text watcher, so every text change copies
        // the field's current text into the model with setPhonenum.
        @Override
        public void onChange() {
            // Inverse of loginModel.Phonenum
            String phoneNum = TextViewBindingAdapter.getTextString(ActivityNewLoginBinding.this.phoneEdit);
            com.lanvovia.qhmcc.bean.login.LoginModel loginModel = ActivityNewLoginBinding.this.loginModel;
            // loginModel.Phonenum = phoneNum
            boolean modelNotNull = (loginModel) != (null);
            // The model is read at call time, so edits made while no model is set are not stored
            // anywhere.
            if (modelNotNull) {

                loginModel.setPhonenum(phoneNum);

            }
        }
    };
    private InverseBindingListener pwdInverse = new InverseBindingListener() {
        // Works like the phone listener, but for pwdEdit, and writes through setServicePwd.
        @Override
        public void onChange() {
            // Inverse of loginModel.ServicePwd
            String password = TextViewBindingAdapter.getTextString(ActivityNewLoginBinding.this.pwdEdit);
            com.lanvovia.qhmcc.bean.login.LoginModel loginModel = ActivityNewLoginBinding.this.loginModel;
            // loginModel.ServicePwd = password
            boolean modelNotNull = (loginModel) != (null);
            if (modelNotNull) {

                loginModel.setServicePwd(password);
            }
        }
    };
    /**
     * The dirty bits are: 0x1 for a replaced model or a reported fieldId 0, 0x2 for fieldId 12,
     * 0x4 for fieldId 15, and 0x8 for a full invalidation. The constructor narrows the initial -1
     * to 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView phoneIcon;
    @NonNull
    public final ImageView pwdIcon;
    @NonNull
    public final TextView userAgreement;
    @NonNull
    public final AutoCompleteEditText pwdEdit;
    @NonNull
    public final ImageView remPwdIcon;
    @NonNull
    public final LinearLayout remPwdLayout;
    @NonNull
    public final TextView reminderText;
    @NonNull
    public final ImageView setBackButton;
    @NonNull
    public final TextView smsLogin;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityNewLoginBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // The 1 reserves one observed local field, the LoginModel that setLoginModel registers as
        // field 0.
        super(bindingComponent, root, 1);
        // The 29 slots cover indices 0 to 28: the root at 0, the four bound views at 1 to 4, and
        // the id table's views at 5 to 28.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[12];
        this.contentText = (TextView) bindings[4];
        // Tags are cleared only on the root and on the four views at slots 1 to 4, which are the
        // views executeBindings writes to.
        this.contentText.setTag(null);
        this.historyList = (HistoryLayout) bindings[20];
        this.imgLow = (ImageView) bindings[17];
        this.notQhmoveLoginText = (TextView) bindings[11];
        this.lineBottom = (LinearLayout) bindings[5];
        this.lineView = (View) bindings[18];
        this.loginButton = (Button) bindings[22];
        this.loginLayout = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moveAuthText = (TextView) bindings[28];
        this.oneButton = (Button) bindings[23];
        this.oneLoginHint = (TextView) bindings[24];
        this.phoneEdit = (AutoCompleteEditText) bindings[1];
        this.phoneEdit.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[15];
        this.pswLogin = (TextView) bindings[14];
        this.remPwdCheck = (CheckBox) bindings[2];
        this.remPwdCheck.setTag(null);
        this.redText = (TextView) bindings[27];
        this.remPwdIcon = (ImageView) bindings[26];
        this.remPwdLayout = (LinearLayout) bindings[25];
        this.reminderText = (TextView) bindings[21];
        this.pwdEdit = (AutoCompleteEditText) bindings[3];
        this.pwdEdit.setTag(null);
        this.setBackButton = (ImageView) bindings[9];
        this.smsLogin = (TextView) bindings[13];
        this.titleText = (TextView) bindings[10];
        this.toolbar = (Toolbar) bindings[8];
        this.phoneIcon = (ImageView) bindings[16];
        this.pwdIcon = (ImageView) bindings[19];
        this.userAgreement = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask that executeBindings tests, and it alone triggers attaching the
            // text watchers, so this refreshes everything.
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

    /**
     * Moves the observer registration to the new model, so the old model's notifications stop
     * reaching onFieldChange. With null, every read below stays null, which clears the three texts
     * and makes the checkbox INVISIBLE.
     */
    public void setLoginModel(@Nullable LoginModel loginModel) {
        updateRegistration(0, loginModel);
        this.loginModel = loginModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the id that setVariable routes here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginModel((LoginModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a model notification into dirty bits and returns true to request a rebind; other field
     * ids return false and change nothing. For example, fieldId 15 sets 0x4, and 0x4 appears only
     * in the content mask 0xd, so only contentText is rewritten.
     */
    private boolean onChangeLoginModel(LoginModel loginModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the bits under the lock, so a notification that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int remPwdVisibility = 0;
        java.lang.String loginModelPhonenum = null;
        java.lang.String loginModelTextContent = null;
        java.lang.String loginModelServicePwd = null;
        // The model is read once, so the whole pass uses a single reference.
        com.lanvovia.qhmcc.bean.login.LoginModel loginModel = this.loginModel;
        java.lang.String loginModelLoginType = null;
        boolean isPwdLogin = false;

        // 0xf is the union of the four bits; the nested tests narrow it for each group of views.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines 0x1, 0x4 and 0x8, so the content text changes on replacement, on
            // fieldId 15 or on full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                if (loginModel != null) {
                    // read loginModel.TextContent
                    loginModelTextContent = loginModel.getTextContent();
                }
            }
            // 0x9 combines only 0x1 and 0x8, because the password and login type have no bits of
            // their own. They are reread only when the model is replaced, reports fieldId 0, or
            // the layout is invalidated.
            if ((dirtyFlags & 0x9L) != 0) {

                if (loginModel != null) {
                    // read loginModel.ServicePwd
                    loginModelServicePwd = loginModel.getServicePwd();
                    // read loginModel.LoginType
                    loginModelLoginType = loginModel.getLoginType();
                }

                // read (loginModel.LoginType) == (pwd)
                isPwdLogin = TextUtils.equals(loginModelLoginType, "pwd");
                if (isPwdLogin) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }


                // For example, LoginType "pwd" gives VISIBLE, while "sms" or null gives INVISIBLE,
                // since TextUtils.equals treats null as unequal to "pwd"; INVISIBLE keeps the
                // checkbox's space in the layout.
                remPwdVisibility = ((isPwdLogin) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0xb combines 0x1, 0x2 and 0x8, so fieldId 12 refreshes only the phone number.
            if ((dirtyFlags & 0xbL) != 0) {

                if (loginModel != null) {
                    // read loginModel.Phonenum
                    loginModelPhonenum = loginModel.getPhonenum();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.contentText, loginModelTextContent);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, loginModelPhonenum);
        }
        // This is true on the first pass after construction; setLoginModel by itself sets only 0x1
        // and never reattaches these watchers.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    phoneInverse);
            TextViewBindingAdapter.setTextWatcher(this.pwdEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    pwdInverse);
        }
        // The visibility and the password text share the 0x9 mask because both depend on the same
        // reads above.
        if ((dirtyFlags & 0x9L) != 0) {

            this.remPwdCheck.setVisibility(remPwdVisibility);
            TextViewBindingAdapter.setText(this.pwdEdit, loginModelServicePwd);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 matches the id that setLoginModel notifies. A non-null value that is not a LoginModel
        // throws ClassCastException here, and any other id returns false.
        switch (variableId) {
            case 7:
                setLoginModel((LoginModel) variable);
                return true;
        }
        return false;
    }
}
