/*
 * Entry pairing a level with an image URL, with value-style equals, hashCode and toString over
 * both fields.
 */
package app.level

class LevelLabelBubbleItem(val level: Int, val imageUrl: String) : DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LevelLabelBubbleItem
    }

    /**
     * Content compares level alone, unlike equals: (5, "a") and (5, "b") are the same content for
     * a diff but are not equal; a failed cast falls through the elvis to false.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? LevelLabelBubbleItem)?.run {
            this@LevelLabelBubbleItem.level == this.level
        } ?: return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelLabelBubbleItem) return false

        if (level != other.level) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Combines the fields as 31 * level + imageUrl.hashCode(), so objects that are equal under
     * equals share a hash.
     */
    override fun hashCode(): Int {
        var result = level
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelLabelBubbleItemData(level=$level, imageUrl=$imageUrl)"
    }
}
