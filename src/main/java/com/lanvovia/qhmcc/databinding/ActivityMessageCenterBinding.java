/*
 * Exposes the views of a screen, all resolved once in the constructor: a toolbar (back button,
 * title and a further TextView), two LinearLayouts that each have their own TextView and a
 * separate plain View, and a ListView. mapBindings fills a thirteen-slot array, with slot 0 as the
 * root and slots 1 to 12 following the id table, and each field is cast from its slot. The layout
 * declares no variables and observes nothing, so the only binding state is one dirty bit that
 * invalidateAll sets and executeBindings clears.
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
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class ActivityMessageCenterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.red, 5);
        // Slots 6 to 11 hold the two row layouts, their TextViews and the two plain Views; the
        // plain Views come after both TextViews, so reportIndicator is slot 10 and
        // activityIndicator is slot 11.
        sViewsWithIds.put(R.id.ll_rep, 6);
        sViewsWithIds.put(R.id.tx_report, 7);
        sViewsWithIds.put(R.id.ll_act, 8);
        sViewsWithIds.put(R.id.tx_activity, 9);
        sViewsWithIds.put(R.id.v_report, 10);
        sViewsWithIds.put(R.id.v_activity, 11);
        sViewsWithIds.put(R.id.message_list, 12);
    }

    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout actLayout;
    @NonNull
    public final LinearLayout repLayout;
    @NonNull
    public final ListView messageList;
    @NonNull
    public final TextView redText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    @NonNull
    public final TextView activityText;
    @NonNull
    public final TextView reportText;
    @NonNull
    public final View activityIndicator;
    @NonNull
    public final View reportIndicator;
    /**
     * The value -1 keeps every bit set until the constructor's invalidateAll, so
     * hasPendingBindings is true from construction until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityMessageCenterBinding(@NonNull DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is one more than the highest slot, 12, which belongs to messageList.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[3];
        this.actLayout = (LinearLayout) bindings[8];
        this.repLayout = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag below then ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        this.messageList = (ListView) bindings[12];
        this.redText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        this.activityText = (TextView) bindings[9];
        this.reportText = (TextView) bindings[7];
        this.activityIndicator = (View) bindings[11];
        this.reportIndicator = (View) bindings[10];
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
        // Nothing is registered as an observed field here, so every id returns false and no rebind
        // is requested.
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
