/*
 * Renders a CustomIdListData section as a nested three-column grid of custom ID cells. When a
 * holder is created it gets its own inner MultiTypeListAdapter with LevelCustomIdAdapter
 * registered. Binding only hands the section's customIdList to that adapter, so the layout manager
 * and decoration are not rebuilt when holders are recycled.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.CustomIdListData
import app.level.CustomIdListItem
import app.level.DiffItem
import app.level.binding.LevelCustomIdListBinding
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelGiftSectionAdapter : MultiTypeItemBinder<CustomIdListData, BindingViewHolder<LevelCustomIdListBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomIdListBinding>,
        item: CustomIdListData
    ) {
        // The unchecked cast relies on setupRecyclerView having installed a MultiTypeListAdapter
        // on this list. It throws if the adapter is anything else or null.
        @Suppress("UNCHECKED_CAST")
        (holder.binding.recyclerView.adapter as MultiTypeListAdapter<DiffItem>).setItems(item.customIdList)
    }

    /**
     * Runs once per created holder and gives that holder its own inner adapter with the item binder registered.
     */
    private fun setupRecyclerView(binding: LevelCustomIdListBinding) {
        val recyclerView = binding.recyclerView
        val itemsAdapter = MultiTypeListAdapter<DiffItem>()
        itemsAdapter.register(CustomIdListItem::class.java, LevelCustomIdAdapter())
        recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        recyclerView.adapter = itemsAdapter
        // The spacing decoration is added only while the list has none, so it is never stacked
        // twice on one list.
        if (recyclerView.itemDecorationCount == 0) {
            val spacing = DensityUtil.dpToPx(7.5f)
            val edgeSpacing = DensityUtil.dpToPx(16f)
            // The first argument, 3, matches the grid's span count. Cells are 7.5dp apart with
            // 16dp at the outer edges, converted to pixels.
            recyclerView.addItemDecoration(GridSpacingDecoration(3, spacing, edgeSpacing, false))
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomIdListBinding> {
        val binding = LevelCustomIdListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).apply {
            setupRecyclerView(binding)
        }
    }
}
