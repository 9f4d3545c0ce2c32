/*
 * Drives the launch flow through one main-thread Handler and a leaving flag. initData asks the
 * presenter for page info, then either fetches the privacy text on a first start or starts the
 * countdown. The countdown's end, its skip tap and the last guide page's button all call goOn,
 * which the leaving flag lets run only once. goOn either starts the token login, whose answer or
 * failure comes back to showAutoLoginResult or startPageFailed, or goes straight to openMain.
 * Every path ends in openMain.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.PrivacyProtoResponse;
import com.lanvovia.qhmcc.databinding.ActivityStartPageBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IStartPageContract;
import com.lanvovia.qhmcc.mvp.presenter.StartPagePresenter;
import com.lanvovia.qhmcc.ui.adapter.GuidePagerAdapter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.frgment.GuideFragment;
import com.lanvovia.qhmcc.ui.notification.ResidentNotificationHelper;
import com.lanvovia.qhmcc.ui.widget.StartPagePromptDialog;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The launcher. It loads the bottom menu (cached for MainActivity) and then:
 * on the first start, the privacy prompt and, once agreed, the guide pages;
 * on a later start, the welcome image with a countdown that a tap skips.
 * It ends with the auto login of a saved session (its token sent to the server again), shows the
 * resident notification and opens /activity/main.
 */
public class StartPageActivity extends BaseActivity<StartPagePresenter, ActivityStartPageBinding>
        implements IStartPageContract.IStartPageView {
    /** Set while the auto login of this start runs; HomeFragment loads after it ends. */
    public static boolean permissionRequested;
    /** Set when that auto login succeeded. */
    public static boolean loginSucceeded;

    /**
     * The countdown shows 3, 2 and 1, one second apart, and calls goOn on the fourth run of tick,
     * about three seconds after it starts.
     */
    private static final int COUNTDOWN_SECONDS = 3;
    /**
     * Shown in this order, and only the last page gets the finish button.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    /**
     * Public so that field injection can set it.
     */
    @Inject
    public GsdxNetApi gsdxNetApi;

    /**
     * Bound to the main looper, so tick can touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * showStartPage does not reset this, so a repeated call resumes the countdown where it stopped
     * instead of starting again from 3.
     */
    private int secondsLeft = COUNTDOWN_SECONDS;
    /**
     * Set once by goOn. After that, showStartPage, showPrivacyProtocol and goOn all do nothing.
     */
    private boolean leaving;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Checked before the decrement, so the run after the one that showed 1 leaves the
            // screen.
            if (secondsLeft <= 0) {
                goOn();
                return;
            }
            binding.starPageTime.setText(getString(R.string.start_page_skip, secondsLeft));
            secondsLeft--;
            // Reposts itself each second until goOn or a removeCallbacks stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_page;
    }

    @Override
    protected void initViews() {
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        presenter.loadPageInfo();
        // The preference defaults to true, so a fresh install with nothing stored takes the
        // privacy path.
        if (isFirstStart()) {
            // Hides the welcome image so it does not show behind the privacy prompt.
            binding.welcomeLayout.setVisibility(View.GONE);
            presenter.loadPrivacyPolicy();
        } else {
            showStartPage();
        }
    }

    @Override
    protected void initListeners() {
        binding.starPageTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
    }

    private boolean isFirstStart() {
        // Becomes false only when the last guide page's button is pressed.
        return (Boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "first_start", true);
    }

    /** The welcome image and its countdown. */
    @Override
    public void showStartPage() {
        // Does nothing while the guide is showing or the screen is leaving, so a late call cannot
        // put the countdown over the guide or restart it.
        if (binding.guideLayout.getVisibility() == View.VISIBLE || leaving) {
            return;
        }
        binding.welcomeLayout.setVisibility(View.VISIBLE);
        // Removing before posting keeps two calls from running two ticks at once, which would
        // count down twice per second.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void showStartMenu(MenuResponse menuResponse) {
        Timber.d("StartPageActivity menu: %d tabs", menuResponse.getMenuList() == null ? 0 : menuResponse.getMenuList().size());
    }

    @Override
    public void showPrivacyProtocol(PrivacyProtoResponse privacyProtoResponse) {
        if (leaving) {
            return;
        }
        // The prompt wins over a welcome countdown that a failed menu load has started.
        handler.removeCallbacks(tick);
        binding.welcomeLayout.setVisibility(View.GONE);
        StartPagePromptDialog dialog = StartPagePromptDialog.newInstance(privacyProtoResponse.getTitle(),
                privacyProtoResponse.getContent());
        // Only agreeing continues to the guide; this screen sets no handling for any other choice
        // in the dialog.
        dialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuide();
            }
        });
        dialog.show(getSupportFragmentManager(), StartPagePromptDialog.TAG);
    }

    /** The guide pages; the last one's button ends the first start. */
    private void showGuide() {
        binding.welcomeLayout.setVisibility(View.GONE);
        binding.guideLayout.setVisibility(View.VISIBLE);
        List<GuideFragment> fragments = new ArrayList<>();
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            GuideFragment fragment = new GuideFragment(GUIDE_IMAGES[i]);
            if (i == GUIDE_IMAGES.length - 1) {
                fragment.setShowButton(true);
                fragment.setButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Written only here, so a first start that is left before the last page
                        // shows the privacy prompt again next time.
                        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "first_start", false);
                        goOn();
                    }
                });
            }
            fragments.add(fragment);
        }
        binding.viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager(), fragments));
    }

    /** Auto login with the saved session, if there is one, then the main screen. */
    private void goOn() {
        if (leaving) {
            return;
        }
        // Set before any work, so a later tap or tick cannot start a second login or open the main
        // screen twice.
        leaving = true;
        handler.removeCallbacks(tick);
        // Defaults to an empty string, which sends a user with no saved token straight to
        // openMain.
        String token = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "logincookie", "");
        // Both the logged-in flag and a non-empty token are required for the auto login.
        if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext()) && !TextUtils.isEmpty(token)) {
            permissionRequested = true;
            presenter.unifyAuthTokenLogin(token);
        } else {
            openMain();
        }
    }

    @Override
    public void showAutoLoginResult(BaseResponse<LoginResponse> loginResponse) {
        // Success needs retCode 1 and a non-null retObj, and the token returned by the server
        // replaces the saved one.
        if (loginResponse != null && loginResponse.getRetCode() == 1 && loginResponse.getRetObj() != null) {
            PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "logincookie", loginResponse.getRetObj().getUserToken());
            String mobile = EncryptUtil.decrypt(loginResponse.getRetObj().getMobile());
            // An empty decrypted mobile number leaves the stored one unchanged.
            if (!TextUtils.isEmpty(mobile)) {
                PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "mobile", mobile);
            }
            loginSucceeded = true;
        } else {
            // A rejected login clears the login flag and the token, so the next start goes
            // straight to the main screen.
            PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "login", false);
            PreferencesUtils.remove(DaggerApplication.getInstance().getAppContext(), "logincookie");
        }
        openMain();
    }

    @Override
    public void startPageFailed(Throwable e) {
        // A failed call leaves the saved session as it was, unlike a rejected answer, so the next
        // start tries the auto login again.
        Timber.d("auto login failed: %s", e.toString());
        openMain();
    }

    private void openMain() {
        ResidentNotificationHelper.getInstance().refresh(getApplicationContext());
        // Finishing after navigating takes this screen off the back stack, so Back from the main
        // screen does not return to it.
        ARouter.getInstance().build("/activity/main").navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so it cannot run against this screen after it is destroyed.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
