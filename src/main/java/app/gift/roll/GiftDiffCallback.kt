/*
 * Lets DiffUtil decide whether a gift entry is the same gift through isSameGiftItem. Content
 * changes are then detected by full equality, which drives in-place rebinds.
 */
package app.gift.roll

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.gift.data.SendGiftItem as GiftItem
import com.lanlatix.weparty.module.gift.data.isSameGiftItem

class GiftDiffCallback: DiffUtil.ItemCallback<GiftItem>() {
    //判断是否为同一条数据
    override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
        return oldItem.isSameGiftItem(newItem)
    }

    //判断数据内容是否相同
    override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
        return oldItem == newItem
    }
}
