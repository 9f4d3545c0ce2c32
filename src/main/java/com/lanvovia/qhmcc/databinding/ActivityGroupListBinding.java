/*
 * Holds direct references to the views of a screen: a toolbar, a back button, a finish TextView, a
 * SwipeMenuListView and an add ImageView. The constructor finds them once through mapBindings,
 * which fills a seven-slot array. Slot 0 is the root and slots 1 to 6 come from the id table
 * below. With no layout variables or observed objects, the binding never writes to the views, and
 * the dirty flag only tracks whether an executeBindings pass is still pending.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanvovia.qhmcc.R;

public class ActivityGroupListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.finsh, 4);
        // The list sits at slot 5 and the add button at slot 6; the constructor casts those slots
        // to SwipeMenuListView and ImageView.
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.addGroup, 6);
    }

    // views
    @NonNull
    public final ImageView addGroupButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView finishText;
    @NonNull
    public final SwipeMenuListView groupList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    /**
     * A nonzero value means a rebind is pending; invalidateAll narrows it to 0x1 and
     * executeBindings sets it to zero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityGroupListBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addGroupButton = (ImageView) bindings[6];
        this.backButton = (ImageView) bindings[3];
        this.finishText = (TextView) bindings[4];
        this.groupList = (SwipeMenuListView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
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
        // No local field is ever registered, so any id falls to the default and returns false,
        // which means no rebind is requested.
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
