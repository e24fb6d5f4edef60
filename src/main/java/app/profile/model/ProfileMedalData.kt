/*
 * Holds a list of medals as one diffable section, whose identity is data-class equality and whose
 * contents match when both lists hold the same medal ids in the same order.
 */
package app.profile.model

import com.lanlatix.weparty.module.medal.data.MedalData

data class ProfileMedalData(val medals: List<MedalData>) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfileMedalData) {
            return false
        }

        if (medals.size != newItem.medals.size) {
            return false
        }

        // Other medal fields are not compared.
        medals.forEachIndexed { index, medalData ->
            if (newItem.medals[index].medalId != medalData.medalId) {
                return false
            }
        }
        return true
    }
}
