/*
 * Shows a fixed-height window of contribution rows that auto-scrolls through the view model's
 * reward items. Each change of rewardItems copies them into contributions. With 20 or more entries
 * the root is shown and startScroll runs; otherwise the root is hidden and scrolling stops.
 * scrollJob is the shared guard: it is non-null while a scroll is pending or running, and
 * stopScroll cancels and clears it, including on destroy.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allalix.model.ContributionBase
import app.allalix.model.ContributionUser
import app.allalix.model.SpacerItem
import app.ui.binding.RecyclerListBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import allalix.ui.CountBadgeAdapter
import allalix.ui.SpacerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScrollContributionComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RecyclerListBinding
): ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<AllaLixMainViewModel>()
    private val adapter = MultiTypeListAdapter<ContributionBase>()
    private val contributions = mutableListOf<ContributionBase>()
    /**
     * Index in contributions of the next item to append; it wraps back to 0 after the last entry.
     */
    private var scrollIndex = 0
    private var scrollJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScroll()
    }

    private fun setupRecyclerView() {
        // The viewport fits exactly four rows, each counted with the gap above it; e.g. a 40 px
        // row and an 8 px gap give (40 + 8) * 4 = 192 px.
        val totalHeight = (singleItemHeight + itemGap) * 4
        adapter.register(SpacerItem::class.java, SpacerAdapter(totalHeight))
        adapter.register(ContributionUser::class.java, CountBadgeAdapter())
        binding.list.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(ItemGapDecoration(itemGap))
            it.layoutParams = it.layoutParams.apply {
                height = totalHeight
            }
            // Every touch is consumed, so the list cannot be dragged by hand; lifting the finger
            // is turned into a click on the list.
            it.setOnTouchListener { v, event -> handleTouch(v, event) }
        }
    }

    private fun observeViewModel() {
        viewModel.rewardItems.observe(viewLifecycleOwner) {
            refreshContributions()
        }
    }

    private fun startScroll() {
        // A scroll is already pending or running, so a repeated refresh does not start a second
        // loop.
        if (scrollJob != null) return
        val size = contributions.size
        if (size < 20) return
        val initItems = contributions.subList(0, size.coerceAtMost(4))
        scrollIndex = initItems.size
        // This placeholder marks the scroll as started before the asynchronous submit completes,
        // so the commit callback can tell whether stopScroll or a restart happened in between.
        val pending = Job()
        scrollJob = pending
        adapter.submitList(initItems) {
            // Scrolling was stopped or restarted while the first four rows were being committed,
            // so no loop is launched.
            if (scrollJob !== pending) return@submitList
            scrollJob = CoroutineScope(Dispatcher.main()).launch {
                // The first appended item is the one after the four already shown.
                var item = contributions.getOrNull(scrollIndex) ?: return@launch
                delay(1200)
                // Every 1.2s append the next contribution, keep at most five rows and scroll by one row
                while (true) {
                    val newItems = adapter.getCurrentItems().toMutableList()
                    // More than four rows means five are present, so the top row, already scrolled
                    // out of view, is dropped first; the list never holds more than five.
                    if (newItems.size > 4) { newItems.removeAt(0) }
                    newItems.add(item)
                    adapter.submitList(newItems) {
                        binding.list.smoothScrollBy(0, singleItemHeight + itemGap, AccelerateDecelerateInterpolator(), 400)
                    }
                    // Wraps around, e.g. with 20 contributions index 19 becomes 0;
                    // coerceAtLeast(1) avoids a division by zero if the list was emptied.
                    scrollIndex = (scrollIndex + 1) % contributions.size.coerceAtLeast(1)
                    item = contributions.getOrNull(scrollIndex) ?: break
                    delay(1200)
                }
            }
        }
    }

    private fun stopScroll() {
        if (scrollJob == null) return
        scrollJob?.cancel()
        scrollJob = null
    }

    private fun refreshContributions() {
        val items = viewModel.rewardItems.value ?: return
        contributions.clear()
        contributions.addAll(items)
        // Keeps the cursor inside a shorter new list, e.g. index 25 with 22 items becomes 3; an
        // empty list uses divisor 1, giving index 0.
        scrollIndex %= contributions.size.coerceAtLeast(1)
        if (contributions.size >= 20) {
            binding.root.setVisible()
            startScroll()
        } else {
            binding.root.setGone()
            stopScroll()
        }
    }

    private inner class ItemGapDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every row, the first included, gets the gap above it, matching the row-plus-gap unit
            // used for the viewport height and the scroll distance.
            outRect.top = gap
        }
    }

    companion object {
        val singleItemHeight = ResourceUtil.getDimensionPixelSize2(com.lanlatix.weparty.operation.R.dimen.super_rocket_single_user_contribution_item_height)
        val itemGap = ResourceUtil.getDimensionPixelSize2(com.lanlatix.weparty.operation.R.dimen.super_rocket_user_contribution_item_gap)
        fun handleTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_UP) v?.performClick()
            return true
        }
    }
}
