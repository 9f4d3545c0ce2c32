/*
 * Inflates a web layout, writes the data_title extra into its title view and loads the data_url
 * extra in its WebView.
 */
package com.chinamobile.mcloud.common.website;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.chinamobile.mcloud.common.R;

/** Shows a page of the cloud's web site: extras data_title and data_url. */
public class RegisterWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_common_web);
        ((TextView) findViewById(R.id.mcloud_sdk_common_web_title)).setText(getIntent().getStringExtra("data_title"));
        WebView web = (WebView) findViewById(R.id.mcloud_sdk_common_web_view);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("data_url");
        // Without a URL the page stays blank.
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
