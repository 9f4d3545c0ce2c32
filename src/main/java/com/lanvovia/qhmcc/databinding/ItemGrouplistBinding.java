/*
 * Binds a group list bean and a Boolean to a list row showing the group's name and count, with an
 * arrow image shown or hidden by the Boolean. Each setter stores its value, ORs in a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under lock. It rewrites the two
 * texts when the bean changed and the arrow's visibility when the flag changed, and does both on a
 * full rebind.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.bean.communicate.GroupListResponse;

public class ItemGrouplistBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView countView;
    @NonNull
    public final ImageView arrowView;
    @Nullable
    private Boolean flag;
    @Nullable
    private GroupListResponse.ListBean listBean;
    // dirty bits: 0x1 flag, 0x2 listBean, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemGrouplistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: 0 is the root, 1 the arrow, 2 the name and 3 the count.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.countView = (TextView) bindings[3];
        this.countView.setTag(null);
        this.arrowView = (ImageView) bindings[1];
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks 0x5 and 0x6, so a full rebind refreshes every view.
            mDirtyFlags = 0x4L;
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

    public void setFlag(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 5 is the flag, matching setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setListBean(@Nullable GroupListResponse.ListBean listBean) {
        this.listBean = listBean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a setter that runs mid-rebind from losing its bit.
            mDirtyFlags = 0;
        }
        final Boolean Flag = flag;
        final GroupListResponse.ListBean listBean = this.listBean;

        int dynamicFlag = 0;
        String listBeanGroupName = null;
        String listBeanCount = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null flag counts as false and hides the arrow.
            boolean flagValue = safeUnbox(Flag);
            if ((dirtyFlags & 0x5L) != 0) {
                // 0x10 and 0x8 only record the branch taken; nothing later reads them.
                dirtyFlags |= flagValue ? 0x10L : 0x8L;
            }
            dynamicFlag = flagValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null bean both texts are set to null, which clears them.
                if (listBean != null) {
                    // read listBean.GroupName
                    listBeanGroupName = listBean.getGroupName();
                    // read listBean.Count
                    listBeanCount = listBean.getCount();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, listBeanGroupName);
            // The count is shown as the string the bean returns, with no formatting.
            TextViewBindingAdapter.setText(this.countView, listBeanCount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.arrowView.setVisibility(dynamicFlag);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the flag and 1 the bean; other ids return false, and a wrong-typed value fails at
        // the cast.
        switch (variableId) {
            case 5:
                setFlag((Boolean) variable);
                return true;
            case 1:
                setListBean((GroupListResponse.ListBean) variable);
                return true;
        }
        return false;
    }
}
