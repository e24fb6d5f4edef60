package com.lanlatix.weparty.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.o0O0ooO_2
import app.common.data.Result2
import app.common.net.ApiResponse
import app.share.link.ShareLinkApi
import app.share.model.ShowInviteRebateRes
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.share.data.ShareChannel

/**
 * Each method calls requestInstall() before delegating to getImpl(), so any share call may request
 * the feature.
 */
object ShareModule : BaseDynamicModule<IShareService>(IShareService::class),IShareService {

    override suspend fun fetchShareConfig(): Result2<ApiResponse<ShowInviteRebateRes>> {
        requestInstall()
        return getImpl().fetchShareConfig()
    }

    override fun getShareHelper(owner: o0O0ooO_2): ShareLinkApi? {
        requestInstall()
        return getImpl().getShareHelper(owner)
    }

    override fun getShareText(): String {
        requestInstall()
        return getImpl().getShareText()
    }

    override fun getShareLink(channel: ShareChannel): String {
        requestInstall()
        return getImpl().getShareLink(channel)
    }

    override fun getShareUrl(channel: ShareChannel): String {
        requestInstall()
        return getImpl().getShareUrl(channel)
    }

    override fun getShareIcon(channel: ShareChannel): Int {
        requestInstall()
        return getImpl().getShareIcon(channel)
    }

    override fun shareLink(channel: ShareChannel, link: String) {
        requestInstall()
        getImpl().shareLink(channel, link)
    }

    override fun clearShareCache() {
        requestInstall()
        getImpl().clearShareCache()
    }

    override fun getFeatureName(): String = "share"

    override fun sendInvitation(activity: FragmentActivity, invitationCode: String) {
        requestInstall()
        getImpl().sendInvitation(activity, invitationCode)
    }

    /**
     * Fallback service: fetchShareConfig fails, string getters return an empty string,
     * getShareIcon returns 0, and the actions do nothing.
     */
    override fun emptyService(): IShareService {
        return object : IShareService {
            override suspend fun fetchShareConfig(): Result2<ApiResponse<ShowInviteRebateRes>> {
                // Fails with AABModuleNotInitError so callers get an error result rather than an
                // empty config.
                return Result2.Failure(AABModuleNotInitError())
            }

            override fun getShareHelper(owner: o0O0ooO_2): ShareLinkApi? {
                return null
            }

            /**
             * An empty string means there is no text, so check it before sharing.
             */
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

            override fun shareLink(channel: ShareChannel, link: String) {
            }

            override fun clearShareCache() {

            }

            override fun sendInvitation(activity: FragmentActivity, invitationCode: String) {

            }

            /**
             * Null here means this fallback has no further implementation behind it.
             */
            override fun getImpl(): IShareService? {
                return null
            }
        }
    }
}
