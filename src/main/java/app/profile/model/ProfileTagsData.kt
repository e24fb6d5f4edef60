/*
 * Wraps the user's labels as a single diffable row. Any two instances are the same row, and their
 * contents match only when the labels pair up in order under isSameLabel.
 */
package app.profile.model

import app.userlabel.UserLabel
import app.userlabel.isSameLabel

data class ProfileTagsData(var tags: List<UserLabel> = emptyList()) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileTagsData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfileTagsData) return false
        // Unequal lengths fail early, so the indexed access below stays in bounds.
        if (tags.size != newItem.tags.size) return false
        for ((i, item) in tags.withIndex()) {
            if (!item.isSameLabel(newItem.tags[i])) return false
        }
        return true
    }
}
