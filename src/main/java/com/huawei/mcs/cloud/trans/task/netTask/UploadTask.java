/*
 * Uploads one local file described by a TransNode to the cloud through a PutFile operation.
 * runTask first saves a preset for the target folder. When that preset reports success,
 * setPresetSuccess builds or re-initialises the PutFile, adds a photo creation time to the upload
 * fields and starts the upload. initPutFile picks resume, new or overwrite mode from the local
 * upload-task database and the configuration. PutFile events pass through an internal callback
 * that filters them before they reach the caller's callback, and pause and cancel act on that same
 * PutFile.
 */
package com.huawei.mcs.cloud.trans.task.netTask;

import android.media.ExifInterface;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.file.base.CacheDbUtil;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.operation.SetFolderPreset;
import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.base.db.HiCloudSdkUploadTaskDb;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkUploadTaskModel;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.operation.PutFile;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class UploadTask extends BaseTask implements SetFolderPreset.SetFolderPresetListener
{
    private static final String TAG = "UploadTask";

    /**
     * Caller's callback. The internal filter forwards PutFile events here, and while it is null
     * every event is answered with -1 and dropped.
     */
    private TransCallback callbackToInvoker;

    /**
     * Assigned only in initPutFile and kept across runs, so a later run re-initialises this object
     * instead of building a new one.
     */
    private PutFile mPutFile;

    public UploadTask(TransNode taskInfo, TransCallback callback)
    {
        this.taskInfo = taskInfo;
        this.callbackToInvoker = callback;
    }

    @Override
    public synchronized McsOperation runTask()
    {
        if (null == taskInfo)
        {
            Logger.e(TAG, "transTask, runTask, uploadTaskInfo is null");
            return null;
        }
        
        // Every status except succeed starts the folder preset, so canceled, paused and failed
        // tasks can be started again; succeed only logs.
        switch (taskInfo.status)
        {
            case canceled:
            case paused:
            case failed:
            case waitting:
            case running:
                Logger.d(TAG, "transTask, runTask, transNode state is " + taskInfo.status + ", transID is " + taskInfo.id);
                String parentID = taskInfo.file.parentID;
                // the upload continues in setPresetSuccess once the folder preset is saved
                String setFolder[] = new String[1];
                // Cuts parentID after its last slash and keeps the slash: "/a/b/c" has its last
                // slash at index 4, giving "/a/b/". With no slash, lastIndexOf gives -1 and the
                // result is "".
                setFolder[0] = parentID.substring(0, parentID.lastIndexOf("/") + 1);
                new SetFolderPreset().saveFolderPreset(setFolder, this);
                break;
            case succeed:
                Logger.w(TAG, "transTask, runTask, transNode state is succeed");
                break;
        }
        // Returns mPutFile as it stands at this moment; it is set only through setPresetSuccess,
        // so this is null unless that callback has already run.
        return mPutFile;
    }

    private void runTaskContinue()
    {
        // The PutFile must exist before option and exec are called on it below.
        initPutFile();

        if(taskInfo != null){
            // The creation time is added to fields before option hands those fields to the
            // PutFile, so it is sent with the upload.
            initCreateTime();
            mPutFile.option(taskInfo.fields);// 配置上传基础属性
        }
        mPutFile.exec();
    }

    private void initCreateTime() {
        if(taskInfo.fields != null){
            // A caller-supplied ExifCreateTime is kept; only a missing key is filled.
            if(!taskInfo.fields.containsKey("ExifCreateTime")){
                String date = getPhotoCreateTime();
                if(!StringUtil.isNullOrEmpty(date)){
                    taskInfo.fields.put("ExifCreateTime",date);
                }
            }
        }else{
            // With no fields map, one is created only when a time was found, so fields stay null
            // for non-photo files.
            String date = getPhotoCreateTime();
            if(!StringUtil.isNullOrEmpty(date)){
                Map<String,String> fields = new HashMap<String, String>();
                fields.put("ExifCreateTime",date);
                taskInfo.fields = fields;
            }
        }
    }

    /**
     * 获取照片创建时间
     * */
    private String getPhotoCreateTime(){
        String tag = ExifInterface.TAG_DATETIME;
        String result = null;
        // Only photo nodes are looked up; any other type, or a null file node, returns null and no
        // time is added.
        if(taskInfo.file != null && FileNode.Type.photo == taskInfo.file.type) {
            try {
                String filePath = taskInfo.localPath;
                ExifInterface exif = new ExifInterface(filePath);
                result = exif.getAttribute(tag);
                if(!StringUtil.isNullOrEmpty(result)){
                    // EXIF stores the date-time as YYYY:MM:DD HH:MM:SS; removing the colons and
                    // the space gives YYYYMMDDHHMMSS, the same 14-digit shape as the fallback
                    // format below.
                    result = result.replace(":","");
                    result = result.replace(" ","");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Fallback when EXIF cannot be read or has no date: the file's last-modified time,
            // formatted in the device's default time zone.
            if(result == null || "".equals(result)){
                File file = new File(taskInfo.localPath);
                Long currentTime = file.lastModified();
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                // The boxed millisecond value works here because DateFormat.format(Object) accepts
                // a Number as milliseconds since the epoch.
                result = format.format(currentTime);
            }
        }

        return result;
    }


    @Override
    public void cancelTask()
    {
        Logger.i(TAG, "transTask, cancelTask");
        // Before setPresetSuccess has built the PutFile there is nothing to stop, so the cancel is
        // only logged.
        if (null == mPutFile)
        {
            Logger.i(TAG, "transTask, cancelTask, mPutFile is null");
            return;
        }
        this.mPutFile.cancel();
    }

    @Override
    public void pauseTask()
    {
        Logger.i(TAG, "transTask, pauseTask");
        // As with cancel, a pause before the PutFile exists is only logged.
        if (null == mPutFile)
        {
            Logger.i(TAG, "transTask, pauseTask, mPutFile is null");
            return;
        }
        this.mPutFile.pause();
    }

    /**
     * Sits between PutFile and the caller. Only events whose operation is the current mPutFile are
     * handled; events from any other operation are logged and dropped.
     */
    private TransCallback mTransCallback = new TransCallback()
    {
        @Override
        public int transCallback(Object token, McsOperation operation, McsEvent mcsEvent, McsParam mcsParam,
                TransNode... nodes)
        {
            if (null == callbackToInvoker)
            {
                Logger.e(TAG, "transCallback, callbackToInvoker is null");
                return -1;
            }

            if (null != operation && null != mPutFile && operation == mPutFile)
            {
                // Errors carrying stateError are swallowed and never reach the caller.
                if (McsEvent.error == mcsEvent && McsError.stateError == operation.result.mcsError)
                {
                    Logger.e(TAG, "transCallback, event = error, mcsError = stateError");
                    return 0;
                }
                else if (taskInfo.status == McsStatus.canceled && McsEvent.progress == mcsEvent)
                {
                    mPutFile.cancel();
                    return 0;
                }
                else if (taskInfo.status == McsStatus.paused && McsEvent.progress == mcsEvent)
                {
                    mPutFile.pause();
                    return 0;
                }
                else
                {
                    // All other events, including errors with other codes, are passed on
                    // unchanged.
                    callbackToInvoker.transCallback(token, operation, mcsEvent, mcsParam, nodes);
                }
            }
            else
            {
                Logger.w(TAG, "transCallback, event = " + mcsEvent + ", operation =  " + operation
                        + ", mPutFile = " + mPutFile);
            }

            return 0;
        }
    };

    private void initPutFile()
    {
        String parentID = taskInfo.file.parentID;
        String localPath = taskInfo.localPath;

        TransNode.Oper oper = null;
        boolean isNeedResume = false;
        int overwrite = 0;

        // Looks up the cached folder node for the parent path, cut after the last slash in the
        // same way as in runTask.
        FileNode fileNode = CacheDbUtil.getFileNodeByRemotePath(parentID.substring(0, parentID.lastIndexOf("/") + 1),
                true);
        if (null != fileNode)
        {
            // Looks for an earlier upload record that has this folder's ID and this local path.
            HiCloudSdkUploadTaskModel uploadTask = HiCloudSdkUploadTaskDb.queryByIDIgnoreRemove(
                    McsRuntime.getContext(), fileNode.id, localPath);
            if (null != uploadTask)
            {
                if (uploadTask.state == 10000)
                {
                    // a finished record is dropped so the file is uploaded as a new one
                    HiCloudSdkUploadTaskDb.deleteByRemotePath(McsRuntime.getContext(), uploadTask.remotePath, uploadTask.localPath);
                }
                else if ((null != uploadTask.localPath) && (uploadTask.localPath.equals(localPath)))
                {
                    isNeedResume = true;
                }
            }
        }

        if (isNeedResume)
        {
            oper = TransNode.Oper.RESUME;
            // A reused PutFile only gets init; upload name, event ID and share ID are set only
            // when the object is created, so on reuse they keep their first values.
            if (null != mPutFile)
            {
                mPutFile.init(taskInfo.id, mTransCallback, parentID, localPath, oper);
            }
            else
            {
                mPutFile = new PutFile(taskInfo.id, mTransCallback, parentID, localPath, oper);
                mPutFile.setUploadName(taskInfo.file.name);
                // Tasks that belong to a batch get "IGNORE_EVENT"; other tasks use the EventID
                // field if it is present and not empty.
                if(taskInfo.batchID != null){
                    mPutFile.setEventID("IGNORE_EVENT");
                }else{
                    if (taskInfo.fields != null){
                        String event = taskInfo.fields.get("EventID");
                        if(!StringUtil.isNullOrEmpty(event)){
                            mPutFile.setEventID(event);
                        }
                    }
                }
                mPutFile.setShareID(taskInfo.file.fullPathInID);
            }
        }
        else
        {
            // With no resumable record, the overwrite flag comes from configuration by task type.
            // A type that is neither backup nor upload keeps 0 and so uploads as NEW.
            if (TransNode.Type.backup == taskInfo.type)
            {
                // Integer.parseInt throws NumberFormatException if the setting is not a number.
                overwrite = Integer.parseInt(McsConfig.get("HiCloud_BakTask_Overwrite"));
            }
            else if (TransNode.Type.upload == taskInfo.type)
            {
                overwrite = Integer.parseInt(McsConfig.get("HiCloud_FileTask_Overwrite"));
            }
            // A setting other than 0 or 1 leaves oper null, and that null is what PutFile
            // receives.
            if (overwrite == 0)
            {
                oper = TransNode.Oper.NEW;
            }
            else if (1 == overwrite)
            {
                oper = TransNode.Oper.OVER_WRITE;
            }
            if (null != mPutFile)
            {
                mPutFile.init(taskInfo.id, mTransCallback, parentID, localPath, oper);
            }
            else
            {
                mPutFile = new PutFile(taskInfo.id, mTransCallback, parentID, localPath, oper);
                mPutFile.setUploadName(taskInfo.file.name);
                if(taskInfo.batchID != null){
                mPutFile.setEventID("IGNORE_EVENT");
                }else{
                    if (taskInfo.fields != null){
                        String event = taskInfo.fields.get("EventID");
                        if(!StringUtil.isNullOrEmpty(event)){
                            mPutFile.setEventID(event);
                        }
                    }
                }
                mPutFile.setShareID(taskInfo.file.fullPathInID);
            }
        }
    }

    @Override
    public void setPresetSuccess()
    {
        // Called by SetFolderPreset once the folder preset is saved; this is the only path in this
        // class that starts the upload.
        runTaskContinue();
    }
}
