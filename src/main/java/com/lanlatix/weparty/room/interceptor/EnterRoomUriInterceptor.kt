/*
 * Resolves which room an incoming route is asking to enter, joins that room through the room
 * service, and lets navigation continue only after the join succeeds. intercept checks that the
 * host activity is alive, then starts a coroutine. enterRoom wraps the route chain so that abort
 * and proceed can also finish the launching activity when intent flags request it. enterRoomInner
 * takes room info from a parcelable extra, an invite code pair or a plain room_id. It then handles
 * a media conflict and the on-mic dialog, shows a progress dialog around the join call, and
 * reports a quality stat. A password error opens a password dialog instead of aborting.
 */
package com.lanlatix.weparty.room.interceptor

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.ProgressDialog
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.member.manager.onlineAudienceManager
import com.lanlatix.weparty.room.roomlist.mine.recently.manager.recentRoomListManager
import com.lanlatix.weparty.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.weparty.room.sdk.data.RoomJoinPwdError
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomQualityStatEvent
import com.lanlatix.weparty.stat.EnterRoomEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import app.room.util2.RoomPerfTracker
import resource.string
import app.common.data.Result2.Failure
import app.common.data.Result2.Success
import roomdata.JoinRoomReq
import app.room.api2.JoinRoomRes
import routeinterceptor.RouteInterceptor
import routerequest.RouteRequest
import app.share.ShareLinkEnterEvent
import viewmodel.ToastHelper

class EnterRoomUriInterceptor : RouteInterceptor {

    /**
     * Only a live FragmentActivity can host the progress and password dialogs shown later, so any
     * other context aborts at once. The join runs in a new coroutine on Dispatcher.dispatcher, so
     * intercept returns before the chain is aborted or proceeded.
     */
    override fun intercept(chain: RouteInterceptor.RouteInterceptorCallback) {
        val context = chain.request.context
        val activity = context as? FragmentActivity
        if (activity == null || ActivityUtil.isActivityDestroyed(activity)) {
            Logger.w("tag_room_enter_room", "EnterRoomUriInterceptor, activity is null")
            chain.abort()
            return
        }
        CoroutineScope(Dispatcher.dispatcher).launch {
            enterRoom(activity, chain)
        }
    }

    private suspend fun enterRoom(activity: FragmentActivity, chain: RouteInterceptor.RouteInterceptorCallback) {
        // This starts the performance timeline that setUiStart and the network marks later in this
        // class add to.
        RoomPerfTracker.startRoom(SystemClock.elapsedRealtime())
        val routeRequest = chain.request
        val intent = routeRequest.intent
        // Although the name says "on success", the wrapper below applies this flag on both abort
        // and proceed.
        val finishOnSuccess = intent.getBooleanExtra("extra_success_finish_activity", false)
        // This flag counts only when the host is a RouterDeepLinkActivity; for any other activity
        // the extra is ignored.
        val finishDeeplink = intent.getBooleanExtra("extra_finish_deeplink_activity", false) && activity is RouterDeepLinkActivity
        // The wrapper keeps the original request. Each of its callbacks checks both finish flags
        // against a live activity before passing control to the real chain.
        val interceptorChain = object : RouteInterceptor.RouteInterceptorCallback {
            override val request: RouteRequest get() = chain.request
            override fun abort() {
                if (finishOnSuccess && !ActivityUtil.isActivityDestroyed(activity)) {
                    activity.finish()
                }
                if (finishDeeplink && !ActivityUtil.isActivityDestroyed(activity)) {
                    activity.finish()
                }
                chain.abort()
            }
            // 始终沿用原始路由请求继续
            override fun proceed(innerRequest: RouteRequest) {
                if (finishOnSuccess && !ActivityUtil.isActivityDestroyed(activity)) {
                    activity.finish()
                }
                if (finishDeeplink && !ActivityUtil.isActivityDestroyed(activity)) {
                    activity.finish()
                }
                // When the activity is already destroyed, routing continues from the application
                // context so the next screen is not started from a dead activity.
                if (ActivityUtil.isActivityDestroyed(activity)) {
                    routeRequest.context = AppUtil.appContext
                }
                // This marks the end of the join phase and the start of UI work, just before the
                // real chain proceeds.
                RoomPerfTracker.setUiStart(SystemClock.elapsedRealtime())
                chain.proceed(routeRequest)
            }
        }
        enterRoomInner(activity, interceptorChain)
    }

    suspend fun enterRoomInner(activity: FragmentActivity, chain: RouteInterceptor.RouteInterceptorCallback) {
        val routeRequest = chain.request
        val intent = routeRequest.intent
        // Room info is resolved in three steps, each used only when the one before gave null: the
        // parcelable extra, then the invite codes, then a raw room_id string.
        var enterRoomInfo = intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")
        if (enterRoomInfo == null) {
            enterRoomInfo = getEnterRoomInfoByInvite(intent)
        }
        if (enterRoomInfo == null) {
            val roomIdStr: String? = intent.getStringExtra("room_id")
            val roomId = roomIdStr?.toLongOrNull()
            val uid: String? = intent.getStringExtra("inviter_sid")
            // This event is reported whenever the deep-link fallback runs, even when parsing
            // fails. A room_id of "abc" gives a null roomId, which is reported as the text "null".
            ShareLinkEnterEvent(CommonEventValue.Action.ENTER_ROOM).apply {
                roomIdParam.setValue(roomId.toString())
                inviterParam.setValue(uid.toString())
            }.report()
            // For example, room_id "123" becomes room 123 with source DEEPLINK, while "0" or "-5"
            // leaves the info null, and the route aborts below.
            if (roomId != null && roomId > 0) {
                enterRoomInfo = EnterRoomInfo(roomId, JoinRoomFrom.DEEPLINK.from)
            }
        }
        if (enterRoomInfo == null) {
            chain.abort()
            Logger.w("tag_room_enter_room", "EnterRoomUriInterceptor, enterRoomInfo is null / roomId is 0, abort()")
            return
        }
        // A zero room id can still arrive through the parcelable extra, so it is rejected
        // separately from the null case.
        if (enterRoomInfo.roomId == 0L) {
            chain.abort()
            Logger.w("tag_room_enter_room", "EnterRoomUriInterceptor, enterRoomInfo is null / roomId is 0, abort()")
            return
        }
        // The resolved info is written back to the intent so that the target screen and the
        // password dialog read the same room info.
        intent.putExtra("extra_enter_room_info", enterRoomInfo)
        val currentRoomId = roomService.joinController.getChannelId()
        // 如果要加入的房间就是自己，就不执行
        if (currentRoomId != null && currentRoomId == enterRoomInfo.roomId) {
            // Re-entering the current room skips the conflict check, the join call, the dialogs
            // and the stats, and goes straight on.
            chain.proceed(routeRequest)
            return
        }
        // 处理与其他媒体的通道冲突
        val ret = App.instance.mediaManager.handleConflict(MediaInfo(MediaType.CHAT_ROOM.type, R.string.room_chat.string))
        // A Failure from the media manager means the chat-room channel could not take over, so
        // navigation stops.
        if (ret is Failure) {
            Logger.w("tag_room_enter_room", "EnterRoomUriInterceptor, media conflict fail, abort()")
            chain.abort()
            return
        }
        // 已在房间中时，由micListener判断是否跳过入房
        if (currentRoomId != null && currentRoomId > 0 && roomService.seatController.showCancelOnMicApplyDialog(enterRoomInfo)) {
            return
        }
        RoomPerfTracker.setNetworkStart(SystemClock.elapsedRealtime())
        // The progress dialog lives in the activity's fragment manager and is dismissed right
        // after the join call returns, whether the join worked or not.
        val progressDialog = ProgressDialog.Builder()
            .setText(R.string.room_entering_room.string)
            .build()
            .also { it.show(activity.supportFragmentManager, "ProgressDialog") }
        EnterEffectModule.prepare()
        // st is read only when the stat is built at the end, so the reported duration also
        // includes the handling after the join.
        val st = SystemClock.elapsedRealtime()
        val joinRet = roomService.joinController.joinRoom(
            JoinRoomReq(
                roomId = enterRoomInfo.roomId,
                from = enterRoomInfo.from,
                password = enterRoomInfo.password
            )
        )
        progressDialog.dismiss()
        RoomPerfTracker.setNetworkEnd(SystemClock.elapsedRealtime())
        val isSuccess = joinRet is Success
        // On success, the recent-room list, online audience and gift state are updated for this
        // room id before the chain proceeds.
        if (isSuccess) {
            Logger.i("tag_room_enter_room", "EnterRoomUriInterceptor, join room success, proceed()")
            recentRoomListManager.enterRoom(enterRoomInfo.roomId)
            onlineAudienceManager.refresh()
            GiftModule.setAutoRefresh(true)
            GiftModule.refreshGiftList()
            GiftModule.selectGift(enterRoomInfo.roomId)
            EnterRoomEvent().report()
            chain.proceed(routeRequest)
        } else if (joinRet is Failure) {
            Logger.w("tag_room_enter_room", "EnterRoomUriInterceptor, join room fail(${joinRet.error.serverCode}), abort()")
            val err = joinRet.error
            // Both password errors hand over to the password dialog and leave the chain without an
            // abort call. The extras passed in already hold the room info written above.
            if (err is RoomJoinPwdError || err is RoomJoinNeedPwdError) {
                showPasswordDialog(activity, enterRoomInfo, intent.extras)
            } else {
                ToastHelper.showError(joinRet.error)
                // The block error's data is used only when it is a JoinRoomRes; otherwise
                // bindAccount receives null reason and expire values.
                if (err is CommonFunctionBlockError) {
                    val data = err.data as? JoinRoomRes
                    AccountModule.bindAccount(data?.reason, data?.expire)
                }
                chain.abort()
            }
        }
        // One stat is reported for each join attempt that gets this far, password failures
        // included. The error field is set only on Failure, and the duration is in milliseconds.
        RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_ROOM).apply {
            result.setValue(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (joinRet is Failure) {
                error.setValue(joinRet.error.statError)
            }
            source.setValue(enterRoomInfo.from)
            duration.setValue(SystemClock.elapsedRealtime() - st)
        }.also { it.report() }
    }

    /**
     * 邀请相关入房信息
     */
    suspend fun getEnterRoomInfoByInvite(intent: Intent) : EnterRoomInfo? {
        // Both codes are taken from the intent. When either one is missing, both are replaced by
        // the default pair from OperationModule, with first as the uid code and second as the room
        // code.
        var uidCode = intent.getStringExtra("extra_invite_uid_code")
        var roomCode = intent.getStringExtra("extra_invite_room_id_code")
        val scene = intent.getStringExtra("share_scene")
        if (uidCode.isNullOrEmpty() || roomCode.isNullOrEmpty()) {
            val pair = OperationModule.getDefaultTexts()
            uidCode = pair?.first
            roomCode = pair?.second
        }
        if (uidCode.isNullOrEmpty() || roomCode.isNullOrEmpty()) {
            return null
        }
        // A known, non-big-support scene is treated as a plain share invite, and the room code is
        // read directly as the room id. For example, "456" gives room 456 with source
        // ROOM_SHARE_INVITE, while "0" or "x" gives null.
        if (!scene.isNullOrEmpty() && scene.toIntOrNull() != ShareLinkSource.BigSupportInvite.scene) {
            val roomId = roomCode.toLongOrNull()
            if (roomId == null || roomId == 0L) {
                return null
            }
            return EnterRoomInfo(roomId = roomId, from = JoinRoomFrom.ROOM_SHARE_INVITE.from)
        }
        // Past the previous check, a non-null scene that does not parse to the big-support scene,
        // such as an empty string, returns null. So the fetch below runs only for a missing scene
        // or the big-support scene.
        if (scene != null && scene.toIntOrNull() != ShareLinkSource.BigSupportInvite.scene) {
            return null
        }
        // Both codes are non-null here because of the emptiness check above.
        when (val ret = OperationModule.fetchBigSupportInvite(uidCode!!, roomCode!!)) {
            is Success -> {
                val data = ret.data.data
                val isInvitee = data?.isInvitee ?: false
                // A non-invitee has the stored room info cleared, but still gets an entry as a
                // share invite further down if the uid and room are valid.
                if (!isInvitee) {
                    OperationModule.updateRoomInfo(null, null)
                }
                val uid = data?.uid ?: 0L
                val roomId = data?.roomId ?: 0L
                if (uid == 0L || roomId == 0L) {
                    OperationModule.updateRoomInfo(null, null)
                    return null
                }
                // These extras travel with the intent to the room screen, next to the
                // EnterRoomInfo that enterRoomInner adds later.
                intent.putExtra("extra_big_support_invite_uid", uid)
                intent.putExtra("extra_big_support_is_invitee", isInvitee)
                data?.rewards?.let { rewards ->
                    val list = ArrayList<RewardDetailData>().apply {
                        addAll(rewards)
                    }
                    intent.putParcelableArrayListExtra("extra_big_support_invite_rewards", list)
                }
                if (isInvitee) {
                    return EnterRoomInfo(roomId = roomId, from = JoinRoomFrom.BIG_SUPPORT_INVITE.from)
                }
                return EnterRoomInfo(roomId = roomId, from = JoinRoomFrom.ROOM_SHARE_INVITE.from)
            }
            is Failure -> {
                // Only NO_PERMISSION clears the stored room info. Every failure falls through and
                // returns null.
                if (ret.error.serverCode == ServerCode.NO_PERMISSION.code) {
                    OperationModule.updateRoomInfo(null, null)
                }
            }
        }
        return null
    }

    /**
     * The dialog is created through the router path. If the router gives back null, nothing is
     * shown. A non-null bundle is passed on unchanged; a new bundle holding only the room info is
     * built only when there are no extras.
     */
    fun showPasswordDialog(activity: FragmentActivity, enterRoomInfo: EnterRoomInfo, bundle: Bundle?) {
        val f = Router.instance.createInstanceByPath("/room/enter_room_input_password") as BaseDialogFragment?
        if (f != null) {
            val args = bundle?: Bundle().apply { putParcelable("extra_enter_room_info", enterRoomInfo) }
            f.apply { arguments = args }.let { it.show(activity.supportFragmentManager) }
        }
    }
}
