/*
 * Deletes one family member by asking /familyNet for delFamilyMember with that member's mobile.
 * The reply goes through FamilyAddResponseHandler to handler11, so success and refusal are
 * reported the same way as an add.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.view.View;

import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.broadband.bean.FamilyMember;
import com.lanvovia.qhmcc.ui.activity.broadband.handler.FamilyAddResponseHandler;
import com.lanvovia.qhmcc.ui.activity.broadband.table.FamilyShowItem;

/**
 * 删除第 index 个亲情号码（/familyNet delFamilyMember），结果同添加
 */
class ExitMemberClickListener implements View.OnClickListener {

    private final FamilyActivity activity;
    /**
     * Position in activity.members; it is read at click time, so it refers to whatever list the
     * activity holds then.
     */
    private final int index;

    ExitMemberClickListener(FamilyActivity activity, FamilyShowItem item, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // formatParams fills the @1 slot with the member's mobile; the list element must be a
        // FamilyMember.
        RequestSender.send(activity, NetworkUtils.formatParams("jsonParam=[{\"dynamicURI\":\"/familyNet\",\"dynamicParameter\":"
                + "{\"method\":\"delFamilyMember\",\"mobile\":\"@1\"},\"dynamicDataNodeName\":\"delFamilySortCode_node\"}]",
                ((FamilyMember) activity.members.get(index)).getMobile()), new FamilyAddResponseHandler(activity.handler11));
    }
}
