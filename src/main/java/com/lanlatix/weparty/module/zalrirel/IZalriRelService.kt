package com.lanlatix.weparty.module.zalrirel

import androidx.lifecycle.ViewModelStoreOwner
import app.report.UserReqHelpProvider
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

/**
 * 举报模块接口: the report dialogs for a user, a user's chat or a room, and the help-request view
 * model.
 */
interface IZalriRelService : ChainedService<IZalriRelService> {
    /** The report dialog for a user's chat messages [contents]. */
    fun reportUser(userId: Long, reportFrom: ReportFrom, reportType: ReportType, contents: List<String> = emptyList())

    /** The report dialog for a room ([userId] is the room id). */
    fun clearReportState(userId: Long, reportFrom: ReportFrom)

    /** The report dialog for a user, with the note-name and special-follow actions. */
    fun reportWithOptions(
        userId: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        confirm: Boolean,
        title: String?,
        reason: String?,
        clearBeforeShow: Boolean,
        silentSuccess: Boolean
    )

    /** The protect check before a private chat, calling [onSuccess] when the chat may go on. */
    fun reportWithCallback(anonymous: Boolean, userId: Long, clearBeforeShow: Boolean, silentMode: Boolean, onSuccess: (() -> Unit)?)

    fun getReportViewModel(owner: ViewModelStoreOwner): UserReqHelpProvider?
}
