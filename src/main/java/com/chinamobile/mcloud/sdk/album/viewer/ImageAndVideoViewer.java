/*
 * Opens one picture or video from the album's shared lists and announces its own opening and
 * closing over local broadcasts. launch copies the caller's bundle into the intent and adds the
 * open mode. onCreate then picks a list by fileType and an item by position from the presenter's
 * static lists, so those lists must be filled before launch. Only the file's name and its
 * preferred thumbnail are shown. The closing broadcast tells the album that nothing was deleted.
 */
package com.chinamobile.mcloud.sdk.album.viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.imageloader.GlideImageLoader;
import com.chinamobile.mcloud.sdk.album.R;
import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;

import java.util.ArrayList;

/**
 * Shows one backed-up picture or video of the album list (extras fileType and
 * filebase_list_position). The album tab hears when it opens and when it is left again, so that it
 * refreshes only then.
 */
public class ImageAndVideoViewer extends Activity {

    /**
     * Starts the viewer with the caller's extras plus open_mode. If the bundle lacks fileType and
     * filebase_list_position, the first picture is shown, because the defaults are fileType 1 and
     * position 0.
     */
    public static void launch(Activity activity, Bundle bundle, String mode) {
        Intent intent = new Intent(activity, ImageAndVideoViewer.class);
        intent.putExtras(bundle);
        intent.putExtra("open_mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_album_viewer);
        int fileType = getIntent().getIntExtra("fileType", 1);
        int position = getIntent().getIntExtra("filebase_list_position", 0);
        // Type 3 picks the video list. Any other value, including the default 1, picks the picture
        // list.
        ArrayList<FileBase> list = fileType == 3 ? AlbumBackupBaseTabPresenter.videoList
                : AlbumBackupBaseTabPresenter.pictureList;
        // An unset list or an out-of-range position leaves the screen empty instead of throwing.
        // The opening broadcast is still sent afterwards.
        if (list != null && position >= 0 && position < list.size()) {
            FileBase file = list.get(position);
            ((TextView) findViewById(R.id.mcloud_sdk_album_viewer_name)).setText(file.getName());
            // Prefers the big thumbnail and falls back to the small one when the big URL is null
            // or empty.
            String url = !TextUtils.isEmpty(file.getBigThumbnailUrl()) ? file.getBigThumbnailUrl() : file.getThumbnailUrl();
            GlideImageLoader.create((ImageView) findViewById(R.id.mcloud_sdk_album_viewer_image))
                    .loadImage(url, R.drawable.mcloud_sdk_album_item_dis_picempty);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("open_image_and_video_viewer_action"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always reports back with is_delete false, because nothing in this viewer deletes a file.
        Intent back = new Intent("action_delete_image_and_video_back");
        back.putExtra("is_delete", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(back);
    }
}
