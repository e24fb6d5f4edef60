/*
 * Tells DiffUtil how GoodIdPrice entries compare. Two entries count as the same item only when
 * discountId, price, discount and duration all match. Their contents are compared through equals,
 * so a difference in any other field that equals checks makes the row rebind.
 */
package app.store.ui2

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.store.data.GoodIdPrice

class GoodIdPriceDiffCallback : DiffUtil.ItemCallback<GoodIdPrice>(){
    override fun areItemsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean {
        return oldItem.discountId == newItem.discountId
                && oldItem.price == newItem.price
                && oldItem.discount == newItem.discount
                && oldItem.duration == newItem.duration
    }

    override fun areContentsTheSame(oldItem: GoodIdPrice, newItem: GoodIdPrice): Boolean {
      return oldItem == newItem
    }

}
