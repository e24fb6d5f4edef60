/*
 * Holds the app's share service: invite rebate reporting, device-type reporting, invite sharing
 * and per-channel share links. A lazily built UserApi carries every network call, and
 * ShareLocalService holds the shared state: stored links, the invite code and the reported and
 * invalid flags. reportUserRebateInvite runs its guards in a fixed order on a detached IO
 * coroutine. checkIsInvalidDevice may mark the device invalid for good. Saved links are read back
 * by getShareUrl, which checks them against the prefix from getShareText.
 */
package com.lanlatix.weparty.share

import android.net.Uri
import android.provider.Settings
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.api.UserApi
import app.common.data.Result2
import app.common.net.ApiResponse
import app.log.Logger3 as Logger
import app.share.link.ShareLinkApi
import app.share.model.ShowInviteRebateRes
import app.share.ui.ShareBuilder
import app.share.util.ShareChannelUtils
import app.util.resource.ResourceUtil
import stat.DeviceInfoStatEvent
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.share.IShareService
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.module.share.data.ShareUserType
import com.lanlatix.weparty.share.data.getDynamicLinkDomain
import com.lanlatix.weparty.share.data.getShareUserInviteImageUrl
import com.lanlatix.weparty.share.datasource.local.ShareLocalService
import com.lanlatix.weparty.share.viewmodel.ShareViewModel
import com.lanlatix.weparty.share.viewmodel.ShareViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareServiceImpl : IShareService {

    /**
     * Built on first use from the app's network service, so nothing is created until a report or
     * fetch runs.
     */
    private val shareHttpService: UserApi by lazy { App.instance.networkService.getService(UserApi::class.java) }

    // Reports the user type and returns true when the device is an emulator, a virtual APK or an inorganic install
    private suspend fun checkIsInvalidDevice(): Boolean {
        // Any exception from the security checks or from the report call is caught below and
        // yields false, so the device counts as valid and the rebate flow goes on.
        try {
            val start = SystemClock.elapsedRealtime()
            val isRunningInEmulator = App.instance.securityService.isRunningInEmulator()
            val isRunningInVirtualApk = App.instance.securityService.isRunningInVirtualApk()
            val inorganic = AttributionModule.isEnabled()
            Logger.d("tag_share", "checkIsInvalidDevice cost:${SystemClock.elapsedRealtime() - start}")
            if (!isRunningInEmulator && !isRunningInVirtualApk && !inorganic) {
                return false
            }
            Logger.i(
                "tag_share",
                "checkInvalidDevice, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic"
            )
            // Only the inorganic flag leads to AD. For example, emulator false, virtual false and
            // inorganic true give AD, while emulator true gives EmulatorOrVirtual whatever the
            // other flags are.
            val type =
                if (!isRunningInEmulator && !isRunningInVirtualApk) ShareUserType.AD else ShareUserType.EmulatorOrVirtual
            shareHttpService.reportUserType(type.type)
            // True is returned only after reportUserType returns; if that call throws, the catch
            // makes the result false.
            return true
        } catch (e: Exception) {
            Logger.i("tag_share", "checkInvalidDevice, exception:$e")
        }
        return false
    }

    fun reportUserRebateInvite(invitationCode: String?) {
        // The scope is created per call and tied to no lifecycle, so the work keeps running after
        // the caller goes away.
        CoroutineScope(Dispatcher.io).launch {
            if (ShareLocalService.hasReportedUserRebate) {
                Logger.i("tag_share", "hasReport")
                return@launch
            }
            if (ShareLocalService.isInvalid) {
                Logger.i("tag_share", "isInvalid")
                return@launch
            }
            // Storing isInvalid makes later calls stop at the check above, without running the
            // security checks or the report again.
            if (checkIsInvalidDevice()) {
                ShareLocalService.isInvalid = true
                return@launch
            }
            if (ShareLocalService.beInvitedCode.isEmpty() && invitationCode == null) {
                Logger.i("tag_share", "beInvitedCode null")
                return@launch
            }
            // A passed code wins over the stored one. With a null argument and a stored "", the
            // previous check has already returned; with an argument of "", nothing is stored or
            // sent.
            val code = invitationCode ?: ShareLocalService.beInvitedCode
            Logger.d("tag_share", "reportCode:$code")
            if (code.isNotEmpty()) {
                // The code is saved before the login check, so a later call made after login can
                // pass null and still report it.
                ShareLocalService.beInvitedCode = code
                if (!AccountModule.isLoggedIn()) {
                    return@launch
                }
                // The flag is set before the request, so this method never sends the request
                // again, even if it fails.
                ShareLocalService.hasReportedUserRebate = true
                shareHttpService.getUserInviteRebate(code)
            }
        }
    }

    override val impl: IShareService
        get() = this

    override fun getShareLink(channel: ShareChannel): String {
        return ShareChannelUtils.getLabel(channel)
    }

    override fun clearShareCache() {
        // The share module's cache clear, asked for once attribution data is in, runs the user type report.
        reportUserType()
    }

    fun reportUserType() {
        CoroutineScope(Dispatcher.io).launch {
            val start = SystemClock.elapsedRealtime()
            // These start false, so flags read before an exception keep their values and the rest
            // stay false.
            var isRunningInEmulator = false
            var isRunningInVirtualApk = false
            var inorganic = false
            try {
                isRunningInEmulator = App.instance.securityService.isRunningInEmulator()
                isRunningInVirtualApk = App.instance.securityService.isRunningInVirtualApk()
                val deviceId = App.instance.deviceIdService.fetchDeviceId()
                val androidId = Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)
                val event = DeviceInfoStatEvent()
                event.deviceId.set(deviceId)
                event.androidId.set(androidId)
                event.send()
                // Read last: an exception from device-id fetch or event sending leaves inorganic
                // false.
                inorganic = AttributionModule.isEnabled()
            } catch (e: Exception) {
                Logger.i("tag_share", "checkIsInvalidDevice, exception:$e")
            }
            Logger.d("tag_share", "checkIsInvalidDevice cost:${SystemClock.elapsedRealtime() - start}")
            if (isRunningInEmulator || isRunningInVirtualApk || inorganic) {
                Logger.i(
                    "tag_share",
                    "reportUserType, isRunningInEmulator:$isRunningInEmulator, isRunningInVirtualApk:$isRunningInVirtualApk, inorganic:$inorganic"
                )
                // Same mapping as in checkIsInvalidDevice: emulator or virtual APK wins over
                // inorganic.
                val type =
                    if (isRunningInEmulator || isRunningInVirtualApk) ShareUserType.EmulatorOrVirtual else ShareUserType.AD
                shareHttpService.reportUserType(type.type)
            }
        }
    }

    override fun sendInvitation(activity: FragmentActivity, invitationCode: String) {
        // The deep link is the router's full /main path with the invite code added as the
        // extra_invite_uid_code query parameter.
        val dynamicLinkDomain = Router.buildFullPath("/main")
        val uri =
            Uri.parse(dynamicLinkDomain)
                .buildUpon()
                .appendQueryParameter("extra_invite_uid_code", invitationCode)
                .toString()
        ShareBuilder()
            .setUrl(getShareUserInviteImageUrl())
            .setText(ResourceUtil.getString(R.string.share_user_rebate_invite))
            .setSubText(ResourceUtil.getString(R.string.share_invite_code, invitationCode))
            .setDeeplink(uri)
            .setSource(ShareLinkSource.UserInvite.source)
            .show()?.show(activity.supportFragmentManager)
    }

    override fun shareLink(channel: ShareChannel, link: String) {
        // FB has its own stored link; the other four channels share one slot, which getShareUrl
        // reads back the same way.
        when (channel) {
            ShareChannel.FB -> {
                ShareLocalService.inviteRewardShareLinkFB = link
            }

            ShareChannel.WHATSAPP,
            ShareChannel.VK,
            ShareChannel.SYSTEM,
            ShareChannel.MOMENT -> {
                ShareLocalService.inviteRewardShareLink = link
            }
        }
    }

    override fun getShareText(): String {
        val text = ShareLocalService.dynamicLinkPrefix

        // The stored prefix is used when set; an empty prefix falls back to the dynamic link
        // domain.
        return text.ifEmpty {
            getDynamicLinkDomain()
        }
    }

    override fun getShareUrl(channel: ShareChannel): String {
        val shareUrl = when(channel) {
            ShareChannel.FB -> {
                ShareLocalService.inviteRewardShareLinkFB
            }

            ShareChannel.WHATSAPP,
            ShareChannel.VK,
            ShareChannel.SYSTEM,
            ShareChannel.MOMENT -> {
                ShareLocalService.inviteRewardShareLink
            }
        }

        val shareText = getShareText()

        // A stored link is returned only if it is empty or ends with the current share text. For
        // example, with share text "P", "aP" is returned as is, but "aQ" gives "".
        return if (shareUrl.isNotEmpty() && !shareUrl.endsWith(shareText)) {
            ""
        } else {
            shareUrl
        }
    }

    override suspend fun fetchShareConfig(): Result2<out ApiResponse<ShowInviteRebateRes>> {
        return shareHttpService.showInviteRebate()
    }

    override fun getShareHelper(owner: ViewModelStoreOwner): ShareLinkApi {
        // ViewModelProvider keeps one ShareViewModel per owner's store, so repeated calls with the
        // same owner return the same instance.
        return ViewModelProvider(owner, ShareViewModelFactory()).get(ShareViewModel::class.java)
    }

    override fun getShareIcon(channel: ShareChannel): Int {
        // Returns the drawable resource id that ShareChannelUtils maps to the channel.
        return ShareChannelUtils.getIconRes(channel)
    }

}
