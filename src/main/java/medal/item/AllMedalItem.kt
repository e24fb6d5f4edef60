/*
 * Grid entry wrapping one MedalData; getSpanSize returns the layout id held in a mutable companion
 * field.
 */
package medal.item

import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.module.medal.data.MedalData

class AllMedalItem(
    val data: MedalData
) : MedalListItem() {
    companion object {
        /**
         * Shared by every instance, so reassigning it changes getSpanSize for all of them.
         */
        var layoutId = R.layout.layout_medal_list_item
    }

    override fun getSpanSize(position: Int): Int = layoutId
    override fun toString(): String {
        return "AllMedalItemData(medalId:${data.medalId}, name:${data.name})"
    }
}
