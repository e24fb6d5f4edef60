/*
 * Implements IZalriRelService by forwarding each report call to reportManager, with no logic of
 * its own. The names change on the way: clearReportState calls cancelReport, reportWithOptions
 * calls submitReport, and reportWithCallback calls confirmReport. getReportViewModel returns the
 * HelpNotifyViewModel kept in the given owner's store.
 */
package com.lanlatix.weparty.zalrirel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.report.UserReqHelpProvider
import com.lanlatix.weparty.module.zalrirel.IZalriRelService
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.manager.reportManager
import com.lanlatix.weparty.zalrirel.viewmodel.HelpNotifyViewModel

class ZalriRelServiceImpl : IZalriRelService {
    /**
     * Returns this same object, typed as the interface.
     */
    fun asService(): IZalriRelService = this

    override fun reportUser(userId: Long, reportFrom: ReportFrom, reportType: ReportType, contents: List<String>) {
        reportManager.reportUser(userId, reportFrom, reportType, contents)
    }

    override fun clearReportState(userId: Long, reportFrom: ReportFrom) {
        reportManager.cancelReport(userId, reportFrom)
    }

    override fun reportWithOptions(
        userId: Long,
        reportFrom: ReportFrom,
        reportType: ReportType,
        confirm: Boolean,
        title: String?,
        reason: String?,
        clearBeforeShow: Boolean,
        silentSuccess: Boolean
    ) {
        // All eight arguments are passed in the same order they are received.
        reportManager.submitReport(userId, reportFrom, reportType, confirm, title, reason, clearBeforeShow, silentSuccess)
    }

    override fun reportWithCallback(
        anonymous: Boolean,
        userId: Long,
        clearBeforeShow: Boolean,
        silentMode: Boolean,
        onSuccess: (() -> Unit)?
    ) {
        reportManager.confirmReport(anonymous, userId, clearBeforeShow, silentMode, onSuccess)
    }

    override fun getReportViewModel(owner: ViewModelStoreOwner): UserReqHelpProvider? {
        // ViewModelProvider reuses the owner's existing instance, so repeated calls with one owner
        // share a single view model. This path always returns an instance, even though the return
        // type allows null.
        return ViewModelProvider(owner)[HelpNotifyViewModel::class.java]
    }
}
