/*
 * Shows the fourth guide image in the shared guide layout. Only the image gets a click handler,
 * LaunchGuide3NextListener, since no listener is attached to a skip view here.
 */
package com.lanvovia.qhmcc.ui.activity.home.frist;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanvovia.qhmcc.R;

public class LaunchGuideViewActivity3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.laucher_guide_pager);

		initViews();
	}

	private void initViews() {
		ImageView launch_item = (ImageView) findViewById(R.id.mask);
		launch_item.setImageDrawable(this.getResources().getDrawable(R.drawable.guide_four));
		launch_item.setOnClickListener(new LaunchGuide3NextListener(this));
	}
}
