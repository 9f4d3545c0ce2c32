/*
 * Joins the folder paths with "|" into one config string, then calls the listener on the same
 * thread before returning.
 */
package com.huawei.mcs.cloud.file.operation;

import android.text.TextUtils;

import com.huawei.mcs.base.config.McsConfig;

/**
 * Keeps the remote folders an operation is about to work in as the preset folders (McsConfig
 * "folder_preset", separated by "|"), then lets the operation go on.
 */
public class SetFolderPreset {

    public void saveFolderPreset(String[] folders, SetFolderPresetListener listener) {
        // A null array leaves the stored preset unchanged, but the listener is still told of
        // success. For example, {"/a", "/b"} is stored as "/a|/b".
        if (folders != null) {
            McsConfig.setString("folder_preset", TextUtils.join("|", folders));
        }
        if (listener != null) {
            listener.setPresetSuccess();
        }
    }

    public interface SetFolderPresetListener {
        void setPresetSuccess();
    }
}
