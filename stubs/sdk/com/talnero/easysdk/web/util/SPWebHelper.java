// Stand-in for the PayerMax payment SDK's web helper (not served by any registry): it puts the pay page's clients on the web view; it takes no payment and handles no result.
package com.talnero.easysdk.web.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SPWebHelper {
    private Activity activity;

    public void initWebView(Application application, Activity activity, WebView webView,
                            WebChromeClient chromeClient, WebViewClient webViewClient) {
        this.activity = activity;
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
    }

    public Activity getActivity() {
        return activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
