/*
 * Binds the contact-list layout to typed view fields: a toolbar, a search field, a RecyclerView,
 * an IndexBar with its hint text and an empty-state text. mapBindings fills eleven slots, with the
 * root LinearLayout in slot 0 and each view from sViewsWithIds in its listed slot, and the
 * constructor casts them to fields. No variables are declared, so executeBindings only clears the
 * dirty flags, and the public fields give callers direct access to the views.
 */
package com.lanvovia.qhmcc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanvovia.qhmcc.R;

public class ActivityCommunicateBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot from 1 to 10; mapBindings puts the view with that id in that slot,
     * leaving slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.finsh, 4);
        sViewsWithIds.put(R.id.lin_top, 5);
        sViewsWithIds.put(R.id.main_search, 6);
        sViewsWithIds.put(R.id.comminicate_ls, 7);
        sViewsWithIds.put(R.id.indexBar, 8);
        sViewsWithIds.put(R.id.tvSideBarHint, 9);
        sViewsWithIds.put(R.id.no_data, 10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvContacts;
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final com.mcxtzhang.indexlib.IndexBar.widget.IndexBar indexBar;
    @NonNull
    public final android.widget.LinearLayout linTop;
    @NonNull
    public final com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText etSearch;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView emptyView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.view.View topBar;
    @NonNull
    public final android.widget.TextView tvSideBarHint;

    public ActivityCommunicateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size of eleven is one more than the highest slot, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[3];
        // Slot numbers, not names, link fields to views: rvContacts is comminicate_ls, btnConfirm
        // is finsh, etSearch is main_search and emptyView is no_data.
        this.rvContacts = (android.support.v7.widget.RecyclerView) bindings[7];
        this.btnConfirm = (android.widget.TextView) bindings[4];
        this.indexBar = (com.mcxtzhang.indexlib.IndexBar.widget.IndexBar) bindings[8];
        this.linTop = (android.widget.LinearLayout) bindings[5];
        this.etSearch = (com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyView = (android.widget.TextView) bindings[10];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.topBar = (android.view.View) bindings[1];
        this.tvSideBarHint = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Leaves bit 0x1 set and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones start value before
            // invalidateAll narrows it.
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
            dirtyFlags = mDirtyFlags;
            // Reset under the lock; with no variable to bind, the captured flags drive nothing
            // else.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor passes 0 observable fields to the superclass, so
        // none is ever registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id, so setting a layout variable on this binding has no effect.
        return false;
    }
}
