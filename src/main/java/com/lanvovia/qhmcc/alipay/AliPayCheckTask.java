/*
 * Checks on the calling thread whether the package named in the call is installed, then shows the
 * matching toast on the activity's UI thread. getPackageInfo throws NameNotFoundException for an
 * absent package, and that exception selects the not-installed text.
 */
package com.lanvovia.qhmcc.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.lanvovia.qhmcc.R;

/**
 * 查看手机上有没有支付宝客户端，结果以提示显示
 */
class AliPayCheckTask implements Runnable {

    private final Activity activity;

    AliPayCheckTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        // Final so the UI-thread runnable below can capture it.
        final int text = installed ? R.string.alipay_installed_msgs : R.string.alipay_not_installed_msgs;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
