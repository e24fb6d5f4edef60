/*
 * Shows a limited-time gift header. The row plays an entrance video chosen from the gift count. It
 * also fills a tips string with the count, the minutes until startTime, and endTime unchanged.
 * Items without a gift count hide the row entirely.
 */
package app.gift.header

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.binding2.LimitTimeGiftHeaderBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader
import rocket.util.getEntranceVideoName
import java.util.concurrent.TimeUnit

class GiftHeaderLimitTimeAdapter : MultiTypeItemBinder<RoomGiftHeader.LimitTimeHeader, BindingViewHolder<LimitTimeGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LimitTimeGiftHeaderBinding> {
        return BindingViewHolder(LimitTimeGiftHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LimitTimeGiftHeaderBinding>,
        item: RoomGiftHeader.LimitTimeHeader
    ) {
        val giftCount = item.giftCount
        if (giftCount == null) {
            holder.binding.root.setGone()
            return
        }
        // Made visible again because a reused holder may have been hidden by an earlier item with
        // a null count.
        holder.binding.root.setVisible()
        holder.binding.vEffect.playAsset(getEntranceVideoName(giftCount))
        holder.binding.tvContent.text = ResourceUtil.getString(
            R.string.gift_limit_time_gift_tips, giftCount, formatMinutes(item.startTime), item.endTime
        )
    }

    /**
     * Converts the gap between timeMillis and now into whole minutes, truncating toward zero. A
     * start 150000 ms ahead gives "2", and a start 90000 ms in the past gives "-1". The text is
     * computed once per bind and does not refresh afterwards.
     */
    private fun formatMinutes(timeMillis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis - System.currentTimeMillis())
        return minutes.toString()
    }
}
