/*
 * Binds gift-roll rows. Each row shows the sender's avatar, a formatted "sender sent to receiver"
 * line with both names coloured white, the gift icon, and the count. The view holder remembers the
 * last item it was bound to.
 */
package app.gift.roll

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftInfoRollBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.data.SendGiftItem as GiftItem

class GiftRollAdapter : MultiTypeItemBinder<GiftItem, GiftRollAdapter.GiftRollViewHolder>() {

    inner class GiftRollViewHolder(binding: GiftInfoRollBinding) :
        BindingViewHolder<GiftInfoRollBinding>(binding) {

        /**
         * Holds the item from the most recent bind, or null before the first bind.
         */
        var item: GiftItem? = null

        fun bind(item: GiftItem) {
            this.item = item

            //显示动态
            val fromUserInfo = item.fromUserInfo
            val toUserInfo = item.toUserInfo
            binding.avatar.setImageUrl(fromUserInfo?.url)
            // If either party is missing, the text is cleared rather than left showing a recycled
            // row's text.
            if(fromUserInfo == null || toUserInfo == null){
                binding.giftInfoText.text = null
            }
            else {
                val sendLabel = ResourceUtil.getString(R.string.zalvovo_send_gift_roll_msg,fromUserInfo.name,toUserInfo.name)
                val giftInfoText = sendLabel
                // 高亮送礼人和收礼人的名字
                binding.giftInfoText.text = SpannableStringBuilder(giftInfoText).apply {
                    val fromUserText = fromUserInfo.name
                    if (fromUserText.isNotEmpty()) {
                        // Finds the first match of the sender name in the formatted text. If the
                        // template wording happens to contain that name earlier, the earlier spot
                        // is coloured instead.
                        val start = giftInfoText.indexOf(fromUserText)
                        if (start >= 0) {
                            setBuilderSpanSafe(
                                ForegroundColorSpan(
                                    ResourceUtil.getColorByRes(
                                        R.color.white
                                    )
                                ), start, start + fromUserText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    val toUserText = toUserInfo.name
                    if (toUserText.isNotEmpty()) {
                        // The receiver's position is taken from the same text formatted with a
                        // marker in place of the receiver's name.
                        val start = ResourceUtil.getString(R.string.zalvovo_send_gift_roll_msg, fromUserInfo.name, "\u0000").indexOf('\u0000')
                        // Because the text before the receiver is identical in both formats, the
                        // marker's index is the receiver's start. For example, with "%1$s sent to
                        // %2$s", sender "A" and receiver "Bob", the marker lands at 10, and 10 to
                        // 13 covers "Bob".
                        if (start >= 0) {
                            setBuilderSpanSafe(
                                ForegroundColorSpan(
                                    ResourceUtil.getColorByRes(
                                        R.color.white
                                    )
                                ), start, start + toUserText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            binding.giftImage.setImageUrl(item.iconUrl)
            // The count is always filled from the common count template, even when the message
            // text was cleared.
            binding.giftNumText.text = ResourceUtil.getString(R.string.commonui_count, item.count)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): GiftRollViewHolder {
        return GiftRollViewHolder(GiftInfoRollBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: GiftRollViewHolder, item: GiftItem) {
        holder.bind(item)
    }
}
