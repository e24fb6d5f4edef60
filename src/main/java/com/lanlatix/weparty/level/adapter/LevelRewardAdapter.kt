/*
 * Shows level reward frames in an endlessly scrolling ViewPager2, with zoomed-down neighbouring
 * pages visible, plus the current user's avatar. All holders share one FragmentStateAdapter and
 * one copied reward list. onCreateViewHolder attaches that adapter to the new holder's pager.
 * onBindViewHolder sets the level, fills the list once and scrolls to the highest reward the level
 * has reached. Only that reward's page carries the current-level label.
 */
package com.lanlatix.weparty.level.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.level.LevelRewardListItem
import app.level.binding.AvatarFrameListBinding
import app.pager.transform.ZoomPageTransformer
import app.util.resource.ResourceUtil
import activity.intToInt
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.LevelDetailActivity
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.ItemRewardListData
import com.lanlatix.weparty.module.profile.ProfileModule

class LevelRewardAdapter(private val activity: LevelDetailActivity) : MultiTypeItemBinder<LevelRewardListItem, BindingViewHolder<AvatarFrameListBinding>>() {

    private val pagerAdapter = RewardPagerAdapter()
    private val rewardList = mutableListOf<ItemRewardListData>()
    // The pager that holds pagerAdapter now: a FragmentStateAdapter serves one pager at a time.
    private var shownPager: ViewPager2? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(
        holder: BindingViewHolder<AvatarFrameListBinding>,
        item: LevelRewardListItem
    ) {
        pagerAdapter.currentLevel = item.level
        // The list is copied only while it is empty, so the first non-empty rewardList is kept for
        // later binds and only currentLevel changes after that.
        if (rewardList.isEmpty()) {
            rewardList.clear()
            rewardList.addAll(item.rewardList)
            pagerAdapter.notifyDataSetChanged()
        }
        val index = item.rewardList.indexOfLast {
            it.level <= item.level
        }
        val selectedPosition = index.takeIf {
            it != -1
        } ?: 0
        // Starting far from position 0 lets the user swipe both ways. For example, rewards at
        // levels 1, 5, 10, 20 and 30 with level 12 give index 2, so the pager opens at 2 + 5 * 100
        // = 502, and 502 % 5 = 2.
        holder.binding.rvFrames.setCurrentItem(selectedPosition + rewardList.size * 100, false)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AvatarFrameListBinding> {
        val binding = AvatarFrameListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).apply {
            bindPager(binding)
        }
    }

    private fun bindPager(binding: AvatarFrameListBinding) {
        // 调整 ViewPager 边距以显示左右两边的卡片
        val recyclerView = binding.rvFrames.getChildAt(0) as RecyclerView
        // Each side's padding is half of the screen width left after subtracting 90.intToInt().
        // With clipping turned off, neighbouring pages draw inside that padding.
        val padding = (DensityUtil.screenWidth() - 90.intToInt()) / 2
        // 设置左右内边距
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
        // 设置适配器
        shownPager?.adapter = null
        shownPager = binding.rvFrames
        binding.rvFrames.adapter = pagerAdapter
        // 设置页面变换器
        binding.rvFrames.setPageTransformer(
            CompositePageTransformer().apply {
                addTransformer(ZoomPageTransformer(0.666f))
            }
        )
        binding.avatar.setImageUrl(ProfileModule.getCurrentUserInfo()?.url)
    }

    private inner class RewardPagerAdapter : FragmentStateAdapter(activity) {
        var currentLevel: Int = 0

        /**
         * Int.MAX_VALUE pages make the pager appear endless, and createFragment maps each position
         * back to a reward with a modulo.
         */
        override fun getItemCount(): Int = if (rewardList.isEmpty()) 0 else Int.MAX_VALUE

        override fun createFragment(position: Int): FrameItemFragment {
            // If no reward level is at or below currentLevel, indexOfLast gives -1 and the first
            // reward gets the label.
            val index = rewardList.indexOfLast { data ->
                data.level <= currentLevel
            }.takeIf {
                it != -1
            } ?: 0
            val itemPosition = position % rewardList.size
            val label = if (itemPosition == index) {
                "LV$currentLevel ${ResourceUtil.getString(R.string.level_current_level)}"
            } else null
            return FrameItemFragment.newInstance(rewardList[itemPosition], label)
        }
    }

}
