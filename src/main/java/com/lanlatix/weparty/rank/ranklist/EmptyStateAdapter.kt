/*
 * Binds a rank-list placeholder row to a view that shows an icon and message chosen by the item's
 * type. onCreateViewHolder inflates the layout and applies the optional title color once per
 * holder, and onBindViewHolder then picks the picture and text on each bind.
 */
package com.lanlatix.weparty.rank.ranklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType
import app.rank.binding.RankListErrorBinding
import app.rank.RankListErrorEmptyData

class EmptyStateAdapter(
    @ColorInt private val titleColor: Int? = null
): MultiTypeItemBinder<RankListErrorEmptyData, BindingViewHolder<RankListErrorBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RankListErrorBinding> {
        val holder = BindingViewHolder(RankListErrorBinding.inflate(inflater, parent, false))
        // A null titleColor leaves the view's own title color; it is applied at creation because
        // it does not change from item to item.
        titleColor?.let {
            holder.binding.emptyErrorView.setTitleColor(it)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RankListErrorBinding>,
        item: RankListErrorEmptyData
    ) {
        val emptyErrorView = holder.binding.emptyErrorView
        // NetError shows the network-error icon and text, and ListEmpty shows the empty-list ones.
        when (item.type) {
            RankListErrorEmptyType.NetError -> {
                emptyErrorView.showEmptyError(R.drawable.common_net_error_ic, R.string.common_net_error)
            }
            RankListErrorEmptyType.ListEmpty -> {
                emptyErrorView.showEmptyError(R.drawable.common_list_empty_ic, R.string.commonui_list_empty)
            }
            else -> {
            }
        }
    }
}
