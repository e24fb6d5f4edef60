/*
 * Shows room full-screen guide dialogs strictly one after another. onDelayLoad decides once which
 * dialogs qualify, queues them in a fixed order and starts the queue. Each dialog's dismiss
 * callback clears its local flag and schedules the next dialog, which is posted with a 1000L
 * delay. onDestroy cancels the pending post and drops whatever is left.
 */
package com.lanlatix.weparty.room.guide

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postDelayed as postTaskDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.sdk.service.roomService
import java.util.LinkedList
import java.util.Queue

/**
 * 房间全屏引导对话框
 * 确保能知道当前状态的情况下一个接一个弹出
 */
class RoomFullScreenGuideComp(
    lifecycleOwner: LifecycleOwner
) : BaseRoomComp(lifecycleOwner) {

    private val guideQueue = GuideTaskQueue()

    override fun onDelayLoad() {
        super.onDelayLoad()
        // isNewRoom is nullable, so the comparison with true below treats missing room info as not
        // new. Both conditions are evaluated here, not when the tasks run.
        val isNewRoom = roomService.joinController.getRoomInfo()?.isNewRoom
        val isActive = RoomModule.isRoomActive() || RoomModule.isSelfOnMic()
        guideQueue.enqueueTask(
            RoomLocalService.shouldShowInvitedBellGuideDialog && isNewRoom == true
        ) {
            if (!isHostFinishing() && !isHostInvalid()) {
                // A null from the router skips showing. The queue advances only from a dismiss
                // callback, so when nothing is shown here the later task stays queued.
                val dialog = Router.instance.createInstanceByPath("/room/NewRoomInviteUserDialog") as BaseDialogFragment?
                dialog?.setDismissCallback {
                    RoomLocalService.shouldShowInvitedBellGuideDialog = false
                    guideQueue.onGuideDismissed()
                }
                dialog?.show(fragmentManager)
            }
        }.enqueueTask(
            RoomLocalService.shareSystemGuideDialog && isActive
        ) {
            if (!isHostFinishing() && !isHostInvalid()) {
                val dialog = Router.instance.createInstanceByPath("/music/guide") as BaseDialogFragment?
                dialog?.setDismissCallback {
                    RoomLocalService.shareSystemGuideDialog = false
                    guideQueue.onGuideDismissed()
                }
                dialog?.show(fragmentManager)
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        guideQueue.clear()
    }

    inner class GuideTaskQueue {
        private val tasks: Queue<Runnable> = LinkedList()
        private var currentTask: Runnable? = null
        fun start() = scheduleNext()

        /**
         * Returns the queue itself so calls chain. A false condition drops the task for good.
         */
        fun enqueueTask(condition: Boolean, taskBody: () -> Unit) = also {
            if (condition) tasks.add(Runnable { taskBody.invoke() })
        }

        fun onGuideDismissed() {
            scheduleNext()
        }

        fun clear() {
            // Only the wrapper that scheduleNext posted can be cancelled, which is why currentTask
            // keeps that exact Runnable.
            currentTask?.let(::removeCallbacks)
            currentTask = null
            tasks.clear()
        }

        private fun scheduleNext() {
            // An empty queue ends the chain, so start with no qualifying tasks does nothing.
            val task = tasks.poll() ?: return
            currentTask = Runnable { task.run() }.also { postTaskDelayed(it, 1000L) }
        }
    }

}
