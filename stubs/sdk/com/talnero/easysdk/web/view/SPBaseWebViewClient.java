// Stand-in for the PayerMax payment SDK's web view client of its pay pages (not served by any registry): a plain WebViewClient.
package com.talnero.easysdk.web.view;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SPBaseWebViewClient extends WebViewClient {
    protected final Activity activity;
    protected final WebView webView;

    public SPBaseWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
