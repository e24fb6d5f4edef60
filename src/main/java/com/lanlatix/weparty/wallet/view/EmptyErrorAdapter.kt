/*
 * Binds the order-history placeholder row that stands in for a list that is empty or failed to
 * load. It inflates the layout into a plain BindingViewHolder and, on bind, shows the matching
 * icon and subtitle in CommonEmptyErrorView.
 */
package com.lanlatix.weparty.wallet.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.wallet.OrderHistoryErrorEmptyBinding
import app.common.stub.OrderHistoryListErrorEmptyItem as ErrorStateItem
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType

class EmptyErrorAdapter : MultiTypeItemBinder<ErrorStateItem, BindingViewHolder<OrderHistoryErrorEmptyBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<OrderHistoryErrorEmptyBinding> {
        val binding = OrderHistoryErrorEmptyBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<OrderHistoryErrorEmptyBinding>,
        item: ErrorStateItem
    ) {
        // Only ListEmpty and NetError change the view, each with its own drawable and subtitle
        // string; any other emptyType leaves the view showing whatever it last displayed.
        when (item.emptyType) {
            OrderHistoryListErrorEmptyType.ListEmpty -> holder.binding.emptyErrorView.showEmptyError(
                R.drawable.common_list_empty_ic, subTitle = R.string.commonui_list_empty
            )
            OrderHistoryListErrorEmptyType.NetError -> holder.binding.emptyErrorView.showEmptyError(
                R.drawable.common_net_error_ic, subTitle = R.string.common_net_error
            )
            else -> {}
        }
    }
}
