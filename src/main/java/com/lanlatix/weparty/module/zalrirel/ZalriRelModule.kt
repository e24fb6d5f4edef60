/*
 * Routes report calls through one object. Each service call forwards to impl, and each alias name
 * below passes to one of those calls, so callers using either name reach the same dialog. Until
 * the feature named "zalrirel" is loaded, the calls land on emptyService's bodies. The two report
 * overloads choose among the dialogs by their arguments. Only the room-detail source goes to the
 * room dialog.
 */
package com.lanlatix.weparty.module.zalrirel

import androidx.lifecycle.ViewModelStoreOwner
import app.report.UserReqHelpProvider
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType

/**
 * 举报模块. The callers reach the dialogs under other names too; those forward to the service's
 * calls below.
 */
object ZalriRelModule : BaseDynamicModule<IZalriRelService>(IZalriRelService::class), IZalriRelService {
    override val featureName: String get() = "zalrirel"

    /** Fallback used until the module is loaded: no dialog opens, and there is no view model. */
    override fun emptyService() = object : IZalriRelService {
        override val impl: IZalriRelService? get() = null
        // These bodies do nothing at all. A report made before loading shows nothing. Because
        // reportWithCallback never calls onSuccess, a chat waiting on the protect check does not
        // go on.
        override fun reportUser(userId: Long, reportFrom: ReportFrom, reportType: ReportType, contents: List<String>) {}
        override fun clearReportState(userId: Long, reportFrom: ReportFrom) {}
        override fun reportWithOptions(userId: Long, reportFrom: ReportFrom, reportType: ReportType, confirm: Boolean, title: String?, reason: String?, clearBeforeShow: Boolean, silentSuccess: Boolean) {}
        override fun reportWithCallback(anonymous: Boolean, userId: Long, clearBeforeShow: Boolean, silentMode: Boolean, onSuccess: (() -> Unit)?) {}
        override fun getReportViewModel(owner: ViewModelStoreOwner): UserReqHelpProvider? = null
    }

    /**
     * contents takes the interface's default, an empty list, when a caller leaves it out.
     */
    override fun reportUser(userId: Long, reportFrom: ReportFrom, reportType: ReportType, contents: List<String>) =
        impl.reportUser(userId, reportFrom, reportType, contents)
    /**
     * Opens the room report dialog. For example, report(42, ROOM_DETAIL) reaches here with 42 as
     * the room id, while report(42, USER_PROFILE) goes to reportUser with ReportType.OTHER and no
     * contents.
     */
    override fun clearReportState(userId: Long, reportFrom: ReportFrom) = impl.clearReportState(userId, reportFrom)
    /**
     * The parameter order here is what report's eight-argument overload relies on. That overload
     * passes showNoteNickname as confirm, name as title, noteName as reason, showSpecialFollow as
     * clearBeforeShow and isSpecialFollowed as silentSuccess. Reordering either signature changes
     * which flag lands where.
     */
    override fun reportWithOptions(userId: Long, reportFrom: ReportFrom, reportType: ReportType, confirm: Boolean, title: String?, reason: String?, clearBeforeShow: Boolean, silentSuccess: Boolean) =
        impl.reportWithOptions(userId, reportFrom, reportType, confirm, title, reason, clearBeforeShow, silentSuccess)
    /**
     * onSuccess passes through unchanged. Whether and when it runs is up to impl.
     */
    override fun reportWithCallback(anonymous: Boolean, userId: Long, clearBeforeShow: Boolean, silentMode: Boolean, onSuccess: (() -> Unit)?) =
        impl.reportWithCallback(anonymous, userId, clearBeforeShow, silentMode, onSuccess)
    override fun getReportViewModel(owner: ViewModelStoreOwner) = impl.getReportViewModel(owner)

    /**
     * Sends no chat contents, so the dialog gets the empty list.
     */
    fun startReportUser(userId: Long, reportFrom: ReportFrom, reportType: ReportType) = reportUser(userId, reportFrom, reportType)
    /** A room's report from its detail page; every other caller passes the reported user's uid. */
    fun report(id: Long, reportFrom: ReportFrom) =
        if (reportFrom == ReportFrom.ROOM_DETAIL) clearReportState(id, reportFrom) else reportUser(id, reportFrom, ReportType.OTHER)
    /**
     * Same argument order as reportWithOptions, matched position by position. A name here need not
     * match the name it arrives under.
     */
    fun report(userId: Long, reportFrom: ReportFrom, reportType: ReportType, showNoteNickname: Boolean, name: String?, noteName: String?, showSpecialFollow: Boolean, isSpecialFollowed: Boolean) =
        reportWithOptions(userId, reportFrom, reportType, showNoteNickname, name, noteName, showSpecialFollow, isSpecialFollowed)
    /**
     * Same arguments in the same order as reportWithCallback.
     */
    fun checkProtect(anonymous: Boolean, userId: Long, clearBeforeShow: Boolean, silentMode: Boolean, onSuccess: (() -> Unit)?) =
        reportWithCallback(anonymous, userId, clearBeforeShow, silentMode, onSuccess)
    /**
     * Can be null whenever impl returns null, as the fallback does, so callers must check before
     * use.
     */
    fun getZalriRelViewModel(owner: ViewModelStoreOwner) = getReportViewModel(owner)

    /** The facade itself, for callers that write ZalriRelModule.instance. */
    val instance: ZalriRelModule get() = this
}
