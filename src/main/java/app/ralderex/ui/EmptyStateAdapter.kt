/*
 * Shows a fixed "no search results" row in a multi-type list. onCreateViewHolder inflates a
 * SearchEmptyBinding for each row, and onBindViewHolder passes the SearchEmptyItemData to the
 * holder, which sets the empty icon and text on the row's empty view.
 */
package app.ralderex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.search.databinding.SearchEmptyBinding
import app.search2.SearchEmptyItemData
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

/**
 * 显示空结果的适配器实现
 */
class EmptyStateAdapter : MultiTypeItemBinder<SearchEmptyItemData, EmptyStateAdapter.EmptyViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        val binding = SearchEmptyBinding.inflate(inflater, parent, false)
        return EmptyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: SearchEmptyItemData) {
        holder.bindEmpty(item)
    }

    inner class EmptyViewHolder(binding: SearchEmptyBinding) :
        BindingViewHolder<SearchEmptyBinding>(binding) {

        /**
         * itemData is never read, so every empty row shows the same icon and string whatever the
         * item holds.
         */
        fun bindEmpty(itemData: SearchEmptyItemData) {
            binding.emptyView.showEmpty(R.drawable.common_search_empty_ic, textRes = R.string.commonui_search_empty)
        }
    }
}
