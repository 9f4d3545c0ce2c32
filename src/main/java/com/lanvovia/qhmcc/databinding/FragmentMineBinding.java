/*
 * Gives a list-style fragment typed access to its toolbar, right-hand title text, dot container,
 * refresh layout and list. The static block registers those five ids with slots 1 to 5. The
 * constructor reads them from the mapped array and queues a pass that only resets the dirty flag.
 * Views are configured by callers through the public fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvovia.qhmcc.R;

public class FragmentMineBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout dotLay;
    @NonNull
    public final RecyclerView mineList;
    @NonNull
    public final SmartRefreshLayout smartLayout;
    @NonNull
    public final TextView titleRight;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so that a rebind is pending from construction.
     */
    private long dirtyFlags = -1;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 = the root plus five registered ids; the largest index, 5, fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.dotLay = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.mineList = (RecyclerView) bindings[5];
        this.smartLayout = (SmartRefreshLayout) bindings[4];
        this.titleRight = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.title_right, 2);
        viewsWithIds.put(R.id.dot_lay, 3);
        viewsWithIds.put(R.id.smartLayout, 4);
        viewsWithIds.put(R.id.mine_list, 5);
    }

    /**
     * Nonzero flag plus requestRebind queues one pass; repeated calls before it runs just set the
     * same value again.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No fields are observed, because the super constructor got 0, so changes never dirty this
     * binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Refuses every variable id with false, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
