/*
 * Immutable size and quality limits for a view screenshot. Both widths and the height default to
 * 800, maxSizeKb to 512 and minQuality to 100. Equality and hashing compare all five fields.
 */
package app.share.model

class ViewShotConfig(
    val minWidth: Int = 800,
    val maxWidth: Int = 800,
    val maxHeight: Int = 800,
    val maxSizeKb: Int = 512,
    val minQuality: Int = 100
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewShotConfig) return false

        if (minWidth != other.minWidth) return false
        if (maxWidth != other.maxWidth) return false
        if (maxHeight != other.maxHeight) return false
        if (maxSizeKb != other.maxSizeKb) return false
        if (minQuality != other.minQuality) return false

        return true
    }

    /**
     * Folds the fields in declaration order with a 31 multiplier; Int arithmetic wraps on
     * overflow, which only changes the hash value and never throws.
     */
    override fun hashCode(): Int {
        var result = minWidth
        result = 31 * result + maxWidth
        result = 31 * result + maxHeight
        result = 31 * result + maxSizeKb
        result = 31 * result + minQuality
        return result
    }

    override fun toString(): String {
        return "ViewShotConfig(minWidth=$minWidth, maxWidth=$maxWidth, maxHeight=$maxHeight, maxSizeKb=$maxSizeKb, minQuality=$minQuality)"
    }
}
