/*
 * Holds one integer image id for a profile background option and compares by that id alone.
 */
package app.level

class CustomProfileBgItem(val imgResId: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomProfileBgItem) return false
        if (imgResId != other.imgResId) return false
        return true
    }

    override fun hashCode(): Int {
        // The id is its own hash, so id 7 hashes to 7.
        return imgResId
    }

    override fun toString(): String {
        return "CustomProfileBgItem(imgResId=$imgResId)"
    }
}
