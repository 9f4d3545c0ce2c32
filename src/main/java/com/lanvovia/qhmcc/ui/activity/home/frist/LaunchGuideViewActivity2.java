/*
 * Shows the third guide image in the shared guide layout, routing clicks on the skip text to
 * LaunchGuide2SkipListener and clicks on the image to LaunchGuide2NextListener, both built with
 * this activity.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class LaunchGuideViewActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.laucher_guide_pager);

		initViews();
	}

	private void initViews() {
		TextView launch_pager = (TextView) findViewById(R.id.skip);
		launch_pager.setOnClickListener(new LaunchGuide2SkipListener(this));

		ImageView launch_item = (ImageView) findViewById(R.id.mask);
		launch_item.setImageDrawable(this.getResources().getDrawable(R.drawable.guide_three));
		launch_item.setOnClickListener(new LaunchGuide2NextListener(this));
	}
}
