/*
 * Data-less entry whose getSpanSize returns a layout id from a mutable companion field.
 */
package medal.item

import com.lanlatix.weparty.medal.R

class EmptyMedalListItem : MedalListItem() {
    companion object {
        var layoutId = R.layout.layout_medal_list_is_empty
    }

    override fun getSpanSize(position: Int): Int = layoutId
}
