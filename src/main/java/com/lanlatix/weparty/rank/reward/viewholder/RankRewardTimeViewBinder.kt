/*
 * Shows a countdown to the end of a rank reward in a list row and refreshes it every second. The
 * remaining seconds are the item's remainingTime minus the seconds that have passed since its
 * currentTimeS, so the row keeps counting down without new data. The first onCreateViewHolder call
 * creates one TimeUpdateTask. onBindViewHolder and onViewAttachedToWindow point that task at a
 * TextView and post it one second ahead, and after that it reposts itself on that view.
 * buildRemainingText in the companion formats the text, both on bind and on each tick.
 */
package com.lanlatix.weparty.rank.reward.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.rank.RankRewardTimeData
import app.rank.binding.RankRewardTimeBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.rank.R
import java.lang.ref.WeakReference

class RankRewardTimeViewBinder : MultiTypeItemBinder<RankRewardTimeData, BindingViewHolder<RankRewardTimeBinding>>() {

    /**
     * One task is shared by every holder of this binder. It updates the TextView of the holder
     * bound or attached most recently, using the item bound most recently.
     */
    private var timeUpdateTask: TimeUpdateTask? = null

    companion object RewardTimeFormatter {

        /**
         * Works in whole seconds, since remainingTime and currentTimeS are compared with the clock
         * divided by 1000. Example: remainingTime 90000 with currentTimeS 100 seconds ago gives
         * 89900, which is above 86400, so the day branch shows 1 day and formats the other 3500
         * seconds. A negative result is clamped to 0, and exactly 86400 takes the plain branch.
         */
        private fun buildRemainingText(item: RankRewardTimeData): SpannableStringBuilder {
            val remainingSec = (item.remainingTime - ((System.currentTimeMillis() / 1000) - item.currentTimeS)).coerceAtLeast(0)

            return if (remainingSec > DateUtils.DAY_IN_MILLIS / 1000) {
                // 大于 1 天时分别高亮天数和剩余时间
                val day = remainingSec / (DateUtils.DAY_IN_MILLIS / 1000)
                val timeText = DateUtils2.formatDuration((remainingSec % (DateUtils.DAY_IN_MILLIS / 1000)) * 1000)

                val dayStr = day.toString()
                val reserveTimeStr = ResourceUtil.getString(R.string.rank_reward_time_remained_days, dayStr, timeText)

                SpannableStringBuilder(reserveTimeStr).apply {
                    val index1 = reserveTimeStr.indexOf(dayStr)
                    if (index1 >= 0) {
                        setBuilderSpanSafe(
                            ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFED10)),
                            index1, index1 + dayStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Starting after index1 puts the time span after the day number rather than on
                    // an earlier copy of the same text; if the day was not found, the search
                    // starts at 0.
                    val index2 = reserveTimeStr.indexOf(timeText, index1 + 1)
                    if (index2 >= 0) {
                        setBuilderSpanSafe(
                            ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFED10)),
                            index2, index2 + timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } else {
                val timeText = DateUtils2.formatDuration(remainingSec * 1000)
                val reserveTimeStr = ResourceUtil.getString(R.string.rank_reward_time_remained, timeText)
                SpannableStringBuilder(reserveTimeStr).apply {
                    val index = reserveTimeStr.indexOf(timeText)
                    if (index >= 0) {
                        setBuilderSpanSafe(
                            ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFED10)),
                            index, index + timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RankRewardTimeBinding>,
        item: RankRewardTimeData
    ) {
        // The text is set here at once because the first refresh only runs a second later.
        holder.binding.rewardTime.text = buildRemainingText(item)
        // The shared task exists only after onCreateViewHolder has run; these calls move it to
        // this item and this TextView.
        timeUpdateTask?.setItem(item)
        timeUpdateTask?.setView(holder.binding.rewardTime)
        scheduleTimeUpdate(holder.binding.rewardTime)
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankRewardTimeBinding> {
        return BindingViewHolder(
            RankRewardTimeBinding.inflate(
                inflater,
                parent,
                false
            )
        ).apply {
            initTimeUpdateTask(binding)
        }
    }

    /**
     * Only the first holder created builds the task; later holders reuse it and hand over their
     * view through setView.
     */
    private fun initTimeUpdateTask(binding: RankRewardTimeBinding) {
        if (timeUpdateTask == null) {
            timeUpdateTask = TimeUpdateTask(binding.rewardTime)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<RankRewardTimeBinding>) {
        super.onViewAttachedToWindow(holder)
        // A reattached row restarts the loop, which run() drops while the view is detached.
        timeUpdateTask?.setView(holder.binding.rewardTime)
        scheduleTimeUpdate(holder.binding.rewardTime)
    }

    private fun scheduleTimeUpdate(view: View) {
        // Removing before posting keeps repeated binds or attaches from queuing the task twice on
        // this view.
        timeUpdateTask?.let { task ->
            view.removeCallbacks(task)
            view.postDelayed(task, 1000L)
        }
    }

    private class TimeUpdateTask(reference: AppCompatTextView, item: RankRewardTimeData? = null): Runnable {
        private var item: RankRewardTimeData? = item
        /**
         * Held weakly so the task does not keep the TextView from being garbage collected.
         */
        var reference: WeakReference<AppCompatTextView> = WeakReference(reference)

        fun setItem(item: RankRewardTimeData) {
            this.item = item
        }

        fun setView(view: AppCompatTextView) {
            reference = WeakReference(view)
        }

        /**
         * The loop ends once the view is gone or detached, or the time has run out, and
         * onViewAttachedToWindow starts it again. It never runs before an item is set.
         */
        override fun run() {
            val targetView = reference.get() ?: return
            if (!targetView.isAttachedToWindow) {
                return
            }
            val targetItem = item ?: return
            targetView.text = buildRemainingText(targetItem)
            // Same formula as buildRemainingText but without the clamp; once it reaches zero, the
            // 0 text just set stays and no further posts are made.
            if (targetItem.remainingTime - ((System.currentTimeMillis() / 1000) - targetItem.currentTimeS) <= 0) {
                return
            }
            targetView.removeCallbacks(this)
            targetView.postDelayed(this, 1000L)
        }
    }

}
