/*
 * Shows award rankings as a vertical tab list beside a ViewPager2 whose pages each show one rank's
 * awards. The ViewModel's reward map drives both: its keys become the page list in PageAdapter
 * and, in the same order, the tab items, with the first tab marked selected. Tapping a tab looks
 * up that rank's page position and jumps to it without animation. The page-change callback then
 * moves the selected flag to the tab whose rank matches the new page. The ViewModel comes from the
 * host activity's store, so other components of the same activity share it.
 */
package com.lanlatix.weparty.game.ralralia.comp

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.game.ralralia.adapter.AwardRankAdapter
import com.lanlatix.weparty.game.ralralia.adapter.AwardRankClickListener
import com.lanlatix.weparty.game.ralralia.fragment.RalraLiaAwardPageFragment
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import activity.dp
import app.common.data.lazyUnsynchronized
import app.game.binding.AwardLayoutBinding
import app.ui.decoration.SpaceItemDecoration
import ralralia.RalraLiaAwardTabData as RalraLiaAwardTab
import diff.RewardListDiffCallback
import diff.ItemDiffCallback

class RalraLiaAwardComp(
    lifecycleOwner: LifecycleOwner,
    val binding: AwardLayoutBinding
) : ViewComponent(lifecycleOwner), AwardRankClickListener {

    /**
     * Scoped to the activity's ViewModelStore rather than a fragment's; hostActivity must be
     * non-null when this is first read, or the !! throws.
     */
    private val ralraLiaViewModel: RalraLiaViewModel by createViewModelLazy(
        storeProducer = { hostActivity!!.viewModelStore },
        viewModelClass = RalraLiaViewModel::class,
        factoryProducer = { GameViewModelFactory() }
    )

    /**
     * Assigned only in setupViews, and only when a host fragment exists; the observer and the page
     * callback read it afterwards.
     */
    private lateinit var pageAdapter: PageAdapter
    private val tabAdapter: MultiTypeListAdapter<ItemDiffCallback> by lazyUnsynchronized {
        MultiTypeListAdapter(RewardListDiffCallback())
    }

    /**
     * setupViews must run first, because the observer registered in observeViewModel uses
     * pageAdapter, which setupViews creates.
     */
    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each emission rebuilds tabs and pages from the map's keys in iteration order. For keys
        // [3, 1, 2] the tabs are (3, selected), (1), (2) and the pages are [3, 1, 2]. The pager is
        // then reset to position 0, so the shown page matches the selected tab.
        ralraLiaViewModel.rewardMapData.observe(viewLifecycleOwner) {
            val tabList = it.keys.toList()
            tabAdapter.submitList(tabList.mapIndexed { index, tab -> RalraLiaAwardTab(tab, index == 0) })
            pageAdapter.submitPages(tabList)
            binding.vpAward.setCurrentItem(0, false)
        }
    }

    private fun setupViews() {
        val hostFragment = fragment ?: return
        pageAdapter = PageAdapter(hostFragment)
        binding.vpAward.apply {
            adapter = pageAdapter
            isUserInputEnabled = false //设置不允许用户直接左右滑动切换页面
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Only tabs whose selected flag actually changes are collected, so only those
                    // rows are redrawn. If the position has no page, getPageAt returns null, no
                    // rank matches, and every selected tab is cleared.
                    val dirtyIndex = arrayListOf<Int>()
                    tabAdapter.currentList.forEachIndexed { index, any ->
                        if (any is RalraLiaAwardTab) {
                            pageAdapter.getPageAt(position).let {
                                if (any.tabRank == it) {
                                    any.selected = true
                                    dirtyIndex.add(index)
                                } else if (any.selected) {
                                    any.selected = false
                                    dirtyIndex.add(index)
                                }
                            }
                        }
                    }
                    // The flags are changed on the existing items rather than by submitting a new
                    // list, so each changed row is refreshed by its index.
                    dirtyIndex.forEach {
                        tabAdapter.notifyItemChanged(it)
                    }
                }
            })
        }

        tabAdapter.register(RalraLiaAwardTab::class.java, AwardRankAdapter(this))
        binding.rvAwardTab.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,  false)
            addItemDecoration(SpaceItemDecoration(8.dp, 6.dp, 6.dp))
            adapter = tabAdapter
        }
    }

    /**
     * Holds the pages as rank values; a page's position is its index in pages, which is what ties
     * tab ranks to pager positions.
     */
    class PageAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

        private val pages = arrayListOf<Int>()

        /**
         * Returns -1 when the rank is not among the pages.
         */
        fun indexOfPage(page: Int): Int {
            return pages.indexOf(page)
        }

        fun getPageAt(position: Int): Int? {
            return pages.getOrNull(position)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitPages(pageList: List<Int>) {
            pages.clear()
            pages.addAll(pageList)
            // The backing list is replaced in every case, but the adapter is notified only while
            // the host fragment is added and its state is not saved; otherwise the pager is not
            // told of the new pages here.
            if (fragment.isAdded && !fragment.isStateSaved) {
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun createFragment(position: Int): Fragment {
            return if (position in pages.indices) {
                RalraLiaAwardPageFragment.newInstance(pages[position])
            } else {
                // 当位置索引越界时返回一个空Fragment
                EmptyFragment()
            }
        }
    }

    /**
     * Maps the tapped tab's rank to its page position by searching pages; the page-change callback
     * then updates the tab selection.
     */
    override fun onRankClick(item: RalraLiaAwardTab) {
        val id = pageAdapter.indexOfPage(item.tabRank)
        binding.vpAward.setCurrentItem(id, false)
    }
}
