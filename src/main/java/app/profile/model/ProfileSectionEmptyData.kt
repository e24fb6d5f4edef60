/*
 * Marks an empty profile section as a diffable item; any two empty markers are the same item, with
 * contents differing only when their type changes.
 */
package app.profile.model

import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType

data class ProfileSectionEmptyData(var type: ProfileEmptyType) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileSectionEmptyData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileSectionEmptyData && this.type == newItem.type
    }
}
