/*
 * Dispatches list taps in ServiceDetailFragment by the type of the list's adapter. A query adapter
 * picks personal or account queries by its tab type, and a pay adapter picks by row. With any
 * other adapter, the row item is opened when it is a BusinessInfo. The adapter checks come first,
 * so their rows never reach the BusinessInfo branch.
 */
package com.lanvovia.qhmcc.ui.activity.bis.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListPayAdapter;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListQueryAdapter;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 点列表的一行：业务打开其办理界面；查询行和缴费行按位置打开各自的界面
 */
class ServiceItemClickListener implements AdapterView.OnItemClickListener {

    private final ServiceDetailFragment fragment;

    ServiceItemClickListener(ServiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object adapter = parent.getAdapter();
        if (adapter instanceof ServiceListQueryAdapter) {
            // Tab type 1 selects the personal table; every other value uses the account table.
            if (((ServiceListQueryAdapter) adapter).getmTabType() == 1) {
                openPersonalQuery(position);
            } else {
                openAccountQuery(position);
            }
        } else if (adapter instanceof ServiceListPayAdapter) {
            // Row 0 opens the purse, and every later row, for example row 3, falls through to
            // openZdDetail.
            if (position == 0) {
                fragment.openElectronicPurse();
            } else {
                fragment.openZdDetail();
            }
        } else if (parent.getItemAtPosition(position) instanceof BusinessInfo) {
            BusinessCodeHandler.getInstance(fragment.getActivity())
                    .openBusiness((BusinessInfo) parent.getItemAtPosition(position));
        }
    }

    /** 消费记录、账单、积分、资料、办理记录、已开通业务 */
    private void openAccountQuery(int position) {
        // Positions 0 and 1 are passed to onTabSelected as the same number. Any position from 5
        // up, not only 5, goes to openHasOpenedBusiness; for example, position 7 does.
        switch (position) {
            case 0:
            case 1:
                fragment.onTabSelected(position);
                break;
            case 2:
                fragment.openScoreMall();
                break;
            case 3:
                fragment.openUserInfo();
                break;
            case 4:
                fragment.openBusinessHistory();
                break;
            default:
                fragment.openHasOpenedBusiness();
                break;
        }
    }

    /** 个人信息、使用率（套餐余量）、PUK */
    private void openPersonalQuery(int position) {
        // Position 2 and every position beyond it fall to openPuk, so a list longer than three
        // rows opens PUK for each extra row.
        switch (position) {
            case 0:
                fragment.openUserInfo();
                break;
            case 1:
                fragment.openPkgRemain();
                break;
            default:
                fragment.openPuk();
                break;
        }
    }
}
