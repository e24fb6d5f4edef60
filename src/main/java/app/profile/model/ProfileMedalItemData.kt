/*
 * Wraps one medal as a diffable item; identity is data-class equality, contents match on medalId
 * alone.
 */
package app.profile.model

import com.lanlatix.weparty.module.medal.data.MedalData

data class ProfileMedalItemData(val medal: MedalData) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileMedalItemData && this.medal.medalId == newItem.medal.medalId
    }
}
