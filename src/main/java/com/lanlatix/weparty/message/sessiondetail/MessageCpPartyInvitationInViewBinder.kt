/*
 * Fills an incoming CP party invitation row from the message's room content: both avatars, the
 * title, and a description built from both names in list order plus the wedding time from
 * formatTime. During binding it builds a CPUserInfo for the entry whose uid matches currentUserId,
 * or else for the second entry. That value is written to the shared companion field and to a local
 * copy. A tap opens the invitation-card dialog through the router and passes the row's local copy
 * in the arguments Bundle.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import activity.findBaseActivity
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import message.binding.MessageCpPartyInvitationInBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageCpPartyInvitationInViewBinder(
    private val currentUserId: Long
) : MessageItemBaseViewBinder<MessageCpPartyInvitationInViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MessageCpPartyInvitationInBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.update(item)
    }

    inner class ViewHolder(binding: MessageCpPartyInvitationInBinding) :
        BindingViewHolder<MessageCpPartyInvitationInBinding>(binding) {
        fun update(item: MessageItem) {
            bindTimeLine(binding.timeLine, item.time, bindingAdapterPosition)
            bindAvatar(this.binding.avatar, currentUserId)
            // The click lambda captures this local rather than the shared companion field. Each
            // row therefore opens with the value from its own latest bind. It stays null when
            // roomContent is absent.
            var rowCpUserInfo: CPUserInfo? = null

            item.body?.roomContent?.let { content ->

                val name = content.cpUserInfo.getOrNull(0)?.name ?: ""
                // Missing entries become placeholder CPUserInfo values with an empty name, uid 0L
                // and an empty URL, instead of null.
                val uid = content.cpUserInfo.getOrNull(0)?.uid ?: 0L
                val url = content.cpUserInfo.getOrNull(0)?.url ?: ""
                val cpInfo = CPUserInfo(name, uid, url)
                val name1 = content.cpUserInfo.getOrNull(1)?.name ?: ""
                val uid1 = content.cpUserInfo.getOrNull(1)?.uid ?: 0L
                val url1 = content.cpUserInfo.getOrNull(1)?.url ?: ""
                val cpInfo1 = CPUserInfo(name1, uid1, url1)
                // The first entry is chosen only when its uid equals currentUserId. Every other
                // case takes the second entry, including an empty list, which yields the
                // placeholder. For example, currentUserId 5 with uids [9, 5] selects cpInfo1.
                if (currentUserId == content.cpUserInfo.getOrNull(0)?.uid) {
                    cpUserInfo = cpInfo
                } else {
                    cpUserInfo = cpInfo1
                }
                rowCpUserInfo = cpUserInfo
                binding.leftAvatar.setImageUrl(content.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(content.cpUserInfo.getOrNull(1)?.url)
                binding.messageTitle.text = content.title
                // Names follow list order, not which partner is the current user.
                val fromUserName = content.cpUserInfo.getOrNull(0)?.name?.ellipsize(5) ?: ""
                val fromUserName1 = content.cpUserInfo.getOrNull(1)?.name?.ellipsize(5) ?: ""
                binding.wedding.text =
                    ResourceUtil.getString(
                        R.string.couple_invitation_letter_desc,
                        fromUserName,
                        fromUserName1,
                        content.weddingTime.formatTime()
                    )
            }
            ViewClickUtil.setClickListener(binding.messageBg) {
                val baseActivity = it.findBaseActivity()
                // The tap is ignored when the view's activity is not a FragmentActivity, because
                // the dialog needs its supportFragmentManager.
                val activity = baseActivity as? FragmentActivity ?: return@setClickListener
                //跳转弹窗请柬
                val fragment =
                    Router.instance.createInstanceByPath("/couple_wedding_invitation_card") as BaseDialogFragment?
                fragment?.apply {
                    // When the router returns null, the safe call skips both the arguments and
                    // show, so nothing opens.
                    val bundle = Bundle()
                    // The dialog reads the chosen user under this key, and the value may be null.
                    bundle.putParcelable(
                        "wedding_invitation_card_user_info",
                        rowCpUserInfo
                    )
                    arguments = bundle
                }?.show(activity.supportFragmentManager)
            }
        }
    }

    companion object {
        /**
         * One value shared by every holder and binder instance. It is written in update; a click
         * sends the value captured for its own row.
         */
        var cpUserInfo: CPUserInfo? = null

        /**
         * The receiver is treated as epoch milliseconds through Date(Long). It is formatted with a
         * fixed pattern, English locale and the device's default time zone. A new formatter is
         * created on each call.
         */
        @SuppressLint("SimpleDateFormat")
        fun Long.formatTime(): String {
            val fullDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            val date = Date(this)
            return fullDateFormat.format(date)
        }
    }
}
