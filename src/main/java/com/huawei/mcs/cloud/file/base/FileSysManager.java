/*
 * Holds the system folder nodes in a static list and, when a runtime context exists, seeds the
 * default folder cache from them.
 */
package com.huawei.mcs.cloud.file.base;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.tep.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class FileSysManager {

    private static final String TAG = "FileSysManager";
    private static List<FileNode> mSysFileNodeList;

    public static List<FileNode> getSysFileNodeList() {
        // Returns the stored list itself, or null before the first set.
        return mSysFileNodeList;
    }

    public static void setSysFileNodeList(List<FileNode> sysFileNodeList) {
        // The caller's list is copied, and the copy is kept even when the context check below
        // returns early.
        mSysFileNodeList = new ArrayList<>();
        mSysFileNodeList.addAll(sysFileNodeList);

        if(McsRuntime.getContext()==null){
            Logger.e(TAG,"setSysFileNodeList, mContext is null");
            return;
        }
        CacheDbUtil.initDefaultFolderData(McsRuntime.getContext(),mSysFileNodeList);
    }
}
