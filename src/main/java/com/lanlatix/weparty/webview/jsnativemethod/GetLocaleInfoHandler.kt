/*
 * Answers the page's getLocaleInfo request with the app's language tag and the device country
 * code, and sends a reply only when a callback is supplied.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import webview.jsbridge.JSCallback
import app.session.LocaleManagerHolder
import app.web.handler.RequestHandler as NativeMethod
import app.country.CountryCodes as DeviceRegion

/**
 * 获取国家/语言相关信息
 */
class GetLocaleInfoHandler : NativeMethod<Any, LocaleRes> {

    override val methodName: String
        get() = "getLocaleInfo"

    override fun handle(data: Any, callback: JSCallback<LocaleRes>?) {
        if (callback != null) {
            // If the locale manager instance is null, orEmpty turns the language code into an
            // empty string instead of null.
            val languageTag = LocaleManagerHolder.getInstance()?.getLanguageTag().orEmpty()
            val countryCode = DeviceRegion.getCountryCode()
            callback.resolve(LocaleRes(languageCode = languageTag, countryCode = countryCode))
        }
    }
}
