/*
 * Shows a chat line for a treasure gift send, with an optional seconds countdown. The binder ties
 * the holder's CountDownTimer to the view lifecycle: bind resets the timer and starts it for
 * recent messages, attaching starts it again, and detaching cancels it. A countdown appears only
 * when the notify receive time is within 10000 ms of now and leftSecond is positive. Each tick
 * writes the remaining seconds back into the message content, so a row that scrolls away and
 * returns, or is rebound, resumes from the saved value.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.GiftTreasureSendMsgContent
import app.room.binding.GiftGreasureSendItemBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.R
import kotlin.math.abs

class TreasureGiftAdapter : MultiTypeItemBinder<ChatMessage, TreasureGiftAdapter.TreasureGiftViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TreasureGiftViewHolder {
        val binding = GiftGreasureSendItemBinding.inflate(inflater, parent, false)
        return TreasureGiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TreasureGiftViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    /**
     * Attaching restarts a countdown that was cancelled on detach. startCountdown skips creating a
     * second timer if bind has already started one.
     */
    override fun onViewAttachedToWindow(holder: TreasureGiftViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startCountdown()
    }

    override fun onViewDetachedFromWindow(holder: TreasureGiftViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.cancelCountdown()
    }

    inner class TreasureGiftViewHolder(binding: GiftGreasureSendItemBinding) : BindingViewHolder<GiftGreasureSendItemBinding>(binding) {

        /**
         * Set when a countdown starts and cleared only by cancelCountdown. A finished timer stays
         * set, which blocks a new one until the next cancel.
         */
        private var countDownTimer: CountDownTimer? = null

        private var content: GiftTreasureSendMsgContent? = null

        fun cancelCountdown() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        fun startCountdown() {
            // With no content the receive time falls back to 0, so the gap is far over 10000 ms
            // and the countdown is hidden. abs also rejects receive times more than 10 s in the
            // future.
            if (abs(System.currentTimeMillis() - (content?.notify?.receiveNotifyTime ?: 0L)) > 10000L) {
                binding.countdown.setGone()
                cancelCountdown()
                return
            }
            val time = content?.leftSecond
            if (time != null && countDownTimer == null) {
                // leftSecond is converted to milliseconds with a 1 s tick, so a leftSecond of 5
                // gives a 5000 ms timer.
                countDownTimer = object : CountDownTimer(time * 1000, 1000L) {
                    override fun onFinish() {
                        binding.countdown.setGone()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so a tick with 4990 ms left shows 4.
                        val second = millisUntilFinished / 1000
                        binding.countdown.setVisible()
                        binding.countdown.text = "$second"
                        // Saving the remaining seconds lets a later bind or reattach continue from
                        // this value.
                        content?.leftSecond = second
                    }
                }
                countDownTimer?.start()
            }
        }

        fun bind(message: ChatMessage) {
            // Cancelling first stops the timer of the previously bound message, which would
            // otherwise keep writing into this recycled view and into the old content.
            cancelCountdown()
            val msgContent = message.content as? GiftTreasureSendMsgContent
            content = msgContent
            if (msgContent == null) return
            // The next check applies the same 10 s recency window as startCountdown.
            binding.message.text = ResourceUtil.getString(R.string.room_gift_treasure_sent_msg)
            // 10s内的飘屏消息才显示倒计时
            if (abs(System.currentTimeMillis() - msgContent.notify.receiveNotifyTime) > 10000L) {
                binding.countdown.setGone()
                cancelCountdown()
                return
            }
            // A countdown already at zero or below is hidden instead of started.
            if (msgContent.leftSecond <= 0) {
                binding.countdown.setGone()
                cancelCountdown()
            } else {
                binding.countdown.setVisible()
                binding.countdown.text = "${msgContent.leftSecond}"
                startCountdown()
            }
        }
    }
}
