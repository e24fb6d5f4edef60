/*
 * Turns a lucky-gift lottery chat message into a list row with a fixed lucky-gift icon and one
 * sentence. onCreateViewHolder inflates the row layout. onBindViewHolder fills a string resource
 * with the user name, gift name and lottery ratio, then finds each value in the result and tints
 * it the same color.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.BelriLorRewardMsgContent
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import app.room.binding.RouletteMessageItemBinding

class BelriLorLotteryAdapter : MultiTypeItemBinder<ChatMessage, BindingViewHolder<RouletteMessageItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RouletteMessageItemBinding>, item: ChatMessage) {
        // Content of any other type returns at once, so a recycled row keeps whatever icon and
        // text it last showed.
        val msg = item.content as? BelriLorRewardMsgContent ?: return
        val data = msg.notify
        val name = data.userInfo.name
        val giftName = data.giftInfo.name
        val ratio = data.lotteryRatio
        val color = getColorByRes(R.color.color_FFFFE669)
        holder.binding.ivRoulette.setImageResource(com.lanlatix.weparty.room.R.drawable.room_lucky_gift_small_ic)

        val message = getString(R.string.common_lucky_congratulations_gift_reward, name, giftName, ratio)
        val sb = SpannableStringBuilder(message)
        if (name.isNotEmpty()) {
            // indexOf takes the first match, so the name is tinted where it first appears in the
            // sentence, even if the same text also occurs later.
            val nameStartIndex = sb.indexOf(name)
            sb.setBuilderSpanSafe(
                ForegroundColorSpan(color),
                nameStartIndex,
                nameStartIndex + name.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        if (giftName.isNotEmpty()) {
            // lastIndexOf takes the last match, so a gift name that also occurs inside the user
            // name is still tinted at its own place, as long as the sentence puts the gift after
            // the name.
            val giftNameIndex = sb.lastIndexOf(giftName)
            sb.setBuilderSpanSafe(
                ForegroundColorSpan(color),
                giftNameIndex,
                giftNameIndex + giftName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // A ratio of 0 or less gets no tint. For a ratio of 5, "5" is searched from the end, so a
        // "5" in the earlier name is skipped.
        if (ratio > 0) {
            val ratioStr = ratio.toString()
            val ratioIndex = sb.lastIndexOf(ratioStr)
            sb.setBuilderSpanSafe(
                ForegroundColorSpan(color),
                ratioIndex,
                ratioIndex + ratioStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.binding.msg.text = sb
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RouletteMessageItemBinding> {
        val binding = RouletteMessageItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
