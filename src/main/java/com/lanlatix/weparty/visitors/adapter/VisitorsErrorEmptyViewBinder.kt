/*
 * Renders the placeholder row that a multi-type visitors list shows instead of visitor items. Each
 * holder wraps a single empty/error view. Binding picks its icon and text from the item's
 * emptyType: a network error message when loading failed, or a list-empty message when there are
 * no visitors.
 */
package com.lanlatix.weparty.visitors.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.placeholder.VisitorsListErrorEmptyData
import app.binding.visitors.VisitorEmptyErrorBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.visitors.data.VisitorsListErrorEmptyType

class VisitorsErrorEmptyViewBinder :
    MultiTypeItemBinder<VisitorsListErrorEmptyData, BindingViewHolder<VisitorEmptyErrorBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VisitorEmptyErrorBinding> {
        return BindingViewHolder(
            VisitorEmptyErrorBinding.inflateWithParent(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VisitorEmptyErrorBinding>,
        item: VisitorsListErrorEmptyData
    ) {
        when (item.emptyType) {
            VisitorsListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showContent(
                    R.drawable.common_net_error_ic,
                    R.string.common_net_error
                )
            }

            VisitorsListErrorEmptyType.Empty -> {
                // The icon comes from the shared app resources, while the empty-list text comes
                // from the visitors module's own R.
                holder.binding.emptyErrorView.showContent(
                    R.drawable.commonui_list_empty_ic,
                    com.lanlatix.weparty.visitors.R.string.visitors_list_empty_data
                )
            }

            else -> {}
        }
    }
}
