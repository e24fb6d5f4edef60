/*
 * Lays out a vertical list of recharge reward tiers beside a progress bar whose filled length
 * shows how far the charged amount has climbed through them. setItems stores the list, rebuilds
 * one item view per tier, then posts a progress pass that walks those child views, so tiers must
 * be added before progress is computed. The bar's max, its progress and the marker's top margin
 * all use the companion heights as one unit, so the marker sits at the filled end. Clicks on any
 * tier go to callback.
 */
package com.lanlatix.weparty.operation.rechargepackage.view

import activity.setGone
import activity.setVisibleIf
import activity.intToInt as toDp
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.progress.reward.ProgressRewardListener
import app.ui.binding.RechargeDailyTaskListBinding
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo

class RechargeDailyTaskListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    companion object {
        /**
         * The first tier adds this shorter height to the bar and each later tier adds itemHeight,
         * so n tiers span firstItemHeight + itemHeight * (n - 1).
         */
        val firstItemHeight = 27.toDp()
        val itemHeight = 86.toDp()
    }

    private var myProgressVisible : Boolean = false
    var callback : ProgressRewardListener? = null
    private var items: List<ProgressRewardInfo>? = null
    private val binding = RechargeDailyTaskListBinding.inflate(LayoutInflater.from(context), this, true)
    private var animator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    fun setItems(
        chargedAmount: Long,
        items: List<ProgressRewardInfo>?,
        myProgressVisible: Boolean
    ) {
        this.myProgressVisible = myProgressVisible
        this.items = items
        binding.myProgressView.setCurrentProgress(chargedAmount)
        populateItems(items)
        scheduleProgressUpdate(chargedAmount, items)
    }

    fun scheduleProgressUpdate(
        chargedAmount: Long,
        items: List<ProgressRewardInfo>?
    ) {
        // Posted so it runs after populateItems has added the child views that the loop below
        // counts.
        binding.taskContainer.post {
            var newLength = 0
            var myProgressVisibleTemp = true
            if (items != null && items.isNotEmpty()) {
                // For example three tiers give a bar of firstItemHeight + 2 * itemHeight.
                newLength = firstItemHeight + itemHeight * (items.size - 1)
                if (chargedAmount == 0L) {
                    myProgressVisibleTemp = false
                }
                binding.taskProgress.max = newLength

                // 设置充值进度
                var progressHeight = 0
                val childCount = binding.taskContainer.childCount
                for (i in 0 until childCount) {
                    val item = items.getOrNull(i)
                    val prev = items.getOrNull(i - 1)
                    // With no previous tier, or no tier at this index, 100 is used as the bound.
                    val prevAmount = if (prev != null) prev.chargeCoinNum else 100L
                    val nextAmount = items.getOrNull(i)?.chargeCoinNum ?: 100L
                    val curItemHeight = if (i == 0) {
                        firstItemHeight
                    } else {
                        itemHeight
                    }
                    // 充值金额 >= 档位金额，高度一直增加
                    if (item?.isTaskCompleted() == true) {
                        if (i == binding.taskContainer.childCount - 1) {
                            myProgressVisibleTemp = false
                            progressHeight = newLength
                            break
                        } else {
                            progressHeight += curItemHeight
                        }
                    } else {
                        // Inside the first tier the fill is chargedAmount divided by that tier's
                        // amount, so 50 of 100 fills half of firstItemHeight.
                        if (i == 0) {
                            val percent = (chargedAmount.toFloat() ) / nextAmount
                            progressHeight = (percent * curItemHeight).toInt()
                            break
                        }

                        // The marker is hidden when the charge sits exactly on the previous tier's
                        // amount.
                        if (prevAmount == chargedAmount) {
                            myProgressVisibleTemp = false
                        }
                        // Interpolates inside the first unfinished tier: with prevAmount 100,
                        // nextAmount 500 and chargedAmount 300 this adds 0.5 * itemHeight, then
                        // stops the loop.
                        progressHeight += (((chargedAmount - prevAmount).toFloat()) / (nextAmount - prevAmount) * curItemHeight).toInt()
                        break
                    }
                }
                val newHeight = progressHeight
                binding.myProgressView.setVisibleIf(myProgressVisibleTemp)
                binding.taskProgress.progress = newHeight
                (binding.myProgressView.layoutParams as ConstraintLayout.LayoutParams).run {
                    topMargin = newHeight
                    binding.myProgressView.layoutParams = this
                }
            } else {
                myProgressVisibleTemp = false
                binding.taskProgress.progress = 0
                binding.myProgressView.setGone()
            }
        }
    }

    fun refreshItem(item: ProgressRewardInfo) {
        // A null list returns early; an unknown progressId gives -1, for which getChildAt returns
        // null, so nothing is rebound.
        val index = items?.indexOfFirst {
            it.progressId == item.progressId
        } ?: return

        val child = binding.taskContainer.getChildAt(index)
        if (child != null) {
            // Replaces the listener so the callback receives the updated item rather than the one
            // bound in populateItems.
            child.setOnClickListener {
                callback?.onProgressReward(item)
            }
            (child as? RechargeDailyTaskItemView?)?.bindRewardInfo(item)
        }

    }

    fun populateItems(items: List<ProgressRewardInfo>?) {
        // Old rows are cleared first, so child positions match list indexes for refreshItem and
        // the progress loop.
        binding.taskContainer.removeAllViews()
        if (items != null && items.isNotEmpty()) {
            var index = 0
            items.forEach { item ->
                val taskItemView = RechargeDailyTaskItemView(context)
                taskItemView.bindRewardInfo(item)
                taskItemView.setOnClickListener {
                    callback?.onProgressReward(item)
                }
                binding.taskContainer.addView(taskItemView, index ++)

            }
        }
    }
}
