/*
 * Album backup tab for pictures: it sets fileType to 1, which the base presenter uses to choose
 * pictureList.
 */
package com.chinamobile.mcloud.sdk.album.main.photo;

import android.content.Context;

import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;

public class PhotoBackupTabPresenter extends AlbumBackupBaseTabPresenter {
    private static final String TAG = "PhotoBackupTabPresenter";

    public PhotoBackupTabPresenter(Context context) {
        super(context);
    }

    @Override
    public void initFileType() {
        fileType = 1;
    }

}
