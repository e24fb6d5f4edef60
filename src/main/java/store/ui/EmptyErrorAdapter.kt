/*
 * Binds a list placeholder row that shows either an empty-list or a network-error state, chosen
 * from the item's type. The view holder wraps an inflated binding, and binding picks the drawable
 * and subtitle string passed to the row's empty/error view.
 */
package store.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.store.binding.EmptyErrorBinding
import app.store.item.StoreListErrorEmptyData
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.store.data.StoreListErrorEmptyType

class EmptyErrorAdapter : MultiTypeItemBinder<StoreListErrorEmptyData, BindingViewHolder<EmptyErrorBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyErrorBinding> {
        // attachToParent is false because the list attaches the row itself.
        return BindingViewHolder(EmptyErrorBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<EmptyErrorBinding>,
        item: StoreListErrorEmptyData
    ) {
        // Types other than ListEmpty and NetError leave the view untouched, so a recycled holder
        // keeps whatever state it showed last.
        when (item.emptyType) {
            StoreListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_list_empty_ic,
                    subTitle = R.string.commonui_list_empty
                )
            }

            StoreListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_net_error_ic,
                    subTitle = R.string.common_net_error
                )
            }

            else -> {}
        }
    }
}
