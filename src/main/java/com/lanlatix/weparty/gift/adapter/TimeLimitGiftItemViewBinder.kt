/*
 * Binds limit-time gifts with their icon, name, price, exp multiplier and an mm:ss countdown to
 * limitTimeGiftExpireTs. Each ViewHolder owns a CountdownTicker runnable, posted on tvLimitTime
 * every second, which rewrites the text through updateCountdown and reposts only while time
 * remains and the view is attached. The binder starts the timer on bind and on attach, and stops
 * it on detach and on recycle. A tap bounces the icon, marks the row selected and hands the
 * GiftInfo to l.onGiftSelected. updateCountdown also calls onExpiredTsChanged roughly once per
 * minute.
 */
package com.lanlatix.weparty.gift.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.data.LazyUtils
import app.gift.binding.LimitTimeGiftItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gift.data.TimeLimitGiftItemData
import com.lanlatix.weparty.module.gift.data.GiftInfo
import gift.ui.GiftSelectionListener
import java.lang.ref.WeakReference
import java.util.Locale

class TimeLimitGiftItemViewBinder(
    private val l: GiftSelectionListener,
    private val onExpiredTsChanged: (TimeLimitGiftItemData, Long) -> Unit,
) : MultiTypeItemBinder<TimeLimitGiftItemData, TimeLimitGiftItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: LimitTimeGiftItemBinding) : BindingViewHolder<LimitTimeGiftItemBinding>(binding) {

        private var giftItem: TimeLimitGiftItemData? = null
        /**
         * Built on first use, which is the first reset or tap, and then reused for the holder's
         * life; it holds the icon weakly.
         */
        val giftIconAnimator by LazyUtils.lazyUnsynchronized {
            BounceScaleAnimator(WeakReference(binding.icon))
        }
        /**
         * There is one ticker per holder, so removeCallbacks can find and cancel the exact
         * runnable that was posted.
         */
        private var countdownTicker = CountdownTicker()
        /**
         * lastMinute and lastTickMillis throttle onExpiredTsChanged; startTimer resets them to -1
         * and 0 so the first update after each start always notifies.
         */
        private var lastMinute: Long = -1L
        private var lastTickMillis: Long = 0L

        init {
            binding.view.setOnClickListener { view ->
                handleItemClick(this, view)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(giftItem: TimeLimitGiftItemData) {
            if (giftItem.isSelected) {
                binding.view.isSelected = true
            } else {
                // A recycled holder may still carry the previous row's bounce, so unselected rows
                // cancel it and restore the icon's scale.
                giftIconAnimator.reset()
                binding.view.isSelected = false
            }
            this.giftItem = giftItem
            binding.icon.setImageUrl(giftItem.giftInfo.iconUrl)
            binding.tvExp.text = ResourceUtil.getString(R.string.common_exp) +
                    "x" + giftItem.giftInfo.limitTimeGiftExpAddMultiple
            binding.name.text = giftItem.giftInfo.name
            binding.price.text = giftItem.giftInfo.price.toString()
            
            // 初始更新倒计时显示
            updateCountdown()
            
            // 启动倒计时定时器
            startTimer()
        }

        private fun selectGift(giftInfo: GiftInfo) {
            giftIconAnimator.start()
            binding.view.isSelected = true
            l.onGiftSelected(giftInfo)
        }

        fun startTimer() {
            val currentGift = giftItem ?: return
            val currentGiftInfo = currentGift.giftInfo
            // A gift with no positive expiry gets no ticker, and any ticker still pending from the
            // previous item is removed.
            if (currentGiftInfo.limitTimeGiftExpireTs <= 0) {
                stopTimer()
                return
            }
            lastTickMillis = 0L
            lastMinute = -1L

            // The view and condition are set again on every start because stopTimer clears both.
            countdownTicker.setView(WeakReference(binding.tvLimitTime))
            countdownTicker.setCondition { updateCountdown() }
            binding.tvLimitTime.apply {
                // Removing first means a repeated start, such as bind followed by attach, cannot
                // stack two ticking chains.
                removeCallbacks(countdownTicker)
                // 每秒更新一次
                postDelayed(countdownTicker, 1000)
            }
        }

        fun stopTimer() {
            countdownTicker.setView(null)
            countdownTicker.setCondition(null)
            binding.tvLimitTime.removeCallbacks(countdownTicker)
        }

        private fun updateCountdown(): Boolean {
            val currentGift = giftItem ?: return false
            val currentGiftInfo = currentGift.giftInfo
            if (currentGiftInfo.limitTimeGiftExpireTs <= 0) return false
            
            val currentTime = System.currentTimeMillis()
            // Clamped at zero so an expired gift shows 00:00 rather than a negative time; for
            // example, 125500 ms left gives 125 s, shown as 02:05.
            val remainingMillis = maxOf(0L, currentGiftInfo.limitTimeGiftExpireTs - currentTime)
            val totalSeconds = remainingMillis / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            // The ENGLISH locale keeps the digits ASCII whatever the device locale is. Minutes are
            // not capped at 59, so 75 minutes shows as 75:00.
            val timeString = String.format(Locale.ENGLISH, LIMIT_TIME_FORMAT, minutes, seconds)
            binding.tvLimitTime.text = timeString

            // Notifies when the shown minute changes or when 60 s have passed since the last
            // notification, which on one-second ticks means about once a minute.
            val shouldNotify = (currentTime - lastTickMillis) >= 60_000L || lastMinute != minutes
            if (shouldNotify) {
                lastTickMillis = currentTime
                lastMinute = minutes
                onExpiredTsChanged(currentGift, currentGiftInfo.limitTimeGiftExpireTs)
            }
            // Returns false once time runs out, which stops the ticker from reposting; the final
            // 00:00 has already been written above.
            return remainingMillis > 0
        }

        private fun handleItemClick(holder: ViewHolder, view: View) {
            // Taps that arrive before any bind are ignored.
            val currentGift = holder.giftItem ?: return
            val currentGiftInfo = currentGift.giftInfo
            holder.selectGift(currentGiftInfo)
        }

        inner class CountdownTicker : Runnable {
            private var viewRef: WeakReference<View>? = null
            private var condition: (() -> Boolean)? = null

            fun setView(viewRef: WeakReference<View>?) {
                this.viewRef = viewRef
            }

            fun setCondition(condition: (() -> Boolean)?) {
                this.condition = condition
            }

            override fun run() {
                // Stops without reposting if the view has been collected or detached, or if the
                // condition was cleared, because a null condition counts as stop.
                val targetView = viewRef?.get() ?: return
                if (!targetView.isAttachedToWindow) return
                val shouldContinue = condition?.invoke() ?: false
                if (shouldContinue) {
                    // Removing before posting keeps at most one pending post of this runnable.
                    targetView.removeCallbacks(this)
                    targetView.postDelayed(this, 1000L)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TimeLimitGiftItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(LimitTimeGiftItemBinding.inflate(inflater, parent, false))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // ViewHolder 被回收时取消定时器
        holder.stopTimer()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startTimer()
    }

    /**
     * Detached rows stop ticking. Attaching restarts the ticker, and because the countdown is
     * recomputed from the wall clock, no time is lost while the row is offscreen.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopTimer()
    }

    companion object {
        /**
         * Minutes and seconds, each zero-padded to at least two digits.
         */
        private const val LIMIT_TIME_FORMAT = "%02d:%02d"
    }

}
