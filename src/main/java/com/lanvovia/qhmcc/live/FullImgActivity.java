/*
 * Pages through the image URLs passed in the "img" extra with a ViewPager, opening directly on the
 * page given by "index" (0 when absent); passing false to setCurrentItem jumps there without a
 * scroll animation.
 */
package com.lanvovia.qhmcc.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lanvovia.qhmcc.R;

public class FullImgActivity extends Activity {

  private ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_detail_fullimg);

    viewPager = (ViewPager) this.findViewById(R.id.viewpager);
    Intent intent = getIntent();
    String[] img = intent.getStringArrayExtra("img");
    int index = intent.getIntExtra("index", 0);
    FullImgPagerAdapter adapter = new FullImgPagerAdapter(this, img);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(index, false);

  }

}
