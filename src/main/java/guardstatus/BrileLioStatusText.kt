package guardstatus

import app.common.data.Result2
import app.common.net.ApiResponse
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import viewmodel.ToastHelper

/**
 * The words a guard treasure box's state is shown with (the club room's chest and its timer).
 */
object BrileLioStatusText {

    /** The state's text; a guarded box that is not opened yet asks to be opened. */
    fun getStatusText(status: BrileLioStatus, opened: Boolean): String = when (status) {
        BrileLioStatus.GUARDING -> ResourceUtil.getString(R.string.club_guard_treasure_guarding)
        BrileLioStatus.GUARD_SUCCESS ->
            if (opened) ResourceUtil.getString(R.string.guard_success) else ResourceUtil.getString(R.string.common_open)
        BrileLioStatus.GUARD_FAIL -> ResourceUtil.getString(R.string.guard_fail)
        BrileLioStatus.ROB_SUCCESS -> ResourceUtil.getString(R.string.rob_success)
        BrileLioStatus.UN_START, BrileLioStatus.ROB -> ""
    }

    fun text(status: BrileLioStatus): String = getStatusText(status, true)

    /** Tells the user how a guard partner invite went: a failure shows the server's reason. */
    fun handleSendResult(result: Result2<ApiResponse<*>?>?) {
        if (result is Result2.Success) {
            ToastHelper.showToastRes(R.string.common_success)
        } else {
            ToastHelper.showResult(result)
        }
    }

    /** The same for the invitee's answer to an invite: accepted, */
    fun handleAcceptResult(result: Result2<ApiResponse<*>?>?) = handleSendResult(result)

    /** or refused. */
    fun handleRefuseResult(result: Result2<ApiResponse<*>?>?) = handleSendResult(result)
}
