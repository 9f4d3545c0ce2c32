/*
 * Gives typed access to the views of a screen with a toolbar (back button, title and an add
 * TextView), a search AutoCompleteEditText inside a top LinearLayout, a RecyclerView, an IndexBar
 * and two more TextViews. The constructor walks the inflated tree once with mapBindings into a
 * twelve-slot array, where slot 0 is the root and slots 1 to 11 are as listed in the id table,
 * then casts each slot to its field. No variables or observed fields exist, so setVariable and
 * onFieldChange reject everything and executeBindings only consumes the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;

public class ActivityGroupDetailsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.add, 5);
        sViewsWithIds.put(R.id.lin_top, 6);
        sViewsWithIds.put(R.id.main_search, 7);
        sViewsWithIds.put(R.id.comminicate_ls, 8);
        sViewsWithIds.put(R.id.indexBar, 9);
        sViewsWithIds.put(R.id.tvSideBarHint, 10);
        sViewsWithIds.put(R.id.no_data, 11);
    }

    // views
    @NonNull
    public final TextView addText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView commList;
    @NonNull
    public final IndexBar indexBar;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final AutoCompleteEditText mainSearch;
    @NonNull
    public final TextView noData;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    @NonNull
    public final TextView sideBarHint;
    /**
     * The value -1 marks everything dirty until invalidateAll in the constructor replaces it with
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityGroupDetailsBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the highest slot in the id table, 11, plus one; slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addText = (TextView) bindings[5];
        this.backButton = (ImageView) bindings[3];
        this.commList = (RecyclerView) bindings[8];
        this.indexBar = (IndexBar) bindings[9];
        this.topLayout = (LinearLayout) bindings[6];
        this.mainSearch = (AutoCompleteEditText) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, and then setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.noData = (TextView) bindings[11];
        this.titleText = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        this.sideBarHint = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
