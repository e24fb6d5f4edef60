/*
 * Builds a small popup of reply actions anchored to a view, picking delete and report visibility
 * from ownerUid and replyId and passing taps to the ReplyActionListener. show first calls
 * updateLayout on the already-inflated binding, then creates the popup and keeps it so the
 * handlers can dismiss it.
 */
package com.lanlatix.weparty.moment.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToInt
import activity.setGone
import activity.setVisible
import app.moment.databinding.DialogReplyOperationBinding
import app.moment.listener.ReplyActionListener
import app.moment2.MomentReportExtraParam
import com.lanlatix.weparty.moment.util.isAdminOtherUser
import com.lanlatix.weparty.moment.util.isCurrentUser
import popup.Popup
import popup.PopupFactory

class ReplyOperationPanel(
    context: Context,
    val ownerUid : Long,
    val replyId: Long, // 要操作的这条回复的id 对应的uid
    val childId: Long?,
    val parentId: Long?,
    val replyInfo : MomentReportExtraParam?,
    val replyOperationListener: ReplyActionListener
) {

    var popup: Popup? = null

    val binding = DialogReplyOperationBinding.inflate(LayoutInflater.from(context))

    fun updateLayout() {

        binding.tvReport.setOnClickListener {
            // replyInfo is forced non-null here, so report needs it set or the tap throws a
            // NullPointerException.
            replyOperationListener.onReplyReport(replyId, replyInfo!!)
            popup?.dismiss()
        }
        binding.tvDelete.setOnClickListener {
            // The listener is told to delete only when both parentId and childId are known; the
            // popup closes either way.
            if (parentId != null && childId != null) {
                replyOperationListener.onReplyDelete(parentId, childId, replyId)
            }

            popup?.dismiss()
        }
        //有删除权限的内容话题则显示删除按钮
        val isAuth = isCurrentUser(ownerUid)
        val isCurrentUser = isCurrentUser(replyId)
        // The admin check wins and returns early, showing delete, divider and report whatever the
        // other two checks say.
        if (isAdminOtherUser(ownerUid)) {
            binding.vLine.setVisible()
            binding.tvDelete.setVisible()
            binding.tvReport.setVisible()
            return
        }

        // Order of cases: both buttons when ownerUid matches and replyId does not, delete alone
        // when replyId matches, and report alone otherwise.
        if (isAuth && !isCurrentUser) {
            binding.vLine.setVisible()
            binding.tvDelete.setVisible()
            binding.tvReport.setVisible()
        } else if(isCurrentUser){
            binding.tvDelete.setVisible()
            binding.vLine.setGone()
            binding.tvReport.setGone()
            (binding.tvDelete.layoutParams as ConstraintLayout.LayoutParams).also {
                // Clearing endToStart unchains delete from the hidden report button.
                it.endToStart = ConstraintLayout.LayoutParams.UNSET
            }.also {
                binding.tvDelete.layoutParams = it
            }

            // setPadding takes left, top, right, bottom, so passing paddingStart twice copies the
            // start padding to the end side.
            binding.tvDelete.setPadding(
                binding.tvDelete.paddingStart,
                binding.tvDelete.paddingTop,
                binding.tvDelete.paddingStart,
                binding.tvDelete.paddingBottom
            )
        } else {
            binding.tvDelete.setGone()
            binding.vLine.setGone()
            binding.tvReport.setVisible()
            (binding.tvReport.layoutParams as ConstraintLayout.LayoutParams).also {
                // Report is anchored to the parent start rather than to the end of the hidden
                // delete button.
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.startToEnd = ConstraintLayout.LayoutParams.UNSET
            }.also {
                binding.tvReport.layoutParams = it
            }

            binding.tvReport.setPadding(
                binding.tvReport.paddingEnd,
                binding.tvReport.paddingTop,
                binding.tvReport.paddingEnd,
                binding.tvReport.paddingBottom
            )
        }
    }

    fun show(view: View) {
        updateLayout()
        popup = PopupFactory.create(view.context , -2)
            .setArrowDirection(0)
            .setContentView(binding.root)
            .setOffsetY((-10).intToInt())
            .setOffsetX(0)
            .setShowArrow(false)
            .setCornerRadius(0)
            .setPadding(0)
            .setGravity(3)
            .show(view)
    }

}
