/*
 * Binds one row of an account history list to a text, an integer count and a handler from
 * HistoryLayout. Setters mark bits in mDirtyFlags and request a rebind. executeBindings writes the
 * text, shows the divider only when count is above zero, and attaches two click listeners on a
 * full pass. A click on the row selects the account text and a click on the clear icon deletes by
 * count, with both values read from the fields at click time.
 */
package com.lanvovia.qhmcc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.HistoryLayout;

public class ItemOptionLoginEditBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view in the four slots carries a binding, so no id-only lookup is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView textView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView clearImage;
    /**
     * Shown only when count is greater than zero.
     */
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener listener1;
    @Nullable
    private final View.OnClickListener listener2;
    /**
     * Bit 1 is count, 2 is handler, 4 is text and 8 is a full invalidation. It starts at -1 until
     * the constructor's invalidateAll resets it to 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Integer mCount;
    @Nullable
    private HistoryLayout.HistoryAdapterHandler mHandler;
    @Nullable
    private String mText;

    /**
     * Captures the four views, clears their tags, tags the root and creates both click wrappers
     * before invalidateAll, so the first full pass has listeners to attach.
     */
    public ItemOptionLoginEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearImage = (ImageView) bindings[2];
        this.clearImage.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.setRootTag(root);
        this.listener1 = new OnClickListener(this, 1);
        this.listener2 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @NonNull
    public static ItemOptionLoginEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemOptionLoginEditBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOptionLoginEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOptionLoginEditBinding) DataBindingUtil.inflate(inflater, R.layout.item_option_login_edit, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only bit 8, which the masks in executeBindings treat as covering every
            // variable.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    /**
     * Bit 1 updates only the divider. The delete callback also reads this value at click time.
     */
    public void setCount(@Nullable Integer count) {
        this.mCount = count;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 2 is never tested in executeBindings, so a new handler changes no view and takes effect
     * at the next click.
     */
    public void setHandler(@Nullable HistoryLayout.HistoryAdapterHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int dividerVisibility = 0;
        Integer count = this.mCount;
        HistoryLayout.HistoryAdapterHandler handler = this.mHandler;
        String text = this.mText;
        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & (1L | 9L)) != 0L) {
            // A null count unboxes to 0. For example, count 0 or null hides the divider (8), and
            // count 3 shows it (0).
            int countUnboxed = android.databinding.ViewDataBinding.safeUnbox(count);
            boolean countGreaterThanZero = countUnboxed > 0;
            //noinspection PointlessBitwiseExpression
            if ((dirtyFlags & (1L | 9L)) != 0L) {
                dirtyFlags |= countGreaterThanZero ? 0x20L : 0x10L;
            }
            dividerVisibility = countGreaterThanZero ? 0 : 8;
        }
        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & (4L | 12L)) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        // Listeners are attached only on a full pass. Id 1 is the whole row and id 2 is the clear
        // icon.
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.listener1);
            this.clearImage.setOnClickListener(this.listener2);
        }
        //noinspection PointlessBitwiseExpression
        if ((dirtyFlags & (1L | 9L)) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        switch (sourceId) {
            case 1: {
                String text = this.mText;
                HistoryLayout.HistoryAdapterHandler handler = this.mHandler;
                boolean hasHandler = handler != null;
                if (hasHandler) {
                    // Passes the current text, which may be null if setText was never called.
                    handler.onAccountSelected(callbackView, text);
                }
                break;
            }
            case 2: {
                Integer count = this.mCount;
                HistoryLayout.HistoryAdapterHandler handler = this.mHandler;
                boolean hasHandler = handler != null;
                if (hasHandler) {
                    // count is unboxed directly here, so setCount must have received a non-null
                    // value before the clear icon is tapped.
                    handler.onAccountDeleted(callbackView, count.intValue());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 6:
                setCount((Integer) variable);
                return true;
            case 4:
                setHandler((HistoryLayout.HistoryAdapterHandler) variable);
                return true;
            case 2:
                setText((String) variable);
                return true;
        }
        return false;
    }
}
