/*
 * Handles showPackageItemPreview by opening an EffectPreviewDialog over the host activity. The
 * effect url, its name localized to the current language, the H5 preview type and a file type
 * derived from the url go in as Bundle arguments. The dialog opens only when the activity is a
 * FragmentActivity. The JS side is resolved in every case except an empty url or a missing
 * activity, which return before the callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.module.level.dialog.EffectPreviewDialog
import com.lanlatix.weparty.module.level.dialog.PreviewEffectType
import com.lanlatix.weparty.webview.WebViewHost
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import app.session.LocaleManagerHolder

class ShowPackageItemPreviewJSNativeMethod(private val webView: WebViewHost) :
    NativeMethod<PackageItemPreviewData, Any> {
    override val methodName: String
        get() = "showPackageItemPreview"

    override fun handle(data: PackageItemPreviewData, callback: JSCallback<Any>?) {
        if (data.url.isEmpty()) return
        val activity = webView.webViewCallback?.getActivity() ?: return
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            val bundle = Bundle()
            bundle.putString("effect_url", data.url)
            // Falls back to Language.EN's code when there is no locale manager or it returns no
            // tag.
            val lang = LocaleManagerHolder.getInstance()?.getLanguageTag() ?: Language.EN.code
            bundle.putString("effect_name", data.getNameForLanguage(lang))
            bundle.putString("effect_type", PreviewEffectType.H5_PREVIEW.type)
            bundle.putInt("file_type", EffectAnimType.getTypeFromUrl(data.url))
            // Arguments must be attached before show so the dialog can read them.
            val fragment = EffectPreviewDialog::class.java.newInstance()
            fragment.arguments = bundle
            fragment.show(fragmentManager)
        }
        callback?.resolve(Any())
    }
}
