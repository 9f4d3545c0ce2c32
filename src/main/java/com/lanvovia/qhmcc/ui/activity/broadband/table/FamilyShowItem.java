/*
 * A LinearLayout row that inflates item_family_show into itself and shows one family member's
 * phone number, short number, category and start and end times, with an exit button whose listener
 * the owner attaches through getBtnExit.
 */
package com.lanvovia.qhmcc.ui.activity.broadband.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

//亲情号码的item
public class FamilyShowItem extends LinearLayout
{
	private Button btn_exit;
	private TextView family_phone_number;
	private TextView family_number;
	private TextView family_category;
	private TextView family_start_time;
	private TextView family_end_time;

	/**
	 * Delegates to the two-argument constructor, so item_family_show is inflated and the child
	 * fields are set for an item built this way.
	 */
	public FamilyShowItem(Context context)
	{
		this(context, null);
	}

	public FamilyShowItem(Context paramContext, AttributeSet paramAttributeSet)
	{
		// Inflating with attachToRoot true makes the layout's views children of this row, which is
		// why the findViewById calls below work on this.
		super(paramContext, paramAttributeSet);
		((LayoutInflater) paramContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.item_family_show, this, true);
		family_phone_number = (TextView) findViewById(R.id.family_phone_number);
		family_number = (TextView) findViewById(R.id.family_number);
		family_category = (TextView) findViewById(R.id.family_category);
		family_start_time = (TextView) findViewById(R.id.family_start_time);
		family_end_time = (TextView) findViewById(R.id.family_end_time);
		btn_exit = (Button) findViewById(R.id.btn_exit);
	}

	/**
	 * The button gets no listener here; callers such as FamilyActivity attach one.
	 */
	public Button getBtnExit()
	{
		return btn_exit;
	}

	/**
	 * Each setter only sets text; a null string shows as empty in a TextView.
	 */
	public void setFamilyCategoryText(String str)
	{
		family_category.setText(str);
	}

	public void setFamilyEndTimeText(String str)
	{
		family_end_time.setText(str);
	}

	public void setFamilyNumberText(String str)
	{
		family_number.setText(str);
	}

	public void setFamilyPhoneNumberText(String phoneNumber)
	{
		family_phone_number.setText(phoneNumber);
	}

	public void setFamilyStartTimeText(String str)
	{
		family_start_time.setText(str);
	}
}
