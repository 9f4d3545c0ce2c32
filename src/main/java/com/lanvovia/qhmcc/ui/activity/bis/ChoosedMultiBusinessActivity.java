/*
 * Shows one business out of a list passed in the intent, starting at the "choosed_index" position,
 * and lets the user transact it. onCreate reads the extras, then initViews finds the views and
 * picks the action-button label, refreshView fills them from businesses.get(currentIndex), and
 * loadPackageContent requests the package content. That request and the transact request both
 * report through callbacks to handler9. showPrevious and showNext move currentIndex within the
 * list and keep currentBusiness on the displayed item; dialogs and buttons use listener classes
 * that hold this activity.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.callback.PackageContentCallback;
import com.lanvovia.qhmcc.ui.activity.business.callback.TransactCallback;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DeviceUtils;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosedMultiBusinessActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = ChoosedMultiBusinessActivity.class.getSimpleName();
	
	private TitleWidget titleWidget;
	private View infoPanel;
	private TextView nameText;
	private TextView descText;
	private TextView feeText;
	private ImageView iconView;
	private TextView rateText;
	private TextView effectText;
	private TextView introText;
	TextView detailText;
	String pendingRemark;
	private Button actionButton;
	private BusinessInfo currentBusiness;
	private BusinessInfo parentBusiness; // 父业务(父套餐)
	
	private String status="0";
	
	/**
	 * Replaced in onCreate by the list from the "choosed_simple_one" extra.
	 */
	private List<BusinessInfo> businesses=new ArrayList<BusinessInfo>(); // 业务列表
	/**
	 * initViews and bindView index businesses with it directly, so it must point at an item before
	 * they run.
	 */
	private int currentIndex = -1; // 当前显示业务索引，初始值为-1
	private boolean choosed = false;
	/**
	 * Read from the "is4GBis" extra; when true, initViews labels the action button "变更" unless the
	 * current bid is 4 or 5.
	 */
	private boolean is4G = false; // 是否为4G业务
	String remark = "";
	
	/**
	 * Receives results from both TransactCallback and PackageContentCallback.
	 */
	private Handler handler9=new MultiBusinessHandler(ChoosedMultiBusinessActivity.this);

	/**
	 * 办理业务
	 */
	private void transactBusiness(String RType){
		// Nothing is sent without a current business that has a non-empty sid; the sid, RType and
		// mold fill the template's @1, @2 and @3 placeholders in that order.
		if(currentBusiness != null && !TextUtils.isEmpty(currentBusiness.getSid())) 
		{
			String jsonParam = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
			jsonParam = NetworkUtils.formatParams(jsonParam, currentBusiness.getSid(),
					RType, currentBusiness.getB_mold());
			
			TransactCallback callbackHandler = new TransactCallback(handler9,this);
			callbackHandler.setMessageResId(R.string.transacting_business_biz);
			RequestSender.send(this,  jsonParam,callbackHandler);
		}
	}
	
	/**
	 * 弹出办理成功结果的对话框
	 */
	final void showSuccessDialog() 
	{
		ConfirmDialog dd = new ConfirmDialog("办理成功！","确定");
		dd.setOnConfirmListener(new MultiBusinessSuccessListener(this));
		progressDialog = DialogUtils.showMessageDialog(ChoosedMultiBusinessActivity.this, dd);
	}
	
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.TitleWidget);
		// The title is set only for a non-empty name; bindView later sets it again, to the
		// parent's name when there is a parent.
		if(businesses.get(currentIndex).getBName() != null && !"".equals(businesses.get(currentIndex).getBName())){
			int index = 0;
			if(businesses.get(currentIndex).getBName().startsWith("(")){
				index = businesses.get(currentIndex).getBName().indexOf("(");
			}else if(businesses.get(currentIndex).getBName().startsWith("（")){
				index = businesses.get(currentIndex).getBName().indexOf("（");
			}
			titleWidget.setTitle(businesses.get(currentIndex).getBName().substring(index));
		}
		
		titleWidget.setTitleButtonEvents(new MultiBusinessTitleEvents(this));
		infoPanel = (View) findViewById(R.id.info_panel);
		nameText = (TextView) infoPanel.findViewById(R.id.tv_fmt_message_title);
		descText = (TextView) infoPanel.findViewById(R.id.tv_fmt_message_desc);
		
		// feeText exists only in this layout; bindView shows it when the fee splits on "%" and
		// hides it when the fee is shown as plain text.
		feeText = (TextView) infoPanel.findViewById(R.id.tv_fmt_message_fee);
		iconView = (ImageView) infoPanel.findViewById(R.id.iv_fmt_icon);
		
		rateText = (TextView) findViewById(R.id.rate_text);
		effectText = (TextView) findViewById(R.id.effect_text);
		introText = (TextView) findViewById(R.id.intro_text);
		detailText=(TextView) findViewById(R.id.detail_text);
		
		actionButton = (Button) findViewById(R.id.action_btn);
		
		// 如果可以变更, 则根据条件设置按钮
		if(is4G) 
		{
			actionButton.setText("变更");	
			if(currentBusiness != null) 
			{
				int bid = currentBusiness.getBid();
				
				// onActionClick reads this label back to choose the operation type, so bid 4 or 5
				// sends operation "1" even when is4G is true.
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

		actionButton.setOnClickListener(new MultiBusinessActionListener(this));
		
	}
	
	private void refreshView() {
		bindView();
	}
	
	private void bindView() {
		// The title prefers the parent business's name; the icon prefers the item's image URL,
		// then the image of its database record, and is left untouched if neither is non-empty.
		if(parentBusiness == null) 
		{
			titleWidget.setTitle(businesses.get(currentIndex).getBName());
		}
		else
		{
			titleWidget.setTitle(parentBusiness.getBName());
		}
		BusinessInfo item = businesses.get(currentIndex);
		if(item!=null){
			String imdUrl=item.getBImage();
			if(!TextUtils.isEmpty(imdUrl))
			{
				ImageLoader.getInstance().displayImage(imdUrl, iconView);			
			}else{
				BusinessInfo dbBusi=DatabaseManager.getInstance().findBusiness(item);
				if(dbBusi!=null&&!TextUtils.isEmpty(dbBusi.getBImage())){
					ImageLoader.getInstance().displayImage(dbBusi.getBImage(), iconView);
				}
			}
		}
		nameText.setText(businesses.get(currentIndex).getBName());
		if(businesses.get(currentIndex).getBDes()!=null&&!"".equals(businesses.get(currentIndex).getBDes())){
			descText.setText(businesses.get(currentIndex).getBDes());
		}else if(businesses.get(currentIndex).getFee()!=null&&businesses.get(currentIndex).getFee().contains("%")){
			feeText.setVisibility(View.VISIBLE);
			String [] strs = businesses.get(currentIndex).getFee().split("%", -1);
			descText.setText(strs[0]);
			feeText.setText(strs[1]);
		}else 
			if(businesses.get(currentIndex).getFee()==null&&!"".equals(businesses.get(currentIndex).getBDes())){
			descText.setVisibility(View.GONE);
		}else{
			feeText.setVisibility(View.GONE);
			descText.setText(businesses.get(currentIndex).getFee());
		}
		
		
		rateText.setText(getString(R.string.bis_rate_label_old) + DeviceUtils.formatText(businesses.get(currentIndex).getBRate()));
		introText.setText(getString(R.string.bis_introduce_label_old) + DeviceUtils.formatText(businesses.get(currentIndex).getBIntroduce()));
		// The detail listener is attached again on every bind.
		detailText.setOnClickListener(new MultiBusinessDetailListener(this));
		setEffectText(businesses.get(currentIndex));
	}
	
	/**
	 * 加载套餐包含内容
	 */
	private void loadPackageContent()
	{
		// Requests the package content of currentBusiness, with its sid filling @1; nothing is
		// sent without a sid.
		if(currentBusiness != null && !TextUtils.isEmpty(currentBusiness.getSid()))
		{
			String jsonParam = "jsonParam=[{\"dynamicURI\":\"business\",\"dynamicParameter\":{\"method\":\"getPackageContent\",\"busiNum\":\"@1\"},\"dynamicDataNodeName\":\"getPackageContent_node\"}]";
			
			jsonParam = NetworkUtils.formatParams(jsonParam, currentBusiness.getSid());
			
			PackageContentCallback callbackHandler = new PackageContentCallback(handler9);
			
			RequestSender.send(this,  jsonParam, callbackHandler);	
		}
	}
	
	/**
	 * 弹出办理确认对话框
	 */
	final void showConfirmDialog() 
	{
		String businessName = currentBusiness.getBName();
		String text=null;
		// A non-empty remark adds a formatted line between the business name and the closing
		// question.
		if(remark!=null&&!"".equals(remark)){
			text=getResources().getString(R.string.bis_confirm_ask1_old) + "\n" + businessName + "\n"+String.format(getResources().getString(R.string.bis_confirm_ask2_old), remark)+"\n"+getResources().getString(R.string.bis_confirm_ask3_old);
		}else{
			text=getResources().getString(R.string.bis_confirm_ask1_old) + "\n" + businessName + "\n"+getResources().getString(R.string.bis_confirm_ask3_old);
		}
		ConfirmDialog dd = new ConfirmDialog(text,getResources().getString(R.string.bis_confirm_title_old), getResources().getString(R.string.cancel_old), getResources()
				.getString(R.string.bis_confirm_ok_old));
		dd.setOnCancelListener(new MultiBusinessCancelListener(this));
		dd.setOnConfirmListener(new MultiBusinessConfirmListener(this));
		progressDialog = DialogUtils.showConfirmDialog(ChoosedMultiBusinessActivity.this, dd);
	}

	/**
	 * 设置套餐生效描述
	 */
	public void setEffectText(BusinessInfo _businessForm){
		if(_businessForm!=null){
			String status=_businessForm.getBEffect();
			// Codes "1", "2" and "3" each append their own timing suffix; any other code leaves
			// effectText as it was.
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
		// Clamped to the list bounds: with three items, index 0 stays 0 on previous and index 2
		// stays 2 on next. currentBusiness follows the displayed item, so a transact acts on what
		// is shown.
		currentIndex--;
		if(currentIndex < 0)
			currentIndex = 0;
		if(businesses != null && !businesses.isEmpty())
			currentBusiness = businesses.get(currentIndex);
		bindView();
	}

	// 显示下一个
	public void showNext() {
		currentIndex++;
		if(currentIndex == businesses.size())
			currentIndex = businesses.size() - 1;
		if(businesses != null && !businesses.isEmpty())
			currentBusiness = businesses.get(currentIndex);
		bindView();
	}
	
	public void onActionClick()
	{
		// "变更" sends "3", "办理" sends "1" and "退定" sends "2". Any other label sends nothing, so
		// these texts must match those set in initViews.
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
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choosed_multi_business_old);
		if(getIntent()!=null){
			choosed = getIntent().getExtras().getBoolean("isChoosed");
			// currentBusiness is set only when the list is non-empty and the index is not the -1
			// default.
			currentIndex = getIntent().getExtras().getInt("choosed_index", -1);
			is4G = getIntent().getExtras().getBoolean("is4GBis", false); 
			businesses = (List) getIntent().getExtras().getSerializable("choosed_simple_one");
			if(businesses != null && !businesses.isEmpty() && currentIndex != -1) 
			{
				currentBusiness = businesses.get(currentIndex);
			}
			// 父级业务信息
			parentBusiness = (BusinessInfo) getIntent().getSerializableExtra("fatherBis");
		}
		// Order matters: initViews finds the views that bindView writes into, and the package
		// request follows once the page is filled.
		initViews();
		refreshView();
		loadPackageContent();

	}

	
}
