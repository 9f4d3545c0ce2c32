/*
 * Adapts a flat list of FileBase entries into a grid with a header row at position 0 and a footer
 * row after the last item. Each entry's viewType picks a date title row or a square thumbnail
 * cell. Adapter positions are offset by one for the header, so each bind and click subtracts 1 to
 * reach the list index. A span lookup set when the adapter attaches makes titles, header and
 * footer fill a whole row and images take one column. Clicks are forwarded only while the recycler
 * view is not refreshing.
 */
package com.chinamobile.mcloud.sdk.album.main.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.Util;
import com.chinamobile.mcloud.common.util.imageloader.GlideImageLoader;
import com.chinamobile.mcloud.common.view.MCloudRecyclerView;
import com.chinamobile.mcloud.common.view.MCloudRecyclerViewAdapter;
import com.chinamobile.mcloud.sdk.album.R;

import java.util.List;

public class AlbumDisplayGridAdapter extends MCloudRecyclerViewAdapter {

    /**
     * TYPE_TITLE and TYPE_IMAGE match FileBase.viewType values 1 and 2. TYPE_HEADER and
     * TYPE_FOOTER are for the rows before and after the data.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_FOOTER = 4;

    private Context context;
    private OnItemClickListener2 itemClickListener;
    private List<FileBase> items;
    protected MCloudRecyclerView recyclerView;
    private LinearLayout.LayoutParams gridItemParams;
    private int[] screenSize;

    public AlbumDisplayGridAdapter(Context context, List<FileBase> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = (MCloudRecyclerView) recyclerView;
        // The context must be an Activity, since it is cast to one to read the screen size. The
        // cell size is computed once here, from the padding the recycler view has at this moment.
        this.screenSize = Util.getScreenSize((Activity) context);

        updateItemSize();
    }

    /**
     * Cell side = (screen width − horizontal padding) / SPAN_COUNT. For example, with a 1080 px
     * screen and 20 px padding on each side, (1080 − 40) / 4 = 260 px squares. The remainder of
     * the division is left unused.
     */
    private void updateItemSize() {
        int recyclerViewWidth = screenSize[0] - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        int buttonSize = recyclerViewWidth / AlbumBackupDisplayWidgetController.SPAN_COUNT;

        gridItemParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case TYPE_TITLE:
                itemView = LayoutInflater.from(context).inflate(R.layout.mcloud_sdk_album_list_title_item, parent,
                        false);
                return new TitleViewHolder(itemView);
            case TYPE_IMAGE:
                itemView = LayoutInflater.from(context).inflate(R.layout.mcloud_sdk_album_list_img_item, parent,
                        false);
                return new ImgViewHolder(itemView);
            // The header and footer rows wrap the header and footer views held by the base
            // adapter, which MCloudRecyclerView's addHeaderAndFooter supplies. Both use the plain
            // HeaderViewHolder.
            case TYPE_HEADER:
                return new HeaderViewHolder(header);
            case TYPE_FOOTER:
                return new HeaderViewHolder(footer);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // Position 1 is the first data entry, so the divider is hidden only on the topmost
            // title.
            titleViewHolder.dateText.setText(items.get(position - 1).date);
            if(position == 1) {
                titleViewHolder.divider.setVisibility(View.GONE);
            } else {
                titleViewHolder.divider.setVisibility(View.VISIBLE);
            }

            titleViewHolder.dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported index is the list index, position − 1. Taps during a refresh
                    // are dropped so that they never point at a list that is about to change.
                    if (itemClickListener != null && !recyclerView.isRefreshing()) {
                        itemClickListener.onItemClick(TYPE_TITLE, position - 1);
                    }
                }
            });
        } else if (holder instanceof ImgViewHolder) {
            ImgViewHolder imageViewHolder = (ImgViewHolder) holder;
            // file type "3" marks a video
            imageViewHolder.videoIcon.setVisibility((items.get(position - 1).getFileType().equals("3")) ? View.VISIBLE : View.GONE);
            FileBase backupMedia = items.get(position - 1);
            // A non-empty thumbnail URL is loaded with the empty-picture drawable as placeholder.
            // A null or empty URL shows that drawable directly.
            if (backupMedia.getThumbnailUrl() != null && (backupMedia.getThumbnailUrl() != null && !backupMedia.getThumbnailUrl().isEmpty())) {
                GlideImageLoader.create(imageViewHolder.imageView).loadImage(backupMedia.getThumbnailUrl(),R.drawable.mcloud_sdk_album_item_dis_picempty );
            } else {
                GlideImageLoader.create(imageViewHolder.imageView).loadLocalImage(R.drawable.mcloud_sdk_album_item_dis_picempty, R.drawable.mcloud_sdk_album_item_dis_picempty);
            }

            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && !recyclerView.isRefreshing()) {
                        itemClickListener.onItemClick(TYPE_IMAGE, position - 1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == items.size() + 1) {
            return TYPE_FOOTER;
        } else if (items != null && items.size() > 0) {
            if (items.get(position - 1).viewType == 1) {
                return TYPE_TITLE;
            } else if (items.get(position - 1).viewType == 2) {
                return TYPE_IMAGE;
            }
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the header and footer, so an empty list still shows both.
        return items == null ? 0 : items.size() + 2;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) lm;
            manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == TYPE_IMAGE) {
                        return 1;
                    } else {
                        return manager.getSpanCount();
                    }
                }
            });
            manager.setSpanCount(manager.getSpanCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Both methods receive list indexes, not adapter positions.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int viewType, int position);

        void onAddClick(int position);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public View divider;
        public TitleViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_time);
            divider = itemView.findViewById(R.id.v_divide);
        }
    }

    /**
     * Every image cell's container shares the one LayoutParams built in updateItemSize, so all
     * cells get the same square size.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        private final static String TAG = "ImgViewHolder";
        public ImageView imageView;

        public FrameLayout container;

        public ImageView videoIcon;

        public ImgViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            container = (FrameLayout) itemView.findViewById(R.id.fr_container);
            videoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            applyItemSize();
        }

        private void applyItemSize() {
            container.setLayoutParams(gridItemParams);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
