/*
 * Builds the screen from the title bar and the views of a UserInfoPresenter and an
 * AlbumBackupViewController, each added to its container, and wires the backup button to toggle
 * the add panel. Choosing pictures or videos in the panel, or opening the screen with
 * EXTRA_AUTO_BACKUP, runs backup on the shared thread pool. It gathers the digests stored in the
 * album backup database and walks DCIM and Pictures for files with matching suffixes. It keeps the
 * files whose MD5 is not among those digests, queues them as FileTask uploads and broadcasts
 * action_transfer_task_batch_add. onDestroy releases the title bar, the presenter and the
 * controller.
 */
package com.chinamobile.mcloud.sdk.album.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.mcloud.common.dispatch.ModuleTitleBarCallBack;
import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.ThreadManager;
import com.chinamobile.mcloud.common.widget.titlebar.LauncherTitleBar;
import com.chinamobile.mcloud.common.widget.userinfo.UserInfoPresenter;
import com.chinamobile.mcloud.sdk.album.R;
import com.chinamobile.mcloud.sdk.album.main.backupdb.AlbumBackupDao;
import com.chinamobile.mcloud.sdk.album.main.view.AddPanel;
import com.chinamobile.mcloud.sdk.album.main.view.AlbumBackupViewController;
import com.chinamobile.mcloud.sdk.album.main.view.TabBarStyle;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.trans.base.constant.TransConstant;
import com.huawei.mcs.cloud.trans.operation.PutFile;
import com.huawei.mcs.custom.trans.FileTask;
import com.huawei.tep.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The album backup screen: the user header, the photo and video tabs of what is in the cloud, and
 * the add panel that backs up the phone's pictures or videos (those under DCIM and Pictures) whose
 * digest the cloud does not hold yet. They go, through FileTask, to the root of the cloud disk.
 */
public class AlbumBackupActivity extends Activity {
    private static final String TAG = "AlbumBackupActivity";
    /** With it, the phone's photos not yet in the cloud are backed up at once. */
    public static final String EXTRA_AUTO_BACKUP = "auto_backup";
    /**
     * Suffixes are compared with the lower-cased file name, so both JPG and jpg match; the entries
     * must stay in lower case.
     */
    private static final String[] PICTURES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};
    private static final String[] VIDEOS = {".mp4", ".3gp", ".mov", ".avi", ".mkv"};

    private LauncherTitleBar titleBar;
    private UserInfoPresenter userInfoPresenter;
    private AlbumBackupViewController albumViewController;
    private AddPanel addPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_album_activity_album_backup);
        titleBar = (LauncherTitleBar) findViewById(R.id.mcloud_sdk_album_title_bar);
        titleBar.setViewCallBack(new ModuleTitleBarCallBack(this));
        userInfoPresenter = new UserInfoPresenter(this);
        ((ViewGroup) findViewById(R.id.mcloud_sdk_album_user_info)).addView(userInfoPresenter.getView());
        albumViewController = new AlbumBackupViewController(this, TabBarStyle.SIMPLE);
        ((ViewGroup) findViewById(R.id.mcloud_sdk_album_content)).addView(albumViewController.getView());

        addPanel = (AddPanel) findViewById(R.id.mcloud_sdk_album_add_panel);
        addPanel.setAddPanelCallBack(new AddPanel.AddPanelCallback() {
            @Override
            public void onHidden() {
            }

            @Override
            public void onItemSelected(AddPanel.AddPanelAction action) {
                if (action == AddPanel.AddPanelAction.PICTURE) {
                    // Codes 1 and 3 are the same content types that AlbumBackupDataLoader loads
                    // and stores under, so the digests come from the matching records.
                    backup(1);
                } else if (action == AddPanel.AddPanelAction.VIDEO) {
                    backup(3);
                }
                // The panel is toggled closed after any choice, even one that starts no backup.
                addPanel.toggle();
            }
        });
        findViewById(R.id.mcloud_sdk_album_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPanel.toggle();
            }
        });
        if (getIntent().getBooleanExtra(EXTRA_AUTO_BACKUP, false)) {
            // Auto backup covers pictures only.
            backup(1);
        }
    }

    /** Backs up the phone's pictures (1) or videos (3) that the cloud does not hold yet. */
    private void backup(final int fileType) {
        // The worker uses the application context, so the queued runnable does not keep this
        // activity alive.
        final Context context = getApplicationContext();
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                Set<String> digests = new HashSet<String>();
                // The set holds only what the data loader last stored for this type, so a phone
                // file counts as already in the cloud only if an earlier listing included it.
                for (FileBase file : AlbumBackupDao.queryFileRecords(context, fileType)) {
                    // Stored digests are upper-cased with Locale.US before the comparison; a null
                    // digest becomes the text NULL.
                    digests.add(String.valueOf(file.getDigest()).toUpperCase(Locale.US));
                }
                List<FileNode> nodes = new ArrayList<FileNode>();
                for (File file : localFiles(fileType == 3 ? VIDEOS : PICTURES)) {
                    if (!digests.contains(md5(file))) {
                        FileNode node = new FileNode();
                        // The node id carries the local absolute path, and the size comes from the
                        // file on disk.
                        node.id = file.getAbsolutePath();
                        node.name = file.getName();
                        node.isFile = true;
                        node.size = file.length();
                        node.type = fileType == 3 ? FileNode.Type.video : FileNode.Type.photo;
                        node.parentID = "/";
                        nodes.add(node);
                    }
                }
                Logger.i(TAG, "backup " + nodes.size() + " files of type " + fileType);
                if (nodes.isEmpty()) {
                    // With nothing new, no task is queued and no broadcast is sent.
                    return;
                }
                FileNode[] tasks = nodes.toArray(new FileNode[nodes.size()]);
                // Videos go through putFiles and pictures through putPhotos at original quality;
                // both are tagged "album".
                if (fileType == 3) {
                    FileTask.getInstance().putFiles(tasks, "album", null, null);
                } else {
                    FileTask.getInstance().putPhotos(tasks, TransConstant.Quality.original, "album", null);
                }
                // Sent only after the tasks are queued; LocalBroadcastManager delivers it inside
                // this app's process only.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_transfer_task_batch_add"));
            }
        });
    }

    /**
     * Searches DCIM, then Pictures, of shared external storage, going into every subfolder.
     */
    private static List<File> localFiles(String[] suffixes) {
        List<File> found = new ArrayList<File>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), suffixes, found);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), suffixes, found);
        return found;
    }

    private static void collect(File dir, String[] suffixes, List<File> found) {
        // listFiles gives null for a missing or unreadable folder, and such a folder is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, suffixes, found);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.US);
            for (String suffix : suffixes) {
                if (name.endsWith(suffix)) {
                    found.add(file);
                    // Stops at the first matching suffix, so each file is added once.
                    break;
                }
            }
        }
    }

    private static String md5(File file) {
        try {
            return PutFile.md5(file);
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleBar.onDestroy();
        userInfoPresenter.onDestroy();
        albumViewController.onDestroy();
    }
}
