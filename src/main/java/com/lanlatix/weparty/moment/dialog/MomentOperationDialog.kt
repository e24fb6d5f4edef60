/*
 * Shows a bottom sheet of actions for one moment, picking which of delete, report and inspect
 * appear from the poster's uid and passing each tap to the MomentCallback. initViews sets
 * visibility and click handlers on the bound layout. Every action, cancel and a tap on the
 * surrounding container close the sheet, after any callback has run.
 */
package com.lanlatix.weparty.moment.dialog

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import activity.setGone
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.util.isAdminOtherUser
import com.lanlatix.weparty.moment.util.isCurrentUser
import app.moment.databinding.MomentMoreMenuBinding as DialogMomentOperationBinding
import app.moment.listener.MomentCallback

class MomentOperationDialog(
    private val momentOperationListener: MomentCallback,
    private val topicContent: TopicContentInfo
): BottomDialogFragment(R.layout.dialog_moment_operation) {

    private val binding: DialogMomentOperationBinding by viewBinding(DialogMomentOperationBinding::bind)

    override fun getTheme(): Int = com.lanlatix.weparty.R.style.WhiteNavBarFullScreenBottomDialog

    override fun initViews() {
        super.initViews()

        /**
         * 自己或者是管理员可以删除动态
         * 不是自己就可以举报
         */

        val isCurrentUser = isCurrentUser(topicContent.uid)
        // Delete shows if either check passes, report is hidden whenever the uid is the current
        // user, and inspect follows only the admin check; when both checks are false, only report
        // shows.
        val inspectCurrentUser = isAdminOtherUser(topicContent.uid)
        binding.tvDelete.isVisible = isCurrentUser || inspectCurrentUser
        binding.tvReport.isVisible = !isCurrentUser
        binding.tvInspect.isVisible = inspectCurrentUser

        // Sticky is always hidden here, though its click handler below still forwards the topicId.
        binding.tvSticky.setGone()

        binding.tvSticky.setOnClickListener {
            momentOperationListener.onMomentSticky(topicContent.topicId)
            dismiss()
        }

        binding.tvDelete.setOnClickListener {
            momentOperationListener.onMomentDelete(topicContent.topicId, topicContent.uid)
            dismiss()
        }
        binding.tvReport.setOnClickListener {
            momentOperationListener.onMomentReport(topicContent)
            dismiss()
        }
        binding.tvInspect.setOnClickListener {
            momentOperationListener.onMomentInspect(topicContent)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.container.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; a full-screen window lets
        // the container catch taps around the menu.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
