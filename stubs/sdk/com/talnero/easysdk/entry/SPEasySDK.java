// Stand-in for the PayerMax payment SDK's entry (SPEasySDK; not served by any registry): init keeps the application and merchant id, takes no payment.
package com.talnero.easysdk.entry;

import android.app.Application;

public class SPEasySDK {
    private static volatile Application application;
    private static volatile String merchantId;

    /** Only the first call counts, as in the SDK. */
    public static synchronized void init(Application app, String merchant) {
        if (application != null) return;
        application = app;
        merchantId = merchant;
    }
}
