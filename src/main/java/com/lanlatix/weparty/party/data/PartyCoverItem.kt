/*
 * Selectable cover list item. The cover, the upload flag and the selection flag must all match, so
 * toggling isSelected makes the item count as changed.
 */
package com.lanlatix.weparty.party.data

data class PartyCoverItem(
    val cover: String,
    var isUpload: Boolean = false,
    var isSelected: Boolean = false
) : PartyListItem() {

    override fun isSameItem(newItem: DiffableItem): Boolean {
        if (newItem !is PartyCoverItem) return false
        return cover == newItem.cover && isUpload == newItem.isUpload && isSelected == newItem.isSelected
    }
}
