/*
 * Shows a couple-party invitation message in a chat list, with the message time, the current
 * user's avatar, both partners' avatars, a title and a description. The description holds the two
 * names, cut by ellipsize(5), and the wedding time. onCreateViewHolder inflates the binding, and
 * onBindViewHolder hands each item to ViewHolder.update. Each update picks one partner's info and
 * captures it in its own click listener. A tap then opens the invitation-card dialog with that
 * info, so recycled rows never share the value.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import message.binding.CpPartyInvitationOutBinding
import activity.findBaseActivity
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageCpPartyInvitationOutViewBinder : MessageItemBaseViewBinder<MessageCpPartyInvitationOutViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: CpPartyInvitationOutBinding): BindingViewHolder<CpPartyInvitationOutBinding>(binding) {
        fun update(item: MessageItem) {
            bindTimeLine(binding.timeLineText, item.time, bindingAdapterPosition)
            bindAvatar(binding.avatar, ProfileModule.getCurrentUid())
            // Captured by the click lambda below, so each bind keeps its own value; it stays null
            // when body or roomContent is null, and the dialog then gets a null parcelable.
            var cpUserInfo: CPUserInfo? = null
            item.body?.roomContent?.let {
                val leftUser = it.cpUserInfo.getOrNull(0)
                val rightUser = it.cpUserInfo.getOrNull(1)
                // Prefers the entry matching the current user: entry 0 if its uid matches,
                // otherwise entry 1, with "" and 0 defaults when entry 1 is absent; for uids 7 and
                // 9 with current uid 9, entry 1 is used.
                cpUserInfo = if (leftUser != null && ProfileModule.getCurrentUid() == leftUser.uid) {
                    CPUserInfo(leftUser.name, leftUser.uid, leftUser.url)
                } else {
                    CPUserInfo(rightUser?.name ?: "", rightUser?.uid ?: 0, rightUser?.url ?: "")
                }
                binding.leftAvatar.setImageUrl(leftUser?.url)
                binding.rightAvatar.setImageUrl(rightUser?.url)
                binding.titleText.text = it.title
                // A missing name becomes an empty string rather than failing the format.
                binding.weddingText.text = ResourceUtil.getString(R.string.couple_invitation_letter_desc, leftUser?.name?.ellipsize(5) ?: "", rightUser?.name?.ellipsize(5) ?: "", Companion.formatTime(it.weddingTime))
            }
            binding.backgroundView.setClickListener {
                val activity = it.findBaseActivity()
                // The dialog needs a FragmentActivity's supportFragmentManager; from any other
                // context the tap does nothing.
                if (activity != null && activity is FragmentActivity) {
                    val dialog = Router.createInstanceByPath<BaseDialogFragment>("/couple_wedding_invitation_card")
                    // The router returns a nullable instance; when it is null the tap is silently
                    // ignored.
                    if (dialog != null) {
                        dialog.arguments = Bundle().apply {
                            putParcelable("wedding_invitation_card_user_info", cpUserInfo)
                        }
                        dialog.show(activity.supportFragmentManager)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(CpPartyInvitationOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.update(item)
    }

    companion object {
        // Not set by the binder; each bind passes its own user to the invitation card
        var cpUserInfo: CPUserInfo? = null

        @SuppressLint("SimpleDateFormat")
        fun formatTime(timeStamp: Long): String {
            // A new formatter per call keeps the non-thread-safe SimpleDateFormat unshared; the
            // English locale fixes the digits, while the device's default time zone still applies.
            val timeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            // The timestamp is read as milliseconds since the epoch, so 0 prints as 1970/01/01
            // 00:00 in a UTC zone.
            val date = Date(timeStamp)
            return timeFormat.format(date)
        }
    }
}
