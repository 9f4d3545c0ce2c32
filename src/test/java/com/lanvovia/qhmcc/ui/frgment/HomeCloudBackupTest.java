package com.lanvovia.qhmcc.ui.frgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;
import com.chinamobile.mcloud.sdk.album.R;
import com.chinamobile.mcloud.sdk.album.main.AlbumBackupActivity;
import com.chinamobile.mcloud.sdk.album.main.AlbumBackupActivityTest;
import com.chinamobile.mcloud.sdk.album.main.backupdb.AlbumBackupDao;
import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.StandInServerRule;

/**
 * The Home floor that jumps to the cloud's photo backup, from the app's start to the logout. The
 * app is created once the stand-in server runs, so that its cloud SDK starts with the server's hosts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomeCloudBackupTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");

    @Test
    public void backupFloorSignsInToTheCloudBacksThePhotosUpAndLogoutSignsOut() throws Exception {
        System.setProperty("mcloud.aasUrl", server.server().baseUrl());
        System.setProperty("mcloud.oseUrl", server.server().baseUrl());
        MainActivity main = HomeTabsTest.start(server, "13800000001");
        Application app = RuntimeEnvironment.getApplication();
        AlbumBackupActivityTest.photo("a.jpg", "first photo");
        AlbumBackupActivityTest.photo("b.jpg", "second photo");

        HomeTabsTest.gridItem(HomeTabsTest.homeList(main), "相册备份").performClick();
        Intent album = HomeTabsTest.nextStarted(app);
        while (album.getComponent() == null) { // the main screen's permission request came first
            album = HomeTabsTest.nextStarted(app);
        }
        assertEquals(AlbumBackupActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(MCloudSDK.getInstance().checkIsLogined());
        AlbumBackupActivity backup = Robolectric.buildActivity(AlbumBackupActivity.class, album).setup().get();
        backup.findViewById(R.id.mcloud_sdk_album_backup).performClick();
        backup.findViewById(R.id.iv_picture).performClick();
        MCloudSDKTest.await(() -> AlbumBackupBaseTabPresenter.pictureList != null && AlbumBackupBaseTabPresenter.pictureList.size() == 2);
        JsonObject cloud = server.server().data().getAsJsonObject("cloud");
        synchronized (server.server()) {
            for (JsonElement file : cloud.getAsJsonObject("users").getAsJsonObject("13800000001").getAsJsonArray("files")) {
                assertTrue(file.getAsJsonObject().has("data"));
            }
        }
        for (FileBase record : AlbumBackupDao.queryFileRecords(app, 1)) {
            assertEquals(1, record.getState());
        }
        assertEquals(2, AlbumBackupDao.queryFileRecords(app, 1).size());

        main.findViewById(com.lanvovia.qhmcc.R.id.home_left).performClick();
        HomeTabsTest.clickDialogButton(main.getString(com.lanvovia.qhmcc.R.string.dialog_confirm));
        MCloudSDKTest.await(() -> !MCloudSDK.getInstance().checkIsLogined() && cloud.getAsJsonObject("sessions").size() == 0);
    }
}
