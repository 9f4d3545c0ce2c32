/*
 * Base for the app's activities. It registers each instance with ActivityCollector on creation and
 * can send a logged-out user to LoginActivity. Results coming back from that login are turned into
 * hooks that subclasses override. It also wraps starting activities with extras or for a result,
 * opening a page from a numeric scheme extra, short toasts, and toggling a clear button's
 * visibility.
 */
package com.lanvovia.qhmcc.ui.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.util.ActivityCollector;
import com.lanvovia.qhmcc.util.Logger;

public class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    @SuppressLint("HandlerLeak")
    public Handler handler = new BaseActivityHandler(this);

    public Dialog progressDialog;

    public UiLoadingLayout loadingLayout;

    protected boolean needLoginCheck;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 is the login path. A LoginUserBean extra goes to onLoginResult; without
        // one the activity finishes, unless shouldFinishOnResult is overridden to return false.
        // All other codes fall through to the platform.
        if (resultCode == 100) {
            if (data != null && data.getSerializableExtra("loginUserBean") instanceof LoginUserBean) {
                onLoginResult((LoginUserBean) data.getSerializableExtra("loginUserBean"), requestCode, resultCode);
            } else {
                if (shouldFinishOnResult(requestCode, resultCode, data)) {
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected boolean shouldFinishOnResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    protected void onLoginResult(LoginUserBean user, int requestCode, int resultCode) {
        // Only request code 0, the one requireLoginIfNeeded uses, reaches onUserLoggedIn; logins
        // started with other codes need an override of this method.
        if (requestCode == 0 && resultCode == 100) {
            onUserLoggedIn(user);
        }
    }

    protected void onUserLoggedIn(LoginUserBean user) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);

        // Passes the current field value through the setter, so a subclass that set the field
        // before calling super.onCreate, or that overrides the setter, decides whether login is
        // required.
        setNeedLoginCheck(needLoginCheck);
        if (needLoginCheck) {
            requireLoginIfNeeded();
        }
    }

    protected void requireLoginIfNeeded() {
        requireLogin(0);
    }

    protected void handleSchemeIntent() {
        String scheme = getIntent().getStringExtra("Schme_Path");
        if (!TextUtils.isEmpty(scheme)) {
            // Upper-casing leaves digits unchanged; the value must parse as an int page number.
            openSchemeActivity(scheme.toUpperCase());
        }
    }


    /**
     * 根据数字形式的页面编号打开对应页面，编号无效时只记录日志。
     */
    protected void openSchemeActivity(String scheme) {
        try {
            // A non-numeric scheme such as "abc" throws NumberFormatException, which is caught and
            // logged like any failure from the launcher, so nothing opens.
            ActivityLauncher.launch(this, Integer.parseInt(scheme), null);
        }
        catch (Exception ex) {
            Logger.d(TAG, ex.getMessage());
        }
    }

    /**
     * 在登陆用户没有登陆的情况下，跳出登陆界面，让用户登陆
     */
    public void requireLogin(int requestCode) {
        // Does nothing when the user is already logged in, so no result arrives in that case;
        // otherwise the login result returns through onActivityResult with this request code.
        if (!MainApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 启动一个新的Activity
     *
     * @param context         上下文环境
     * @param activityToStart 启动Activity的类
     */
    protected void openActivity(Context context, Class activityToStart) {
        openActivityWithExtras(context, activityToStart, null);
    }

    protected void openActivityWithExtras(Context context, Class activityToStart, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, activityToStart);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }


    protected void openActivityForResult(Class activityToOpen, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(BaseActivity.this, activityToOpen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the given text as a short toast, unless it is empty.
     */
    public void showMessage(String messageId) {
        // The argument is the text itself, not a resource id; null or empty text shows nothing.
        if (!TextUtils.isEmpty(messageId)) {
            Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textId) {
        // Resolves the string resource first, so an unknown id throws from getString before any
        // toast is made.
        Toast.makeText(this, getString(textId), Toast.LENGTH_SHORT).show();
    }

    public void handleMessage(Message msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        b.a.a.f.b(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b.a.a.f.a(this);
    }

    /**
     * 设置显示和隐藏按钮.
     */
    public void setViewVisibility(Object obj, View imageButton, EditText editText) {

        // A null obj or button leaves visibility as it is; so does any obj that is neither an
        // Integer nor a Boolean.
        if (obj == null || imageButton == null) {
            return;
        }

        if (obj instanceof Integer) {
            // A count above zero shows the button: 3 shows it, while 0 or -1 hides it.
            if ((Integer) obj > 0) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        } else if (obj instanceof Boolean) {
            // A true flag shows the button only while the edit text is non-empty; false hides it
            // whatever the text.
            if (((Boolean) obj) && editText.getText().length() > 0) {
                imageButton.setVisibility(View.VISIBLE);
            } else {
                imageButton.setVisibility(View.GONE);
            }
        }
    }

    protected void setNeedLoginCheck(boolean needLoginCheck) {
        this.needLoginCheck = needLoginCheck;
    }

}
