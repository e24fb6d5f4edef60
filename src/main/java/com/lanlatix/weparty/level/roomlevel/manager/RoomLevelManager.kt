package com.lanlatix.weparty.level.roomlevel.manager

import android.os.Bundle
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.roomlevel.dialog.RoomLevelUpgradeDialog
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelUpgradeDialog
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelUpgradeNotify
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelConfig
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelUpgradeNotify
import http.LevelHttpService
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.RoomMemberListener
import app.common.data.Result2

/** 房间等级相关 */
internal class RoomLevelManager : IRoomLevelService, IRoomLevelListener {

    /**
     * The service is created on first use, not when the manager is constructed.
     */
    private val levelHttpService by lazy {
        App.instance().httpClient().create(LevelHttpService::class.java)
    }

    private fun handleRoomLevelUpgradeNotify(roomLevelUpgradeNotify: RoomLevelUpgradeNotify) {
        // Showing a fragment has to happen on the main thread, so the whole check-and-show block
        // runs on Dispatchers.Main.
        launch(Dispatchers.Main) {
            if (shouldHideUpgradeDialog()) {
                return@launch
            }
            // 只在顶层页面为 BaseActivity 时弹窗
            val activity = AppUtil.getTopActivity() as? BaseActivity ?: return@launch
            val bundle = Bundle()
            // Both upgrade dialogs receive their notify under the same "upgrade_notify" key.
            bundle.putParcelable("upgrade_notify", roomLevelUpgradeNotify)
            val supportFragmentManager = activity.supportFragmentManager
            // Reflection needs a public no-argument constructor on the dialog. The cast is what
            // gives access to show(fragmentManager).
            val fragment = RoomLevelUpgradeDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }

    private fun handleRoomMemberLevelUpgradeNotify(roomMemberLevelUpgradeNotify: RoomMemberLevelUpgradeNotify) {
        launch(Dispatchers.Main) {
            if (shouldHideUpgradeDialog()) {
                return@launch
            }
            // 只在顶层页面为 BaseActivity 时弹窗
            val activity = AppUtil.getTopActivity() as? BaseActivity ?: return@launch
            val supportFragmentManager = activity.supportFragmentManager
            val bundle = Bundle()
            bundle.putParcelable("upgrade_notify", roomMemberLevelUpgradeNotify)
            // Same reflective creation as the room upgrade dialog, so the same
            // no-argument-constructor rule applies.
            val fragment = RoomMemberLevelUpgradeDialog::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(supportFragmentManager)
        }
    }

    /** 加入房间会员: 未关注房主时先关注房主, 关注成功后再加入 */
    internal class JoinedRoomMemberTask(private val manager: RoomLevelManager, private val isFollowed: Boolean, private val continuation: CancellableContinuation<Result2<*>>, private val roomId: Long, private val roomOwnerUid: Long) : Function0<Unit> {
        override fun invoke() {
            start()
        }

        private fun start() {
            // invoke returns straight away, and the result reaches the waiting caller only through
            // the continuation.
            manager.launch {
                if (isFollowed) {
                    // 已经关注了房主
                    val res = manager.joinRoomMemberInternal(roomId)
                    continuation.resume(res)
                    return@launch
                }

                // 关注房主
                val followRes = FollowModule.followUser(roomOwnerUid, followed = true, FollowOpFrom.JOIN_ROOM_MEMBER, FromScene.JOIN_ROOM_MEMBER, roomId)
                // Every branch resumes the continuation exactly once. A failed follow is handed
                // back as the result, and the join is never attempted.
                when (followRes) {
                    is Result2.Failure -> {
                        // 请求失败, 终止流程
                        continuation.resume(followRes)
                    }
                    is Result2.Success -> {
                        // 请求成功, 加入房间
                        val joinRes = manager.joinRoomMemberInternal(roomId)
                        continuation.resume(joinRes)
                    }
                }
            }
        }
    }

    internal class CancelJoinedRoomMember(
        private val continuation: CancellableContinuation<Result2<*>>
    ) : Function0<Unit> {
        override fun invoke() {
            // Cancelling makes the suspended caller throw CancellationException instead of
            // receiving a Result2.
            continuation.cancel()
        }
    }

    /** 确认后退出房间会员 */
    internal class QuitRoomMemberTask(
        private val manager: RoomLevelManager,
        private val continuation: CancellableContinuation<Result2<*>>,
        private val roomId: Long
    ) : Function0<Unit> {
        override fun invoke() {
            manager.launch {
                val res = manager.quitRoomMemberInternal(roomId)
                // The quit result, success or failure, goes back to the caller unchanged.
                continuation.resume(res)
            }
        }
    }

    internal class NotifyIsRoomMemberChanged(
        private val roomId: Long,
        private val isJoinedRoomMember: Boolean
    ) : Function1<RoomMemberListener, Unit> {
        override fun invoke(it: RoomMemberListener) {
            it.onIsRoomMemberChanged(roomId, isJoinedRoomMember)
        }
    }


    internal class RoomMemberLevelComparator : Comparator<RoomMemberLevelConfig> {
        override fun compare(o1: RoomMemberLevelConfig, o2: RoomMemberLevelConfig): Int {
            // Sorts by ascending level. Configs with equal levels compare as 0, so their relative
            // order comes from the sort being used.
            return compareValues(o1.level, o2.level)
        }
    }
}
