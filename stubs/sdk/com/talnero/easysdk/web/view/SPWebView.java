// Stand-in for the PayerMax payment SDK's web view (SPWebView; not served by any registry): a plain WebView, the SDK's pay pages add nothing here.
package com.talnero.easysdk.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SPWebView extends WebView {
    public SPWebView(Context context) {
        super(context);
    }

    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
