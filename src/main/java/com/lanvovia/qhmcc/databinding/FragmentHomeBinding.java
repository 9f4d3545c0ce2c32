/*
 * Gives a home-screen fragment typed access to fourteen views plus its root: a top bar, a refresh
 * layout, a list, footer text and image, and a toolbar area with user, scan and message controls.
 * A static block registers each view id with a slot index. The constructor casts each slot of the
 * mapped array to its field and then queues one binding pass. That pass only resets the dirty
 * flag, because the layout has no variables or observed fields, so callers fill in content on the
 * public view fields directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.AutoAdjustHeightImageView;
import com.lanvovia.qhmcc.ui.widget.ShakingImageView;

public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView footerHeadTv;
    @NonNull
    public final AutoAdjustHeightImageView footerImgIv;
    @NonNull
    public final LinearLayout homeLeft;
    @NonNull
    public final RecyclerView homeList;
    @NonNull
    public final ImageView homeMsg;
    @NonNull
    public final ImageView homeScan;
    @NonNull
    public final TextView homeUserPhone;
    @NonNull
    public final ImageView homeUserPhoneImg;
    @NonNull
    public final TextView homeUserStar;
    @NonNull
    public final TextView messDot;
    @NonNull
    public final ShakingImageView shaking;
    @NonNull
    public final SmartRefreshLayout smartLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Begins as -1 so that a pass counts as pending before the first invalidateAll or
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: the root at index 0 plus the fourteen ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds);
        this.footerHeadTv = (TextView) bindings[4];
        this.footerImgIv = (AutoAdjustHeightImageView) bindings[5];
        this.homeLeft = (LinearLayout) bindings[7];
        this.homeList = (RecyclerView) bindings[3];
        this.homeMsg = (ImageView) bindings[12];
        this.homeScan = (ImageView) bindings[11];
        this.homeUserPhone = (TextView) bindings[9];
        this.homeUserPhoneImg = (ImageView) bindings[8];
        this.homeUserStar = (TextView) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below then attaches this binding to the view so
        // it can be found from the root later.
        this.rootLayout.setTag(null);
        this.messDot = (TextView) bindings[13];
        this.shaking = (ShakingImageView) bindings[14];
        this.smartLayout = (SmartRefreshLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[6];
        this.topBar = (View) bindings[1];
        setRootTag(root);
        // Called last so that every final field is assigned before a rebind can be queued.
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.top_bar, 1);
        viewsWithIds.put(R.id.smartLayout, 2);
        viewsWithIds.put(R.id.home_list, 3);
        viewsWithIds.put(R.id.footer_head_tv, 4);
        viewsWithIds.put(R.id.footer_img_iv, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.home_left, 7);
        viewsWithIds.put(R.id.home_user_phone_img, 8);
        viewsWithIds.put(R.id.home_user_phone, 9);
        viewsWithIds.put(R.id.home_user_star, 10);
        viewsWithIds.put(R.id.home_scan, 11);
        viewsWithIds.put(R.id.home_msg, 12);
        viewsWithIds.put(R.id.mess_dot, 13);
        viewsWithIds.put(R.id.shaking, 14);
    }

    /**
     * Any nonzero value marks work as pending; the write and the read in hasPendingBindings share
     * the same lock.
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
     * The super constructor is told there are 0 observed fields, so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view here takes a bound value.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * No variable exists, so every id is refused with false and the value is not stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
