/*
 * Shows the logged-in user's current package as a single set of text fields. onCreate runs
 * initViews and then, if the user is logged in, loadData. loadData checks the network and calls
 * requestMyPackage, which sends the request through RequestSender with a MealDataProvider built on
 * the inherited handler. Replies come back through handleMessage. Code 2 passes msg.obj to
 * showResult, which copies the entities into items and writes them to the views through bindItems;
 * the other handled codes show the error state. Pull-to-refresh and onUserLoggedIn send the
 * request again.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.meal.entity.MealEntity;
import com.lanvovia.qhmcc.ui.activity.meal.provider.MealDataProvider;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMealActivity extends BaseActivity implements PullToRefreshListener {

	private TitleWidget titleWidget;
	private TextViewEx phoneText;
	private TextViewEx nameText;
	private TextViewEx introText;
	private TextViewEx effectTimeText;
	private TextViewEx invalidTimeText;
	private LinearLayout listLayout;
	private PullToRefreshScrollView refreshScrollView;
	private PullToRefreshHelper refreshHelper;
	private MealDataProvider mealDataProvider;
	/**
	 * Entities from the last non-empty list reply, cleared and refilled on each reply.
	 */
	private List items = new ArrayList();
	
	private List reservedItems = new ArrayList();
	private List cachedItems = new ArrayList();
	
	/**
	 * Splits an 11-character number into groups of 3, 4 and 4. For example, "12345678901" becomes
	 * "123 4567 8901". A string of any other length is returned unchanged.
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
	 * The scroll view is made visible first, and each branch below may hide it again. A null reply
	 * changes nothing else. A reply that is not a List gives NO_RESULT. An empty list hides both
	 * containers and gives NO_RESULT. A non-empty list takes the phone number from its first
	 * entity and then binds all entities.
	 */
	private void showResult(Object obj){
		refreshScrollView.setVisibility(View.VISIBLE);
		if(obj != null){
			items.clear();
			cachedItems.clear();
			if(obj instanceof List<?>){
				List<MealEntity> tempList = (List<MealEntity>) obj;
				if(tempList.size()==0){
					refreshScrollView.setVisibility(View.GONE);
					listLayout.setVisibility(View.GONE);
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				}else{
					if(tempList.size()>0){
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
	 * Every entity writes into the same text views, so the values left on screen are those of the
	 * last entity in the list.
	 */
	private void bindItems(List<MealEntity> list){
		if(list!=null||list.size()>0){
			for(int i=0;i< list.size();i++){
				// The local database's business introduction is used only when the entity has a
				// non-empty code; otherwise the introduction the server sent is shown.
				if(list.get(i).getCode() == null || list.get(i).getCode().equals("") || DatabaseManager.getInstance().getBusinessInfo(list.get(i).getCode()).equals("")){
					introText.setText(getString(R.string.my_meal_introduce)+list.get(i).getIntro());
				}else{
					BusinessInfo bi = DatabaseManager.getInstance().getBusinessInfo(list.get(i).getCode());
					// A line break is inserted before each 【 so that each bracketed section starts
					// on its own line, and the result then goes through DeviceUtils.formatText.
					String text = DeviceUtils.formatText(bi.getBIntroduce().replace("【", "\n【"));
					introText.setText(getString(R.string.my_meal_introduce) + text);
				}
				nameText.setText(list.get(i).getMealName());
				effectTimeText.setText(getString(R.string.my_meal_effectTime)+list.get(i).getEffectTime());
				invalidTimeText.setText(getString(R.string.my_meal_inValidTime)+list.get(i).getInvalidTime());
		}
		}
	}
	
	/**
	 * Does nothing unless the user is logged in. The request body names the /myPackage URI and the
	 * getMyPackage method. 15*60*1000 passes 900000 ms, that is 15 minutes, as RequestSender's
	 * third argument.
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
	 * Supplies the time shown by the refresh header: the provider's last stored record time, or
	 * the current time if no record exists.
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
	 * The provider and loadingLayout are assigned here, so this must run before loadData or
	 * requestMyPackage use them.
	 */
	private void initViews(){
		titleWidget = (TitleWidget) findViewById(R.id.titlewidget);
		titleWidget.setTitleButtonEvents(new TitleButtonListener(this));
		nameText = (TextViewEx) findViewById(R.id.myMeal_name);
		phoneText = (TextViewEx) findViewById(R.id.myMeal_phone);
		listLayout = (LinearLayout) findViewById(R.id.meal_list_data);
		// The list stays hidden until handleMessage receives code 2.
		listLayout.setVisibility(View.GONE);
		
		introText = (TextViewEx) findViewById(R.id.myMeal_introduce_text);
		effectTimeText = (TextViewEx) findViewById(R.id.myMeal_effectTime);
		invalidTimeText = (TextViewEx) findViewById(R.id.myMeal_invalidTime);
		mealDataProvider = new MealDataProvider(handler);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.base_control_pulltorefreshscrollview);
		refreshHelper = new PullToRefreshHelper(refreshScrollView);
		refreshScrollView.setOnRefreshListener(this);
		// 加载界面
		loadingLayout = (UiLoadingLayout) findViewById(R.id.base_control_loadingview);
		loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);
	}
	
	/**
	 * The scroll view stays hidden while loading; showResult shows it once a reply arrives.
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
	 * Codes 99999, 88888 and 1 all show the error state. 88888 and 1 also end the pull-to-refresh
	 * with state 2, and 1 additionally hides the scroll view. Code 2 ends it with state 1 and
	 * shows the result.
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
			// This runs after FINISH is set, so an empty or non-list reply can still change the
			// state to NO_RESULT.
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
		// Set before super.onCreate so the flag is already in place while the base class's
		// onCreate runs.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_meal_info);
		initViews();
		// When the user is not logged in, nothing loads here; loading then waits for
		// onUserLoggedIn.
		if(MainApplication.getInstance().isLoggedIn()){
			loadData();
		}
		
	}
}
