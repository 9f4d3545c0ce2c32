/*
 * Makes the backup tab presenter list videos by setting the file type its base presenter works
 * from when that base class calls initFileType.
 */
package com.chinamobile.mcloud.sdk.album.main.video;

import android.content.Context;

import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;

public class VideoBackupTabPresenter extends AlbumBackupBaseTabPresenter {
    private static final String TAG = "VideoBackupTabPresenter";


    public VideoBackupTabPresenter(Context context) {
        super(context);
    }

    @Override
    public void initFileType() {
        // 3 = video
        fileType = 3;
    }
}
