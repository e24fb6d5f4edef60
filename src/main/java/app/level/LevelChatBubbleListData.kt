/*
 * Wraps the list of LevelLabelBubbleItem rewards as one diffable row, identified by type, whose
 * content check and value equality both depend on the whole list.
 */
package app.level

class LevelChatBubbleListData(
    val rewardList: List<LevelLabelBubbleItem>,
) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelChatBubbleListData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // The cast returns false for any other DiffItem type.
        val newItem = newItem as? LevelChatBubbleListData ?: return false
        return rewardList == newItem.rewardList
    }

    /**
     * rewardList is compared element by element, as in areContentsTheSame.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelChatBubbleListData) return false

        if (rewardList != other.rewardList) return false

        return true
    }

    override fun hashCode(): Int {
        // List.hashCode combines each element's hash, so equal lists give equal hashes.
        return rewardList.hashCode()
    }

    override fun toString(): String {
        return "LevelChatBubbleListData(rewardList=$rewardList)"
    }


}
