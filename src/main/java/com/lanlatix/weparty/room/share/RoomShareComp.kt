/*
 * Drives the room share button: a click builds a room deep link, asks the share helper to turn it
 * into a share link, caches it, and opens either a direct channel share or the share sheet. As a
 * room change listener on the join controller, it drops the cached link whenever the room is
 * entered or left. On delayed load it reads intent extras to show a big-support invite reward
 * dialog, then queries share info to set the button's sharing state and guide. onCreate registers
 * the listener and guide callbacks that start and stop the pulse animation; onDestroy undoes all
 * of it.
 */
package com.lanlatix.weparty.room.share

import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.shareManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import com.lanlatix.weparty.module.share.data.ShareChannelExtra
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.guide.BigSupportShareGuide
import com.lanlatix.weparty.room.sdk.service.roomService
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.share.callback.ShareCallback
import app.share.ui.ShareBuilder
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.shakeRotation
import guide.GuideManager
import roomdata.FlowStateInfo
import room.listener.RoomChangeListener

/**
 * 房间分享组件
 */
class RoomShareComp(
    lifecycleOwner: LifecycleOwner,
    private val shareBtn: RoomShareImageView
) : BaseRoomComp(lifecycleOwner), RoomChangeListener {

    /**
     * Created on first use and may be null, so every call goes through a safe call.
     */
    private val shareViewModel by lazyUnsynchronized { ShareModule.getShareHelper(viewModelStoreOwner) }
    private var pulseAnimator: ObjectAnimator? = null
    /**
     * Share link from the last successful request; while non-empty, doShare reuses it instead of
     * requesting a new one.
     */
    private var shareExtraText: String? = null
    
    private val shareCallback = object : ShareCallback {
        override fun onShareFailed(channel: ShareChannel, code: Int, error: String?) {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            // 1：未安装对应应用
            if (code == 1) {
                // The channel's link text fills the not-installed message; if error is also
                // non-blank, a second toast follows.
                val shareLink = ShareModule.getShareLink(channel)
                ToastHelper.showToast(ResourceUtil.getString(R.string.common_no_install, shareLink))
            }
            if (!error.isNullOrBlank()) {
                ToastHelper.showToast(error)
            }
        }

        override fun onShareSuccess(channel: ShareChannel) {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            // The room owner is credited with the share only when room info and its owner uid are
            // present.
            roomService.joinController.getRoomInfo()?.ownerUid?.let {
                LevelModule.onShareRoom(it)
            }
            ToastHelper.showToast(ResourceUtil.getString(R.string.common_thanks_share))
        }

        override fun onDismiss() {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
        }

        // Credits the owner whenever called with the copy-link channel, but returns false for
        // every channel.
        override fun canShowChannel(channel: ShareChannelBean): Boolean {
            if (channel.channelExtra == ShareChannelExtra.COPY_LINK) {
                roomService.joinController.getRoomInfo()?.ownerUid?.let {
                    LevelModule.onShareRoom(it)
                }
            }
            return false
        }
    }

    private fun clearShareText(roomId: Long?) {
        shareExtraText = null
    }

    private fun clearShareTextOnLeave() {
        shareExtraText = null
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Entering or leaving a room clears the cached link so the next share requests a fresh
        // one; other states keep it.
        when (toState) {
            RoomState.ROOM_IN -> clearShareText(flowStateInfo.roomId)
            RoomState.ROOM_LEAVE -> clearShareTextOnLeave()
            else -> {}
        }
    }

    override fun onDelayLoad() {
        // The invite check runs before the guide check.
        checkBigSupportInvite()
        checkBigSupportShareGuide()
    }

    override fun onPreInit() {
        shareBtn.setOnClickListener {
            doShare()
        }
    }

    /**
     * 检查大R邀请：如果是被邀请的大R进房，弹出奖励弹窗
     */
    private fun checkBigSupportInvite() {
        // Continues only for joins from a big-support invite, and then only when the invitee flag
        // is true.
        if (roomService.joinController.joinFrom != JoinRoomFrom.BIG_SUPPORT_INVITE.from) return
        val isInvitee = hostActivity?.intent?.getBooleanExtra("extra_big_support_is_invitee", false) ?: false
        if (!isInvitee) return
        val inviterUid = hostActivity?.intent?.getLongExtra("extra_big_support_invite_uid", 0L) ?: 0L
        val rewards = hostActivity?.intent?.getParcelableArrayListExtra<Parcelable>("extra_big_support_invite_rewards")
        // An inviter uid of 0 or a null or empty reward list shows a toast instead of the dialog.
        if (inviterUid == 0L || rewards.isNullOrEmpty()) {
            ToastHelper.showToastRes(R.string.operation_big_support_invite_no_available_reward)
            return
        }
        val activity = hostActivity ?: return
        (Router.instance.createInstanceByPath("/operation/bigSupportInvite/reward") as BaseDialogFragment?)?.apply {
            // Arguments are set on the created fragment before it is shown.
            arguments = Bundle().apply {
                putLong("extra_inviter_uid", inviterUid)
                putParcelableArrayList("extra_invite_reward", rewards)
            }
        }?.show(activity.supportFragmentManager)
    }

    /**
     * 检查大R分享引导和气泡是否开启
     */
    private fun checkBigSupportShareGuide() {
        // When the label guide is enabled, the button state is left untouched.
        if (BigSupportShareGuide.isLabelEnabled()) return
        // Failure, or a missing share helper through the elvis, sets sharing to true; success with
        // null data changes nothing.
        shareViewModel?.getShareInfo()?.observe(viewLifecycleOwner, { result ->
            if (result is Result2.Failure) {
                shareBtn.setSharing(true)
            } else if (result is Result2.Success) {
                val data = result.data.data ?: return@observe
                OperationModule.setAutoPopupEnabled(data.getBigRich())
                // Big-rich is checked first, so the guide is tracked as shown only for big-rich
                // users.
                if (data.getBigRich() && trackShareGuideShown()) {
                    shareBtn.setSharing(false)
                } else {
                    shareBtn.setSharing(true)
                }
            }
        }) ?: shareBtn.setSharing(true)
    }

    private fun doShare() {
        val activity = hostActivity ?: return
        val roomInfo = roomService.joinController.getRoomInfo() ?: return
        val roomId = roomInfo.roomId

        val extraText = shareExtraText
        val myInfo = ProfileModule.getCurrentUserInfo()
        // Uses the current user's name, or an empty string when profile info is missing.
        val shareDesc = ResourceUtil.getString(
            com.lanlatix.weparty.room.R.string.room_share_reward_desc,
            myInfo?.name.orEmpty()
        )
        
        // A cached link skips the loading dialog and network request.
        if (!extraText.isNullOrEmpty()) {
            shareRoomInfo(extraText, shareDesc)
            return
        }

        (activity as? BaseActivity)?.showLoadingDialog()

        // Builds the router's room path with invite query parameters; for room 123 this adds
        // extra_invite_room_id_code=123, and share_scene is added only when the scene is non-null.
        val shareLink = Uri.parse(Router.instance.buildFullPath("/room")).buildUpon().apply {
            appendQueryParameter("extra_invite_uid_code", AccountModule.getLoginTimestamp().toString())
            appendQueryParameter("extra_invite_room_id_code", roomId.toString())
            val shareScene = ShareLinkSource.RoomShare.scene
            if (shareScene != null) {
                appendQueryParameter("share_scene", shareScene.toString())
            }
        }.toString()

        // Each result closes the loading dialog; a non-success or empty link shows the result
        // message, otherwise the link is cached and shared.
        shareViewModel?.getShareLink(activity, shareLink, ShareLinkSource.RoomShare.source, shareDesc, roomService.joinController.getRoomInfo()?.roomCoverUrl)?.observe(viewLifecycleOwner, { result ->
            (activity as? BaseActivity)?.dismissLoadingDialog()
            val link = (result as? Result2.Success<String>)?.data
            if (link.isNullOrEmpty()) {
                ToastHelper.showResult(result)
            } else {
                shareExtraText = link
                shareRoomInfo(link, shareDesc)
            }
        })
    }

    /**
     * Returns silently when there is no room cover URL.
     */
    private fun shareRoomInfo(shareLink: String?, rewardText: String?) {
        val shareChannel = shareBtn.currentChannel
        val roomInfo = roomService.joinController.getRoomInfo()
        val coverUrl = roomInfo?.roomCoverUrl ?: return
        // Goes straight to the button's current channel only when one is set and the operation
        // module is not visible; otherwise it opens the share sheet.
        if (shareChannel != null && !OperationModule.isVisible()) {
            val activity = hostActivity ?: return
            // Text is the reward text, or the default description, then a newline and the link.
            shareManager.shareLinkToChannel(
                activity,
                shareChannel,
                coverUrl,
                "${rewardText ?: ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_share_desc)}\n$shareLink",
                shareCallback,
            )
        } else {
            ShareBuilder().setUrl(coverUrl)
                .setText(rewardText ?: ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_share_desc))
                .setCallback(shareCallback)
                .setShareLink(shareLink.orEmpty())
                .setSource(ShareLinkSource.RoomShare.source)
                .setHighlighted(true)
                .show()?.show(fragmentManager)
        }
    }

    private fun startPulseAnimation() {
        // The animator is kept so cancelPulse can stop it.
        pulseAnimator = shareBtn.shakeRotation(10f, 4f, -1, 1000, 1000)
    }

    private fun cancelPulse() {
        pulseAnimator?.cancel()
    }

    override fun onCreate() {
        super.onCreate()
        // Registered here and removed in onDestroy.
        roomService.joinController.addListener(this)

        BigSupportShareGuide.apply {
            // Attached only when a host activity exists.
            hostActivity?.let { attach(it) }
            // Showing the guide starts the pulse; dismissing it stops the pulse and restores the
            // sharing state.
            shareCallback = { startPulseAnimation() }
            dismissCallback = {
                cancelPulse()
                shareBtn.setSharing(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are nulled before release so the guide holds no reference back to this
        // component.
        BigSupportShareGuide.apply {
            dismissCallback = null
            shareCallback = null
        }

        roomService.joinController.removeListener(this)
        GuideManager.trackDismissed("big_support_share", "label_big_support_share")
        BigSupportShareGuide.release()
        cancelPulse()
    }

    /**
     * When the label guide is enabled, returns false without tracking.
     */
    private fun trackShareGuideShown(): Boolean {
        if (BigSupportShareGuide.isLabelEnabled()) return false
        GuideManager.trackShown("big_support_share")
        return true
    }

    companion object
}
