/*
 * Shows one business record, lets a logged-in user open or cancel it, and fills a gallery of
 * recommended businesses. onCreate reads the record from the intent and wires the widgets through
 * initViews. It binds data at once if the user is logged in, and otherwise when onUserLoggedIn
 * fires. Binding puts the loading layout into LOADING and posts a LoadDelayedTask on delayHandler
 * one second later; onResult then shows or hides the open panel depending on whether the returned
 * list is non-empty. Opening goes from confirm dialog to progress dialog to a delayed
 * SubmitBusinessTask, while cancelling sends operation "2" through TransactCallback to
 * cancelHandler.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.qhmcc.ui.activity.business.callback.TransactCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.MaxGridView;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DeviceUtils;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.List;

public class SimpleOneBusinessBisActivity extends BaseActivity implements OnClickListener {
    private LinearLayout statusLayout;

    private Button actionButton;

    private TextView nameView, descView;

    private LinearLayout listLayout;

    private LinearLayout detailLayout;

    private LinearLayout noDataLayout;

    private AlignLeftGallery gallery;

    private SingleBusinessGalleryAdapter galleryAdapter;

    private TitleWidget titleWidget;

    private ImageButton backButton, rightButton;

    private ImageView bisImage;

    /**
     * Null until readIntent resolves it; most methods check for null before reading it.
     */
    BusinessInfo bisInfo = null;

    /**
     * Last open state reported by onResult; it is reused to set openView visibility when a result
     * is not a list.
     */
    boolean hasOpened = false;

    /**
     * Empty by default, which makes showConfirmDialog build the shorter prompt; a non-empty value
     * adds one formatted line.
     */
    String remark = "";

    private String stateCode = "0";

    /**
     * Shared by every dialog shown here; each show method overwrites it, so a listener's dismiss()
     * closes whichever dialog was shown last.
     */
    Dialog dialog;

    UiLoadingLayout loadingLayout;

    private View panelView;
    private RadioGroup tabGroup;
    private FrameLayout contentFrame;

    /**
     * delayHandler carries the one-second delayed load and submit tasks; cancelHandler receives
     * the outcome of the cancel request sent from showCancelConfirm.
     */
    Handler delayHandler = new DelayedHandler(this, false);
    final Handler cancelHandler = new DelayedHandler(this, true);
    final Handler uiHandler = new UiHandler(this);

    private void loadDelayed(String sid, boolean onTab) {
        delayHandler.postDelayed(new LoadDelayedTask(this, sid), 1000);
    }

    private void setListVisible(boolean isOpen) {
        listLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early without a sid, so the loading indicator is switched to LOADING only when a
     * load is actually scheduled.
     */
    private void loadBusinessData(boolean onTab) {
        if (bisInfo == null || TextUtils.isEmpty(bisInfo.getSid())) {
            return;
        }
        loadingLayout.setLoadingState(LoadingState.LOADING);
        loadDelayed(bisInfo.getSid(), onTab);
    }

    /**
     * Cancel success path: OK reloads the business status with onTab true so the screen reflects
     * the cancellation, then closes the dialog.
     */
    final void showCancelSuccess() {
        ConfirmDialog confirmDialog = new ConfirmDialog("退订成功！", "成功！");
        confirmDialog.setOkListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                loadBusinessData(true);
                dialog.dismiss();
            }
        });
        dialog = DialogUtils.showMessageDialog(this, confirmDialog);
    }

    /**
     * Open success path: OK sets result code 2 for the calling activity and finishes this screen
     * rather than reloading it.
     */
    final void showHandleSuccess() {
        ConfirmDialog confirmDialog = new ConfirmDialog("办理成功！", "成功！");
        confirmDialog.setOkListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(2);
                finish();
                dialog.dismiss();
            }
        });
        dialog = DialogUtils.showMessageDialog(this, confirmDialog);
    }

    /**
     * Prefers the full serialized record under "simple_one"; only when that is absent does it look
     * the record up by the "sid" extra, and bisInfo stays null if neither works.
     */
    private void readIntent() {
        bisInfo = (BusinessInfo) getIntent().getSerializableExtra("simple_one");
        if (bisInfo == null) {
            String sid = getIntent().getStringExtra("sid");
            if (!TextUtils.isEmpty(sid)) {
                bisInfo = DatabaseManager.getInstance().getBusinessBySid(sid);
            }
        }
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.simple_one_header);
        if (bisInfo != null) {
            titleWidget.setTitle(bisInfo.getBName());
        }
        titleWidget.setTitleButtonEvents(new TitleEventsListener(this));

        backButton = (ImageButton) findViewById(R.id.btn_back);
        rightButton = (ImageButton) findViewById(R.id.btn_right);
        backButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_indicator);
        loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);

        panelView = findViewById(R.id.simple_one_panel);
        nameView = (TextView) panelView.findViewById(R.id.bis_name);
        descView = (TextView) panelView.findViewById(R.id.bis_desc);
        bisImage = (ImageView) panelView.findViewById(R.id.bis_image);

        tabGroup = (RadioGroup) findViewById(R.id.bis_state_tabs);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        initDetailViews();
        listTitle = (TextView) findViewById(R.id.list_title);
        listContainer = (LinearLayout) findViewById(R.id.list_layout);
        gallery = (AlignLeftGallery) findViewById(R.id.simple_one_gallery);
        galleryAdapter = new SingleBusinessGalleryAdapter(this);
        gallery.setAdapter(galleryAdapter);
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));

        // Needs contentFrame from initDetailViews and the list views assigned just above; calling
        // it any earlier would dereference null fields.
        hideExtraViews();
    }

    View openView;
    View detailView;

    @SuppressLint("InflateParams")
    private void initDetailViews() {
        contentFrame = (FrameLayout) findViewById(R.id.content_area);
        // Both layouts are inflated without a parent and stacked in contentFrame, with detailView
        // hidden until needed.
        openView = getLayoutInflater().inflate(R.layout.simple_one_open, null);
        detailView = getLayoutInflater().inflate(R.layout.simple_one_info, null);
        contentFrame.removeAllViews();
        contentFrame.addView(openView);
        contentFrame.addView(detailView);

        detailView.setVisibility(View.GONE);
        // These lookups run after both inflated layouts are attached, so the activity-level
        // findViewById can also reach views inside them.
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        listLayout = (LinearLayout) findViewById(R.id.simple_one_list_layout);
        openStatusView = findViewById(R.id.simple_one_status);
        statusLayout = (LinearLayout) openStatusView.findViewById(R.id.status_layout_state);
        bisDetailView = findViewById(R.id.bis_state_detail);
        detailLayout = (LinearLayout) bisDetailView.findViewById(R.id.bis_state_detail_layout);

        // Both text views route to this activity's onClick, which dispatches on their ids.
        openButton = (TextView) bisDetailView.findViewById(R.id.bis_open);
        openButton.setOnClickListener(this);
        closeButton = (TextView) bisDetailView.findViewById(R.id.bis_close);
        closeButton.setOnClickListener(this);
        gridView = (MaxGridView) bisDetailView.findViewById(R.id.simple_one_grid);
        gridView.setVisibility(View.GONE);

        actionButton = (Button) openView.findViewById(R.id.simple_one_action);
        actionButton.setOnClickListener(new ActionClickListener(this));
        introText = (TextView) detailView.findViewById(R.id.intro_text);
    }

    /**
     * Sets the intro and image only when they are non-empty, and hides the description when it is
     * null or empty. The status load starts even if bisInfo is null, in which case
     * loadBusinessData returns at once.
     */
    private void bindBusinessInfo() {
        if (bisInfo != null) {
            if (!TextUtils.isEmpty(bisInfo.getBIntroduce())) {
                introText.setText(DeviceUtils.formatText(bisInfo.getBIntroduce()));
            }
            String url = bisInfo.getBImage();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, bisImage);
            }
            nameView.setText(bisInfo.getBName());
            if (bisInfo.getBDes() == null || "".equals(bisInfo.getBDes())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setText(bisInfo.getBDes());
            }
        }
        loadBusinessData(false);
    }

    private void loadBisList() {
        if (bisInfo != null) {
            // Raw List because the element type changes: first recommendations, then the business
            // records that getBusinessList resolves them to.
            List list = DatabaseManager.getInstance().getRecommendList(bisInfo.getSid());
            if (list == null || list.size() == 0) {
                // fall back to the default list
                list = DatabaseManager.getInstance().getRecommendList("9999");
            }
            // Example: with no recommendations for this sid and none in the fallback, both the
            // title and the container are hidden. Otherwise the resolved businesses go to the
            // gallery adapter, and a null resolution leaves the adapter unchanged.
            if (list == null || list.size() == 0) {
                listTitle.setVisibility(View.GONE);
                listContainer.setVisibility(View.GONE);
            } else {
                list = DatabaseManager.getInstance().getBusinessList(list);
                if (list != null) {
                    galleryAdapter.setList_bis(list);
                }
            }
        }
    }

    /**
     * Expects bisInfo to be non-null, because the name is read directly. Example: with remark
     * empty the message is ask1, the business name and ask3 on three lines; with a remark, a line
     * from bis_handle_ask2 formatted with the remark comes before ask3.
     */
    final void showConfirmDialog() {
        String bisName = bisInfo.getBName();
        String message = "";
        if (remark == null || "".equals(remark)) {
            message = getResources().getString(R.string.bis_handle_ask1) + "\n" + bisName + "\n" + getResources().getString(R.string.bis_handle_ask3);
        } else {
            message = getResources().getString(R.string.bis_handle_ask1) + "\n" + bisName + "\n" + String.format(getResources().getString(R.string.bis_handle_ask2), remark) + "\n"
                + getResources().getString(R.string.bis_handle_ask3);
        }

        ConfirmDialog confirmDialog = new ConfirmDialog(message, getResources()
                .getString(R.string.bis_handle_confirm_info),
                getResources().getString(R.string.normal_btn_text),
                getResources().getString(R.string.cancel));
        confirmDialog.setOkListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showWaitingThenLoad();
            }
        });
        confirmDialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
    }

    /**
     * Replaces the confirm dialog reference with a progress dialog, then posts SubmitBusinessTask
     * one second later; without a sid no task is posted.
     */
    final void showWaitingThenLoad() {
        dialog = DialogUtils.showProgressDialog(this, R.string.bis_submitting_info);
        if (bisInfo != null && !TextUtils.isEmpty(bisInfo.getSid())) {
            delayHandler.postDelayed(new SubmitBusinessTask(this), 1000);
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean userBean) {
        super.onUserLoggedIn(userBean);
        if (userBean != null) {
            bindBusinessInfo();
        }
    }

    /**
     * Example: a three-entry list sets hasOpened true and shows openView, the state detail and the
     * recommendation list. An empty list sets it false, hides openView and toasts that the opening
     * status could not be obtained. Null or a non-list leaves hasOpened as it was.
     */
    protected void onResult(Object object) {
        if (object != null && object instanceof List) {
            List list = (List) object;
            hasOpened = list.size() > 0;
            openView.setVisibility(hasOpened ? View.VISIBLE : View.GONE);
            if (list.size() == 0) {
                MainApplication.getInstance().showLongToast("无法获取此业务的开通情况！");
            } else {
                findViewById(R.id.bis_state_detail).setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                setListVisible(true);
            }
        } else {
            openView.setVisibility(hasOpened ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starting state set from initViews: content and recommendations stay hidden until
     * showExtraViews.
     */
    protected void hideExtraViews() {
        contentFrame.setVisibility(View.GONE);
        listTitle.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
    }

    /**
     * isShown is false when the view or any ancestor is hidden, so visibility is set whenever the
     * view is not actually on screen; loadBisList may then hide both again if there are no
     * recommendations.
     */
    protected void showExtraViews() {
        contentFrame.setVisibility(View.VISIBLE);
        if (!listTitle.isShown()) {
            listTitle.setVisibility(View.VISIBLE);
        }
        if (!listContainer.isShown()) {
            listContainer.setVisibility(View.VISIBLE);
        }
        loadBisList();
    }

    /**
     * 退订：确认后提交退订（operType 2），结果交给 cancelHandler
     */
    final void showCancelConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.cancel_business_confirm),
                getString(R.string.ok), getString(R.string.cancel));
        confirmDialog.setOkListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TransactCallback.send(SimpleOneBusinessBisActivity.this, cancelHandler, bisInfo, "2", R.string.canceling_business);
            }
        });
        dialog = DialogUtils.showConfirmDialog(this, confirmDialog);
    }

    @Override
    public void onClick(View v) {
        // Only the open and close buttons register this listener; other ids do nothing.
        switch (v.getId()) {
        case R.id.bis_open:
            showConfirmDialog();
            break;
        case R.id.bis_close:
            showCancelConfirm();
            break;
        }
    }

    View openStatusView;
    View bisDetailView;
    MaxGridView gridView;
    TextView openButton, closeButton;
    private TextView introText;

    private TextView listTitle;
    private LinearLayout listContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_one_business);
        readIntent();
        initViews();

        // If the user is not logged in yet, onUserLoggedIn does this binding later.
        if (MainApplication.getInstance().isLoggedIn()) {
            bindBusinessInfo();
        }
    }

}
