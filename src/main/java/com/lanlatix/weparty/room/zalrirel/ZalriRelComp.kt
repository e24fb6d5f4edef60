/*
 * Watches two room view models and reacts to each. A help-request notification opens a floating
 * window, and only one window exists at a time. A session update that carries a report notice
 * posts a ban message into the room chat, at most once per UTC day and once per component
 * instance. The stored report time in ZalriRelPref links sendBanMessage with isNewReportDay. The
 * window reference is cleared on pause, on destroy, or when the view removes itself.
 */
package com.lanlatix.weparty.room.zalrirel

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.module.headline.HeadlineModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportReason
import com.lanlatix.weparty.module.zalrirel.data.UserReqHelpNotify
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.LazyUtils
import app.chat.message.BanUserByReportedContent
import app.chat.message.ChatMessage
import app.room.notify.UserBeReportNotify

class ZalriRelComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {
    private val chatMessageViewModel by createViewModelLazy(
        ChatMessageViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    val zalriRelModel by LazyUtils.lazyUnsynchronized {
        ZalriRelModule.getZalriRelViewModel(viewModelStoreOwner)
    }

    val headlineViewModel by LazyUtils.lazyUnsynchronized {
        HeadlineModule.getHeadlineData(viewModelStoreOwner)
    }

    /**
     * Set once the ban message is posted, so later session updates in this instance are ignored
     * even after the day changes.
     */
    private var reportShown = false

    override fun observeViewModel() {
        // A null notification is skipped, and a non-null one is dropped while a window is already
        // open.
        zalriRelModel?.userReqHelpNotify?.observePending(this) {
            addUserReqHelpWindow(it ?: return@observePending)
        }

        headlineViewModel?.sessionLiveData?.observePending(this) {
            if (reportShown) return@observePending

            val report = it.userReportedNotify ?: return@observePending

            // Example: an unset stored time of 0 falls on day 0, so any later day counts as new
            // and the first report is shown.
            if (isNewReportDay()){
                reportShown = true
                sendBanMessage(report)
            }
        }
    }

    private fun sendBanMessage(report: UserBeReportNotify) {
        // Stored before posting, so isNewReportDay returns false for the rest of this UTC day.
        ZalriRelPref.lastUserBeReportTime = System.currentTimeMillis()
        // fromValue can yield null, and then banReason is passed as null.
        val reason = ReportReason.fromValue(report.reasonType)
        chatMessageViewModel.addMessage(
            ChatMessage.create(
                MessageType.BAN_USER_BY_REPORTED,
                BanUserByReportedContent(
                    banUid = report.uid,
                    banUserName = report.name,
                    banReason = reason?.reportReasonDesc
                )
            )
        )
    }

    private var floatView: UserReqHelpFloatView? = null

    private fun addUserReqHelpWindow(notify: UserReqHelpNotify) {
        // Further notifications are dropped rather than queued while a window is showing.
        if (floatView != null) return

        UserReqHelpFloatView(UserReqHelpFloatData(notify)).also {
            floatView = it
        }.apply {
            WindowManagerProxy.windowModeManager.addView(this)
            // Clearing the reference here lets the next notification open a new window.
            setOnSelfRemovedCallback {
                floatView = null
            }
        }
    }

    // True when the last stored report time falls on an earlier day than now.
    private fun isNewReportDay(): Boolean {
        val curTime = System.currentTimeMillis()
        val curDay = curTime / 1000 / 60 / 60 / 24
        // Integer division by milliseconds per day gives UTC day numbers. For example, 86,399,999
        // ms falls on day 0 and 86,400,000 ms on day 1.
        val lastRptDay = ZalriRelPref.lastUserBeReportTime / 1000 / 60 / 60 / 24
        return curDay != lastRptDay
    }

    /**
     * With no window open, this only resets the reference.
     */
    private fun removeUserReqHelpWindow() {
        floatView?.let {
            WindowManagerProxy.windowModeManager.removeView(it)
        }
        floatView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        removeUserReqHelpWindow()
    }

    /**
     * Pausing drops the window, and a later notification opens a fresh one.
     */
    override fun onPause() {
        super.onPause()
        removeUserReqHelpWindow()
    }

    companion object
}
