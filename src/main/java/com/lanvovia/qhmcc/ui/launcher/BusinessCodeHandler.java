/*
 * Opens a business's handling screen based on its b_mold value; when given only a sid, it first
 * resolves the business through DatabaseManager. Each getInstance call makes a new handler bound
 * to the caller's context, which both names the target package and starts the activity. The
 * SCREENS table is searched in order, and the first matching mold wins. The public handle and code
 * methods are aliases that all end in openBusiness and return its result.
 */
package com.lanvovia.qhmcc.ui.launcher;

import android.content.Context;
import android.content.Intent;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;

/**
 * 打开业务的办理界面：按业务编号（sid）找到业务，再按其办理方式（b_mold）选界面
 */
public class BusinessCodeHandler {

    /** b_mold、界面、传业务用的键 */
    private static final String[][] SCREENS = {
            {"1", "com.lanvovia.qhmcc.ui.activity.business.SimpleListBusinessActivity", "simple_list"},
            {"2", "com.lanvovia.qhmcc.ui.activity.bis.todo.SimpleOneBusinessBisActivity", "simple_one"},
            {"3", "com.lanvovia.qhmcc.ui.activity.business.MealHandingBusinessActivity", "simpleId"},
            {"4", "com.lanvovia.qhmcc.ui.activity.four.FourGActivity", "simpleId"},
            {"5", "com.lanvovia.qhmcc.ui.activity.broadband.FamilyActivity", "simpleId"},
            {"6", "com.lanvovia.qhmcc.ui.activity.bis.todo.SimpleListBusinessBisActivity", "simple_list"},
            {"7", "com.lanvovia.qhmcc.ui.activity.bis.ChoosedMultiActivity", "simple_one"}};

    private final Context context;

    private BusinessCodeHandler(Context context) {
        this.context = context;
    }

    public static BusinessCodeHandler getInstance(Context context) {
        return new BusinessCodeHandler(context);
    }

    /** @return 是否打开了界面 */
    public boolean openBusiness(BusinessInfo business) {
        // A null business opens nothing and reports false.
        if (business == null) {
            return false;
        }
        // Example: a business with b_mold "4" starts FourGActivity, with the business under key
        // simpleId and its sid under sid. A mold that is not in the table, or a null mold, returns
        // false.
        for (String[] screen : SCREENS) {
            if (screen[0].equals(business.getB_mold())) {
                Intent intent = new Intent().setClassName(context, screen[1]);
                // The extra key comes from the table's third column, so each screen receives the
                // business under the name it reads.
                intent.putExtra(screen[2], business);
                intent.putExtra("sid", business.getSid());
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public boolean handle(BusinessInfo business) {
        return openBusiness(business);
    }

    public boolean openBusinessCode(String sid) {
        return openBusiness(DatabaseManager.getInstance().getBusinessBySid(sid));
    }

    public boolean handleCode(String sid) {
        return openBusinessCode(sid);
    }

    public boolean handle(String sid) {
        return openBusinessCode(sid);
    }
}
