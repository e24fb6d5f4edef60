/*
 * Single-method callback that receives the chosen SelectItem for a fruit gift.
 */
package gift.fruit

import com.lanlatix.weparty.module.gift.data.SelectItem

interface FruitGiftListener {
    fun onFruitGift(item: SelectItem)
}
