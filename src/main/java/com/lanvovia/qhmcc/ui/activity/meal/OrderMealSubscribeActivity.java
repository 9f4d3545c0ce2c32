/*
 * Lists the logged-in user's reserved packages in a ListView. onCreate builds the views and, if
 * the user is logged in, calls loadData, which checks the network and sends a queryReservedPackage
 * request through RequestSender. The reply goes to a SubscribeDataProvider bound to handler16, a
 * SubscribeHandler built with this activity. showResult fills the name and phone from the first
 * item and hands every item to the OrderMealAdapter, which gets the same handler. Pull-to-refresh
 * and onUserLoggedIn send the request again.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.meal.model.OrderMealItem;
import com.lanvovia.qhmcc.ui.activity.meal.adapter.OrderMealAdapter;
import com.lanvovia.qhmcc.ui.activity.meal.provider.SubscribeDataProvider;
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

public class OrderMealSubscribeActivity extends BaseActivity implements PullToRefreshListener {

	private TitleWidget titleWidget;
	private TextViewEx phoneText;
	private TextViewEx nameText;
	private ListView listView;
	LinearLayout listLayout;
	PullToRefreshScrollView refreshScrollView;
	PullToRefreshHelper refreshHelper;
	SubscribeDataProvider subscribeDataProvider;
	private List items = new ArrayList();
	private OrderMealAdapter adapter;
	
	/**
	 * This handler is passed to both the data provider and the list adapter; it is created with a
	 * reference to this activity.
	 */
	@SuppressLint("HandlerLeak")
	private  Handler handler16 = new SubscribeHandler(this);
	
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
	 * Gives the ListView a fixed height tall enough for every row, by adding up each row's
	 * measured height and one divider between each pair of rows. For example, 3 rows of 100 px
	 * with a 2 px divider give 300 + 2 × 2 = 304 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
        if (listView == null) {
            return;
        }
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            // Passing 0 for both arguments means an unspecified size with no limit, so each row
            // reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
   
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight  
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        // listView.getDividerHeight()获取子项间分隔符占用的高度  
        // params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    }
	
	/**
	 * Not private, so code outside this class may call it with a reply. The scroll view is shown
	 * first. A null reply changes nothing else. A non-list reply or an empty list gives NO_RESULT,
	 * and the empty list also hides both containers.
	 */
	void showResult(Object obj){
		refreshScrollView.setVisibility(View.VISIBLE);
		if(obj != null){
			items.clear();
			if(obj instanceof List<?>){
				List<OrderMealItem> tempList = (List<OrderMealItem>) obj;
				if(tempList.size()==0){
					refreshScrollView.setVisibility(View.GONE);
					listLayout.setVisibility(View.GONE);
					loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				}else{
					if(tempList.size()>0){
						nameText.setText(tempList.get(0).getName());
						phoneText.setText(formatPhone(tempList.get(0).getPhone()));
					}
					loadingLayout.setLoadingState(LoadingState.FINISH);
					items.addAll(tempList);
					// The adapter receives the filled list together with the ListView.
					adapter.setDataSource(items, listView);
				}
			}else{
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			}
		}
	}
	
	
	private void initViews(){
		titleWidget = (TitleWidget) findViewById(R.id.orderMeal_titlewidget);
		titleWidget.setTitleButtonEvents(new OrderMealTitleButtonListener(this));
		nameText = (TextViewEx) findViewById(R.id.myMeal_name);
		phoneText = (TextViewEx) findViewById(R.id.myMeal_phone);
		listLayout = (LinearLayout) findViewById(R.id.meal_list_data);
		listLayout.setVisibility(View.GONE);
		
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.base_control_pulltorefreshscrollview);
		refreshHelper = new PullToRefreshHelper(refreshScrollView);
		refreshScrollView.setOnRefreshListener(this);
		// 加载界面
		loadingLayout = (UiLoadingLayout) findViewById(R.id.orderMeal_loadingview);
		loadingLayout.setOnClickListener(null, new OrderMealRetryClickListener(this), null);
		// The ListView must be found before the adapter is attached and the height is computed,
		// which happens right after.
		listView = (ListView) findViewById(R.id.orderMeal_listview);
		subscribeDataProvider = new SubscribeDataProvider(handler16);
		adapter = new OrderMealAdapter(this,handler16);
		listView.setAdapter(adapter);
		setListViewHeightBasedOnChildren(listView);
	}

	/**
	 * Does nothing unless the user is logged in. It asks /myPackage for queryReservedPackage and
	 * passes 900000 ms (15*60*1000) as RequestSender's third argument.
	 */
	private void requestSubscribedPackages(boolean showLoading){
		if(MainApplication.getInstance().isLoggedIn()){
			loadingLayout.setLoadingState(LoadingState.LOADING);
			String param = "jsonParam=["
					+ "{\"dynamicURI\":\"/myPackage\",\"dynamicParameter\":{\"method\":\"queryReservedPackage\"},\"dynamicDataNodeName\":\"queryReservedPackage_node\"}"
					+ "]";
			RequestSender.requestData(this, param, 15 * 60 * 1000, true, subscribeDataProvider);
		}
	}
	
	@Override
	protected void onUserLoggedIn(LoginUserBean user) {
		super.onUserLoggedIn(user);
		if(user!=null){
			loadData(false);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		requestSubscribedPackages(true);
	}

	/**
	 * Without a network no request is sent, and the user sees a message and the error state.
	 */
	public void loadData(boolean showLoading){
		if(NetworkUtils.isNetworkAvailable()){
			loadingLayout.setLoadingState(LoadingState.LOADING);
			refreshScrollView.setVisibility(View.GONE);
			requestSubscribedPackages(false);
		}else{
			refreshScrollView.setVisibility(View.GONE);
			showMessage(getResources().getString(R.string.tips_network_is_lost));
			loadingLayout.setLoadingState(LoadingState.ERROR);
			listLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class's onCreate runs with the flag already set.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_meal_info);
		initViews();
		if(MainApplication.getInstance().isLoggedIn()){
			loadData(false);
		}
	}
}
