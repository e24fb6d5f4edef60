/*
 * Renders selectable paired goods tiles in a multi-type list and passes taps to the supplied
 * listener. Each tile loads the goods preview image and picks its background and check icon from
 * the item's selected flag. The binder never changes selection itself, so the listener must update
 * the item data and trigger a rebind for a tap to change the tile's look.
 */
package store.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.store.binding.PairGoodItemBinding
import app.store.item.StorePairGoodItemData
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.store.R
import store.callback.OnGoodsClickListener

class GoodsAdapter(private val listener: OnGoodsClickListener) :
    MultiTypeItemBinder<StorePairGoodItemData, GoodsAdapter.GoodsViewHolder>() {

    inner class GoodsViewHolder(binding: PairGoodItemBinding) : BindingViewHolder<PairGoodItemBinding>(
        binding
    ) {
        fun bindItem(item: StorePairGoodItemData) {
            binding.ivIcon.setImageUrl(item.goodsInfo.previewUrl)
            // Both the background and the icon are set in each branch, so a recycled holder never
            // keeps the previous item's selection look.
            if (item.selected) {
                binding.view.setBackgroundResource(R.drawable.store_pair_good_item_selected_bg)
                binding.ivCheck.setImageResource(R.drawable.store_cp_checked_ic)
            } else {
                binding.view.setBackgroundResource(R.drawable.store_pair_good_item_bg)
                binding.ivCheck.setImageResource(R.drawable.store_cp_uncheck_ic)
            }
        }
    }

    override fun onBindViewHolder(
        holder: GoodsViewHolder,
        item: StorePairGoodItemData
    ) {
        holder.bindItem(item)
        // The click listener is reassigned on every bind so it captures the item bound now, not
        // the item a recycled holder showed before.
        holder.binding.view.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsViewHolder {
        val binding = PairGoodItemBinding.inflate(inflater, parent, false)
        return GoodsViewHolder(binding)
    }
}
