/*
 * Shows the details of one business and lets the user transact it. onCreate takes the business
 * from the "simple_one" extra, or looks it up in the database by the "sid" extra, then initViews
 * finds the views and picks the action-button label, and refreshView fills them in. A tap on the
 * action button turns its label into an operation type and sends a transactBusiness request whose
 * TransactCallback reports to handler8. showConfirmDialog and showSuccessDialog build the dialogs
 * around that step, using listener classes that hold this activity.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.callback.TransactCallback;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DeviceUtils;
import com.lanvovia.qhmcc.utils.DialogUtils;

public class ChoosedMultiActivity extends BaseActivity {
	
	private static final String TAG = ChoosedMultiActivity.class.getSimpleName();
	
	private TitleWidget titleWidget;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private View infoPanel;
	private TextView nameText;
	private TextView descText;
	private ImageView iconView;
	private TextView rateText;
	private TextView effectText;
	private TextView introText;
	
	UiLoadingLayout loadingLayout4;
	private Button actionButton;
	private BusinessInfo currentBusiness;
	private BusinessInfo parentBusiness; // 父业务(父套餐)
	/**
	 * Moved by showPrevious and showNext; those methods always redisplay selectedBusiness,
	 * whatever the index value.
	 */
	private int index = -1; // 业务索引，初始值为-1
	private boolean choosed = false;
	/**
	 * When true, initViews labels the action button "变更" unless the current bid is 4 or 5; when
	 * false the label is "办理".
	 */
	private boolean modifiable = false; // 是否可变更
	String remark = "";

	private BusinessInfo selectedBusiness = null;

	/**
	 * Receives the TransactCallback result of transactBusiness and runs the load task posted by
	 * scheduleLoad.
	 */
	Handler handler8 = new ChoosedMultiHandler(this) ;
	
	private void transactBusiness(String RType){
		
		// Nothing is sent without a current business that has a non-empty sid. The sid, RType and
		// mold are passed to formatParams in the order of the template's @1, @2 and @3
		// placeholders, so RType "1" goes with operType.
		if(currentBusiness != null && !TextUtils.isEmpty(currentBusiness.getSid())) 
		{
			
			 String jsonParam = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
			  jsonParam = NetworkUtils.formatParams(jsonParam, currentBusiness.getSid(),
					  RType, currentBusiness.getB_mold());

				TransactCallback callbackHandler = new TransactCallback(handler8,this);
				callbackHandler.setMessageResId(R.string.transacting_business_biz);

				RequestSender.send(this,  jsonParam,callbackHandler);
		}
		
	}
	
	private void scheduleLoad(String sid, boolean isCommoddity) {
		// The load runs one second later on handler8; only the sid reaches the task, not the
		// second argument.
		handler8.postDelayed(new ChoosedMultiLoadTask(this,sid), 1000);
	}
	
	private void loadBusiness(boolean isInitialLoading) 
	{
		if(selectedBusiness != null && !TextUtils.isEmpty(selectedBusiness.getSid())) 
		{	
			// Loading state is set before the delay, and nothing happens at all when
			// selectedBusiness has no sid.
			loadingLayout4.setLoadingState(LoadingState.LOADING) ;
			scheduleLoad(selectedBusiness.getSid(),isInitialLoading);
		}
	}
	
	/**
	 * 弹出办理成功结果的对话框
	 */
	final void showSuccessDialog() 
	{
		ConfirmDialog dd = new ConfirmDialog("办理成功！","确定");

		dd.setOnConfirmListener(new ChoosedMultiSuccessListener(this));
		// The dialog is kept in the inherited progressDialog field.
		progressDialog = DialogUtils.showMessageDialog(this, dd);
	}
	
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.TitleWidget);
		titleWidget.setTitle(selectedBusiness.getBName());
		titleWidget.setTitleButtonEvents(new ChoosedMultiTitleEvents(this));
		prevButton = (ImageButton) findViewById(R.id.prev_btn);
		nextButton = (ImageButton) findViewById(R.id.next_btn);
		prevButton.setOnClickListener(new ChoosedMultiClickListener(this));
		nextButton.setOnClickListener(new ChoosedMultiClickListener(this));
		if(!choosed) // 非选择模式时隐藏上一个/下一个按钮
		{
			prevButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
		
		infoPanel = (View) findViewById(R.id.info_panel);
		nameText = (TextView) infoPanel.findViewById(R.id.tv_fmt_message_title);
		descText = (TextView) infoPanel.findViewById(R.id.tv_fmt_message_desc);
		iconView = (ImageView) infoPanel.findViewById(R.id.iv_fmt_icon);
		
		rateText = (TextView) findViewById(R.id.rate_text);
		effectText = (TextView) findViewById(R.id.effect_text);
		introText = (TextView) findViewById(R.id.intro_text);
		
		loadingLayout4 = (UiLoadingLayout)findViewById(R.id.loading_layout_4);
		// Only the second of the three listener slots is set, with a retry listener bound to this
		// activity.
		loadingLayout4.setOnClickListener(null, new ChoosedMultiRetryListener(this),null);
		actionButton = (Button) findViewById(R.id.action_btn);

		// 如果可以变更, 则根据条件设置按钮
		if(modifiable) 
		{
			actionButton.setText("变更");	
			if(currentBusiness != null) 
			{
				int bid = currentBusiness.getBid();
				
				// The label matters beyond display: onActionClick reads it back to choose the
				// operation type, so bid 4 or 5 leads to operation "1" even when modifiable is
				// true.
				if(bid == 4 || bid == 5) 
				{
					actionButton.setText("办理");
				} 
				else 
				{
					actionButton.setText("变更"); 
				}
			}		
		}
		else
		{
			actionButton.setText("办理"); 
		}

		actionButton.setOnClickListener(new ChoosedMultiClickListener(this));
	}
	
	private void refreshView() {
		bindView();
	}
	
	private void bindView() {
		// The title prefers the parent business's name; the icon prefers selectedBusiness's image
		// URL, then the image of its database record, and is left untouched if neither is
		// non-empty.
		if(parentBusiness == null) 
		{
			titleWidget.setTitle(selectedBusiness.getBName());
		}
		else
		{
			titleWidget.setTitle(parentBusiness.getBName());
		}
		if(selectedBusiness!=null){
			String imdUrl=selectedBusiness.getBImage();
			if(!TextUtils.isEmpty(imdUrl))
			{
				ImageLoader.getInstance().displayImage(imdUrl, iconView);			
			}else{
				BusinessInfo dbBusi=DatabaseManager.getInstance().findBusiness(selectedBusiness);
				if(dbBusi!=null&&!TextUtils.isEmpty(dbBusi.getBImage())){
					ImageLoader.getInstance().displayImage(dbBusi.getBImage(), iconView);
				}
			}
		}	
	
		nameText.setText(selectedBusiness.getBName());
		// Description text falls back in order: a non-empty description; else, if the fee contains
		// "%", the part before the first "%" ("10元%月" gives "10元"); else, with a null fee and a
		// null description, the view is hidden; otherwise the fee itself is shown, which is null
		// when the fee is null and the description empty.
		if(selectedBusiness.getBDes()!=null&&!"".equals(selectedBusiness.getBDes())){
			descText.setText(selectedBusiness.getBDes());
		}else if(selectedBusiness.getFee()!=null&&selectedBusiness.getFee().contains("%")){
			String [] strs = selectedBusiness.getFee().split("%", -1);
			descText.setText(strs[0]);
		}else 
			if(selectedBusiness.getFee()==null&&!"".equals(selectedBusiness.getBDes())){
			descText.setVisibility(View.GONE);
		}else{
			descText.setText(selectedBusiness.getFee());
		}
		
		
		
		
		rateText.setText(getString(R.string.bis_rate_label_old) + DeviceUtils.formatText(selectedBusiness.getBRate()));
		introText.setText(getString(R.string.bis_introduce_label_old) + DeviceUtils.formatText(selectedBusiness.getBIntroduce()));
		setEffectText(selectedBusiness);
	}
	
	/**
	 * 弹出办理确认对话框
	 */
	final void showConfirmDialog() 
	{
		String businessName = currentBusiness.getBName();
		String text=null;

		if(remark!=null&&!"".equals(remark)){
			// A non-empty remark adds a formatted line between the business name and the closing
			// question.
			text=getResources().getString(R.string.bis_confirm_ask1_old) + "\n" + businessName + "\n"+String.format(getResources().getString(R.string.bis_confirm_ask2_old), remark)+"\n"+getResources().getString(R.string.bis_confirm_ask3_old);
		}else{
			text=getResources().getString(R.string.bis_confirm_ask1_old) + "\n" + businessName + "\n"+getResources().getString(R.string.bis_confirm_ask3_old);
		}

		ConfirmDialog dd = new ConfirmDialog(text,getResources().getString(R.string.bis_confirm_title_old), getResources().getString(R.string.cancel_old), getResources()
				.getString(R.string.bis_confirm_ok_old));
		dd.setOnCancelListener(new ChoosedMultiCancelListener(this));
		dd.setOnConfirmListener(new ChoosedMultiConfirmListener(this));
		progressDialog = DialogUtils.showConfirmDialog(this, dd);
	}

	/**
	 * 设置套餐生效描述
	 */
	public void setEffectText(BusinessInfo _businessForm){
		if(_businessForm!=null){
			String status=_businessForm.getBEffect();
			// Codes "1", "2" and "3" each append their own timing suffix to the label; any other
			// code leaves effectText as it was.
			if(status.equals("1")){
				effectText.setText(getString(R.string.bis_effect_label_old)+"立即生效");
			}else if(status.equals("2")){
				effectText.setText(getString(R.string.bis_effect_label_old)+"次日生效");
			}else if(status.equals("3")){
				effectText.setText(getString(R.string.bis_effect_label_old)+"次月生效");
			}
		}
	}
	
	// 显示上一个
	public void showPrevious() {
		// The index never goes below 0, and the data shown does not depend on it.
		index--;
		if(index < 0)
			index = 0;
		if(selectedBusiness != null && !selectedBusiness.toString().isEmpty())
			currentBusiness = selectedBusiness;
		bindView();
	}

	// 显示下一个
	public void showNext() {
		index++;
		if(index == selectedBusiness.toString().length())
			index = selectedBusiness.toString().length();
		if(selectedBusiness != null && !selectedBusiness.toString().isEmpty())
			currentBusiness = selectedBusiness;
		bindView();
	}
	
	public void onActionClick() {
		// Maps the label set in initViews to an operation type: "变更" sends "3", "办理" sends "1",
		// "退定" sends "2". Any other label sends nothing, so the label texts here and in initViews
		// must match.
		String text = actionButton.getText().toString().trim();
		
		if(text.equals("变更")) 
		{
			transactBusiness("3"); // 执行业务变更操作
		} 
		else if(text.equals("办理"))
		{
			transactBusiness("1"); // 执行业务开通操作
		} 
		else if(text.equals("退定")) 
		{
			transactBusiness("2"); // 执行业务取消操作
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place while BaseActivity.onCreate
		// runs.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choosed_multi_old);		
		if(getIntent()!=null){			
			// The serialized business takes precedence; the sid lookup runs only when it is
			// absent.
			selectedBusiness=(BusinessInfo) getIntent().getSerializableExtra("simple_one");
			if(selectedBusiness==null){
				String sid=getIntent().getStringExtra("sid");
				if(!TextUtils.isEmpty(sid)){
					selectedBusiness= DatabaseManager.getInstance().findBusinessBySid(sid);
				}
			}
			// transactBusiness and showConfirmDialog read currentBusiness, not selectedBusiness.
			currentBusiness = selectedBusiness;
			
			// 父级业务信息
			parentBusiness = (BusinessInfo) getIntent().getSerializableExtra("fatherBis");
		}

		// initViews must run first, because bindView writes into the views it finds.
		initViews();
		refreshView();
	}
}
