/*
 * Declares the share feature contract: loading the invite rebate config as a Result2, building
 * per-channel links, URLs, text and icons, clearing the share cache, and sending invitations or
 * sharing a link. It is chained over its own type.
 */
package com.lanlatix.weparty.module.share

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.share.link.ShareLinkApi
import app.share.model.ShowInviteRebateRes
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.frame.share.data.ShareChannel

interface IShareService : ChainedService<IShareService> {
    suspend fun fetchShareConfig(): Result2<ApiResponse<ShowInviteRebateRes>>
    fun getShareHelper(owner: ViewModelStoreOwner): ShareLinkApi?

    /**
     * 获取分享链接
     *
     * @param channel 渠道
     * @return 分享链接
     */
    fun getShareLink(channel: ShareChannel): String

    /**
     * 获取分享链接
     */
    fun getShareUrl(channel: ShareChannel): String
    /**
     * 分享文案
     */
    fun getShareText(): String
    /**
     * ShareModule's empty implementation returns 0 here and empty strings from the link, URL and
     * text getters.
     */
    fun getShareIcon(channel: ShareChannel): Int
    fun clearShareCache()

    fun sendInvitation(activity: FragmentActivity, invitationCode: String)
    fun shareLink(channel: ShareChannel, link: String)
}
