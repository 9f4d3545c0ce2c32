/*
 * Collects a broadband application (name, mobile, ID card number, address), checks it locally and
 * sends it to the server. The submit button runs validateAndSubmit, which stops at the first
 * failing field with a toast. On success it swaps the button for a loading indicator and sends a
 * checkUserInfo request. That request and the orderTrance request in submitOrder both report to
 * the same resultHandler, and showResultDialog displays a text result. submitOrder and
 * showResultDialog are not private, so code outside this class drives the order and result steps.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.broadband.callback.SubmitOrderCallback;
import com.lanvovia.qhmcc.ui.activity.pwd.callback.CheckUserInfoCallback;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ActivityUtil;

/**
 * @ClassName: BroadbandActivity
 * @Description: 宽带业务办理
 */
public class BroadbandActivity extends BaseActivity implements OnClickListener {
    private AutoCompleteTextView nameInput;
    private AutoCompleteTextView mobileInput;
    private AutoCompleteTextView cardInput;
    private AutoCompleteTextView addressInput;

    Button submitButton;
    RelativeLayout loadingLayout;

    /**
     * Keep the last validated values, so they remain available after validateAndSubmit returns.
     */
    String userName, mobile, cardNumber, address;
    Dialog resultDialog;

    private final Handler resultHandler = new ResultHandler(this);

    /**
     * Expects object to be a String, since it is cast directly. Example: on a 1080x1920 display
     * the window becomes 810 wide and 1075 tall, which is 0.75 and 0.56 of the screen with the
     * fraction truncated.
     */
    final void showResultDialog(Object object) {
        resultDialog = new Dialog(this, R.style.anff_dialog_fullscreen);
        resultDialog.setContentView(R.layout.anim_dialog_layout);

        TextView dialogTitle = (TextView) resultDialog.findViewById(R.id.dialog_title);
        LinearLayout dialogContent = (LinearLayout) resultDialog.findViewById(R.id.dialog_content_layout);

        LinearLayout buttonLayout = (LinearLayout) resultDialog.findViewById(R.id.dialog_ok_cancel_button);
        Button dialogButton = (Button) resultDialog.findViewById(R.id.dialog_ok_button);
        TextView dialogTxt = (TextView) resultDialog.findViewById(R.id.dialog_content_txt);

        Window window = resultDialog.getWindow();
        window.setWindowAnimations(R.style.animDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = this.getWindowManager().getDefaultDisplay();

        params.height = (int) (d.getHeight() * 0.56);
        params.width = (int) (d.getWidth() * 0.75);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        dialogTitle.setText(R.string.bis_apply_result);
        dialogTxt.setText((String) object);

        // Only the single-button layout and the plain text are shown; the content layout stays
        // hidden.
        dialogContent.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        dialogButton.setOnClickListener(new DialogOkListener(this));

        resultDialog.show();
    }

    private void checkUserInfo(String mobile, String cardNumber) {
        // The trailing arguments fill the @1, @2 and @3 markers in order, so the card type is
        // always sent as "1".
        CheckUserInfoCallback callback = new CheckUserInfoCallback(resultHandler);
        RequestSender.send(this, NetworkUtils.buildRequest("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"checkUserInfo\",\"mobile\":\"@1\",\"cardType\":\"@2\",\"cardNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                mobile, "1", cardNumber), callback);
    }

    final void submitOrder(String name, String mobile, String cardNum, String address) {
        SubmitOrderCallback callback = new SubmitOrderCallback(resultHandler);

        // Same pattern with four markers, filled by name, mobile, card number and address in that
        // order.
        RequestSender.send(this, NetworkUtils.buildRequest("jsonParam=[{\"dynamicURI\":\"business\",\"dynamicParameter\":{\"method\":\"orderTrance\",\"userName\": \"@1\",\"mobile\": \"@2\",\"cardNum\": \"@3\",\"userAddress\": \"@4\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}] ",
                name, mobile, cardNum, address), callback);
    }

    private void initViews() {
        nameInput = (AutoCompleteTextView) findViewById(R.id.txt_name);
        mobileInput = (AutoCompleteTextView) findViewById(R.id.txt_phone);
        cardInput = (AutoCompleteTextView) findViewById(R.id.txt_id);
        addressInput = (AutoCompleteTextView) findViewById(R.id.txt_address);
        submitButton = (Button) findViewById(R.id.btn_submit_info);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading_indicator);

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.header);
        titleWidget.setTitleButtonEvents(new TitleButtonListener(this));
        submitButton.setOnClickListener(this);
    }

    private void validateAndSubmit() {
        // Fields are checked in screen order, and the first failure shows its toast and returns,
        // so one tap produces at most one message.
        ActivityUtil.hideSoftInput(this);
        userName = nameInput.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.bis_username_empty);
            return;
        }

        mobile = mobileInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.bis_phone_number_empty);
            return;
        }
        // Only a minimum length is enforced: a 10-character number is rejected, while 11 or more
        // characters pass without a content check.
        if (mobile.length() < 11) {
            showToast(R.string.bis_phone_number_invalid);
            return;
        }

        cardNumber = cardInput.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            showToast(R.string.bis_cardnum_empty);
            return;
        }
        // Likewise, 18 characters is the minimum for the card number, and its content is not
        // checked.
        if (cardNumber.length() < 18) {
            showToast(R.string.bis_cardnum_invalid);
            return;
        }

        address = addressInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast(R.string.bis_address_empty);
            return;
        }

        // Hiding the button stops a second tap from sending another request while this one is
        // pending.
        submitButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        checkUserInfo(mobile, cardNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_info:
                validateAndSubmit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bis_apply_broadband);
        initViews();
    }

}
