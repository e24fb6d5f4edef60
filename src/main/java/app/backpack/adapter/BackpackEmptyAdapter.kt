/*
 * Binds the backpack list's placeholder row: onCreateViewHolder inflates EmptyErrorBinding for
 * each new holder, and onBindViewHolder picks an icon and message from the item's emptyType and
 * passes them to emptyErrorView.
 */
package app.backpack.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.backpack.item.BackpackEmptyItem
import backpack.binding.EmptyErrorBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class BackpackEmptyAdapter : MultiTypeItemBinder<BackpackEmptyItem, BindingViewHolder<EmptyErrorBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyErrorBinding> {
        val binding = EmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorBinding>, item: BackpackEmptyItem) {
        // Empty and NetError each pass a drawable and a string resource id. Any other emptyType
        // makes no call, so a reused holder keeps whatever emptyErrorView showed at its previous
        // bind.
        when (item.emptyType) {
            BackpackListErrorEmptyType.Empty -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_list_empty_ic,
                    R.string.commonui_list_empty
                )
            }
            BackpackListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.common_net_error_ic,
                    R.string.common_net_error
                )
            }
            else -> {
                // do nothing
            }
        }
    }

}
