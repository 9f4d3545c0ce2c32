/*
 * Drives the album backup from two files written under DCIM/Camera, through the screen that
 * MCloudSDK.launchAlbum starts. It then checks the server's stored files and the local backup
 * records, lists the root through FileAPI and downloads one file through FileTask. Each
 * asynchronous step is awaited with MCloudSDKTest.await, which runs the main looper.
 */
package com.chinamobile.mcloud.sdk.album.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;
import com.chinamobile.mcloud.sdk.album.R;
import com.chinamobile.mcloud.sdk.album.main.backupdb.AlbumBackupDao;
import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;
import com.google.gson.JsonArray;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.cloud.file.api.FileAPI;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.custom.trans.FileTask;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import standin.StandInServerRule;

/**
 * Photo backup: the album screen the SDK opens backs the phone's photos up and lists them as backed
 * up; the file API then finds them in the cloud disk's root, and the transfer list fetches one back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumBackupActivityTest {
    @Rule
    public final StandInServerRule rule = new StandInServerRule("mcloud.aasUrl");

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointFileServerAtStandIn() {
        // Set before each test so file transfers reach the same server that handles sign-in.
        System.setProperty("mcloud.oseUrl", rule.server().baseUrl());
    }

    /**
     * Writes a small file with the given text into the public DCIM/Camera folder, creating the
     * folder if needed; other tests call it as well.
     */
    public static void photo(String name, String content) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes("UTF-8"));
        }
    }

    @Test
    public void backsUpThePhonesPhotosAndListsThemAsBackedUp() throws IOException {
        photo("a.jpg", "first photo");
        photo("b.jpg", "second photo");
        MCloudSDKTest.initAndLogin(rule.server());
        MCloudSDK.getInstance().launchAlbum(app);
        // Under Robolectric, launchAlbum only records the Intent, so the test builds the activity
        // from it.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        AlbumBackupActivity activity = Robolectric.buildActivity(AlbumBackupActivity.class, started).setup().get();

        // Clicks the backup control, then the picture view; the uploads these start are awaited
        // below.
        activity.findViewById(R.id.mcloud_sdk_album_backup).performClick();
        activity.findViewById(R.id.iv_picture).performClick();

        // pictureList is static in the presenter, so this waits on state shared across the whole
        // process.
        MCloudSDKTest.await(() -> AlbumBackupBaseTabPresenter.pictureList.size() == 2);
        // The server keeps the uploaded files under the signed-in phone's user entry.
        JsonArray files = rule.server().data().getAsJsonObject("cloud").getAsJsonObject("users")
                .getAsJsonObject(MCloudSDKTest.PHONE).getAsJsonArray("files");
        assertEquals(2, files.size());
        for (JsonElement file : files) {
            // Every file the server holds must have a data entry.
            assertEquals(true, file.getAsJsonObject().has("data"));
        }
        // The local database must hold a record for each photo, each with state 1.
        List<FileBase> records = AlbumBackupDao.queryFileRecords(app, 1);
        assertEquals(2, records.size());
        for (FileBase record : records) {
            assertEquals(1, record.getState());
        }

        final FileNode[][] listed = new FileNode[1][];
        // The callback stores the listed nodes; exec starts the request, and its answer is awaited
        // next.
        FileAPI.listDir(null, (invoker, operation, event, param, nodes) -> {
            listed[0] = nodes;
            return 0;
        }, "root", 1, 50, FileNode.Order.updatedate_revers, FileNode.SyncType.server).exec();
        MCloudSDKTest.await(() -> listed[0] != null);
        assertEquals(2, listed[0].length);

        // The test waits on the returned node's status, then compares the downloaded file's length
        // with the size in the listing.
        TransNode back = FileTask.getInstance().getFiles(new FileNode[] {listed[0][0]}, "album", null, null)[0];
        MCloudSDKTest.await(() -> back.status == McsStatus.succeed);
        assertEquals(listed[0][0].size, new File(back.localPath).length());
    }
}
