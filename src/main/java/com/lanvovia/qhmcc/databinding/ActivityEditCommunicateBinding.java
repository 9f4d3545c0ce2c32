/*
 * Holds typed references to a screen's views, each looked up once in the constructor: a toolbar
 * with a back button and a title, a TextView and an AutoCompleteEditText. mapBindings walks the
 * inflated tree into a seven-slot array, where slot 0 is the root and slots 1 to 6 follow the id
 * table below. The layout has no variables or observables, so executeBindings only clears the
 * dirty flag, and the views are driven from outside through the public fields.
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

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;

public class ActivityEditCommunicateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.fish, 5);
        sViewsWithIds.put(R.id.name, 6);
    }

    // views
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView fishText;
    @NonNull
    public final AutoCompleteEditText nameEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x1;
     * hasPendingBindings reports true while it is nonzero.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityEditCommunicateBinding(@NonNull DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[3];
        this.fishText = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, before setRootTag records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.nameEdit = (AutoCompleteEditText) bindings[6];
        this.titleText = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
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
            // Clearing the flag is the only effect, so hasPendingBindings stays false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
