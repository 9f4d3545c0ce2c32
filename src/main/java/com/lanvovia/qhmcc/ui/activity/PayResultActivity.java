/*
 * Shows one of three result layouts, chosen once in initData from the result_type extra. The
 * screen registers no listeners of its own, so nothing on it reacts to input beyond the default
 * Back behaviour.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.ActivityPayResultBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.IPayResultContract;
import com.lanvovia.qhmcc.mvp.presenter.PayResultPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;

/**
 * The end of a payment started by a web page: result_type "0" paid, "1" being processed,
 * anything else failed.
 */
@Route(path = "/activity/payresult")
public class PayResultActivity extends BaseActivity<PayResultPresenter, ActivityPayResultBinding>
        implements IPayResultContract.IPayResultView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initViews() {
        // Injects this activity's members through a component built on the application's
        // component.
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // A missing extra gives null here.
        String type = getIntent().getStringExtra("result_type");
        // TextUtils.equals accepts null, so a missing extra or any value other than "0" or "1",
        // such as "2", falls through to the failed branch.
        if (TextUtils.equals(type, "0")) {
            // Each branch sets the image, title and tips together, so the three always match one
            // outcome.
            binding.resultImage.setImageResource(R.drawable.pay_success);
            binding.payResultTitle.setText(R.string.pay_success);
            binding.tipsText.setText(R.string.pay_success_tips);
        } else if (TextUtils.equals(type, "1")) {
            binding.resultImage.setImageResource(R.drawable.pay_processing);
            binding.payResultTitle.setText(R.string.pay_processing);
            binding.tipsText.setText(R.string.pay_processing_tips);
        } else {
            binding.resultImage.setImageResource(R.drawable.pay_failed);
            binding.payResultTitle.setText(R.string.pay_failed);
            binding.tipsText.setText(R.string.pay_failed_tips);
        }
    }

    @Override
    protected void initListeners() {
    }
}
