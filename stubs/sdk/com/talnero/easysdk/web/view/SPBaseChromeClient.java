// Stand-in for the PayerMax payment SDK's chrome client of its pay pages (not served by any registry): a plain WebChromeClient.
package com.talnero.easysdk.web.view;

import android.webkit.WebChromeClient;

import com.talnero.easysdk.web.util.SPWebHelper;

public class SPBaseChromeClient extends WebChromeClient {
    protected final SPWebHelper webHelper;

    public SPBaseChromeClient(SPWebHelper webHelper) {
        this.webHelper = webHelper;
    }
}
