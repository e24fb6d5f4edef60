/*
 * Binds an incoming wedding-invitation message row for the uid given to the constructor.
 * onCreateViewHolder inflates the item layout, and bindItem fills the timeline and avatar and then
 * draws the couple card from the message's roomContent. bindItem stores the chosen couple entry in
 * a local captured by the click listener and also in the companion field. Because every holder
 * shares the companion field, it holds the entry of whichever row was bound last. Tapping the card
 * background creates the invitation card dialog by router path and passes that row's entry as a
 * Parcelable argument.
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
import message.binding.WeddingInvitationItemBinding
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageWeddingInvitationInViewBinder(private val currentUid: Long) : MessageItemBaseViewBinder<MessageWeddingInvitationInViewBinder.ViewHolder>() {

    companion object {
        // Couple shown on the invitation card dialog opened from the message.
        var cpUserInfo: CPUserInfo? = null

        /**
         * Formats epoch milliseconds in the default time zone with a new formatter on each call.
         * For example, 0 in a UTC zone gives 1970/01/01 00:00.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatTime(time: Long): String {
            val date = Date(time)
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            return format.format(date)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = WeddingInvitationItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bindItem(item)
    }

    inner class ViewHolder(
        binding: WeddingInvitationItemBinding
    ) : BindingViewHolder<WeddingInvitationItemBinding>(binding) {

        fun bindItem(item: MessageItem) {
            val timeLine = binding.timeLine
            bindTimeLine(timeLine, item.timestamp, bindingAdapterPosition)
            bindAvatar(binding.avatar, currentUid)

            // When body or roomContent is null, none of the card views below change and
            // itemCpUserInfo stays null.
            val roomContent = item.body?.roomContent
            val itemCpUserInfo = roomContent?.let {
                // Index 0 is taken only when its uid equals currentUid. In every other case index
                // 1 is used, even when its uid does not match. Missing entries or fields fall back
                // to an empty name, uid 0 and an empty url.
                val cpUserInfo = if (currentUid == it.cpUserInfo.getOrNull(0)?.uid) {
                    CPUserInfo(it.cpUserInfo.getOrNull(0)?.name ?: "", it.cpUserInfo.getOrNull(0)?.uid ?: 0L, it.cpUserInfo.getOrNull(0)?.url ?: "")
                } else {
                    CPUserInfo(it.cpUserInfo.getOrNull(1)?.name ?: "", it.cpUserInfo.getOrNull(1)?.uid ?: 0L, it.cpUserInfo.getOrNull(1)?.url ?: "")
                }
                // Every holder of this binder writes this field, so each bind overwrites it.
                Companion.cpUserInfo = cpUserInfo
                binding.leftAvatar.setImageUrl(it.cpUserInfo.getOrNull(0)?.url)
                binding.rightAvatar.setImageUrl(it.cpUserInfo.getOrNull(1)?.url)
                binding.messageTitle.text = it.title
                binding.wedding.text = ResourceUtil.getString(R.string.couple_invitation_letter_desc, it.cpUserInfo.getOrNull(0)?.name?.ellipsize(5) ?: "", it.cpUserInfo.getOrNull(1)?.name?.ellipsize(5) ?: "", formatTime(it.weddingTime))
                cpUserInfo
            }


            binding.background.setContinuousClickListener {
                // Nothing happens when the view's activity is not a FragmentActivity or when the
                // router's instance is not a BaseDialogFragment.
                val activity = it.findBaseActivity() as? FragmentActivity ?: return@setContinuousClickListener
                val dialog = Router.createInstanceByPath("/couple_wedding_invitation_card") as? BaseDialogFragment
                dialog?.apply {
                    arguments = Bundle().apply {
                        // Carries the couple of the item this holder was bound to.
                        putParcelable("wedding_invitation_card_user_info", itemCpUserInfo)
                    }
                    show(activity.supportFragmentManager)
                }
            }
        }

    }
}
