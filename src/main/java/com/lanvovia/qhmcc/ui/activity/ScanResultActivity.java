package com.lanvovia.qhmcc.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.ActivityScanResultBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.IScanResultContract;
import com.lanvovia.qhmcc.mvp.presenter.ScanResultPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;

import java.util.LinkedList;

@Route(path = "/activity/scanresult")
public class ScanResultActivity extends BaseActivity<ScanResultPresenter, ActivityScanResultBinding> implements IScanResultContract.IScanResultView {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void initViews() {
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        showScannedCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void showScannedCode() {
        Bundle extras = getIntent().getExtras();
        // Without extras or a code string, the view keeps its layout text and no links are
        // rewired.
        if(extras!=null){
            if(extras.getString("code")!=null){
                binding.eqContent.setText(extras.getString("code"));
                // Must follow setText, because it reads the spans of the text just shown.
                rewireLinks();
            }
        }
    }

    private void rewireLinks() {
        binding.eqContent.setMovementMethod(LinkMovementMethod.getInstance()); // 必须要调用这个

        CharSequence text = binding.eqContent.getText();
        // Only Spannable text that carries URLSpan objects is rewired; otherwise the method
        // returns once the movement method is set.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) binding.eqContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0)
                return;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            LinkedList<String> mylist = new LinkedList<>();

            for (URLSpan url : urls) {
                String str=url.getURL();
                if(str.indexOf("http://")==0){
                    mylist.add(str);
                }
            }
            for (URLSpan url : urls) {
                String str=url.getURL();
                if(str.indexOf("http://")==0){
                    MyURLSpan myURLSpan = new MyURLSpan(str,mylist);
                    // The new span covers the same range as the original URLSpan, on a copy of the
                    // text that then replaces the view's text.
                    style.setSpan(myURLSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            binding.eqContent.setText(style);

        }
    }

    /**
     * A clickable span that sends its chosen URL to /activity/web under the url key.
     */
    private class MyURLSpan extends ClickableSpan {

        private String url;
        private LinkedList<String> urls;

        MyURLSpan(String url, LinkedList<String> urls) {
            this.url = url;
            this.urls=urls;
        }

        @Override
        public void onClick(View widget) {
            String str = new String();
            int urlSize=urls.size();
            // The page URL comes from the shared list. One entry is used as-is. Otherwise the
            // tapped link's own URL is used.
            if(urlSize==1){
                str=urls.get(0);
            }else{
                str=url;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", str);
            ARouter.getInstance()
                    .build("/activity/web")
                    .with(bundle)
                    .navigation();
        }
    }


    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void back(View view) {
        finish();
    }


}
