/*
 * Tracks the transfers actually in progress, in two static maps keyed by task ID: the task object
 * doing the work and the type it started with. Every map access happens under the lock of running,
 * and the two maps are put and removed together. Calls into a task (runTask, pauseTask,
 * cancelTask) are made after the lock is released, so a slow network call doesn't hold up other
 * callers. An entry leaves through finishTask when its task ends, or through pauseTask, removeTask
 * and stopTask, which also tell the task to stop.
 */
package com.huawei.mcs.cloud.trans.task.info;

import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.task.netTask.BaseTask;
import com.huawei.mcs.cloud.trans.task.netTask.DownloadTask;
import com.huawei.mcs.cloud.trans.task.netTask.UploadTask;
import com.huawei.tep.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The transfer tasks that are under way, by task ID. Uploads (and backups and shots, which upload
 * too) run as UploadTasks, downloads as DownloadTasks.
 */
public final class TransTaskManager {
    private static final String TAG = "TransTaskManager";
    private static final Map<String, BaseTask> running = new HashMap<String, BaseTask>();
    private static final Map<String, TransNode.Type> types = new HashMap<String, TransNode.Type>();

    private TransTaskManager() {
    }

    /** Starts the task; false when no task of this SDK can do its type. */
    public static boolean runTask(TransNode node, TransCallback callback) {
        BaseTask task;
        synchronized (running) {
            // Starting an id that is already under way does nothing and still reports success, so
            // repeated scheduling passes never start duplicates.
            if (running.containsKey(node.id)) {
                return true;
            }
            if (node.type == TransNode.Type.upload || node.type == TransNode.Type.backup
                    || node.type == TransNode.Type.shoot) {
                task = new UploadTask(node, callback);
            } else if (node.type == TransNode.Type.download) {
                task = new DownloadTask(node, callback);
            } else {
                Logger.e(TAG, "runTask, no task for type " + node.type);
                return false;
            }
            // The task is registered before it runs, so a finishTask or pauseTask that arrives
            // during runTask finds it instead of leaving a stale entry behind.
            running.put(node.id, task);
            types.put(node.id, node.type);
        }
        // Runs outside the lock. The McsOperation it returns is not kept.
        task.runTask();
        return true;
    }

    public static boolean isRunning(String transID) {
        synchronized (running) {
            return running.containsKey(transID);
        }
    }

    /** Forgets a task that ended. */
    public static void finishTask(String transID) {
        synchronized (running) {
            running.remove(transID);
            types.remove(transID);
        }
    }

    public static void pauseTask(String transID) {
        BaseTask task;
        synchronized (running) {
            // The entry is removed before the pause, so isRunning turns false at once and a later
            // runTask for this id builds a new task.
            task = running.remove(transID);
            types.remove(transID);
        }
        if (task != null) {
            task.pauseTask();
        }
    }

    /** Cancels the task if it is under way. */
    public static void removeTask(TransNode node) {
        BaseTask task;
        synchronized (running) {
            task = running.remove(node.id);
            types.remove(node.id);
        }
        if (task != null) {
            task.cancelTask();
        }
    }

    /** Pauses every task under way that goes that way: download, or else upload. */
    public static void stopTask(TransNode.Type type) {
        List<String> ids = new ArrayList<String>();
        synchronized (running) {
            // The ids are collected first and paused after the loop. pauseTask removes entries,
            // and doing that while iterating types would break the iteration. Upload, backup and
            // shoot all count as the upload side.
            for (Map.Entry<String, TransNode.Type> entry : types.entrySet()) {
                boolean download = entry.getValue() == TransNode.Type.download;
                if (download == (type == TransNode.Type.download)) {
                    ids.add(entry.getKey());
                }
            }
        }
        for (String id : ids) {
            pauseTask(id);
        }
    }
}
