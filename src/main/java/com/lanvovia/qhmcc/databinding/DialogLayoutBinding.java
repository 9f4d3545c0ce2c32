/*
 * Holds typed references to three TextViews of one inflated layout with a LinearLayout root.
 * mapBindings fills a four-slot array from the static id table, and the constructor casts slots 1
 * to 3 to fields. No variables exist, so the rest only keeps a dirty flag.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class DialogLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView proButton;
    @NonNull
    public final TextView titleText;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // msg_title, msg_tv and pro_btn take slots 1, 2 and 3; slot 0 is the root.
        viewIdMap.put(R.id.msg_title, 1);
        viewIdMap.put(R.id.msg_tv, 2);
        viewIdMap.put(R.id.pro_btn, 3);
    }

    public DialogLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Four slots: the root plus three ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root comes from slot 0; its tag is cleared.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.proButton = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty bit and schedules a pass.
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag; nothing is bound.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * No observable fields are tracked, so this is false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist, so any id gives false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
