/*
 * Renders a LevelChatBubbleListData entry as a nested three-column grid of chat bubble rewards.
 * onCreateViewHolder builds the inner list once per holder and registers LevelBubbleAdapter for
 * LevelLabelBubbleItem. onBindViewHolder then only passes rewardList to that inner adapter.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.DiffItem
import app.level.LevelChatBubbleListData
import app.level.LevelLabelBubbleItem
import app.level.binding.LevelChatBubbleListBinding
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelGroupAdapter : MultiTypeItemBinder<LevelChatBubbleListData, BindingViewHolder<LevelChatBubbleListBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelChatBubbleListBinding>,
        item: LevelChatBubbleListData
    ) {
        // The as? cast makes this bind do nothing, instead of throwing, when the list's adapter is
        // not a MultiTypeListAdapter.
        @Suppress("UNCHECKED_CAST")
        (holder.binding.list.adapter as? MultiTypeListAdapter<DiffItem>)?.setItems(item.rewardList)
    }

    /**
     * Runs once per created holder and registers the bubble binder on that holder's own
     * adapter.
     */
    private fun setupRecyclerView(binding: LevelChatBubbleListBinding) {
        val recyclerView = binding.list
        val adapter = MultiTypeListAdapter<DiffItem>()
        adapter.register(LevelLabelBubbleItem::class.java, LevelBubbleAdapter())
        recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        recyclerView.adapter = adapter
        // Checked so that a second spacing decoration is never added to the same list.
        if (recyclerView.itemDecorationCount == 0) {
            val spacing = DensityUtil.dpToPx(7.5f)
            val edgeSpacing = DensityUtil.dpToPx(16f)
            // The column count of 3 matches the GridLayoutManager. Spacing is 7.5dp between cells
            // and 16dp at the edges.
            recyclerView.addItemDecoration(GridSpacingDecoration(3, spacing, edgeSpacing, false))
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelChatBubbleListBinding> {
        val binding = LevelChatBubbleListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).apply {
            setupRecyclerView(binding)
        }
    }
}
