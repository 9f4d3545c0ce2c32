/*
 * Shows a title, a description and up to six images for one item, all taken from intent extras.
 * The "images" extra is a comma-separated string; onCreate splits it and fills image views one
 * through six from entries 1 onward. The number of loaded views is therefore one less than the
 * number of entries, capped at six. Each image view and the back button get their own listener
 * object, which is handed this activity.
 */
package com.lanvovia.qhmcc.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;

public class JqDetailActivit extends Activity {

	private ImageButton     backButton;
	private TextView        descView;
	private TextView        titleView;
	private ImageView       image1;
	private ImageView       image2;
	private ImageView       image3;
	private ImageView       image4;
	private ImageView       image5;
	private ImageView       image6;

	private String          imageUrl1;
	private String          imageUrl2;
	private String          imageUrl3;
	private String          imageUrl4;
	private String          imageUrl5;
	private String          imageUrl6;
	/**
	 * Package-visible, unlike the per-image URL fields, so the full split array is reachable from
	 * other classes in this package.
	 */
	String[]                imageUrls;
	
	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.jqdetail_title);
		 descView = (TextView) findViewById(R.id.jqdetail_desc);
		
		image1 = (ImageView) findViewById(R.id.detail_img_1);
		image2 = (ImageView) findViewById(R.id.detail_img_2);
		image3 = (ImageView) findViewById(R.id.detail_img_3);
		image4 = (ImageView) findViewById(R.id.detail_img_4);
		image5 = (ImageView) findViewById(R.id.detail_img_5);
		image6 = (ImageView) findViewById(R.id.detail_img_6);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jqdetail);
		initViews();
		String title=getIntent().getStringExtra("title");
		titleView.setText(title);
		String desc=getIntent().getStringExtra("desc");
		String imgepath = getIntent().getStringExtra("images");
		// the first entry of the list is skipped, images start at index 1
		imageUrls = imgepath.split(",");
		// Trace: "x,a,b" splits into three entries, so the imgCount == 3 branch loads a into
		// image1 and b into image2; image3 to image6 are not touched and keep their layout state.
		int imgCount=imageUrls.length;
		// Each branch handles one exact count, so its index reads never go past the end of the
		// array.
		if(imgCount ==2){
			imageUrl1=imageUrls[1];
			ImageLoader.getInstance().displayImage(imageUrl1, image1);
		}else if(imgCount==3){
			//first
			imageUrl1=imageUrls[1];
			ImageLoader.getInstance().displayImage(imageUrl1, image1);
			//second
			imageUrl2=imageUrls[2];
			ImageLoader.getInstance().displayImage(imageUrl2, image2);
		}else if(imgCount==4){
			//first
			imageUrl1=imageUrls[1];
			ImageLoader.getInstance().displayImage(imageUrl1, image1);
			//second
			imageUrl2=imageUrls[2];
			ImageLoader.getInstance().displayImage(imageUrl2, image2);
          //three
			imageUrl3=imageUrls[3];
			ImageLoader.getInstance().displayImage(imageUrl3, image3);
		}else if(imgCount==5){
			//first
			imageUrl1=imageUrls[1];
			ImageLoader.getInstance().displayImage(imageUrl1, image1);
			//second
			imageUrl2=imageUrls[2];
			ImageLoader.getInstance().displayImage(imageUrl2, image2);
          //three
			imageUrl3=imageUrls[3];
			ImageLoader.getInstance().displayImage(imageUrl3, image3);
          //four
			imageUrl4=imageUrls[4];
			ImageLoader.getInstance().displayImage(imageUrl4, image4);
		}else if(imgCount==6){
			//first
			imageUrl1=imageUrls[1];
			ImageLoader.getInstance().displayImage(imageUrl1, image1);
			//second
			imageUrl2=imageUrls[2];
			ImageLoader.getInstance().displayImage(imageUrl2, image2);
          //three
			imageUrl3=imageUrls[3];
			ImageLoader.getInstance().displayImage(imageUrl3, image3);
          //four
			imageUrl4=imageUrls[4];
			ImageLoader.getInstance().displayImage(imageUrl4, image4);
          //five
			imageUrl5=imageUrls[5];
			ImageLoader.getInstance().displayImage(imageUrl5, image5);
		}else if (imgCount>=7){
			
			//first
			imageUrl1=imageUrls[1];
			ImageLoader.getInstance().displayImage(imageUrl1, image1);
			//second
			imageUrl2=imageUrls[2];
			ImageLoader.getInstance().displayImage(imageUrl2, image2);
          //three
			imageUrl3=imageUrls[3];
			ImageLoader.getInstance().displayImage(imageUrl3, image3);
          //four
			imageUrl4=imageUrls[4];
			ImageLoader.getInstance().displayImage(imageUrl4, image4);
          //five
			imageUrl5=imageUrls[5];
			ImageLoader.getInstance().displayImage(imageUrl5, image5);
          //six
			imageUrl6=imageUrls[6];
			ImageLoader.getInstance().displayImage(imageUrl6, image6);
			
		}else if(imgCount<2){
			image1.setVisibility(View.GONE);
			image2.setVisibility(View.GONE);
			image3.setVisibility(View.GONE);
			image4.setVisibility(View.GONE);
			image5.setVisibility(View.GONE);
			image6.setVisibility(View.GONE);
		}
		descView.setText(desc);
		
		// Listeners are attached to all six image views whatever the image count.
		backButton.setOnClickListener(new JqBackClickListener(this));
		image1.setOnClickListener(new JqImage1ClickListener(this));
		image2.setOnClickListener(new JqImage2ClickListener(this));
		image3.setOnClickListener(new JqImage3ClickListener(this));
		image4.setOnClickListener(new JqImage4ClickListener(this));
		image5.setOnClickListener(new JqImage5ClickListener(this));
		image6.setOnClickListener(new JqImage6ClickListener(this));
	}
	
	
}
