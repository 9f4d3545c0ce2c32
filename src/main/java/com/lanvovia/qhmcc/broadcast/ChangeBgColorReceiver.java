/*
 * Reacts to any broadcast it receives by repainting the stored layout with main_bg_color1 and
 * resetting each menu item's icon from the current tab list. Both layout and menu must be set
 * before a broadcast arrives, because onReceive uses them directly.
 */
package com.lanvovia.qhmcc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.repository.TabRepository;
import com.lanvovia.qhmcc.db.dao.TabInfo;
import com.lanvovia.qhmcc.ui.widget.menu.Menu;
import com.lanvovia.qhmcc.ui.widget.menu.MenuItem;

import java.util.List;

public class ChangeBgColorReceiver extends BroadcastReceiver {
	private RelativeLayout layout;
	private Menu menu;
	
	private void updateMenuIcons() {
		List<TabInfo> tabList = TabRepository.getInstance().getTabs();
		Resources res = MainApplication.getInstance().getResources();
		String packageName = MainApplication.getInstance().getPackageName();
		// Tabs and menu items are paired by index, so the menu needs at least as many items as
		// there are tabs. A drawable name that is not found gives resource id 0.
		for(int i =0; i< tabList.size();i++){
			TabInfo t =(TabInfo) tabList.get(i);
			 int resId = res.getIdentifier(t.getIconName(), "drawable", packageName);
			((MenuItem) menu.getItems().get(i)).setIcon(resId);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		layout.setBackgroundColor(context.getResources().getColor(R.color.main_bg_color1));
		updateMenuIcons();
	}

}
