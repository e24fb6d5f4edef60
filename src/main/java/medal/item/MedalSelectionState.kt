/*
 * Mutable per-medal flags, selected and equipped, both false until set.
 */
package medal.item

import com.lanlatix.weparty.module.medal.data.MedalData

class MedalSelectionState(
    val data: MedalData
) {
    var selected: Boolean = false

    var equipped: Boolean = false
}
