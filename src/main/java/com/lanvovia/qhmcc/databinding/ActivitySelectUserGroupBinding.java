/*
 * Holds typed references to the views of one inflated layout with a LinearLayout root. These are a
 * Toolbar, a back ImageView, a title TextView, a search input, a RecyclerView with an IndexBar and
 * a hint TextView, another TextView, and a bottom RelativeLayout with a CheckBox and two
 * TextViews. The constructor has mapBindings fill a 15-slot array in one walk of the tree and
 * casts each slot to its field. No variables or observable fields exist, so dirty tracking only
 * covers the binding pass.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;

public class ActivitySelectUserGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final IndexBar indexBar;
    @NonNull
    public final AutoCompleteEditText mainSearch;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final TextView selectPersonText;
    @NonNull
    public final TextView sideBarHintText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        // Slot indexes only need to be unique and below the count passed to mapBindings. They need
        // not follow screen order, and slot 0 stays the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_bar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.back, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.rl_bottom, 5);
        viewIdMap.put(R.id.checkbox, 6);
        viewIdMap.put(R.id.select_person, 7);
        viewIdMap.put(R.id.confrim, 8);
        viewIdMap.put(R.id.lin_top, 9);
        viewIdMap.put(R.id.main_search, 10);
        viewIdMap.put(R.id.comminicate_ls, 11);
        viewIdMap.put(R.id.indexBar, 12);
        viewIdMap.put(R.id.tvSideBarHint, 13);
        viewIdMap.put(R.id.no_data, 14);
    }

    public ActivitySelectUserGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // 15 slots: the root plus the fourteen ids numbered 1 to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap);
        this.backImage = (ImageView) bindings[3];
        this.bottomLayout = (RelativeLayout) bindings[5];
        this.checkBox = (CheckBox) bindings[6];
        this.contactList = (RecyclerView) bindings[11];
        this.confirmButton = (TextView) bindings[8];
        // Each cast relies on the layout giving that id this class, IndexBar here. If the layout
        // changes the type, construction fails with ClassCastException.
        this.indexBar = (IndexBar) bindings[12];
        this.mainSearch = (AutoCompleteEditText) bindings[10];
        this.noDataText = (TextView) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root comes from slot 0; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        this.selectPersonText = (TextView) bindings[7];
        this.sideBarHintText = (TextView) bindings[13];
        this.titleText = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        this.topLayout = (LinearLayout) bindings[9];
        setRootTag(root);
        // Leaves the dirty bit set and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is nonzero from invalidateAll until executeBindings clears it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no expressions exist, so no view is written.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so any id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
