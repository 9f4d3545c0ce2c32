/*
 * Phone book screen that lets the user pick a contact and hands a phone number back to the calling
 * activity. onCreate wires the list, adapter, search box watcher, title buttons and the retry
 * action on the loading layout, then starts LoadContractsTask to fill the list. Tapping a group
 * with exactly one phone returns it in a "phone" extra with result code 8197 and finishes. Tapping
 * a group with several phones shows a confirm dialog whose choice and cancel listeners receive
 * that group. The loadingLayout field assigned here is inherited from ContractBaseActivity.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.linkman.model.ContractGroup;
import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.List;

/**
 @brief 电话本界面
 */
public class ContractsActivity extends ContractBaseActivity implements AdapterView.OnItemClickListener{
	
	private TitleWidget titleWidget;
	
	private ListView contactList;
	
	ContractsLoader contractsLoader;
	
	List allContacts = null;
	
	ContractsAdapter contractAdapter;
	
	EditText searchEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_contract);
		
		contactList = (ListView)findViewById(R.id.contracts_list);
		
		titleWidget = (TitleWidget)findViewById(R.id.titleWidget);
		
		titleWidget.setTitleButtonEvents(new TitleButtonListener(this));
		
		loadingLayout = (UiLoadingLayout) findViewById(R.id.contract_loading_ui);
		
		searchEdit =(EditText)findViewById(R.id.contract_search_edit);
		
		contractAdapter = new ContractsAdapter(this);
		
		contactList.setAdapter(contractAdapter);
		
		contactList.setOnItemClickListener(this);
		
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);
		
		// The task starts last, after the adapter and listeners are attached, so its results have
		// somewhere to go.
		LoadContractsTask loadContractsTask = new LoadContractsTask(this);
		
		loadContractsTask.execute();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, final int position, long id) {
		ContractGroup group = contractAdapter.getGroup(position);
		
		if(group!=null){
			// A group with no phones does nothing on tap.
			if(group.getPhones().size()>1){
				ConfirmDialog dialog = new ConfirmDialog();
				DialogUtils.showConfirmDialog(this, dialog, new ContractChoiceListener(this,group), new ContractCancelListener(this,group));
			}else if(group.getPhones().size()==1){
				// The intent is only passed to setResult, not started, so WebViewAcitivty is never
				// launched from here.
				Intent intent = new Intent();
				intent.setClass(this, WebViewAcitivty.class);
				intent.putExtra("phone", (String) group.getPhones().get(0));
				
				//设置系统返回码
				setResult(8197,intent);
				
				finish();
			}
		}
	}
}
