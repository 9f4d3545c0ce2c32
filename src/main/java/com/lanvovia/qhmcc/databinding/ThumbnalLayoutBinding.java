/*
 * Holds typed references to a thumbnail layout: the tagged root, an image view, a progress bar and
 * a share layout, with no variables or binding expressions. The constructor fills them from a
 * four-slot mapBindings pass and requests a first rebind that only clears the dirty state.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;

public class ThumbnalLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The startShow id lands in slot 1, which the constructor casts to
        // ContentLoadingProgressBar; thumb and shareFriends take slots 2 and 3.
        sViewsWithIds.put(R.id.startShow, 1);
        sViewsWithIds.put(R.id.thumb, 2);
        sViewsWithIds.put(R.id.shareFriends, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout shareFriendsLayout;
    @NonNull
    public final ContentLoadingProgressBar loadingProgress;
    @NonNull
    public final ImageView thumbIv;

    private long dirtyFlags = -1;

    public ThumbnalLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root has a binding tag to clear.
        this.rootLayout.setTag(null);
        this.shareFriendsLayout = (RelativeLayout) bindings[3];
        this.loadingProgress = (ContentLoadingProgressBar) bindings[1];
        this.thumbIv = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since nothing but a full rebind can be requested.
            dirtyFlags = 0x1L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
