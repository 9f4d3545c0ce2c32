/*
 * Shows the logged-in user's current packages, with one MyMealShowItem row per package added to a
 * container. onCreate builds the views and, if the user is logged in, calls loadData, which checks
 * the network and requests the package list. Replies come through a MealDataProvider on the
 * inherited handler into handleMessage. Code 2 passes the list to showResult, which fills the
 * owner's name and phone from the first entity and rebuilds the rows in bindItems; the other
 * handled codes show the error state. Pull-to-refresh and onUserLoggedIn send the request again.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.meal.entity.MealEntity;
import com.lanvovia.qhmcc.ui.activity.meal.provider.MealDataProvider;
import com.lanvovia.qhmcc.ui.activity.meal.widget.MyMealShowItem;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

public class MyMealActivity1 extends BaseActivity implements PullToRefreshListener {

	private TitleWidget titleWidget;
	private TextViewEx phoneText;
	private TextViewEx nameText;
	/**
	 * Refers to the row view built most recently by bindItems.
	 */
	private MyMealShowItem currentItemView; 
	private LinearLayout listLayout;
	private LinearLayout itemContainer;
	private PullToRefreshScrollView refreshScrollView;
	private PullToRefreshHelper refreshHelper;
	private MealDataProvider mealDataProvider;
	/**
	 * Entities from the last non-empty list reply.
	 */
	private List items = new ArrayList();
	
	/**
	 * Every row view bindItems has added, appended in order.
	 */
	private List itemViews = new ArrayList();
	
	/**
	 * Groups an 11-character number as 3, 4 and 4, so "12345678901" becomes "123 4567 8901". A
	 * string of any other length is returned unchanged.
	 */
	private String formatPhone(String phone){
		if(phone.length()==11){
			StringBuffer num = new StringBuffer();
			num.append(phone.substring(0, 3)).append(" ").append(phone.substring(3,7)).append(" ").append(phone.substring(7, 11));
			return num.toString();
		}else{
			return phone;
		}
	}
	
	
	/**
	 * The scroll view is shown first, and the empty-list branch hides it again. A null reply
	 * changes nothing else, and a reply that is not a List gives NO_RESULT.
	 */
	private void showResult(Object obj){
		refreshScrollView.setVisibility(View.VISIBLE);
		if(obj != null){
			items.clear();
			if(obj instanceof List<?>){
				List<MealEntity> tempList = (List<MealEntity>) obj;
				if(tempList.size()==0){
					refreshScrollView.setVisibility(View.GONE);
					listLayout.setVisibility(View.GONE);
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				}else{
					if(tempList.size()>0){
							// The owner name and phone shown in the header come from the first
							// entity only.
							nameText.setText(tempList.get(0).getOwnerName());
							phoneText.setText(formatPhone(tempList.get(0).getPhone()));
					}
					loadingLayout.setLoadingState(LoadingState.FINISH);
					items.addAll(tempList);
					bindItems(items);
				}
			}else{
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			}
		}
	}
	
	/**
	 * Builds one row per entity in list order and attaches to each row's image a listener that
	 * holds that row's own view.
	 */
	private void bindItems(List<MealEntity> list){
		if(list!=null||list.size()>0){
			// Clearing the container first keeps repeated replies from stacking duplicate rows.
			itemContainer.removeAllViews();
			for(int i=0;i< list.size();i++){
				currentItemView = new MyMealShowItem(this, null);
				MyMealItemClickListener l = new MyMealItemClickListener(this, currentItemView);
				ImageView imageView = currentItemView.getImageView();
				imageView.setOnClickListener(l);
				currentItemView.setMyMealNameText(list.get(i).getMealName());
				currentItemView.setEffectTimeText(list.get(i).getEffectTime());
				currentItemView.setInvalidTimeText(list.get(i).getInvalidTime());
				currentItemView.setShowIntroText(list.get(i).getIntro());
				itemViews.add(currentItemView);
				itemContainer.addView(currentItemView);
		}
		}
	}
	
	/**
	 * Does nothing unless the user is logged in. It asks /myPackage for getMyPackage and passes
	 * 900000 ms (15*60*1000) as RequestSender's third argument.
	 */
	private void requestMyPackage(boolean showLoading) {
		if(MainApplication.getInstance().isLoggedIn()){
			loadingLayout.setLoadingState(LoadingState.LOADING);
			String param = "jsonParam=["
					+ "{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{\"method\":\"getMyPackage\"},\"dynamicDataNodeName\":\"getMyPackage_node\"}" 
					+ "]";
			RequestSender.requestData(this, param,15*60*1000,showLoading,mealDataProvider);
		}
	}

	/**
	 * Gives the refresh header the last record's update time, or the current time when no record
	 * exists.
	 */
	private long getLastUpdateTime() {
		BusinessRecord record = mealDataProvider.getLastRecord();
		if (record != null) {
			return record.getUpdateTime();
		} else {
			return System.currentTimeMillis();
		}
	}
	
	/**
	 * The provider and loadingLayout are created here, so this must run before loadData.
	 */
	private void initViews(){
		titleWidget = (TitleWidget) findViewById(R.id.titlewidget);
		titleWidget.setTitleButtonEvents(new MyMealTitleButtonListener(this));
		nameText = (TextViewEx) findViewById(R.id.myMeal_name);
		phoneText = (TextViewEx) findViewById(R.id.myMeal_phone);
		itemContainer = (LinearLayout) findViewById(R.id.myMeal_show_item_container);
		listLayout = (LinearLayout) findViewById(R.id.meal_list_data);
		listLayout.setVisibility(View.GONE);
		
		mealDataProvider = new MealDataProvider(handler);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.base_control_pulltorefreshscrollview);
		refreshHelper = new PullToRefreshHelper(refreshScrollView);
		refreshScrollView.setOnRefreshListener(this);
		// 加载界面
		loadingLayout = (UiLoadingLayout) findViewById(R.id.base_control_loadingview);
		loadingLayout.setOnClickListener(null, new MyMealRetryListener(this), null);
	}
	
	/**
	 * Without a network no request is sent, and the user sees a message and the error state.
	 */
	private void loadData(){
		if(NetworkUtils.isNetworkAvailable()){
			loadingLayout.setLoadingState(LoadingState.LOADING);
			refreshScrollView.setVisibility(View.GONE);
			requestMyPackage(false);
		}else{
			refreshScrollView.setVisibility(View.GONE);
			showMessage(getResources().getString(R.string.tips_network_is_lost));
			loadingLayout.setLoadingState(LoadingState.ERROR);
			listLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Code 2 ends the refresh with state 1, shows the list and then binds the reply. Codes 88888
	 * and 1 end it with state 2. Codes 99999, 88888 and 1 all show the error state.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 99999:
			listLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.ERROR);
			break;
		case 88888:
			listLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.ERROR);
			refreshHelper.updateRefreshState(2,getLastUpdateTime());
			break;
		case 1:
			refreshScrollView.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			loadingLayout.setLoadingState(LoadingState.ERROR);
			refreshHelper.updateRefreshState(2,getLastUpdateTime());
			break;
		case 2:
			listLayout.setVisibility(View.VISIBLE);
			loadingLayout.setLoadingState(LoadingState.FINISH);
			refreshHelper.updateRefreshState(1,getLastUpdateTime());
			showResult(msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean user) {
		super.onUserLoggedIn(user);
		if(user!=null){
			loadData();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		requestMyPackage(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class's onCreate runs with the flag already set.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_meal_info1);
		initViews();
		if(MainApplication.getInstance().isLoggedIn()){
			loadData();
		}
		
	}
}
