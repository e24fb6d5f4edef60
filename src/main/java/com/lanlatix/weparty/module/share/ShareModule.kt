/*
 * Exposes the "share" dynamic module as a singleton IShareService that callers use directly. Every
 * interface method takes the same two steps: it calls requestInstall(), then calls impl with
 * unchanged arguments and returns its result. A new interface method added here should keep that
 * order to match the rest. emptyService supplies an implementation whose impl is null and whose
 * methods return neutral values.
 */
package com.lanlatix.weparty.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.share.link.ShareLinkApi
import app.share.model.ShowInviteRebateRes
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.share.data.ShareChannel

/**
 * Each method calls requestInstall() before delegating to impl, so any share call may request
 * the feature.
 */
object ShareModule : BaseDynamicModule<IShareService>(IShareService::class),IShareService {

    override suspend fun fetchShareConfig(): Result2<ApiResponse<ShowInviteRebateRes>> {
        requestInstall()
        return impl.fetchShareConfig()
    }

    override fun getShareHelper(owner: ViewModelStoreOwner): ShareLinkApi? {
        requestInstall()
        return impl.getShareHelper(owner)
    }

    override fun getShareText(): String {
        requestInstall()
        return impl.getShareText()
    }

    override fun getShareLink(channel: ShareChannel): String {
        requestInstall()
        return impl.getShareLink(channel)
    }

    override fun getShareUrl(channel: ShareChannel): String {
        requestInstall()
        return impl.getShareUrl(channel)
    }

    override fun getShareIcon(channel: ShareChannel): Int {
        requestInstall()
        return impl.getShareIcon(channel)
    }

    override fun shareLink(channel: ShareChannel, link: String) {
        requestInstall()
        impl.shareLink(channel, link)
    }

    override fun clearShareCache() {
        requestInstall()
        impl.clearShareCache()
    }

    override val featureName: String get() = "share"

    override fun sendInvitation(activity: FragmentActivity, invitationCode: String) {
        requestInstall()
        impl.sendInvitation(activity, invitationCode)
    }

    /**
     * Builds an IShareService whose impl is null. fetchShareConfig returns a Failure wrapping
     * AABModuleNotInitError, so callers handle it through Result2. The string getters return empty
     * strings, getShareHelper returns null and getShareIcon returns 0.
     */
    override fun emptyService(): IShareService {
        return object : IShareService {
            override suspend fun fetchShareConfig(): Result2<ApiResponse<ShowInviteRebateRes>> {
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun getShareHelper(owner: ViewModelStoreOwner): ShareLinkApi? {
                return null
            }

            override fun getShareText(): String = ""
            override fun getShareLink(channel: ShareChannel): String {
                return ""
            }

            override fun getShareUrl(channel: ShareChannel): String {
                return ""
            }

            override fun getShareIcon(channel: ShareChannel): Int {
                return 0
            }

            /**
             * shareLink, clearShareCache and sendInvitation do nothing here, so callers receive no
             * signal that nothing was shared or cleared.
             */
            override fun shareLink(channel: ShareChannel, link: String) {
            }

            override fun clearShareCache() {

            }

            override fun sendInvitation(activity: FragmentActivity, invitationCode: String) {

            }

            override val impl: IShareService? get() {
                return null
            }
        }
    }
}
