/*
 * Holds one level image entry (level number, image address and pixel height) as a diffable row,
 * with value equality over all three fields.
 */
package app.level

/**
 * @Description Base Level image Data
 */
class BaseLevelImageData(val level: Int, val imgUrl: String, val imageHeight: Int) : DiffItem {

    /**
     * Identity is by type alone, so any two BaseLevelImageData instances count as the same item.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is BaseLevelImageData
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseLevelImageData) return false
        if (level != other.level) return false
        if (imgUrl != other.imgUrl) return false
        if (imageHeight != other.imageHeight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + imageHeight
        return result
    }

    override fun toString(): String {
        return "BaseLevelImageData(level=$level, imgUrl=$imgUrl, imageHeight=$imageHeight)"
    }

    /**
     * Only level and imgUrl decide content equality, so a change in imageHeight alone reads as
     * unchanged content.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val curItem = newItem as? BaseLevelImageData ?: return false
        return this.level == curItem.level && this.imgUrl == curItem.imgUrl
    }
}
