/*
 * Implements ShareLinkApi on top of the UserApi network service. shareTo reports a user action for
 * the FB and WHATSAPP channels. getShareInfo fetches invite-rebate data. getShareLink fills in
 * title, description and image defaults, then asks the share manager for a link. Both fetch
 * methods return a new SingleLiveData at once and post the result to it later from
 * getOrCreateScope().
 */
package com.lanlatix.weparty.share.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.share.R
import com.lanlatix.weparty.share.data.UserActionReqData
import com.lanlatix.weparty.share.data.getSourceCodeByName
import com.lanlatix.weparty.share.data.getMetaImageUrl
import com.lanlatix.weparty.share.data.getShareUserInviteImageUrl
import com.lanlatix.weparty.share.getShareManager
import app.share.model.ShowInviteRebateRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.net.ApiResponse
import app.util.resource.ResourceUtil
import app.common.data.Result2
import app.share.link.ShareLinkApi
import app.api.UserApi

class ShareViewModel : BaseViewModel(), ShareLinkApi {
    /**
     * Resolved on first use from App.instance, so the application's network service must exist
     * before any call.
     */
    private val shareHttpService: UserApi by lazy {
        App.instance.networkService.getService(UserApi::class.java)
    }

    override fun shareTo(channel: ShareChannel) {
        // Runs in a standalone scope on the IO dispatcher rather than getOrCreateScope(), and the
        // report's response is discarded.
        CoroutineScope(Dispatcher.io()).launch {
            // Any other channel sends no report.
            when (channel) {
                ShareChannel.FB -> shareHttpService.reportUserAction(UserActionReqData.ACTION_TYPE_2)
                ShareChannel.WHATSAPP -> shareHttpService.reportUserAction(UserActionReqData.ACTION_TYPE_3)
                else -> {}
            }
        }
    }

    override fun getShareInfo(): LiveData<Result2<ApiResponse<ShowInviteRebateRes>>?> {
        val liveData = SingleLiveData<Result2<ApiResponse<ShowInviteRebateRes>>?>()
        // Observers get a value only after the request finishes; the LiveData starts empty.
        getOrCreateScope().launch {
            val result = shareHttpService.showInviteRebate()
            postResult(liveData, result)
        }
        return liveData
    }

    override fun getShareLink(
        activity: Activity,
        deeplink: String,
        source: String,
        desc: String?,
        imageUrl: String?
    ): LiveData<Result2<String>?> {
        val liveData = SingleLiveData<Result2<String>?>()
        getOrCreateScope().launch {
            // The title is always this resource, while desc and image use the caller's value
            // unless it is null or empty.
            val title = ResourceUtil.getString(R.string.share_shop_title)
            // For example, with desc null and source equal to ShareLinkSource.UserInvite.source,
            // the rebate-invite string is used; any other source gets the shop description.
            val desc = if (!desc.isNullOrEmpty()) {
                desc
            } else {
                if (source == ShareLinkSource.UserInvite.source) {
                    ResourceUtil.getString(R.string.share_user_rebate_invite)
                } else {
                    ResourceUtil.getString(R.string.share_shop_desc)
                }
            }
            // The same rule applies to the image: UserInvite falls back to the invite image URL,
            // and every other source falls back to the meta image URL.
            val image = if (!imageUrl.isNullOrEmpty()) {
                imageUrl
            } else {
                if (source == ShareLinkSource.UserInvite.source) {
                    getShareUserInviteImageUrl()
                } else {
                    getMetaImageUrl()
                }
            }

            // Suspends until the share manager returns a link result; getSourceCodeByName turns
            // the source name into the code sent with it.
            val linkResult = getShareManager().shareAndAwait(
                activity,
                source,
                deeplink,
                title,
                desc,
                image,
                getSourceCodeByName(source)
            )

            // Both branches post the result unchanged, so a failure reaches observers as a Failure
            // value rather than as a thrown exception.
            when (linkResult) {
                is Result2.Success -> {
                    postResult(liveData, linkResult)
                }
                is Result2.Failure -> {
                    postResult(liveData, linkResult)
                }
            }
        }
        return liveData
    }
}
