/*
 * Builds one usage row of a package detail list. Either constructor inflates the row layout and
 * caches its child views. Each setter returns the item so calls can be chained. The amount setters
 * parse a numeric string, divide it by 1024 and show it with two decimals inside a formatted
 * resource string. setTcProgress colours the bar and the used-amount arrow from the stored flow
 * type or from the percentage, so setTcFlowType must come first when the type should affect the
 * colour.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

import java.text.DecimalFormat;

/**
 * 套餐流量详单项
 */
public class FlowTcItem extends LinearLayout {

	private TextView tcName;
	private TextView tcSy;
	private TextView tcUsed;
	private TextView tcall;
	private TextView tcLimit;
	
	private TextView tcProgressValue;
	
	private ProgressBar tcProgress;
	
	private ImageView tcNameLabel;
	
	private View diver;
	
	/**
	 * Starts at 4, which matches none of the special cases: the progress colour then follows the
	 * percentage. Only setTcFlowType changes it, and that is also the only place the label icon is
	 * set.
	 */
	private int flowType = 4;
	
	public FlowTcItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initItem();
	}

	public FlowTcItem(Context context) {
		super(context);
		initItem();
	}
	
	private void initItem() {
		LayoutInflater.from(getContext()).inflate(R.layout.flow_tc_detail_item, this, true);
		
		tcNameLabel = (ImageView) findViewById(R.id.flow_tc_name_label);
		tcName = (TextView) findViewById(R.id.flow_tc_name_value);
		tcProgress = (ProgressBar) findViewById(R.id.tc_progress);
		tcProgressValue = (TextView) findViewById(R.id.progress_value);
		tcUsed = (TextView) findViewById(R.id.tc_used);
		tcall = (TextView) findViewById(R.id.tc_all);
		tcSy = (TextView) findViewById(R.id.tc_sy);
		tcLimit = (TextView) findViewById(R.id.flow_tc_limit_value);
		diver = findViewById(R.id.flow_tc_diver);
	}
	
	/**
	 * Types 1, 2 and 3 each get their own icon. Every other value, including the default 4, falls
	 * through to the default icon.
	 */
	private int getFlowTypeIcon(int flowType) {
		
		switch (flowType) {
		case 1:
			return R.drawable.icon_flow_nation;
		case 2:
			return R.drawable.icon_flow_sheng;
		case 3:
			return R.drawable.icon_flow_site;
		}
		
		return R.drawable.icon_flow_default;
	}
	
	/**
	 * GONE rather than INVISIBLE, so a hidden divider takes up no space.
	 */
	public FlowTcItem showDiver(boolean show) {
		diver.setVisibility(show ? View.VISIBLE : View.GONE);
		
		return this;
	}
	
	public FlowTcItem showTcExplain(boolean show) {
		return this;
	}
	
	/**
	 * Divides the parsed amount by 1024 and formats it with exactly two decimals, so "1536" shows
	 * as 1.50. A null or non-numeric string makes Float.parseFloat throw, and nothing here catches
	 * it.
	 */
	public FlowTcItem setTcSy(String surplus) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float sy = Float.parseFloat("0");
        sy = Float.parseFloat(surplus);
        sy = sy / 1024;
        tcSy.setText(this.getResources().getString(R.string.flow_detail_tc_sy,decimalFormat.format(sy)));
		return this;
	}
	
	/**
	 * Uses the same conversion as setTcSy but fills the used-amount text, so "512" shows as 0.50.
	 */
	public FlowTcItem setTcUsed(String used) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float yy = Float.parseFloat("0");
        yy = Float.parseFloat(used);
        yy = yy / 1024;
        tcUsed.setText(this.getResources().getString(R.string.flow_detail_tc_yy,decimalFormat.format(yy)));
		return this;
	}
	
	/**
	 * Uses the same conversion again for the total text, so "10240" shows as 10.00.
	 */
	public FlowTcItem setTcall(String all) {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float all_= Float.parseFloat("0");
        all_ = Float.parseFloat(all);
        all_ = all_ / 1024;
        tcall.setText(this.getResources().getString(R.string.flow_detail_tc_zong,decimalFormat.format(all_)));
		return this;
	}
	
	public FlowTcItem setTcName(String text) {
		tcName.setText(text);
		return this;
	}
	
	public FlowTcItem setTcLimit(String value) {
		tcLimit.setText(getResources().getString(R.string.flow_detail_setmeal_cutoff_at, value));
		return this;
	}
	
	/**
	 * Type 1 is always blue, whatever the value. Otherwise 1–50 is green, 51–80 orange and 81–100
	 * red. A value of 0 or less, or above 100, matches no branch and keeps whatever drawables were
	 * there before. The bar and the text still update, so 0 shows "0%".
	 */
	public FlowTcItem setTcProgress(int progress) {
		if (flowType == 1) {
			tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.flow_progress_blue));
			tcUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arow_forward_blue), null, null, null);
		} else if (progress > 0 && progress <= 50) {
			tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.flow_progress_green));
			tcUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_forward_green), null, null, null);
		} else if (progress > 50 && progress <= 80) {
			tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.flow_progress_orange));
			tcUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_forward_orange), null, null, null);
		} else if (progress > 80 && progress <= 100) {
			tcProgress.setProgressDrawable(getResources().getDrawable(R.drawable.flow_progress_red));
			tcUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_forward_red), null, null, null);
		}
		
		tcProgress.setProgress(progress);
		tcProgressValue.setText(String.valueOf(progress)+"%");
		
		return this;
	}
	
	/**
	 * Stores the type for later setTcProgress calls and swaps the label icon at once.
	 */
	public FlowTcItem setTcFlowType(int tcFlowType) {
		
		this.flowType = tcFlowType;
		tcNameLabel.setImageResource(getFlowTypeIcon(tcFlowType));
		
		return this;
	}
	
}
