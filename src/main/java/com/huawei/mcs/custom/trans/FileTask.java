/*
 * A singleton controller for file transfers (download, upload and shoot) built on TransTask. Its
 * queue-related overrides pass each call to FileTaskInfoCenter, which holds the in-memory wait
 * queue. HiCloudSdkTransListDb holds the persisted task list, and HiCloudSdkTransListCustDb holds
 * per-task side records that are written through TimeLineManager. load rebuilds the memory queue
 * from the database, and getFiles, putFiles, putPhotos and shootPhotos create nodes through
 * addTasks before recording side rows. Deletes and doTaskFinish remove side rows and call
 * TimeLineManager so that batches whose tasks are all gone get reported.
 */
package com.huawei.mcs.custom.trans;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.trans.base.constant.TransConstant;
import com.huawei.mcs.cloud.trans.base.db.HiCloudSdkTransListDb;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListCustModel;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.task.TransTask;
import com.huawei.mcs.cloud.trans.task.info.FileTaskInfoCenter;
import com.huawei.mcs.cloud.trans.task.info.TransTaskManager;
import com.huawei.mcs.custom.trans.base.db.HiCloudSdkTransListCustDb;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FileTask extends TransTask{

    private static final String TAG = "FileTask";
    
    /**
     * Created eagerly when the class loads, so getInstance hands every caller the same object;
     * per-task state is kept in FileTaskInfoCenter and in the inherited status field.
     */
    private static FileTask mInstance = new FileTask();

    public synchronized static FileTask getInstance() {
        return mInstance;
    }
    
    @Override
    public TransNode[] list() {
        // Reads only the in-memory queue and queries nothing from the database, so before load has
        // run the result is whatever FileTaskInfoCenter already holds.
        return getCurTaskLst();
    }
    
    @Override
    public TransNode[] load() {
        // The memory queue is cleared before the query so that persisted tasks are not added on
        // top of tasks that are already queued.
        FileTaskInfoCenter.getInstance().clear();
        TransNode[] nodes = HiCloudSdkTransListDb.queryFileTask(
                McsRuntime.getContext());
        // Both calls get the array before the empty check below; setTransListCustInfo returns
        // early by itself on null or empty input.
        setTransListCustInfo(nodes);
        isRunningChange(nodes);
        // With no persisted tasks the queue stays empty after the clear above, and the caller gets
        // null rather than an empty array.
        if (nodes == null || nodes.length == 0) {
            return null;
        }
        FileTaskInfoCenter.getInstance().addTasksToWaitQueue(nodes);
        // init is called only after the whole loaded set is in the wait queue.
        FileTaskInfoCenter.getInstance().init();
        return getCurTaskLst();
    }

    public void clear() {
        FileTaskInfoCenter.getInstance().clear();
    }

    /*
     * copy the EventID stored in the cust table into each task's fields
     */
    private void setTransListCustInfo(TransNode[] transNodes) {
        if (null == transNodes || transNodes.length == 0) 
        {
            Logger.d(getTAG(), "setTransListCustInfo null");
            return;
        }

        for (int i = 0; i < transNodes.length; i++)
        {
            // Makes one cust-table lookup per node, keyed by the node id; reserver2 is where
            // TimeLineManager.genFileCustModel stores the eventID that was passed to getFiles or
            // putFiles.
            HiCloudSdkTransListCustModel custModel = HiCloudSdkTransListCustDb.queryByTransID(McsRuntime.getContext(), transNodes[i].id);
            //如果EventID值有效，则塞在任务的fields中
            if (custModel != null && !StringUtil.isNullOrEmpty(custModel.reserver2)) 
            {
                // fields may be null on nodes read from the database, so a map is created only
                // when an EventID actually has to be stored.
                if (transNodes[i].fields == null) {
                    transNodes[i].fields = new HashMap<String, String>();
                }
                transNodes[i].fields.put("EventID", custModel.reserver2);
            }
        }
    }
        
    @Override
    public void startTask(String transID, boolean isAuto) {
        super.startTask(transID, isAuto);
    }

    @Override
    public void pauseTask(String transID) {
        super.pauseTask(transID);
    };
    
    @Override
    public void deleteTask(String[] transIDs) {
        // After the base deletion, doTasksDelete drops the tasks' cust records and reruns
        // autoReportEvent, so a batch whose last open task was just deleted can be reported.
        super.deleteTask(transIDs);
        TimeLineManager.doTasksDelete(transIDs);
    }
    /*
     * clear the given tasks and all cust records of the given type
     * @param tasks tasks to process; nothing is removed from memory if null or empty
     */
    public void deleteAll(String[] tasks, int type) {
        // Both calls run even when tasks is null or empty: clearFileTask then returns early, but
        // doTasksAllDelete is still made for the type.
        clearFileTask(tasks, type);
        TimeLineManager.doTasksAllDelete(type);
    }

    /**
     * delete the tasks in memory and the file tasks of the given type in the db
     * @param tasks
     *            tasks to process; does nothing if null or empty
     */
    private void clearFileTask(String[] tasks, int type) {
        Logger.i(getTAG(), "transTask, deleteTask");

        // This early return also skips deleteFileTasks and autoRunAllTask, so the persisted list
        // is left untouched when no IDs are passed.
        if (CommonUtil.isObjArrayNullOrEmpty(tasks)) {
            return;
        }

        for (String t : tasks) {
            // IDs not found in memory are skipped and their local files are left in place, but the
            // type-wide deleteFileTasks below is still made.
            TransNode toDel = removeTaskInMem(t);
            if (toDel == null) {
                Logger.d(getTAG(), "transTask, deleteTask, removeTaskInMem return null");
                continue;
            }
            TransTaskManager.removeTask(toDel);
            deleteLocalFile(toDel);
        }

        // The persisted delete goes by type rather than by the IDs above, so it runs once after
        // the loop.
        HiCloudSdkTransListDb.deleteFileTasks(McsRuntime.getContext(), type);
        autoRunAllTask();

    }

    public TransNode[] getFiles(FileNode[] tasks, String space, String refUUID, String eventID) {
        if (tasks == null || tasks.length == 0) {
            return null;
        }
        Logger.i(getTAG(), "transTask, getFiles, size = " + tasks.length);

        // A batch ID is made only when more than one file is passed. For example, 3 files share
        // one random UUID, while a single file gets null; TimeLineManager.doFileTaskAdded then
        // records that single file only if refUUID or eventID is non-empty.
        String batchID = null;
        if (tasks.length > 1) {
            UUID uuid = UUID.randomUUID();
            batchID = uuid.toString();
        }
        TransNode[] transNodes = addTasks(tasks, null, TransNode.Type.download, FileNode.Type.all, batchID, eventID);
        // The original FileNode array is passed along with the new nodes, and doFileTaskAdded
        // pairs the two by index.
        TimeLineManager.doFileTaskAdded(tasks, space, transNodes, refUUID, eventID);
        return transNodes;
    }

    public TransNode[] putFiles(FileNode[] tasks, String space, String refUUID, String eventID) {
        if (tasks == null || tasks.length == 0) {
            return null;
        }
        Logger.i(getTAG(), "transTask, putFiles, size = " + tasks.length);

        String batchID = null;
        if (tasks.length > 1) {
            UUID uuid = UUID.randomUUID();
            batchID = uuid.toString();
        }
        // Same flow as getFiles, except that the nodes are created as upload tasks.
        TransNode[] transNodes = addTasks(tasks, null, TransNode.Type.upload, FileNode.Type.all, batchID, eventID);
        TimeLineManager.doFileTaskAdded(tasks, space, transNodes, refUUID, eventID);
        return transNodes;
    }

    public TransNode[] putPhotos(FileNode[] tasks, TransConstant.Quality quality, String space, String refUUID) {
        if (tasks == null || tasks.length == 0) {
            return null;
        }
        Logger.i(getTAG(), "transTask, putPhotos, size = " + tasks.length);

        String batchID = null;
        if (tasks.length > 1) {
            UUID uuid = UUID.randomUUID();
            batchID = uuid.toString();
        }
        // Unlike putFiles, no eventID is given here, so a single photo with an empty refUUID gets
        // no cust record.
        TransNode[] transNodes = addTasks(tasks, null, TransNode.Type.upload, FileNode.Type.all, batchID);
        TimeLineManager.doFileTaskAdded(tasks, space, transNodes, refUUID);
        return transNodes;
    }

    public TransNode[] shootPhotos(FileNode[] photos, String space, String refUUID) {
        if (photos == null || photos.length == 0) {
            return null;
        }
        Logger.i(getTAG(), "transTask, shootPhotos, size = " + photos.length);

        String batchID = null;
        if (photos.length > 1) {
            UUID uuid = UUID.randomUUID();
            batchID = uuid.toString();
        }
        // No TimeLineManager record is written for shoot tasks here, so these nodes have no side
        // rows from this method.
        TransNode[] transNodes = addTasks(photos, null, TransNode.Type.shoot, FileNode.Type.photo, batchID);
        return transNodes;
    }

    /**
     * start all tasks of the given type, include paused ones
     */
    public void startAll(boolean forceStart, TransNode.Type type) {
        Logger.d("FileTask", "transTask, startAll, forceStart = " + forceStart);

        // 如果强制开始,将状态设为running
        if (forceStart) {
            // Without forceStart, the inherited status is left as it was.
            status = McsStatus.running;
        }
        startRunningTasks();
        
        // The memory queue and the persisted list are both switched for the same type before
        // autoRunAllTask is called.
        FileTaskInfoCenter.getInstance().startAllTask(type);

        HiCloudSdkTransListDb.startAllFileTask(McsRuntime.getContext(), type);

        super.autoRunAllTask();
    }
    /**
     * start all tasks, include paused ones
     */
    public void startAll(boolean forceStart) {
        Logger.d("FileTask", "transTask, startAll, forceStart = " + forceStart);

        // 如果强制开始,将状态设为running
        if (forceStart) {
            status = McsStatus.running;
        }
        startRunningTasks();
        
        FileTaskInfoCenter.getInstance().startAllTask();

        HiCloudSdkTransListDb.startAllFileTask(McsRuntime.getContext());

        super.autoRunAllTask();
    }

    /**
     * pause all running and pending tasks
     */
    public void pauseAll() {
        Logger.d("FileTask", "transTask, pauseAll");
        
        // Memory and the database are stopped first, then stopTask is sent for download and
        // upload; no stop is sent for the shoot type here.
        FileTaskInfoCenter.getInstance().stopAllTask();

        HiCloudSdkTransListDb.stopAllFileTask(McsRuntime.getContext());
        
        //通知停止所有下载或上传任务
        TransTaskManager.stopTask(TransNode.Type.download);
        TransTaskManager.stopTask(TransNode.Type.upload);
    }
    
    
    /**
     * pause all tasks with specified type
     */
    public void pauseAll(TransNode.Type type) {
        Logger.d("FileTask", "transTask, pauseAll");
        
        FileTaskInfoCenter.getInstance().stopAllTask(type);

        HiCloudSdkTransListDb.stopAllFileTask(McsRuntime.getContext(), type);

        // Every type other than download, shoot included, sends the stop to upload tasks.
        if (type == TransNode.Type.download) {
            TransTaskManager.stopTask(TransNode.Type.download);
        } else {
            TransTaskManager.stopTask(TransNode.Type.upload);
        }
    }

    @Override
    protected void doTaskFinish(String taskID, String result) {

        // The base finish handling runs first, and the cust-table steps below use the same taskID.
        super.doTaskFinish(taskID, result);
        // 保存新的contentID到数据库

        if (!StringUtil.isNullOrEmpty(result)) {
            HiCloudSdkTransListCustDb.updateContentID(McsRuntime.getContext(), taskID, result);
        }

        HiCloudSdkTransListCustModel custModel = HiCloudSdkTransListCustDb.queryByTransID(McsRuntime.getContext(), taskID);
        // A record survives only if it belongs to a batch that is not marked IGNORE_EVENT. Single
        // tasks and ignored ones are removed at once, while kept records wait until
        // autoReportEvent finds no task of their batch left in the trans list.
        if (custModel != null && (StringUtil.isNullOrEmpty(custModel.batchID) || "IGNORE_EVENT".equals(custModel.reserver2))) {
            HiCloudSdkTransListCustDb.deleteByTransID(McsRuntime.getContext(), taskID);
        }
        // Runs after every finish so that a batch whose last task just ended gets reported.
        TimeLineManager.autoReportEvent();
    }

    @Override 
    protected List<TransNode> getTaskToRun() {
        return FileTaskInfoCenter.getInstance().getFileTaskToRun();
    }
    
    @Override 
    protected TransNode updateTaskStatusAndPriority(String taskID, McsStatus status) {
        return FileTaskInfoCenter.getInstance().updateTaskStatusAndPriority(taskID, status);
    }
    
    @Override 
    protected TransNode updateTaskStatus(String taskID, McsStatus status) {
        return FileTaskInfoCenter.getInstance().updateTaskStatus(taskID, status);
    }
    
    @Override 
    protected TransNode increaseTaskPriority(String taskID) {
        return FileTaskInfoCenter.getInstance().increaseTaskPriority(taskID);
    }
    
    @Override 
    protected TransNode getLowPriorityRunTask(TransNode task) {
        // Only the task's type is used to pick the low-priority running task.
        return FileTaskInfoCenter.getInstance().getLowPriorityRunTask(task.type);
    }

    @Override 
    protected TransNode getTransNodeByID(String taskID) {
        return FileTaskInfoCenter.getInstance().getTransNodeByID(taskID);
    }
    
    @Override 
    protected TransNode removeTaskInMem(String taskID) {
        return FileTaskInfoCenter.getInstance().removeTaskFromQueue(taskID);
    }

    @Override 
    protected TransNode stopTaskInMem(String taskID) {
        // Pausing and hanging up differ only in the status they pass, paused here and pendding in
        // hungupTaskInMem; both go through updateTaskStatusAndPriority.
        return FileTaskInfoCenter.getInstance().updateTaskStatusAndPriority(taskID, McsStatus.paused);
    }

    @Override 
    protected TransNode hungupTaskInMem(String taskID) {
        return FileTaskInfoCenter.getInstance().updateTaskStatusAndPriority(taskID, McsStatus.pendding);
    }
    
    @Override 
    protected TransNode[] getCurTaskLst() {
        return FileTaskInfoCenter.getInstance().getCurTaskLst();
    }
    
    @Override 
    protected int getTaskNumByStatus(McsStatus status) {
        return FileTaskInfoCenter.getInstance().getTaskNumByStatus(status);
    }
    
    @Override 
    protected Long getNewLowPriority() {
        return FileTaskInfoCenter.getInstance().getNewLowPriority();
    }
    
    @Override 
    protected Long getNewHighPriority() {
        return FileTaskInfoCenter.getInstance().getNewHighPriority();
    }
    
    @Override 
    protected TransNode[] getTaskLstByStatus(McsStatus status) {
        return FileTaskInfoCenter.getInstance().getCurTaskLstByStatus(status);
    }
    
    @Override 
    protected void updateTaskProgress(String taskID, long progress) {
        FileTaskInfoCenter.getInstance().updateTaskProgress(taskID, progress);
    }
    
    @Override 
    protected void addTaskToMem(TransNode task, TransNode.Type type) {
        // Nodes of any other type are not added to the queue.
        if (type == TransNode.Type.download || type == TransNode.Type.upload || type == TransNode.Type.shoot) {
            FileTaskInfoCenter.getInstance().addTaskToWaitQueue(task);
        }
    }
    
    @Override 
    protected String getTAG() {
        return TAG;
    }

    @Override
    protected String getTaskKey() {
        return "fileTask";
    }
}
