/*
 * Routes taps in the service detail list by the adapter behind it: query lists map the row
 * position to a query screen according to tab type, pay lists open the electronic purse or openZd,
 * and plain business rows open through BusinessCodeHandler.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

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
        // The adapter type picks the branch, not the row data, so the same listener serves every
        // list the fragment shows.
        Object adapter = parent.getAdapter();
        if (adapter instanceof ServiceListQueryAdapter) {
            // Tab type 1 uses the personal mapping and any other type uses the account mapping;
            // for example, row 2 calls openPuk under type 1 and openScore otherwise.
            if (((ServiceListQueryAdapter) adapter).getmTabType() == 1) {
                openPersonalQuery(position);
            } else {
                openAccountQuery(position);
            }
        } else if (adapter instanceof ServiceListPayAdapter) {
            // Row 0 is the electronic purse; every later row calls openZd.
            if (position == 0) {
                fragment.openElectronicPurse();
            } else {
                fragment.openZd();
            }
        } else if (parent.getItemAtPosition(position) instanceof BusinessInfo) {
            BusinessCodeHandler.getInstance(fragment.getActivity())
                    .openBusiness((BusinessInfo) parent.getItemAtPosition(position));
        }
    }

    /**
     * Account rows: 0 and 1 go back to the fragment with their position, 2 opens the score, 3 the
     * user info, and 4 and above the business history.
     */
    private void openAccountQuery(int position) {
        switch (position) {
            case 0:
            case 1:
                fragment.onQueryItemClick(position);
                break;
            case 2:
                fragment.openScore();
                break;
            case 3:
                fragment.openUserInfo();
                break;
            default:
                fragment.openBusinessHistory();
                break;
        }
    }

    /**
     * Personal rows: 0 opens the user info, 1 calls openPkgRemain, and 2 and above call openPuk.
     */
    private void openPersonalQuery(int position) {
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
