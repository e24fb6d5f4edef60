/*
 * Holds one image choice: a fixed id and url plus a mutable isChecked flag with no default. Two
 * models are equal when all three fields are equal.
 */
package com.lanlatix.weparty.commonui.widget.choicelist

class ImageChoiceModel(
    val id: Int,
    val url: String,
    var isChecked: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageChoiceModel) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    /**
     * Toggling isChecked changes the hash, so a model should not be changed while it is a hash
     * key.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + url.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageChoiceModel(id=$id, url=$url, isCheck=$isChecked)"
    }

}
