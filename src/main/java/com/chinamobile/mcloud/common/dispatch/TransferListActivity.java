/*
 * Builds one text row per transfer task from FileTask's list at creation and shows them in a
 * ListView with an empty view. Each row is the file name, or else the local path, followed by the
 * status text. The list is read once, so it does not refresh while the screen stays open.
 */
package com.chinamobile.mcloud.common.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chinamobile.mcloud.common.R;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.custom.trans.FileTask;

import java.util.ArrayList;
import java.util.List;

/** The transfer list: each task's file and how far it is. */
public class TransferListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_common_transfer_list);
        // A snapshot taken in onCreate. Changes to the tasks after this do not appear.
        List<String> rows = new ArrayList<String>();
        for (TransNode node : FileTask.getInstance().list()) {
            // Falls back to the local path when the node has no cloud file or that file has no
            // name.
            String name = node.file != null && node.file.name != null ? node.file.name : node.localPath;
            rows.add(name + "  " + getString(state(node)));
        }
        ListView list = (ListView) findViewById(R.id.mcloud_sdk_common_transfer_list);
        // The empty view takes the list's place when there are no rows.
        list.setEmptyView(findViewById(R.id.mcloud_sdk_common_transfer_empty));
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    private static int state(TransNode node) {
        // succeed, failed and paused have their own text. Any other status shows as running.
        switch (node.status) {
            case succeed:
                return R.string.mcloud_sdk_common_trans_done;
            case failed:
                return R.string.mcloud_sdk_common_trans_failed;
            case paused:
                return R.string.mcloud_sdk_common_trans_paused;
            default:
                return R.string.mcloud_sdk_common_trans_running;
        }
    }
}
