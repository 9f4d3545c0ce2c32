/*
 * Shows the first guide image in the shared guide layout and hands clicks on the skip text and on
 * the image to LaunchGuideSkipListener and LaunchGuideNextListener, each given this activity.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class LaunchGuideViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.laucher_guide_pager);

		initViews();
	}

	private void initViews() {
		TextView launch_pager = (TextView) findViewById(R.id.skip);
		launch_pager.setOnClickListener(new LaunchGuideSkipListener(this));

		ImageView launch_item = (ImageView) findViewById(R.id.mask);
		launch_item.setImageResource(R.drawable.guide_one);
		launch_item.setOnClickListener(new LaunchGuideNextListener(this));
	}
}
