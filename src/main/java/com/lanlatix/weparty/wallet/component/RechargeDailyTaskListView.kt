/*
 * Renders a row of daily recharge reward items above a progress bar that runs between their
 * centers. setItems stores the list and rebuilds one item view per entry through populateItems. It
 * then posts postProgressUpdate, so the children are measured before the bar's margins, maximum
 * and fill are computed. The first unfinished item is marked challengeable and can animate after a
 * delay. The enclosing HorizontalScrollView is scrolled toward it, and refreshItem rebinds one
 * child on the assumption that child index equals list index.
 */
package com.lanlatix.weparty.wallet.component

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewParent
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import app.binding.wallet.RechargeDailyTaskListBinding
import com.lanlatix.frame.util.DensityUtil as DimenUtil

class RechargeDailyTaskListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = RechargeDailyTaskListBinding.inflate(LayoutInflater.from(context), this, true)

    private var items: List<ProgressRewardInfo>? = null
    private var animateFirstItem = false

    internal var callback: ProgressRewardCallback? = null

    private var animator: ValueAnimator? = null

    private fun animateItemDelayed(itemView: RechargeDailyTaskItemView) {
        itemView.postDelayed({
            itemView.startAnimations()
        }, 1000)
    }

    /**
     * Walks up the parent chain and returns the nearest HorizontalScrollView, or null when none
     * encloses this view.
     */
    private fun findScrollParent(): HorizontalScrollView? {
        var currentView: ViewParent? = parent
        while (currentView != null) {
            if (currentView is HorizontalScrollView) {
                return currentView
            }
            currentView = currentView.parent
        }
        return null
    }

    private fun scrollToPosition(position: Int, animate: Boolean = true) {
        val scrollView = findScrollParent() ?: return
        val view = binding.taskContainer.getChildAt(position) ?: return
        scrollView.post {
            // Centers the child in the viewport, e.g. left 300, width 100 and viewport 400 give
            // scrollX 300 + 50 - 200 = 150.
            val scrollX = view.left + view.width / 2 - scrollView.width / 2
            if (animate) {
                scrollView.smoothScrollTo(scrollX, 0)
            } else {
                scrollView.scrollTo(scrollX, 0)
            }
        }
    }

    fun refreshItem(info: ProgressRewardInfo) {
        // An unmatched progressId gives index -1, for which getChildAt returns null, so nothing is
        // rebound.
        val index = items?.indexOfFirst { it.progressId == info.progressId } ?: return
        val item = binding.taskContainer.getChildAt(index) as? RechargeDailyTaskItemView
        item?.bindRewardItem(info, false, null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    private fun populateItems(rechargeCoin: Long, items: List<ProgressRewardInfo>?) {
        binding.taskContainer.removeAllViews()
        if (items.isNullOrEmpty()) return
        items.forEachIndexed { index, item ->
            val isCanChallenge = items.indexOfFirst { !it.isTaskCompleted() } == index
            val itemView = RechargeDailyTaskItemView(context)
            if (isCanChallenge && animateFirstItem) animateItemDelayed(itemView)
            itemView.bindRewardItem(item, isCanChallenge, rechargeCoin)
            itemView.setOnClickListener { callback?.onRewardClick(item) }
            binding.taskContainer.addView(itemView, index)
        }
    }

    fun setItems(rechargeCoin: Long, items: List<ProgressRewardInfo>?, animateFirstItem: Boolean) {
        this.animateFirstItem = animateFirstItem
        this.items = items
        populateItems(rechargeCoin, items)

        postProgressUpdate(rechargeCoin, items)
    }

    private fun postProgressUpdate(rechargeCoin: Long, items: List<ProgressRewardInfo>?) {
        binding.taskContainer.post {
            var progress = 0
            if (!items.isNullOrEmpty()) {
                val lastIndex = items.indexOfFirst { !it.isTaskCompleted() }
                // Index 0 (nothing completed) or -1 (all completed) skips scrolling; otherwise the
                // last completed item is centered.
                if (lastIndex > 0) {
                    scrollToPosition(lastIndex - 1)
                }
                val startChild = binding.taskContainer.getChildAt(0) ?: return@post
                val endChild = binding.taskContainer.getChildAt(binding.taskContainer.childCount - 1)

                // The bar spans from the first child's center to the last child's center, hence
                // half-width margins.
                val showMaxProgress = binding.taskContainer.width - startChild.width / 2 - endChild.width / 2
                binding.taskProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = startChild.width / 2
                    marginEnd = endChild.width / 2
                    topMargin = DimenUtil.dpToPx(67)
                }
                binding.taskProgress.max = showMaxProgress
                // Completed segments count fully; the first unfinished one is filled by the recharged coins
                for (i in 1 until binding.taskContainer.childCount) {
                    val startChild = binding.taskContainer.getChildAt(i - 1) ?: return@post
                    val endChild = binding.taskContainer.getChildAt(i) ?: return@post
                    val endItem = items.getOrNull(i)
                    val startItem = items.getOrNull(i - 1)
                    val maxProgress = startChild.width / 2 + endChild.width / 2
                    if (endItem == null || !endItem.isTaskCompleted()) {
                        // Partial fill, e.g. segment 200px, thresholds 100 and 300, rechargeCoin
                        // 200: 200 * (100 / 200) = 100. A missing threshold defaults to 100.
                        progress += (maxProgress * ((rechargeCoin - (startItem?.chargeCoinNum ?: 100)).toFloat() / ((endItem?.chargeCoinNum ?: 100) - (startItem?.chargeCoinNum ?: 100)))).toInt()
                        break
                    } else {
                        progress += maxProgress
                    }
                }
            }
            // Stays 0 when the list is null or empty.
            binding.taskProgress.progress = progress
        }
    }
}
