/*
 * Holds the queue logic shared by its subclasses, which keep the tasks in memory and decide their
 * order through the abstract methods. Every change to a task is written to the transfer list
 * through save. After each add, start, pause, delete, success or error, autoRunAllTask asks the
 * subclass which tasks may run and starts those that TransTaskManager is not already running. One
 * shared callback receives every task's events, updates the state, then forwards each event to the
 * listener along with the task's node.
 */
package com.huawei.mcs.cloud.trans.task;

import android.os.Environment;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.base.db.HiCloudSdkTransListDb;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.task.info.TransTaskManager;
import com.huawei.tep.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * A queue of transfer tasks: tasks are added, stored in the transfer list and run by priority as
 * long as the queue's status is running. An upload's FileNode names the local file by its id,
 * which becomes the new content's ID once the upload is done. The listener hears every task event.
 */
public abstract class TransTask {
    /**
     * autoRunAllTask starts tasks only while this is running; any other value holds every queued
     * task where it is.
     */
    protected McsStatus status = McsStatus.running;

    private TransCallback listener;

    private final TransCallback taskCallback = new TransCallback() {
        @Override
        public int transCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param,
                TransNode... nodes) {
            // The invoker is taken as the task ID through String.valueOf, so an operation must
            // report with the task's ID as its invoker.
            String taskID = String.valueOf(invoker);
            TransNode node;
            switch (event) {
                case progress:
                    if (param != null && param.paramLong != null) {
                        // Only paramLong[0], the bytes done, is stored; the total in paramLong[1]
                        // is not kept here.
                        updateTaskProgress(taskID, param.paramLong[0]);
                    }
                    node = getTransNodeByID(taskID);
                    break;
                case success:
                    // Success and error both end the task in TransTaskManager before the queue is
                    // refilled below.
                    TransTaskManager.finishTask(taskID);
                    // The new content ID comes from the first node's file, as PutFile sends it; a
                    // GetFile node has no file, so null is passed and the ID stays as it was.
                    doTaskFinish(taskID, nodes != null && nodes.length > 0 && nodes[0].file != null
                            ? nodes[0].file.id : null);
                    node = getTransNodeByID(taskID);
                    break;
                case error:
                    TransTaskManager.finishTask(taskID);
                    // An error marks the task failed through the priority-aware update and saves
                    // it; the listener still hears the event.
                    node = updateTaskStatusAndPriority(taskID, McsStatus.failed);
                    save(node);
                    break;
                default:
                    node = getTransNodeByID(taskID);
                    break;
            }
            // Events of tasks the subclass no longer knows, such as deleted ones, reach no
            // listener.
            if (listener != null && node != null) {
                listener.transCallback(invoker, operation, event, param, node);
            }
            // Only an ending event refills the queue; progress and pause events do not.
            if (event == McsEvent.success || event == McsEvent.error) {
                autoRunAllTask();
            }
            return 0;
        }
    };

    /** Hears the events of every task of the queue. */
    public void setTransCallback(TransCallback listener) {
        this.listener = listener;
    }

    public abstract TransNode[] list();

    public abstract TransNode[] load();

    protected TransNode[] addTasks(FileNode[] files, String[] localPaths, TransNode.Type type, FileNode.Type fileType,
            String batchID) {
        return addTasks(files, localPaths, type, fileType, batchID, null);
    }

    /**
     * Queues one task per file and runs what may run. Without localPaths, an upload sends the file
     * its node's id names and a download goes, by its name, to the app's download folder.
     */
    protected TransNode[] addTasks(FileNode[] files, String[] localPaths, TransNode.Type type, FileNode.Type fileType,
            String batchID, String eventID) {
        // files must not be null, and localPaths, when given, needs at least as many entries as
        // files.
        TransNode[] nodes = new TransNode[files.length];
        for (int i = 0; i < files.length; i++) {
            TransNode node = new TransNode();
            node.id = UUID.randomUUID().toString();
            node.type = type;
            node.status = McsStatus.waitting;
            node.file = files[i];
            // FileNode.Type.all means each file keeps its own type; any other value is applied to
            // every file.
            node.mode = fileType == FileNode.Type.all ? files[i].type : fileType;
            // Paths the caller gives win; otherwise a download goes, by file name, to the app's
            // external Downloads folder, and every other type takes the file's id as its path.
            node.localPath = localPaths != null ? localPaths[i] : type == TransNode.Type.download
                    ? new File(McsRuntime.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), files[i].name).getPath()
                    : files[i].id;
            node.batchID = batchID;
            // New tasks get the lowest priority, so they queue behind those already added.
            node.order = getNewLowPriority();
            if (files[i].fields != null) {
                // Copying the fields keeps the EventID added below out of the caller's FileNode.
                node.fields = new HashMap<String, String>(files[i].fields);
            }
            if (eventID != null) {
                if (node.fields == null) {
                    node.fields = new HashMap<String, String>();
                }
                node.fields.put("EventID", eventID);
            }
            // Each node is stored and placed in memory before anything runs; the queue is filled
            // once, after all nodes are added.
            save(node);
            addTaskToMem(node, type);
            nodes[i] = node;
        }
        autoRunAllTask();
        return nodes;
    }

    /** Starts a paused or failed task; one the user starts goes to the front. */
    public void startTask(String transID, boolean isAuto) {
        // A start by the user also raises the task's priority so it runs ahead of the others; an
        // automatic start keeps its place.
        TransNode node = isAuto ? getTransNodeByID(transID) : increaseTaskPriority(transID);
        // Unknown, finished or running tasks are left alone, so repeated starts do nothing.
        if (node == null || node.status == McsStatus.succeed || node.status == McsStatus.running) {
            return;
        }
        node = updateTaskStatus(transID, McsStatus.waitting);
        save(node);
        autoRunAllTask();
    }

    public void pauseTask(String transID) {
        // stopTaskInMem returns null for an unknown task, and then nothing else happens.
        TransNode node = stopTaskInMem(transID);
        if (node == null) {
            return;
        }
        TransTaskManager.pauseTask(transID);
        save(node);
        autoRunAllTask();
    }

    public void deleteTask(String[] transIDs) {
        if (transIDs == null) {
            return;
        }
        for (String transID : transIDs) {
            // Every ID is removed from the stored list, even when memory holds no such task.
            TransNode node = removeTaskInMem(transID);
            if (node != null) {
                TransTaskManager.removeTask(node);
                // A partial download file is removed along with its task.
                deleteLocalFile(node);
            }
            HiCloudSdkTransListDb.deleteByTransID(McsRuntime.getContext(), transID);
        }
        autoRunAllTask();
    }

    /** Marks a task done; result is the ID of the content it made, if any. */
    protected void doTaskFinish(String taskID, String result) {
        TransNode node = updateTaskStatus(taskID, McsStatus.succeed);
        // The ID changes only when a result was given and the task has a file; save skips a null
        // node.
        if (node != null && result != null && node.file != null) {
            node.file.id = result;
        }
        save(node);
    }

    /** Starts the tasks that are marked running but are not under way. */
    protected void startRunningTasks() {
        // Unlike autoRunAllTask, this ignores the queue status and getTaskToRun, and starts every
        // task marked running that TransTaskManager is not running.
        for (TransNode node : getTaskLstByStatus(McsStatus.running)) {
            if (!TransTaskManager.isRunning(node.id)) {
                run(node);
            }
        }
    }

    /** Tasks loaded as running did not survive the process: they wait again. */
    protected void isRunningChange(TransNode[] nodes) {
        if (nodes == null) {
            return;
        }
        for (TransNode node : nodes) {
            if (node.status == McsStatus.running) {
                // Each is saved as waiting, so the stored list shows it waiting too.
                node.status = McsStatus.waitting;
                save(node);
            }
        }
    }

    /** A download that did not finish leaves no partial file. */
    protected void deleteLocalFile(TransNode node) {
        // Only unfinished downloads are touched; uploads never delete their local source.
        if (node.type == TransNode.Type.download && node.status != McsStatus.succeed && node.localPath != null) {
            // delete returns false for a missing file, which is only logged.
            if (!new File(node.localPath).delete()) {
                Logger.d(getTAG(), "deleteLocalFile, nothing at " + node.localPath);
            }
        }
    }

    /** Runs, while the queue runs, the tasks that may be under way now. */
    protected void autoRunAllTask() {
        if (status != McsStatus.running) {
            return;
        }
        for (TransNode node : getTaskToRun()) {
            if (!TransTaskManager.isRunning(node.id)) {
                run(node);
            }
        }
    }

    private void run(TransNode node) {
        // The task is marked running and saved before the manager starts it; if starting fails,
        // failed is written over it at once.
        updateTaskStatus(node.id, McsStatus.running);
        save(node);
        Logger.i(getTAG(), "run task " + node.id);
        // A false return means the task never started; it is marked failed rather than retried.
        if (!TransTaskManager.runTask(node, taskCallback)) {
            save(updateTaskStatusAndPriority(node.id, McsStatus.failed));
        }
    }

    private void save(TransNode node) {
        // Without a context nothing is stored; a null node, as returned for an unknown ID, is
        // skipped.
        if (node != null && McsRuntime.getContext() != null) {
            HiCloudSdkTransListDb.insertOrUpdate(McsRuntime.getContext(), node);
        }
    }

    /**
     * The subclass picks which tasks may be under way now; autoRunAllTask starts those that are
     * not already running.
     */
    protected abstract List<TransNode> getTaskToRun();

    protected abstract TransNode updateTaskStatusAndPriority(String taskID, McsStatus status);

    protected abstract TransNode updateTaskStatus(String taskID, McsStatus status);

    protected abstract TransNode increaseTaskPriority(String taskID);

    protected abstract TransNode getLowPriorityRunTask(TransNode task);

    protected abstract TransNode getTransNodeByID(String taskID);

    protected abstract TransNode removeTaskInMem(String taskID);

    protected abstract TransNode stopTaskInMem(String taskID);

    protected abstract TransNode hungupTaskInMem(String taskID);

    protected abstract TransNode[] getCurTaskLst();

    protected abstract int getTaskNumByStatus(McsStatus status);

    /**
     * Gives a new task a priority value that places it behind all the others.
     */
    protected abstract Long getNewLowPriority();

    protected abstract Long getNewHighPriority();

    protected abstract TransNode[] getTaskLstByStatus(McsStatus status);

    protected abstract void updateTaskProgress(String taskID, long progress);

    protected abstract void addTaskToMem(TransNode task, TransNode.Type type);

    protected abstract String getTAG();

    protected abstract String getTaskKey();
}
