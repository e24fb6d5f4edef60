/*
 * Data-less medal entry whose getSpanSize returns a fixed layout resource id.
 */
package medal.item

import com.lanlatix.weparty.medal.R

class NoneEquippedMedalItem : MedalListItem() {
    override fun getSpanSize(position: Int): Int = R.layout.layout_none_equipped_medal_item
}
