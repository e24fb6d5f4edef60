/*
 * Shows an activity header with a remaining-time label and a tappable row. Each
 * CountdownViewHolder owns at most one CountDownTimer. On bind, the holder cancels any earlier
 * timer and then does one of three things: writes a day count, starts a one-second countdown, or
 * hides the label. onViewRecycled clears the timer so that a recycled view stops receiving ticks.
 * A tap routes a non-empty activityUrl to the full-screen web page.
 */
package app.gift.header

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftActivityHeaderBinding
import app.util.resource.ResourceUtil
import activity.setVisibleIf
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.header.RoomGiftHeader

class GiftHeaderCountdownAdapter : MultiTypeItemBinder<RoomGiftHeader.ActivityHeader, GiftHeaderCountdownAdapter.CountdownViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CountdownViewHolder {
        return CountdownViewHolder(GiftActivityHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: CountdownViewHolder, item: RoomGiftHeader.ActivityHeader) {
        holder.bind(item)
    }

    /**
     * An empty URL returns at once, so a row without a link does nothing when tapped, even though
     * a click listener is always set.
     */
    private fun openUrl(context: Context, url: String) {
        if (url.isEmpty()) {
            return
        }
        Router.instance.createRequest(context, "/web/full_screen").withString("extra_url", url).navigate()
    }

    inner class CountdownViewHolder(binding: GiftActivityHeaderBinding) : BindingViewHolder<GiftActivityHeaderBinding>(binding) {

        /**
         * Kept per holder so that a rebind or a recycle can cancel the countdown still writing
         * into this holder's text view.
         */
        private var timer: CountDownTimer? = null

        fun bind(item: RoomGiftHeader.ActivityHeader) {
            // Cancel first because the holder may be reused for another item, and the old timer
            // would otherwise keep overwriting tvRemainTime.
            timer?.cancel()
            // 剩余时间
            val time = System.currentTimeMillis()
            // item.activityId minus the current time, clamped at 0, so a value already in the past
            // gives 0 and hides the label.
            val remainTime = (item.activityId - time).coerceAtLeast(0)
            binding.tvRemainTime.setVisibleIf(remainTime > 0)
            // more than one day left: show the day count instead of a countdown
            if (remainTime > 86400000L) {
                binding.tvRemainTime.text = ResourceUtil.getString(R.string.commonui_days, DateUtils2.toDays(remainTime))
            } else if (remainTime > 0) {
                // Example: 2 days left (172800000 ms) shows the day text and starts no timer,
                // while 30 minutes left (1800000 ms) starts a countdown that ticks every second.
                startTimer(remainTime)
            }
            // url
            binding.ivArrow.setVisibleIf(item.activityUrl.isNotEmpty())
            binding.root.setOnClickListener {
                openUrl(binding.root.context, item.activityUrl)
            }
        }

        private fun startTimer(time: Long) {
            timer = object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.tvRemainTime.text = DateUtils2.formatDuration(millisUntilFinished)
                }

                // Writes a zero duration so the label ends on zero rather than on the last ticked
                // value.
                override fun onFinish() {
                    binding.tvRemainTime.text = DateUtils2.formatDuration(0)
                }
            }.start()
        }

        fun clearTimer() {
            timer?.cancel()
            timer = null
        }
    }

    override fun onViewRecycled(holder: CountdownViewHolder) {
        holder.clearTimer()
    }
}
