/*
 * Bridge handler for showPackagePreview. It takes the package JSON from the request, parses it
 * into LittlePackageData and shows it in a dialog over a FragmentActivity host. Parsing, argument
 * setup and showing all happen in order on the calling thread, and the page is resolved afterward.
 * If there is no activity at all, the callback never fires.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.weparty.module.level.data.LittlePackageData
import com.lanlatix.weparty.module.level.dialog.CommonPackageGoodsShowDialog
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod

class ShowPackagePreviewJSNativeMethod(private val webView: WebViewHost) : NativeMethod<PackagePreviewData2, Any> {

    override val methodName: String = "showPackagePreview"

    override fun handleMethodCall(data: PackagePreviewData2, callback: JSCallback<Any>?) {
        webView.webViewCallback?.getActivity()?.let { activity ->
            if (activity is FragmentActivity) {
                val bundle = Bundle()
                bundle.putParcelable("extra_package_data", data.data.froJsonErrorNull<LittlePackageData>())
                // Class.newInstance needs a public no-argument constructor on the dialog class.
                CommonPackageGoodsShowDialog::class.java.newInstance().apply {
                    // Arguments are set before show() so the dialog can read the package data when
                    // it is created.
                    arguments = bundle
                    show(activity.supportFragmentManager)
                }
            }
            callback?.resolve(Any())
        }
    }
}
