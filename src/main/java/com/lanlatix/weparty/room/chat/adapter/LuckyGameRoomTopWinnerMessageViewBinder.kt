/*
 * Shows the lucky game top-winner chat row: the winner's avatar, a localized message with the name
 * and amount coloured, and a coin icon at the end. The congratulate icon opens the send-gift panel
 * aimed at the winner. The text is built from `string` plus one trailing space, so offsets found
 * in `string` are also valid in the builder, and the extra space holds the coin span.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import activity.findBaseActivity
import activity.intToInt
import app.chat.message.ChatMessage
import app.chat.message.LuckyGameRoomTopWinnerMsgContent
import app.room.binding.LuckyGameTopWinnerItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setSingleClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.DrawableSpan
import com.lanlatix.weparty.room.R
import java.util.Locale

class LuckyGameRoomTopWinnerMessageViewBinder: MultiTypeItemBinder<ChatMessage, BindingViewHolder<LuckyGameTopWinnerItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LuckyGameTopWinnerItemBinding> {
        return BindingViewHolder(LuckyGameTopWinnerItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyGameTopWinnerItemBinding>, item: ChatMessage) {
        // Content of any other type returns before any view is touched, so a recycled row keeps
        // what it showed before.
        val message = item.content as? LuckyGameRoomTopWinnerMsgContent ?: return
        val winner = message.winner
        holder.binding.avatar.setImageUrl(winner.avatar)
        // An empty preformatted amount falls back to grouping the raw number, for example 1234567
        // becomes "1,234,567". Locale.US keeps the separator a comma whatever the device locale
        // is.
        val drawAmount = winner.formattedDrawAmount.takeIf { it.isNotEmpty() } ?: "%,d".format(Locale.US, winner.drawAmount)
        val string = ResourceUtil.getString(R.string.room_lucky_game_top_winner_message, winner.name, message.rank, drawAmount)
        val messageWithSpace = "$string "
        holder.binding.message.text  = SpannableStringBuilder(messageWithSpace).apply {
            // 1. 高亮获奖者名字
            val gameStart = string.indexOf(winner.name)
            if (gameStart >= 0) {
                setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFD00)), gameStart, gameStart + winner.name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // 2. 高亮金额
            val amountStart = string.indexOf(drawAmount)
            if (amountStart >= 0) {
                setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFD00)), amountStart, amountStart + drawAmount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // 3. 添加coin图标
            ResourceUtil.getDrawable(com.lanlatix.weparty.R.drawable.common_coin_16_ic).apply {
                setBounds(0, 0, 16.intToInt(), 16.intToInt())
                // 使用末尾的空格作为图标占位符
                val coinStart = string.length
                // The span covers only the appended space, for example string length 30 gives
                // range 30 to 31, so the icon sits after the sentence.
                setBuilderSpanSafe(DrawableSpan(this), coinStart, coinStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The activity is looked up at click time and the click is ignored if there is none. If
        // the router returns null, no panel is shown. Otherwise the panel gets the winner's uid
        // under "extra_uid".
        holder.binding.congratIcon.setSingleClickListener {
            val activity = holder.binding.root.findBaseActivity() ?: return@setSingleClickListener
            val fragment = (Router.instance.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?)
            fragment?.apply {
                arguments = Bundle().apply {
                    putLong("extra_uid", winner.uid)
                }
            }?.show(activity.supportFragmentManager, "SendGiftPanel")
        }
    }
}
