/*
 * Renders a reward row whose inner three-column grid shows at most six rewards at first. Tapping
 * the check-all button loads the full list and hides the button. The grid's adapter and spacing
 * are installed once in onCreateViewHolder. onBindViewHolder reuses that adapter and restores the
 * collapsed state for each item.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.DiffItem
import app.level.RewardListItem
import app.level.binding.ItemLevelRewardListBinding
import activity.setVisible
import activity.setGone
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as setSafeOnClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.LevelRewardAdapter
import com.lanlatix.weparty.level.data.ItemRewardListData

class LevelLabelRewardListViewBinder : MultiTypeItemBinder<RewardListItem, BindingViewHolder<ItemLevelRewardListBinding>>() {
    private fun setupRecyclerView(binding: ItemLevelRewardListBinding) {
        val recyclerView = binding.rvLevelAvatarFrame
        // The adapter is typed on DiffItem, and onBindViewHolder casts back to exactly this type,
        // so the two must stay in step.
        val labelAdapter = MultiTypeListAdapter<DiffItem>()
        labelAdapter.register(ItemRewardListData::class.java, LevelRewardAdapter())
        recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        recyclerView.adapter = labelAdapter
        //间隔
        recyclerView.addItemDecoration(GridSpacingDecoration(
            spanCount = 3,
            spacing = DensityUtil.dpToPx(7.5f),
            verticalSpacing = DensityUtil.dpToPx(12f),
            includeEdge = false
        ))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelRewardListBinding>,
        item: RewardListItem
    ) {
        @Suppress("UNCHECKED_CAST")
        val labelAdapter = holder.binding.rvLevelAvatarFrame.adapter as MultiTypeListAdapter<DiffItem>
        // The listener is set per bind so it captures this item, and expanding a recycled row
        // shows that row's own rewards.
        holder.binding.tvCheckAll.setSafeOnClickListener {
            labelAdapter.setItems(item.rewardList)
            holder.binding.tvCheckAll.setGone()
        }
        // A recycled holder may have had the button hidden by an earlier expand, so the collapsed
        // state is restored here.
        holder.binding.tvCheckAll.setVisible()
        // minOf keeps subList in range. With 10 rewards the first six show. With 4 rewards all
        // four show.
        labelAdapter.setItems(item.rewardList.subList(0, minOf(6, item.rewardList.size)))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelRewardListBinding> {
        val binding = ItemLevelRewardListBinding.inflate(inflater, parent, false)
        val viewHolder = BindingViewHolder(binding)
        setupRecyclerView(binding)
        return viewHolder
    }
}
