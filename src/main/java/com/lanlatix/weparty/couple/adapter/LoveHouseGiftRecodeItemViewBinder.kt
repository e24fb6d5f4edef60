/*
 * Binds one gift record row: sender avatar, gift icon, a date title, a "sender sent to receiver"
 * sentence with the receiver's name in red, and a gift count. Both names go through
 * UserNameTextView.getDisplayName and are shortened by ellipsize before they are put into the
 * string resource. bindSendText also registers a note-name callback for both uids that calls it
 * again, so the sentence is rebuilt when either name changes. A tap on the avatar routes to the
 * sender's profile when an activity is in front.
 */
package com.lanlatix.weparty.couple.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.BlessGiftItemData
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import app.util.resource.ResourceUtil
import couple.databinding.LoveHouseGiftRecordItemBinding

class LoveHouseGiftRecodeItemViewBinder : MultiTypeItemBinder<BlessGiftItemData, LoveHouseGiftRecodeItemViewBinder.ViewHolder>() {

    /**
     * Display names longer than this many characters are shortened by ellipsize before they go
     * into the sentence.
     */
    private val maxLength = 9

    inner class ViewHolder(binding: LoveHouseGiftRecordItemBinding) : BindingViewHolder<LoveHouseGiftRecordItemBinding>(binding) {

        private fun openUserProfile(data: BlessGiftItemData, view: View) {
            val activity = AppUtil.topActivity() ?: return
            Router.build(activity, "/userProfile")
                .withLong("extra_uid", data.blessGiftInfo.sendUid)
                .open()
        }

        /**
         * Builds the sentence as a span: first format with a placeholder, then put in the receiver
         * name, then color only that range.
         */
        private fun bindSendText(data: BlessGiftItemData) {
            val sendName = ellipsize(
                UserNameTextView.getDisplayName(
                    data.blessGiftInfo.sendUid,
                    data.blessGiftInfo.sendName
                ),
                maxLength
            )
            val toName = ellipsize(
                UserNameTextView.getDisplayName(
                    data.blessGiftInfo.toUid,
                    data.blessGiftInfo.toName
                ),
                maxLength
            )
            // The receiver slot gets a single marker character instead of the name. The name's
            // start index is found first, and the name is put in afterwards.
            val marked = ResourceUtil.getString(
                R.string.couple_gift_send,
                sendName,
                "\u0000"
            )
            // The receiver's slot is located through a marker, so the red span covers the
            // receiver's name even when the sender's name matches it.
            val toStart = marked.indexOf('\u0000')
            // The color span's end is toStart + toName.length. With toName "Bob" at toStart 8, the
            // red span covers indices 8 to 10.
            val content = marked.replace("\u0000", toName)
            val builder = SpannableStringBuilder(content)
            // setSpanSafe is used so that an out-of-range index cannot throw here.
            builder.setSpanSafe(
                ForegroundColorSpan(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_FA5353
                    )
                ), toStart, toStart + toName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.send.text = builder

            // The callback is registered for both uids, so a new note name for the sender or the
            // receiver reruns this method with the same data.
            binding.send.setOnUserNoteNameChangeCallback(
                listOf(
                    data.blessGiftInfo.sendUid,
                    data.blessGiftInfo.toUid
                )
            ) {
                bindSendText(data)
            }
        }

        fun bindItem(data: BlessGiftItemData) {
            // A null avatarUrl is bound as an empty URL, so the rest of the row is still set.
            binding.avatar.setImageUrl(data.blessGiftInfo.avatarUrl ?: "")
            binding.gift.setImageUrl(data.blessGiftInfo.giftIcon)
            binding.valueTitle.text = data.blessGiftInfo.YearStr2MonthStr()
            bindSendText(data)
            binding.giftNum.text = ResourceUtil.getString(R.string.couple_love_gift_nums, data.blessGiftInfo.num)

            // The avatar always opens the sender's profile (sendUid), not the receiver's.
            binding.avatar.setOnClickListener { openUserProfile(data, it) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BlessGiftItemData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = LoveHouseGiftRecordItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Names within the limit are returned unchanged. Longer ones are cut and "..." is added:
     * "abcdefghijk" (11 chars) with length 9 becomes "abcdefghi...".
     */
    fun ellipsize(str: String, length: Int): String {
        return if (str.length <= length) str else str.take(length) + "..."
    }
}
