/*
 * Entry wrapping one MedalData; getSpanSize returns a fixed layout resource id, and toString
 * prints the medal id and name.
 */
package medal.item

import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.module.medal.data.MedalData

class EquippedMedalItem(
    val data: MedalData,
) : MedalListItem() {
    override fun getSpanSize(position: Int): Int = R.layout.layout_equipped_medal_item
    override fun toString(): String {
        return "EquippedMedalItemData(medalId:${data.medalId}, name:${data.name})"
    }
}
