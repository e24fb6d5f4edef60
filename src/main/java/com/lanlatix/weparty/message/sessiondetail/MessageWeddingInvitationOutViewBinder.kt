/*
 * Binds an outgoing wedding-invitation message row, reading the current uid from ProfileModule on
 * each bind. bindItem fills the timeline and avatar and draws the couple card from roomContent. It
 * records the chosen couple entry in boundCpUserInfo and in the shared companion field. A tap on
 * the message background sends boundCpUserInfo to the invitation card dialog, which is created by
 * router path.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.R
import activity.findBaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import message.binding.WeddingInvitationOutBinding
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageWeddingInvitationOutViewBinder : MessageItemBaseViewBinder<MessageWeddingInvitationOutViewBinder.ViewHolder>() {

    companion object {
        // Couple shown on the invitation card dialog opened from the message.
        var cpUserInfo: CPUserInfo? = null

        /**
         * Gives epoch milliseconds as yyyy/MM/dd HH:mm in the default time zone, using a new
         * SimpleDateFormat on each call.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatTime(time: Long): String {
            val date = Date(time)
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            return format.format(date)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = WeddingInvitationOutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        binding: WeddingInvitationOutBinding
    ) : BindingViewHolder<WeddingInvitationOutBinding>(binding) {

        fun bindItem(item: MessageItem) {
            val timeLine = binding.timeLine
            bindTimeLine(timeLine, item.timestamp, bindingAdapterPosition)
            // The avatar uses ProfileModule.getCurrentUid(), while the couple match below uses
            // ProfileModule.getCurrentUid().
            bindAvatar(binding.avatar, ProfileModule.getCurrentUid())

            // The click lambda below captures this local, so a tap reads the value set by the bind
            // that created that lambda. It stays null when body or roomContent is missing.
            var boundCpUserInfo: CPUserInfo? = null
            item.body?.roomContent?.let {
                // Index 0 is used only when its uid matches the current uid; otherwise index 1 is
                // used, and absent fields become an empty name, uid 0 and an empty url. For
                // example, with entry uids 7 and 9, a current uid of 9 selects the uid-9 entry,
                // and a current uid of 5 selects it as well.
                val cpUserInfo = if (ProfileModule.getCurrentUid() == it.cpUserInfo.getOrNull(0)?.uid) {
                    CPUserInfo(it.cpUserInfo.getOrNull(0)?.name ?: "", it.cpUserInfo.getOrNull(0)?.uid ?: 0L, it.cpUserInfo.getOrNull(0)?.url ?: "")
                } else {
                    CPUserInfo(it.cpUserInfo.getOrNull(1)?.name ?: "", it.cpUserInfo.getOrNull(1)?.uid ?: 0L, it.cpUserInfo.getOrNull(1)?.url ?: "")
                }
                // All holders write this field, so it holds the latest bind's entry, which need
                // not be the row that was tapped.
                Companion.cpUserInfo = cpUserInfo
                boundCpUserInfo = cpUserInfo
                binding.leftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.url)
                binding.title.text = it.title
                binding.wedding.text = ResourceUtil.getString(R.string.couple_invitation_letter_desc, it.cpUserInfo.getOrNull(0)?.name?.ellipsize(5) ?: "", it.cpUserInfo.getOrNull(1)?.name?.ellipsize(5) ?: "", formatTime(it.weddingTime))
            }


            binding.messageBg.setContinuousClickListener {
                // The tap ends without a dialog when the activity is not a FragmentActivity, and
                // it is also skipped when the router result is not a BaseDialogFragment.
                val activity = it.findBaseActivity() as? FragmentActivity ?: return@setContinuousClickListener
                val dialog = Router.createInstanceByPath("/couple_wedding_invitation_card") as? BaseDialogFragment
                dialog?.apply {
                    arguments = Bundle().apply {
                        // Carries the couple of the item bound to this holder.
                        putParcelable("wedding_invitation_card_user_info", boundCpUserInfo)
                    }
                    show(activity.supportFragmentManager)
                }
            }
        }

    }
}
