/*
 * Shows a level's honor medals in a looping, zoomed ViewPager2 whose background follows the
 * selected medal's level. One MedalPagerAdapter and one medalItems list are shared by every holder
 * this binder creates. Each bind sets the level used for the badge, fills the list only on the
 * first bind, and jumps to the medal that matches the level. Both binds and page changes go
 * through bindEffect, which chooses between an animated and a static background.
 */
package com.lanlatix.weparty.level.adapter

import activity.intToInt
import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.level.MedalListData
import app.level.binding.LevelHonorMedalListBinding
import app.pager.transform.ZoomPageTransformer
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.LevelDetailActivity
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.HonorMedalListItem
import level.medal.LevelMedalUtils

class MedalAdapter(private val activity: LevelDetailActivity) : MultiTypeItemBinder<MedalListData, BindingViewHolder<LevelHonorMedalListBinding>>() {

    private val pagerAdapter = MedalPagerAdapter()
    private val medalItems = mutableListOf<HonorMedalListItem>()
    // The pager that holds pagerAdapter now: a FragmentStateAdapter serves one pager at a time.
    private var shownPager: ViewPager2? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelHonorMedalListBinding> {
        val binding = LevelHonorMedalListBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        setupViewPager(binding)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelHonorMedalListBinding>, item: MedalListData) {
        // This is set before any refresh, so createFragment badges the right page.
        pagerAdapter.currentLevel = item.level

        if (medalItems.isEmpty()) {
            medalItems.clear()
            medalItems.addAll(item.medalList)
            pagerAdapter.notifyDataSetChanged()
        }

        // Picks the last medal at or below the level. For medal levels 1, 10 and 20 and level 15
        // this is index 1; with no match it falls back to 0.
        val index = item.medalList.indexOfLast { it.level <= item.level }
        val displayIndex = if (index == -1) 0 else index
        // Starting far from position 0 lets the user swipe both ways: with 5 medals and index 2
        // the pager opens on 502, and 502 % 5 maps back to 2.
        holder.binding.rvMedals.setCurrentItem(displayIndex + medalItems.size * 100, false)

        bindEffect(holder.binding, item.level)
    }

    /**
     * 设置ViewPager
     */
    private fun setupViewPager(binding: LevelHonorMedalListBinding) {
        val recyclerView = binding.rvMedals.getChildAt(0) as RecyclerView
        // Side padding with clipping turned off lets the neighbouring pages show at both edges.
        val padding = 95.intToInt()
        recyclerView.apply {
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
            clipChildren = false
        }

        shownPager?.adapter = null
        shownPager = binding.rvMedals
        binding.rvMedals.apply {
            adapter = pagerAdapter
            setPageTransformer(CompositePageTransformer().apply {
                addTransformer(ZoomPageTransformer(0.8f))
            })
        }

        binding.rvMedals.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pager positions run past the end of the list, so the modulo maps each page back
                // to its medal.
                val item = medalItems.getOrNull(position % medalItems.size)
                item?.let {
                    bindEffect(binding, it.level)
                }
            }
        })
    }

    /**
     * Both backgrounds are hidden with setInvisible rather than gone, so they keep their space.
     * The animation is stopped when the level has no effect path.
     */
    private fun bindEffect(binding: LevelHonorMedalListBinding, level: Int) {
        val medalListBg = LevelMedalUtils.getMedalListBgPath(level)
        if (medalListBg != null) {
            binding.ivBg.setInvisible()
            binding.effectBg.setVisible()
            binding.effectBg.setFileInnerOf(medalListBg)
        } else {
            binding.effectBg.stopPlay()
            binding.effectBg.setInvisible()
            binding.ivBg.setVisible()
        }
    }

    /**
     * ViewPager适配器
     */
    inner class MedalPagerAdapter : FragmentStateAdapter(activity) {
        var currentLevel = 0

        /**
         * An empty list reports no pages; otherwise Int.MAX_VALUE pages make the pager seem
         * endless.
         */
        override fun getItemCount(): Int = if (medalItems.isEmpty()) 0 else Int.MAX_VALUE

        override fun createFragment(position: Int): MedalItemFragment {
            val index = medalItems.indexOfLast { it.level <= currentLevel }
            val currentIndex = if (index == -1) 0 else index

            val actualIndex = position % medalItems.size
            // Only the current level's medal gets a badge. With level 15 and medal levels 1, 10
            // and 20, page 301 maps to index 1 and shows LV15 followed by the current level text.
            val badgeText = if (actualIndex == currentIndex) {
                "LV${currentLevel} ${ResourceUtil.getString(R.string.level_current_level)}"
            } else null

            return MedalItemFragment.newInstance(medalItems[actualIndex], badgeText)
        }
    }
}
