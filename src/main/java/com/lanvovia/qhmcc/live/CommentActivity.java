/*
 * Collects a comment text and a set of pictures for one spot, whose title and spotId arrive as
 * intent extras. onCreate reads the extras, then initViews builds the widgets and a three-column
 * picture grid backed by photoList. initListeners wires the cancel, photo and submit buttons to
 * listener objects that are each handed this activity. Picked pictures come back through
 * onPictureAdded, which grows photoList, and toPictureArray turns that list into upload entries.
 */
package com.lanvovia.qhmcc.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.live.adapter.PhotoAdapter;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.MyGridView;
import com.lanvovia.qhmcc.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements com.lanvovia.qhmcc.ui.widget.OnPictureAddedListener {

    EditText commentEdit;
    private Button submitButton;
    private Button cancelButton;
    Button photoButton;
    private TextView titleView;
    private MyGridView photoGrid;

    /**
     * photoAdapter is built on this same list instance, so additions here show up in the grid once
     * notifyDataSetChanged is called.
     */
    List photoList = new ArrayList();
    private String title;
    String spotId;
    private PhotoAdapter photoAdapter;
    PhotoHelper photoHelper;
    com.lanvovia.qhmcc.ui.widget.PictureResultHandler resultListener;
    ProgressDialog progressDialog2;

    // Builds the upload entries for the chosen pictures
    com.lanvovia.qhmcc.live.upload.UploadFile[] toPictureArray(List list) {

        // Each element must be a PictureEntity or the cast throws ClassCastException, and an empty
        // list yields a zero-length array. Each entry uses the local small picture path twice,
        // once as a string and once wrapped in a File, plus the remote small picture and null.
        int size = list.size();
        com.lanvovia.qhmcc.live.upload.UploadFile[] files = new com.lanvovia.qhmcc.live.upload.UploadFile[size];
        for (int i = 0; i < size; i++) {
            com.lanvovia.qhmcc.ui.widget.PictureEntity pic = (com.lanvovia.qhmcc.ui.widget.PictureEntity) list.get(i);
            files[i] = new com.lanvovia.qhmcc.live.upload.UploadFile(pic.getLocalSmallPicture(), new File(pic.getLocalSmallPicture()),
                    pic.getSmallPicture(), null);
        }

        return files;
    }

    private void initViews() {

        commentEdit = (EditText) findViewById(R.id.comment_edit);

        submitButton = ((Button) findViewById(R.id.comment_submit_button));

        cancelButton = ((Button) findViewById(R.id.comment_cancel_button));

        photoButton = (Button) findViewById(R.id.comment_photo_button);

        titleView = ((TextView) findViewById(R.id.comment_title));

        photoGrid = ((MyGridView) findViewById(R.id.comment_photo_grid));

        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog2.setMessage("提交中...");
        // Not cancelable, so once shown the user can't dismiss it; code has to close it.
        progressDialog2.setCancelable(false);

        photoAdapter = new PhotoAdapter(this, photoList);
        // Three square cells share the screen width minus 66 dp; for a 1080-pixel screen where
        // dip2px gives 198, each cell is (1080 - 198) / 3 = 294 pixels on a side.
        int photoWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 66)) / 3;
        FrameLayout.LayoutParams gridParams = new FrameLayout.LayoutParams(photoWidth, photoWidth);
        photoAdapter.setGridViewLayoutParams(gridParams);

        photoGrid.setAdapter(photoAdapter);

        titleView.setText(title);
    }

    private void initListeners() {

        photoHelper = new PhotoHelper(this);

        cancelButton.setOnClickListener(new CommentCancelListener(this));

        photoButton.setOnClickListener(new CommentPhotoListener(this));

        submitButton.setOnClickListener(new CommentSubmitListener(this));
    }

    @Override
    public void onPictureAdded(int requestCode, int resultCode, Intent data) {

        // A null Intent leaves the list and the grid unchanged.
        if (data != null) {
            com.lanvovia.qhmcc.ui.widget.PictureEntity picInfo = (com.lanvovia.qhmcc.ui.widget.PictureEntity) data.getSerializableExtra("PictureEntity");
            photoList.add(picInfo);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are forwarded only once a handler has been assigned; otherwise they are dropped.
        if (resultListener != null) {
            resultListener.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // Read before initViews, which writes title into the title view.
        title = getIntent().getStringExtra("title");
        spotId = getIntent().getStringExtra("spotId");

        initViews();
        initListeners();
    }
}
