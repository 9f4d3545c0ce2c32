/*
 * Keeps every transfer task in one process-wide list, held sorted from highest order to lowest so
 * that scans read tasks in priority order. Every public method is synchronized on the single
 * instance, so the list is changed and read under that one lock. Adding a task, raising it or
 * sending it back re-sorts the list through init, while changing only a status or progress leaves
 * each task where it was. getFileTaskToRun walks the sorted list to pick the waiting or running
 * tasks that fit within HttpConfig's upload and download thread counts.
 */
package com.huawei.mcs.cloud.trans.task.info;

import com.chinamobile.mcloud.base.api.patch.HttpConfig;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.cloud.trans.node.TransNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The queue of file transfer tasks in memory. A task's order is its priority: the higher runs
 * first, and a paused or hung-up task goes to the back.
 */
public final class FileTaskInfoCenter {
    private static final FileTaskInfoCenter INSTANCE = new FileTaskInfoCenter();

    /**
     * Holds the same TransNode objects the callers pass in, so the status, order and progress
     * changes made here are seen by anyone else holding those nodes.
     */
    private final List<TransNode> tasks = new ArrayList<TransNode>();

    private FileTaskInfoCenter() {
    }

    public static FileTaskInfoCenter getInstance() {
        return INSTANCE;
    }

    /** Sorts the queue by priority. */
    public synchronized void init() {
        Collections.sort(tasks, new Comparator<TransNode>() {
            @Override
            public int compare(TransNode a, TransNode b) {
                // Comparing b to a sorts in descending order, so orders 3, 7 and -1 end up as 7,
                // 3, -1. Collections.sort is stable, so tasks of equal order keep the order they
                // were added in.
                return Long.compare(b.order, a.order);
            }
        });
    }

    public synchronized void clear() {
        tasks.clear();
    }

    public synchronized void addTaskToWaitQueue(TransNode node) {
        tasks.add(node);
        // Re-sorting after each add places the new node by its order rather than leaving it at the
        // end.
        init();
    }

    public synchronized void addTasksToWaitQueue(TransNode[] nodes) {
        // nodes must not be null. A node that is already queued is added a second time.
        Collections.addAll(tasks, nodes);
        init();
    }

    public synchronized TransNode removeTaskFromQueue(String id) {
        TransNode node = getTransNodeByID(id);
        // For an unknown id, node is null, so remove finds nothing and null is returned.
        tasks.remove(node);
        return node;
    }

    public synchronized TransNode getTransNodeByID(String id) {
        for (TransNode node : tasks) {
            // The first match wins if ids repeat. A null id argument matches nothing, but a queued
            // node with a null id would throw here.
            if (node.id.equals(id)) {
                return node;
            }
        }
        return null;
    }

    public synchronized TransNode[] getCurTaskLst() {
        // A snapshot: the caller can walk it outside the lock, but later adds and removes don't
        // show in it. The nodes in it are still the shared ones.
        return tasks.toArray(new TransNode[tasks.size()]);
    }

    public synchronized TransNode[] getCurTaskLstByStatus(McsStatus status) {
        List<TransNode> found = new ArrayList<TransNode>();
        for (TransNode node : tasks) {
            if (node.status == status) {
                found.add(node);
            }
        }
        return found.toArray(new TransNode[found.size()]);
    }

    public synchronized int getTaskNumByStatus(McsStatus status) {
        return getCurTaskLstByStatus(status).length;
    }

    /**
     * The tasks that should be under way: those waiting or running, by priority, as many uploads
     * and downloads as HttpConfig allows at once.
     */
    public synchronized List<TransNode> getFileTaskToRun() {
        // Read again on each call, so the limits in force at the moment of the pick are the ones
        // used.
        int uploads = HttpConfig.getUploadThreadNum();
        int downloads = HttpConfig.getDownloadThreadNum();
        List<TransNode> toRun = new ArrayList<TransNode>();
        for (TransNode node : tasks) {
            // Running tasks are kept in the scan and use up slots in priority order just as
            // waiting ones do. A higher-order waiting task can therefore push a lower running one
            // out of the result.
            if (node.status != McsStatus.waitting && node.status != McsStatus.running) {
                continue;
            }
            if (node.type == TransNode.Type.download) {
                // The post-decrement tests the count before lowering it. With 2 download slots the
                // first two downloads pass (2 > 0, 1 > 0), and the third sees 0 and is left out.
                // Every non-download type counts against the upload slots.
                if (downloads-- > 0) {
                    toRun.add(node);
                }
            } else if (uploads-- > 0) {
                toRun.add(node);
            }
        }
        return toRun;
    }

    /** The running task that goes the same way as type with the lowest priority. */
    public synchronized TransNode getLowPriorityRunTask(TransNode.Type type) {
        TransNode low = null;
        for (TransNode node : tasks) {
            // Only the direction is compared, so asking with upload, backup or shoot matches any
            // running task that is not a download. The strict < keeps the first found among equal
            // lowest orders.
            if (node.status == McsStatus.running
                    && (node.type == TransNode.Type.download) == (type == TransNode.Type.download)
                    && (low == null || node.order < low.order)) {
                low = node;
            }
        }
        return low;
    }

    public synchronized Long getNewHighPriority() {
        // Starting from 0 makes the result at least 1. Orders 5 and -2 give 6, and an empty queue
        // gives 1.
        long max = 0;
        for (TransNode node : tasks) {
            max = Math.max(max, node.order);
        }
        return max + 1;
    }

    public synchronized Long getNewLowPriority() {
        // Starting from 0 makes the result at most -1. Orders 5 and -2 give -3, and an empty queue
        // gives -1.
        long min = 0;
        for (TransNode node : tasks) {
            min = Math.min(min, node.order);
        }
        return min - 1;
    }

    public synchronized TransNode increaseTaskPriority(String id) {
        TransNode node = getTransNodeByID(id);
        if (node != null) {
            // The new order is above every current one, so after init the task sits first.
            node.order = getNewHighPriority();
            init();
        }
        return node;
    }

    public synchronized TransNode updateTaskStatus(String id, McsStatus status) {
        TransNode node = getTransNodeByID(id);
        if (node != null) {
            // Only the status changes. The task keeps its place, so getFileTaskToRun still finds
            // it at its old rank.
            node.status = status;
        }
        return node;
    }

    /** Sets the status and sends the task to the back of the queue. */
    public synchronized TransNode updateTaskStatusAndPriority(String id, McsStatus status) {
        TransNode node = getTransNodeByID(id);
        if (node != null) {
            node.status = status;
            // The minimum is taken over all tasks, this one included, so the new order is strictly
            // below every other and init moves the task to the end.
            node.order = getNewLowPriority();
            init();
        }
        return node;
    }

    public synchronized void updateTaskProgress(String id, long completeSize) {
        TransNode node = getTransNodeByID(id);
        if (node != null) {
            // Unknown ids are ignored without notice.
            node.completeSize = completeSize;
        }
    }

    /** Puts paused and failed tasks back to waiting. */
    public synchronized void startAllTask() {
        startAllTask(null);
    }

    public synchronized void startAllTask(TransNode.Type type) {
        for (TransNode node : tasks) {
            // A null type matches every task. Otherwise the type must match exactly, so upload
            // does not take in backup or shoot here, unlike getLowPriorityRunTask.
            if ((type == null || node.type == type)
                    && (node.status == McsStatus.paused || node.status == McsStatus.failed)) {
                node.status = McsStatus.waitting;
            }
        }
    }

    /** Pauses waiting and running tasks. */
    public synchronized void stopAllTask() {
        stopAllTask(null);
    }

    public synchronized void stopAllTask(TransNode.Type type) {
        for (TransNode node : tasks) {
            if ((type == null || node.type == type)
                    && (node.status == McsStatus.waitting || node.status == McsStatus.running)) {
                // Only the status is marked here. The transfers under way are held and stopped by
                // TransTaskManager.
                node.status = McsStatus.paused;
            }
        }
    }
}
