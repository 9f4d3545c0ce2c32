/*
 * Shows a badge with the number of transfer tasks and keeps it current by asking
 * TransmissionLogicHelper for the count at construction and whenever that helper reports a
 * transfer broadcast. Each refresh goes through one runnable posted on the view's queue, which
 * allows at most one fetch per GET_TASK_COUNT_DURATION milliseconds and turns requests that arrive
 * inside that window into a single delayed retry. onDestroy releases the helper's receiver.
 */
package com.chinamobile.mcloud.common.widget.transmissionicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.dispatch.ModuleDispatcher;
import com.huawei.tep.utils.Logger;

public class TransmissionIcon extends FrameLayout implements TransmissionLogicHelper.Callback {

    private final String TAG = "TransmissionIcon";

    private TextView taskCountView;

    private TransmissionLogicHelper transmissionHelper;

    private Runnable updateTaskCountRunnable;
    private final long GET_TASK_COUNT_DURATION = 1000;
    /**
     * True while a delayed retry is queued, so a burst of broadcasts schedules only one retry.
     */
    private boolean hasGetTaskCountRunnableInQueue = false;
    /**
     * Starting at 0 means the first run always passes the throttle check and fetches at once.
     */
    private long lastGetTaskCountTime = 0;

    public TransmissionIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLogic();
        initView();
        // Posted instead of called directly, so the first fetch runs later on the UI thread after
        // construction finishes.
        post(updateTaskCountRunnable);
    }

    private void initView() {
        inflate(getContext(), R.layout.mcloud_sdk_common_transmission_icon_layout, TransmissionIcon.this);
        taskCountView = (TextView) findViewById(R.id.transmission_icon_task_count);
    }

    private void initLogic() {
        transmissionHelper = new TransmissionLogicHelper(getContext(), this);
        updateTaskCountRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: a fetch at t=5000 ms and a broadcast at t=5300 give 300 ≤ 1000, so a
                // retry is posted for about t=6300. Further broadcasts before then do nothing, and
                // the retry passes the check, fetches and clears the flag.
                if (System.currentTimeMillis() - lastGetTaskCountTime > GET_TASK_COUNT_DURATION) {
                    Logger.i(TAG, "updateTaskCountRunnable updateTaskCount");
                    updateTaskCount(transmissionHelper.getTransmissionTaskCount());
                    lastGetTaskCountTime = System.currentTimeMillis();
                    hasGetTaskCountRunnableInQueue = false;
                } else if (!hasGetTaskCountRunnableInQueue) {
                    postDelayed(updateTaskCountRunnable, GET_TASK_COUNT_DURATION);
                    hasGetTaskCountRunnableInQueue = true;
                }
            }
        };
    }

    private void launchTransmissionActivity() {
        ModuleDispatcher.requestTransferContact().startTransferActivity(getContext());
    }

    @Override
    public void onTransmissionTaskChange() {
        Logger.i(TAG, "onTransmissionTaskChange");
        // Every broadcast only posts the throttled runnable, so the count is never fetched twice
        // within the window.
        post(updateTaskCountRunnable);
    }

    /**
     * Zero or negative hides the badge, 1 to 99 shows the exact number, and anything larger, such
     * as 150, shows "99+".
     */
    private void updateTaskCount(int taskCount) {
        if (taskCount <= 0) {
            taskCountView.setText("");
            taskCountView.setVisibility(GONE);
        } else if (taskCount <= 99){
            taskCountView.setText(Integer.toString(taskCount));
            taskCountView.setVisibility(VISIBLE);
        } else {
            taskCountView.setText("99+");
            taskCountView.setVisibility(VISIBLE);
        }
    }

    public void onDestroy() {
        if (transmissionHelper != null) {
            transmissionHelper.unregisterReceiver();
        }
    }
}
