/*
 * Supplies the statistics framework with its configuration. Most values are getters, so each read
 * fetches the current value from App, ProfileModule, RoomModule and other holders instead of
 * caching it. The one stored value is the default report type list. Client errors are sent by
 * building a request on an IO coroutine and passing it to a lazily created ClientErrorApi service.
 */
package com.lanlatix.weparty.stat

import android.content.Context
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.ReportConfig
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatClientError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.constant.ProductFlavor
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import statdata.ClientErrorRequest
import app.report3.ClientErrorApi
import app.report3.UploadUrls
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.session.LocaleManagerHolder
import app.channel.ChannelUtil
import com.lanlatix.frame.util.AppContextHolder as AppIdProvider

/**
 * 提供上报的配置，实现接口 {@link ReportConfig}。
 */
class StatConfig : ReportConfig {

    /**
     * Created on first use, which is the first client error that reaches the upload step.
     */
    private val statHttpService: ClientErrorApi by lazy {
        App.instance.networkService.getService(ClientErrorApi::class.java)
    }

    override val context: Context
        get() = App.instance

    override val appId: String
        get() = AppIdProvider.getAppId()

    override val language: String
        get() = LocaleManagerHolder.getInstance()?.getLanguageTag() ?: ""

    override val uid: Long
        get() = ProfileModule.getCurrentUid()

    override val gender: Int?
        get() = ProfileModule.getCurrentUserInfo()?.gender

    override val region: String
        get() = ProfileModule.getCurrentUserInfo()?.region ?: ""

    override val channelName: String
        get() = ChannelUtil.getChannelName()

    override val fingerprint: String
        get() = App.instance.deviceIdService.fingerprint

    /**
     * fromFlavor is always given the fixed string "wyak". The when is an expression with no else,
     * so WYAK and LITE are its only cases.
     */
    override val flavorCode: String
        get() = when (ProductFlavor.fromFlavor("wyak")) {
            ProductFlavor.WYAK -> "0"
            ProductFlavor.LITE -> "1"
        }

    override val isAttributionOff: Boolean
        get() = !AttributionModule.isEnabled()

    override val ownerUid: Long?
        get() = RoomModule.getOwnerUid()

    /**
     * This is null when getMicModes returns null or when its first value is null.
     */
    override val micMode: Int?
        get() = RoomModule.getMicModes()?.first?.modeId

    override val uploadUrl: String
        get() = UploadUrls.uploadUrl

    /**
     * Stored once at construction, unlike the getters above. It holds WENEXT and FIREBASE but not
     * APPFLY.
     */
    override val reportTypes: List<ReportType> = listOf(ReportType.WENEXT, ReportType.FIREBASE)

    override val httpClient: OkHttpClient
        get() = App.instance.networkService.httpClient

    override fun reportClientError(statClientError: StatClientError?) {
        // A null error is dropped before any coroutine is launched.
        statClientError ?: return
        // A new scope is made on each call and is not kept. Building the request and making the
        // network call both run on Dispatcher.io, off the caller's thread.
        CoroutineScope(Dispatcher.io).launch {
            // Region and country come from separate getCurrentUserInfo calls. Either can be null
            // when there is no current user info.
            val request = ClientErrorRequest(
                deviceId = App.instance.deviceIdService.fetchDeviceId(),
                errorCode = statClientError.errorCode,
                errorMessage = statClientError.errorMessage,
                currentUid = ProfileModule.getLoggedInUid(),
                userRegion = ProfileModule.getCurrentUserInfo()?.region,
                userCountry = ProfileModule.getCurrentUserInfo()?.country,
            )
            statHttpService.reportClientError(request)
        }
    }
}
