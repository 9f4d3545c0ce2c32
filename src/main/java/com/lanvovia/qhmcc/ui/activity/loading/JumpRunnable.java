/*
 * Posted task that routes home with the launching intent unless the activity is already finishing,
 * so a late run does not route twice.
 */
package com.lanvovia.qhmcc.ui.activity.loading;

class JumpRunnable implements Runnable {

    private final LoadingActivity activity;

    JumpRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.routeToHome(activity.getIntent());
        }
    }
}
