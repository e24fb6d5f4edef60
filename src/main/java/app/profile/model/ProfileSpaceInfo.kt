/*
 * A blank spacer row whose height defaults to 110 passed through intToInt. Spacers of different
 * heights count as different items.
 */
package app.profile.model

import activity.intToInt

data class ProfileSpaceInfo(
    val height: Int = 110.intToInt()
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfileSpaceInfo && height == newItem.height
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return this == newItem
    }
}
