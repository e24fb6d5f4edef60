/*
 * Renders a chat line announcing that a user was banned over reported content, with the banned
 * user's nickname made tappable. The binder inflates one view holder per row and passes each
 * ChatMessage to the holder's bind. bind builds the text from a string resource, colors the
 * nickname span and sets a link movement method so the span receives taps. A tap finds the hosting
 * FragmentActivity from the row view and opens a user profile dialog through showUserInfo, passing
 * the banned uid.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.chat.message.BanUserByReportedContent
import app.chat.message.ChatMessage
import app.room.binding.BanUserItemBinding
import app.util.resource.ResourceUtil
import activity.findBaseActivity
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.RoomUserInfoFragment

class BanNoticeAdapter : MultiTypeItemBinder<ChatMessage, BanNoticeAdapter.BanNoticeViewHolder>() {

    override fun onBindViewHolder(holder: BanNoticeViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BanNoticeViewHolder {
        val binding = BanUserItemBinding.inflate(inflater, parent, false)
        return BanNoticeViewHolder(binding)
    }

    inner class BanNoticeViewHolder(binding: BanUserItemBinding) : BindingViewHolder<BanUserItemBinding>(binding) {

        private var currentMessage: ChatMessage? = null

        fun bind(message: ChatMessage) {
            currentMessage = message
            // Messages whose content is not a ban notice return here without touching the views,
            // so a recycled row keeps its previous text.
            val content = (message.content as? BanUserByReportedContent) ?: return
            // A missing nickname becomes empty, so indexOf below returns 0 and the clickable span
            // covers zero characters.
            val banUserName = content.banUserName ?: ""
            val banReason = content.banReason
            // 封禁公告点击昵称
            val sb = if (!banReason.isNullOrEmpty()) {
                // The template with a reason is used only when the reason is non-null and
                // non-empty.
                ResourceUtil.getString(R.string.room_report_user_is_ban, banUserName, banReason)
            } else {
                ResourceUtil.getString(R.string.room_report_user_is_ban_no_reason, banUserName)
            }
            val builder = SpannableStringBuilder(sb)
            // Only the first occurrence of the nickname inside the formatted text is made
            // clickable.
            val index = sb.indexOf(banUserName)
            // 点击系统通知内昵称，进入用户资料卡
            builder.setSpanSafe(object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_FFFFC850) {
                override fun onClick(widget: View) {
                    // A negative uid means there is no user to show, so the tap does nothing.
                    if (content.banUid < 0) return
                    val activity = binding.root.findBaseActivity() as? FragmentActivity ?: return
                    showUserInfo(activity.supportFragmentManager, content.banUid)
                }
            }, index, index + banUserName.length, 17)
            // Without LinkMovementMethod the TextView would not pass taps to the
            // ClickableColorSpan.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.message.text = builder
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun showUserInfo(fm: FragmentManager, uid: Long) {
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        // The fragment is created through its no-argument constructor and reads the uid from the
        // "extra_uid" argument.
        val fragment = RoomUserInfoFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = bundle
        fragment.show(fm)
    }
}
