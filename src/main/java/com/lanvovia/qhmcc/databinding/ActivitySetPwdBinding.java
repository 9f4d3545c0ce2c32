/*
 * Holds typed references to the views of one inflated layout with a ScrollView root. These are the
 * resetTabLabel and checkTabLabel TextViews, four AppCompleteSetPwdEditText inputs each paired
 * with a label, a RelativeLayout, a View, an SMS TextView, a confirm Button and a tip TextView. A
 * static table gives each view id a slot; the constructor has mapBindings fill a 19-slot array in
 * one pass and casts each slot to its field. There are no variables or observable fields, so the
 * flag methods only record whether a binding pass is pending.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.AppCompleteSetPwdEditText;

public class ActivitySetPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final Button confirmBtn;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView getSmsBtn;
    @NonNull
    public final AppCompleteSetPwdEditText identityCardInput;
    /**
     * label1 to label4 read the slots of ids tv1 to tv4 (6, 8, 11 and 15), and each sits just
     * before its input in the table.
     */
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView tipLabel;
    @NonNull
    public final AppCompleteSetPwdEditText phoneInput;
    @NonNull
    public final TextView checkTabLabel;
    @NonNull
    public final TextView resetTabLabel;
    @NonNull
    public final AppCompleteSetPwdEditText passwordInput;
    @NonNull
    public final RelativeLayout smsLayout;
    @NonNull
    public final View smsLine;
    @NonNull
    public final AppCompleteSetPwdEditText smsCodeInput;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    private long dirtyFlags;
    @NonNull
    private final ScrollView rootScrollView;

    static {
        includedLayouts = null;
        // Maps id to slot, from 1 to 18; slot 0 belongs to the root view.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.back, 3);
        viewIdMap.put(R.id.pwd_reset, 4);
        viewIdMap.put(R.id.pwd_check, 5);
        viewIdMap.put(R.id.tv1, 6);
        viewIdMap.put(R.id.identitycard, 7);
        viewIdMap.put(R.id.tv2, 8);
        viewIdMap.put(R.id.phone_num_edt, 9);
        viewIdMap.put(R.id.sms_check_rlay, 10);
        viewIdMap.put(R.id.tv3, 11);
        viewIdMap.put(R.id.sms_pwd_edt, 12);
        viewIdMap.put(R.id.get_sms, 13);
        viewIdMap.put(R.id.sms_code_v, 14);
        viewIdMap.put(R.id.tv4, 15);
        viewIdMap.put(R.id.service_pwd_edt, 16);
        viewIdMap.put(R.id.affirm_btn, 17);
        viewIdMap.put(R.id.notes_tv, 18);
    }

    public ActivitySetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 19 slots: the root plus ids 1 to 18. Adding a view means giving it index 19 in the table
        // and raising this count to 20.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap);
        // Field names differ from ids: confirmBtn reads slot 17, which the table gives to
        // affirm_btn, and tipLabel reads 18, which belongs to notes_tv.
        this.confirmBtn = (Button) bindings[17];
        this.backImage = (ImageView) bindings[3];
        this.getSmsBtn = (TextView) bindings[13];
        this.identityCardInput = (AppCompleteSetPwdEditText) bindings[7];
        this.rootScrollView = (ScrollView) bindings[0];
        // The root comes from slot 0; its tag is cleared after mapping.
        this.rootScrollView.setTag(null);
        this.tipLabel = (TextView) bindings[18];
        this.phoneInput = (AppCompleteSetPwdEditText) bindings[9];
        this.checkTabLabel = (TextView) bindings[5];
        this.resetTabLabel = (TextView) bindings[4];
        this.passwordInput = (AppCompleteSetPwdEditText) bindings[16];
        this.smsLayout = (RelativeLayout) bindings[10];
        this.smsLine = (View) bindings[14];
        this.smsCodeInput = (AppCompleteSetPwdEditText) bindings[12];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        this.label1 = (TextView) bindings[6];
        this.label2 = (TextView) bindings[8];
        this.label3 = (TextView) bindings[11];
        this.label4 = (TextView) bindings[15];
        setRootTag(root);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        // The flag is written under the lock, so hasPendingBindings on another thread sees it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; with no expressions, no view value is written.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * No observable fields are tracked, so this is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
