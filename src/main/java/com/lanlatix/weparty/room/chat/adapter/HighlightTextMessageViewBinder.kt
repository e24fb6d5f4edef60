/*
 * Colours the name and the coin amount inside a RouletteMsgContent message's text with one
 * highlight colour. onBindViewHolder copies the text into a SpannableStringBuilder, spans the
 * name's first match and the coin figure's last match, then puts the builder on the msg view.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.RouletteMsgContent
import app.room.binding.RouletteMessageItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class HighlightTextMessageViewBinder : MultiTypeItemBinder<ChatMessage, BindingViewHolder<RouletteMessageItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RouletteMessageItemBinding>, item: ChatMessage) {
        // Other content types return here without setting any text.
        val content = item.content as? RouletteMsgContent ?: return
        // Highlight the name and the coin amount inside the message text.
        val builder = SpannableStringBuilder(content.text)
        if (content.name.isNotEmpty()) {
            // indexOf gives -1 if the name is not in the text; the range passed on is then -1 to
            // length - 1.
            val indexColor = builder.indexOf(content.name)
            builder.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFFE669)),
                indexColor, indexColor + content.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (content.coins > 0) {
            val count = content.coins.toString()
            // The last match is used, so for "Player50 won 50" with coins 50 the span covers
            // indices 13 to 15, not the digits inside the name.
            val indexColor = builder.lastIndexOf(count)
            builder.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFFE669)),
                indexColor, indexColor + count.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.binding.msg.text = builder
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RouletteMessageItemBinding> {
        val binding = RouletteMessageItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

}
