/*
 * Describes one custom id entry with its level, image, description and received flag. The diff
 * check compares by level, while value equality covers all four fields.
 */
package app.level

class CustomIdListItem(val level:Int ,val img: String, val desc:String, val received:Boolean) : DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is CustomIdListItem
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? CustomIdListItem ?: return false
        // Only level is compared here, so changes to img, desc or received alone read as unchanged
        // content.
        return this.level == curItem.level
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomIdListItem) return false
        if (level != other.level) return false
        if (img != other.img) return false
        if (desc != other.desc) return false
        if (received != other.received) return false
        return true
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + img.hashCode()
        result = 31 * result + desc.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + received.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomIDListItem(level=$level, img=$img, desc=$desc, received=$received)"
    }
}
