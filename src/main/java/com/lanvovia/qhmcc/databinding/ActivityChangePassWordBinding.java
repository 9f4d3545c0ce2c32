/*
 * Binds the change-password layout to typed view fields without any layout variables. The
 * constructor has mapBindings walk the root view and fill an eleven-slot array, with slot 0 for
 * the root and slots 1 to 10 for the views registered in sViewsWithIds, then casts each slot to
 * its field. Dirty flags still drive the rebind cycle, but executeBindings only clears them, so
 * nothing is pushed to the views.
 */
package com.lanvovia.qhmcc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvovia.qhmcc.R;

public class ActivityChangePassWordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. A new view needs an entry here
     * and a matching cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.service_pwd_edt, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.sms_pwd_edt, 7);
        sViewsWithIds.put(R.id.tv4, 8);
        sViewsWithIds.put(R.id.affirm_pwd, 9);
        sViewsWithIds.put(R.id.affirm_btn, 10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText affirmPwdInput;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    public final com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText oldPwdInput;
    @NonNull
    public final com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText newPwdInput;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.view.View topBar;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv4;

    public ActivityChangePassWordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fields are paired to views by slot number, not by name: slot 10 is affirm_btn, 9 is
        // affirm_pwd, 5 is service_pwd_edt and 7 is sms_pwd_edt.
        this.submitButton = (android.widget.Button) bindings[10];
        this.affirmPwdInput = (com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText) bindings[9];
        this.back = (android.widget.ImageView) bindings[3];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.oldPwdInput = (com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText) bindings[5];
        this.newPwdInput = (com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText) bindings[7];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.topBar = (android.view.View) bindings[1];
        this.tv1 = (android.widget.TextView) bindings[4];
        this.tv2 = (android.widget.TextView) bindings[6];
        this.tv4 = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because the layout has no variables, and any nonzero value
                // reads as pending.
                mDirtyFlags = 0x1L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock, so a change during the pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
