/*
 * Lists the services of one service class and opens the screens behind them, both for taps and for
 * scheme paths forwarded from ServiceFragment. onCreateView inflates the layout, then
 * onActivityCreated runs initViews before initData. initData reads the "type" class and any
 * "Schme_Path" from the arguments, loads the class's items from DatabaseManager, picks an adapter
 * in updateAdapter and applies the pending path. A path may also arrive later through
 * onPathsLoaded. It is applied at once when detailList is loaded and otherwise kept for initData,
 * and schemePath is cleared after use so each path runs once.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.db.dao.PlugItem;
import com.lanvovia.qhmcc.db.dao.ServiceClassEntity;
import com.lanvovia.qhmcc.ui.activity.bill.RechargeRecordsActivity;
import com.lanvovia.qhmcc.ui.activity.business.DoBusinessHistoryActivity;
import com.lanvovia.qhmcc.ui.activity.electronic.ElectronicPurseActivity;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;
import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.helper.FragmentHelper;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListDetailAdapter;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListPayAdapter;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListQueryAdapter;
import com.lanvovia.qhmcc.ui.activity.housekeeper.HousekeeperActivity;
import com.lanvovia.qhmcc.ui.activity.meal.MyMealActivity;
import com.lanvovia.qhmcc.ui.activity.meal.OrderMealSubscribeActivity;
import com.lanvovia.qhmcc.ui.activity.meal.PkgNewRemainActivity;
import com.lanvovia.qhmcc.ui.activity.puk.PUKActivity;
import com.lanvovia.qhmcc.ui.activity.scorem.ScoreMActivity;
import com.lanvovia.qhmcc.ui.activity.sms.SMSChkCodeActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.UserInfoActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailFragment extends BaseFragment {

	private static final String logTag = ServiceDetailFragment.class
			.getSimpleName();
	private View rootView;
	private LinearLayout tabLayout;
	private AlignLeftGallery gallery;
	private ImageView moreImage;
	private TextView titleText;
	private LinearLayout hintLayout;
	private ListView listView;
	private RadioGroup tabGroup;
	Context context;
	ServiceListQueryAdapter queryAdapter;
	private ServiceListPayAdapter payAdapter;
	private ServiceListDetailAdapter detailAdapter;
	private FragmentHelper loginChecker;
	/**
	 * Stays null until initData finds a service class; onPathsLoaded uses it to tell whether the
	 * views and data are ready.
	 */
	List detailList;
	List queryList = null;
	private List payList = null;
	ServiceClassEntity serviceType = null;

	private void initData() {

		this.context = getActivity();
		this.loginChecker = new FragmentHelper(this.context);
		// getArguments is assumed non-null; ClassDetailAdapter always sets both the "type" and
		// "Schme_Path" keys, the latter often to null.
		this.serviceType = ((ServiceClassEntity) getArguments()
				.getSerializable("type"));
		this.schemePath = getArguments().getStringArray("Schme_Path");

		// With no class the list stays empty and detailList stays null, so a later onPathsLoaded
		// only stores its path.
		if (this.serviceType != null) {
			this.titleText.setText(this.serviceType.getYName());
			this.detailAdapter = new ServiceListDetailAdapter(
					this.context);
			this.detailList = DatabaseManager
					.getInstance().getServiceItems(this.serviceType.getYDes());
			// The adapter is set before applySchemePath, so any path is handled only once the list
			// for this class is in place.
			this.updateAdapter();
			this.applySchemePath();
		}
	}
	
	private void initViews()
	  {
	    this.tabLayout = ((LinearLayout)this.rootView.findViewById(R.id.service_tab_layout));
	    this.gallery = ((AlignLeftGallery)this.rootView.findViewById(R.id.category_gallery));
	    this.moreImage = ((ImageView)this.rootView.findViewById(R.id.category_more_icon));
	    this.titleText = ((TextView)this.rootView.findViewById(R.id.service_item_title));
	    this.hintLayout = ((LinearLayout)this.rootView.findViewById(R.id.service_hint_layout));
	    this.listView = ((ListView)this.rootView.findViewById(R.id.service_list));
	    this.listView.setOnItemClickListener(new ServiceItemClickListener(this));
	    this.tabGroup = ((RadioGroup)this.rootView.findViewById(R.id.tab_group));
	    this.tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	  }
	  
	  // "-1" is the query class, "-2" the payment class
	  private synchronized void updateAdapter()
	  {
	    // For these two classes the rows are fixed in code and the loaded detailList is not shown;
	    // any other code shows the database items.
	    if ("-1".equals(this.serviceType.getYDes()))
	    {
	      this.hintLayout.setVisibility(View.GONE);
	      showQueryAdapter();
	    }
	    else
	      if ("-2".equals(this.serviceType.getYDes()))
	      {
	        this.hintLayout.setVisibility(View.GONE);
	        this.moreImage.setVisibility(View.GONE);
	        showPayAdapter();
	      }
	      else{
		      this.detailAdapter.setDataSource(this.detailList);
		      this.listView.setAdapter(this.detailAdapter);
		      this.listView.forceLayout();
	      }
	  }

		private void showPayAdapter() {

			payAdapter = new ServiceListPayAdapter(getActivity());
			payList = new ArrayList();

			// Builds two rows, "0" and "1", for the pay adapter.
			for (int i = 0; i < 2; i++) {
				payList.add(String.valueOf(i));
			}
			payAdapter.setDataSource(payList);
			listView.setAdapter(payAdapter);
			payAdapter.notifyDataSetChanged();
			listView.forceLayout();
		}

		void showQueryAdapter() {

			queryAdapter = new ServiceListQueryAdapter(getActivity());
			queryList = new ArrayList();

			// Builds five rows, "0" to "4", with query type 0; showQueryTypes later swaps these
			// for three rows of type 1.
			for (int i = 0; i < 5; i++) {
				queryList.add(String.valueOf(i));
			}
			queryAdapter.setQueryType(queryList, 0);
			listView.setAdapter(queryAdapter);
			queryAdapter.notifyDataSetChanged();
			listView.forceLayout();
		}

		/**
		 * Replaces the rows of the list that showQueryAdapter created with the three personal
		 * query rows, so that method must have run first.
		 */
		final void showQueryTypes() {

			// Reuses the list object the adapter already holds, clearing it before adding the
			// three rows "0" to "2".
			queryList.clear();
			for (int i = 0; i < 3; i++) {
				queryList.add(String.valueOf(i));
			}
			queryAdapter.setQueryType(queryList, 1);
			listView.setAdapter(queryAdapter);
			queryAdapter.notifyDataSetChanged();
			listView.forceLayout();
		}

		final void openElectronicPurse() {
		    startActivity(new Intent(this.context, ElectronicPurseActivity.class));
		  }

		  final void openPuk()
		  {
		    startActivity(new Intent(this.context, PUKActivity.class));
		  }

		  final void openMyMeal()
		  {
		    startActivity(new Intent(this.context, MyMealActivity.class));
		  }

		  final void openUserInfo()
		  {
		    // UserInfoActivity opens only when promptLoginIfNeeded returns false.
		    if (!this.loginChecker.promptLoginIfNeeded(getString(R.string.userinfo_login_prompt_old)))
		      startActivity(new Intent(this.context, UserInfoActivity.class));
		  }

		  final void openBusinessHistory()
		  {
		    startActivity(new Intent(this.context, DoBusinessHistoryActivity.class));
		  }

		  final void openOrderMeal()
		  {
		    startActivity(new Intent(this.context, OrderMealSubscribeActivity.class));
		  }

		  final void openScore()
		  {
		    startActivity(new Intent(this.context, ScoreMActivity.class));
		  }

		  final void openHousekeeper()
		  {
		    startActivity(new Intent(this.context, HousekeeperActivity.class));
		  }

		  final void openPkgRemain()
		  {
		    startActivity(new Intent(this.context, PkgNewRemainActivity.class));
		  }

		  final void openZd()
		  {
		    PlugItem plugItem = ServiceItemDao.getInstance().getPlugItem("ZD");
		    
		    // Without a stored "ZD" plug item the tap does nothing.
		    if (plugItem != null)
		      ServiceItemLauncher.launch(getActivity(), plugItem, null);
		  }

		final void requireSmsCheck() {
			checkClientLogin();
		}

		
		private void checkClientLogin() {

			LoginUserBean loginUser = MainApplication.getInstance().getLoginUser();
			
			// A logged-in user whose client login state is 0 first sees a confirm dialog handled
			// by DialogConfirmListener. Any other state, and also no logged-in user at all, opens
			// SMSChkCodeActivity directly.
			if (loginUser != null && loginUser.getClientLoginState() == 0) {
				ConfirmDialog confirmDialog = new ConfirmDialog(
						getString(R.string.sms_check_prompt_old), getString(R.string.cancel_old));
				confirmDialog.setOnConfirmListener(new DialogConfirmListener(this));
				// The dialog is kept in the inherited dialog field.
				this.dialog = DialogUtils.showDialog(getActivity(), confirmDialog);
			} else {
				startActivity(new Intent(getActivity(), SMSChkCodeActivity.class));
			}
		}
	
		/**
		 * Pending path: one element is a scheme, two elements are a tab choice followed by a
		 * scheme; null when nothing is waiting.
		 */
		private String[] schemePath = null;
	
		private synchronized void applySchemePath() {
			
			// Other lengths, such as three elements, are ignored but still cleared at the end.
			if (schemePath == null || schemePath.length == 0) {
				return;
			}
			
			if (schemePath.length == 1) {
				handleScheme(schemePath[0]);
			} else
				if (schemePath.length == 2) {
					// Any first element other than "0" checks the second tab. For example, {"0",
					// "BIS12"} checks service_rb_zthf and passes "12" to the business code
					// handler.
					if ("0".equals(schemePath[0])) {
						((RadioButton)getView().findViewById(R.id.service_rb_zthf)).setChecked(true);
					} else {
						((RadioButton)getView().findViewById(R.id.service_rb_sjzf)).setChecked(true);
					}
					handleScheme(schemePath[1]);
				}
	
			// Cleared so a second call from onPathsLoaded or initData cannot repeat the same
			// launch.
			schemePath = null;
		}
	
		  private void handleScheme(String paramString)
		  {
		    // Empty input does nothing. The "BIS" and "GM" prefixes are stripped before use, so
		    // "GMAB" looks up plug item "AB". Anything else must parse as an integer: 2002 goes
		    // through the SMS check and every other number goes to ActivityLauncher.
		    if (!TextUtils.isEmpty(paramString)) {
		      if (paramString.startsWith("BIS")) {
		    	  
		        paramString = paramString.substring("BIS".length());
		        BusinessCodeHandler.getInstance(getActivity()).handle(paramString);
		      }
		      else if (paramString.startsWith("GM")) {
		        paramString = paramString.substring("GM".length());
		        PlugItem plugItem = ServiceItemDao.getInstance().getPlugItem(paramString);
		        ServiceItemLauncher.launch(getActivity(), plugItem, null);
		      }
		      else{
		    	  try
			        {
			          // A non-numeric path such as "XYZ" throws NumberFormatException here. That
			          // exception, and any exception from the launch calls below, is only logged.
			          int code = Integer.parseInt(paramString);
				        switch(code) {
				        case 2002:
				        	requireSmsCheck();
				        	break;
				        default:
				        	ActivityLauncher.launch(getActivity(), code, null);
				        	break;
					        }
			        }catch(Exception ex) {
			          Logger.d(logTag, ex.getMessage());
			        }
			    }
		      }
		  }

		/**
		 * Position 0 launches the "CC" plug item when one is stored, position 1 opens the recharge
		 * records, and other positions do nothing.
		 */
		public void onQueryItemClick(int position)
		  {
		    if (position == 0)
		    {
		      PlugItem plugItem = ServiceItemDao.getInstance().getPlugItem("CC");
		      
		      if (plugItem != null)
		        ServiceItemLauncher.launch(getActivity(), plugItem, null);
		    }
		    else if (position == 1)
		    {
		      startActivity(new Intent(getActivity(), RechargeRecordsActivity.class));
		    }
		  }
		
		/**
		 * Shares this object's lock with applySchemePath and updateAdapter. Before initData has
		 * loaded detailList the path is only stored, and initData applies it later.
		 */
		@Override
		public synchronized void onPathsLoaded(String... paramArrayOfString)
		  {
		    super.onPathsLoaded(paramArrayOfString);
		    this.schemePath = paramArrayOfString;
		    
		    if (this.detailList != null)
		      applySchemePath();
		  }

		@Override
		public void onActivityCreated(Bundle savedInstanceState)
		  {
		    super.onActivityCreated(savedInstanceState);
		    // initViews must run first because initData writes the title and sets the list adapter
		    // on the views it finds.
		    initViews();
		    initData();
		  }

		  @Override
		  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		  {
		    // Inflating with a null parent drops layout parameters declared on the layout's root
		    // element.
		    this.rootView = inflater.inflate(R.layout.fragment_service_details, null);
		    return this.rootView;
		  }
}
