/*
 * Gives the app, at each start, the statics and device a new process would have. onCreate first
 * empties the statics that survive between tests by reflection, then fakes a light sensor and
 * mounted external storage, then runs DaggerApplication's onCreate, and last loads the ARouter
 * routes. The order matters: the statics and fakes must be ready before super.onCreate uses them,
 * and routes can load only after the ARouter.init that super.onCreate runs.
 */
package com.lanvovia.qhmcc;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chinamobile.mcloud.sdk.album.main.backupdb.AlbumBackupDbHelper;
import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;
import com.cmic.cmccssolibrary.auth.AuthnHelper;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.ui.activity.StartPageActivity;
import com.lanvovia.qhmcc.ui.widget.MyProgressDialogView;
import com.lanvovia.qhmcc.util.NoFastClickUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The manifest's DaggerApplication as the host runs it under Robolectric (robolectric.properties):
 * each test is a new process on a phone, so the statics that a process start finds empty are
 * emptied first and the phone has its light sensor and mounted external storage with free space;
 * and after the app's ARouter.init, the route tables are loaded (AppHost.loadRoutes).
 */
public class HostApplication extends DaggerApplication {
    @Override
    public void onCreate() {
        try {
            // Each reset value matches its field's type: null for references, false for flags, 0L
            // for the long.
            clear(DaggerApplication.class, "instance", null);
            clear(HttpErrorHandler.class, "appContext", null);
            // With hasInit false again, the ARouter.init inside super.onCreate initialises afresh
            // instead of skipping.
            clear(ARouter.class, "hasInit", false);
            clear(StartPageActivity.class, "loginSucceeded", false);
            clear(StartPageActivity.class, "permissionRequested", false);
            clear(MyProgressDialogView.class, "dialog", null);
            clear(AuthnHelper.class, "instance", null);
            clear(NoFastClickUtils.class, "lastClickTime", 0L);
            clear(EventBus.class, "defaultInstance", null);
            clear(AlbumBackupDbHelper.class, "instance", null);
            clear(AlbumBackupBaseTabPresenter.class, "pictureList", null);
            clear(AlbumBackupBaseTabPresenter.class, "videoList", null);
            // the phone has a light sensor
            shadowOf((SensorManager) getSystemService(SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
            // and mounted external storage with free space
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Block count, free blocks and available blocks are all 1000, so the storage looks
            // entirely free.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
            super.onCreate();
            // Must follow super.onCreate, because the route tables are registered only after
            // ARouter.init.
            AppHost.loadRoutes();
        } catch (Exception e) {
            // onCreate cannot throw checked exceptions, so a reflection failure becomes unchecked
            // and stops the test at startup.
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on owner itself; a renamed or inherited
        // field throws here.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The receiver is null because every field reset here is static.
        field.set(null, value);
    }
}
