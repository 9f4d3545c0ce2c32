/*
 * Holds typed references to the id-carrying views of one inflated layout with a ScrollView root,
 * among them four AutoCompleteEditText inputs, four label TextViews and a confirm Button. The
 * constructor has mapBindings walk the tree once and fill an array by the slots in the static
 * table, then casts each slot into a final field. The layout has no variables or observable
 * fields, so the other methods only track one dirty flag.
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
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;

public class ActivityResetPassWordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final Button affirmButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView getSmsText;
    @NonNull
    public final RelativeLayout idcardLayout;
    @NonNull
    public final AutoCompleteEditText identityCardEdit;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final AutoCompleteEditText phoneNumEdit;
    @NonNull
    public final AutoCompleteEditText servicePwdEdit;
    @NonNull
    public final AutoCompleteEditText smsPwdEdit;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    /**
     * Pending-rebind bits, always written under this object's lock; invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    private long dirtyFlags;
    @NonNull
    private final ScrollView rootScrollView;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.back, 3);
        viewIdMap.put(R.id.idcard_rlay, 4);
        viewIdMap.put(R.id.tv1, 5);
        viewIdMap.put(R.id.identitycard, 6);
        viewIdMap.put(R.id.tv2, 7);
        viewIdMap.put(R.id.phone_num_edt, 8);
        viewIdMap.put(R.id.tv3, 9);
        viewIdMap.put(R.id.sms_pwd_edt, 10);
        viewIdMap.put(R.id.get_sms, 11);
        viewIdMap.put(R.id.tv4, 12);
        viewIdMap.put(R.id.service_pwd_edt, 13);
        viewIdMap.put(R.id.affirm_btn, 14);
    }

    public ActivityResetPassWordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 15 slots: the root at 0 plus ids 1 to 14. A new view needs index 15 in the table and
        // this count raised to 16, or its slot lies outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap);
        this.affirmButton = (Button) bindings[14];
        this.backImage = (ImageView) bindings[3];
        this.getSmsText = (TextView) bindings[11];
        this.idcardLayout = (RelativeLayout) bindings[4];
        this.identityCardEdit = (AutoCompleteEditText) bindings[6];
        // Slot 0 is the root; its tag is cleared after mapping, and setRootTag below attaches this
        // binding to it.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.phoneNumEdit = (AutoCompleteEditText) bindings[8];
        this.servicePwdEdit = (AutoCompleteEditText) bindings[13];
        this.smsPwdEdit = (AutoCompleteEditText) bindings[10];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        this.label1 = (TextView) bindings[5];
        this.label2 = (TextView) bindings[7];
        this.label3 = (TextView) bindings[9];
        this.label4 = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Sets the single dirty bit under the lock, then asks the base class to schedule
        // executeBindings.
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
        // No binding expressions exist, so no view values are written; clearing the flag is the
        // whole pass and makes hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id gets false.
        return false;
    }
}
