/*
 * Gives a fragment typed access to a top bar, a toolbar with a title text and three image
 * controls, a dot container and a frame layout for content. Slots 1 to 8 are registered by id in
 * the static block. The constructor casts them into final fields and ends by queueing a binding
 * pass. That pass clears the dirty flag and touches no view, because nothing is data-bound.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class FragmentScoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView cusServer;
    @NonNull
    public final LinearLayout dotLay;
    @NonNull
    public final ImageView refresh;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View topBar;
    @NonNull
    public final FrameLayout webRelative;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots hold the root and the eight ids, indexes 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.cusServer = (ImageView) bindings[5];
        this.dotLay = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view so it can
        // be retrieved from there.
        this.rootLayout.setTag(null);
        this.refresh = (ImageView) bindings[6];
        this.share = (ImageView) bindings[7];
        this.title = (TextView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.topBar = (View) bindings[1];
        this.webRelative = (FrameLayout) bindings[8];
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.top_bar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.dot_lay, 4);
        viewsWithIds.put(R.id.cus_server, 5);
        viewsWithIds.put(R.id.refresh, 6);
        viewsWithIds.put(R.id.share, 7);
        viewsWithIds.put(R.id.web_relative, 8);
    }

    /**
     * The flag is written under the same lock that hasPendingBindings and executeBindings use.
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
     * Returns false because the super constructor was given 0 observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flag atomically; no view update follows.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Any id is rejected, because this layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
