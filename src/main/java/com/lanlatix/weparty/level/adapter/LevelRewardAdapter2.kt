/*
 * Shows one list item as a nested three-column grid of upgrade rewards. Each reward cell is drawn
 * by LevelRewardAdapter3, and the click listener given to this adapter is passed on to those
 * cells. Each view holder sets up its grid once, when it is created, and each bind only replaces
 * the grid's items.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.level.LevelUpgradeLevelItem
import app.level.LevelUpgradeLevelListItem
import app.level.binding.UpgradeLevelListBinding
import app.level.callback.RewardDetailListener
import app.ui.decoration.GridSpacingDecoration

class LevelRewardAdapter2(
    private val listener: RewardDetailListener
) : MultiTypeItemBinder<LevelUpgradeLevelListItem, LevelRewardAdapter2.RewardViewHolder>() {

    override fun onBindViewHolder(holder: RewardViewHolder, item: LevelUpgradeLevelListItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardViewHolder {
        val binding = UpgradeLevelListBinding.inflate(inflater, parent, false)
        return RewardViewHolder(binding)
    }

    inner class RewardViewHolder(binding: UpgradeLevelListBinding) : BindingViewHolder<UpgradeLevelListBinding>(binding) {
        private val rewardAdapter = MultiTypeListAdapter<LevelUpgradeLevelItem>()

        /**
         * Setup runs once per holder, so the layout manager, adapter and spacing decoration are
         * not added again when the holder is rebound.
         */
        init {
            initRecyclerView()
        }

        private fun initRecyclerView() {
            val recyclerView: androidx.recyclerview.widget.RecyclerView = binding.listView
            rewardAdapter.register(LevelUpgradeLevelItem::class.java, LevelRewardAdapter3(clickListener = listener))
            recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            recyclerView.adapter = rewardAdapter
            recyclerView.addItemDecoration(
                GridSpacingDecoration(3, DensityUtil.dp(7.5F), DensityUtil.dp(16F), false)
            )

        }

        /**
         * The whole reward list is handed over on each bind, which replaces what a recycled holder
         * showed before.
         */
        fun bind(item: LevelUpgradeLevelListItem) {
            rewardAdapter.setItems(item.items)
        }
        
    }
}
