/*
 * Shows the new-user gift chat row. The header shows the current user's profile and marks, not
 * data from the message. The body comes from a string resource filled with "@receiver " and a gift
 * list in which each gift is written as a token "[giftN]" and its count text. Each token is then
 * covered with a URL image span, each count is coloured, and the receiver name becomes a clickable
 * span that sends the receiver uid to the ChatActionListener.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.NewUserGiftMsgContent
import app.room.binding.NewUserGiftItemBinding
import app.room.callback.ChatActionListener
import app.session.LocaleManagerHolder
import app.span.UrlImageSpan
import com.lanlatix.weparty.module.profile.ProfileModule
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks

/**
 * Desc 新人礼物消息样式
 *
 */
class NewUserGiftMessageViewBinder(
    val l: ChatActionListener,
    private val medalListener: UserProfileCallbacks,
) : MultiTypeItemBinder<ChatMessage, NewUserGiftMessageViewBinder.ViewHolder>() {

    companion object {
        /**
         * Computed once for the class and used as both width and height of every gift icon.
         */
        private val spacingPx = DensityUtil.dpToPx(15.0f)
    }

    /**
     * Declared inner so binding code can reach medalListener on the enclosing binder.
     */
    inner class ViewHolder(binding: NewUserGiftItemBinding) : BindingViewHolder<NewUserGiftItemBinding>(binding) {
        fun bindMessage(message: ChatMessage) {
            // Without a current user nothing is updated, so a recycled row keeps its old header
            // and body.
            val userInfo = ProfileModule.getCurrentUserInfo() ?: return
            binding.memberInfo.setUserInfo(userInfo)
            // Marks arrive through the callback and are applied to this holder's binding whenever
            // it runs.
            medalListener.getUserProfileMarkList(userInfo.uid, userInfo.tagIds) { marks->
                binding.memberInfo.setMarks(marks)
            }
            // This check runs after the header is filled, so a mismatched content type still
            // updates the header but leaves the old body text.
            val messageContent = message.content as? NewUserGiftMsgContent ?: return
            // This exact string, with the "@" and the trailing space, is searched for in the label
            // later, so the two must match.
            val nameDetail = "@${ViewUtils.wrapBidi(messageContent.receiver.name)} "
            val gifList = mutableListOf<GiftStringData>()
            // Example with two gifts in Chinese: "[gift0] " + wrapped detail0 + "，" + "[gift1] " +
            // wrapped detail1. There is no separator after the last gift. A null list gives "".
            val giftList = messageContent.giftList?.let {
                buildString {
                    it.forEachIndexed { index, data ->
                        val indexStr = "[gift$index]"
                        val detail = data.getCountDesc()
                        append(indexStr)
                        append(" ")
                        append(ViewUtils.wrapBidi(detail))
                        if (index < it.size - 1) {
                            when (LocaleManagerHolder.getInstance()?.language) {
                                Language.AR -> append("،") // 阿拉伯语使用逗号
                                Language.ZH -> append("，") // 中文使用全角逗号
                                else -> append(",") // 其他语言使用普通逗号
                            }
                        }
                        // The token and the unwrapped count text are recorded so their positions
                        // can be found in the final label.
                        gifList.add(GiftStringData(indexStr, data.rewardResourceUrl, detail))
                    }
                }
            } ?: ""
            val label = ResourceUtil.getString(R.string.room_receive_new_user_gift_message, nameDetail, giftList)
            // Needed so taps on the ClickableColorSpan reach onClick.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.message.text = SpannableStringBuilder(label).apply {
                val receiverStart = label.indexOf(nameDetail)
                if (receiverStart >= 0) {
                    setBuilderSpanSafe(AvatarClickSpan(this@NewUserGiftMessageViewBinder, messageContent, com.lanlatix.weparty.R.color.color_FFFFDC7B), receiverStart, receiverStart + nameDetail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                gifList.forEach {
                    val giftIndex = label.indexOf(it.giftIconString)
                    if (giftIndex >= 0) {
                        // The token's characters are drawn as one square image instead of text.
                        val effectUtils = UrlImageSpan.ImageSpanBuilder(it.iconUrl).setSize(spacingPx, spacingPx).build()
                        setBuilderSpanSafe(effectUtils, giftIndex, giftIndex + it.giftIconString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The search starts at this gift's token, so an identical count text belonging
                    // to an earlier gift is skipped. If the token was not found, -1 is raised to 0
                    // and the search covers the whole label.
                    val numIndex = label.indexOf(it.giftCountString, giftIndex.coerceAtLeast(0))
                    if (numIndex >= 0) {
                        setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC7B)), numIndex, numIndex + it.giftCountString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * Nested rather than inner, so the binder is passed in explicitly to reach its listener.
     */
    class AvatarClickSpan(
        private val binder: NewUserGiftMessageViewBinder,
        private val giftMsg: NewUserGiftMsgContent,
        color: Int,
    ) : ClickableColorSpan(color) {
        override fun onClick(widget: View) {
            // Opens the receiver's profile, not the profile of the user shown in the header.
            binder.l.onAvatarClick(giftMsg.receiver.uid)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = NewUserGiftItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
