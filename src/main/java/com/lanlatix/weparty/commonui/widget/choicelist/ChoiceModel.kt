/*
 * Holds one text choice: a fixed id and title, plus a mutable isChecked flag and optional data.
 * Two models are equal only when all four fields are equal.
 */
package com.lanlatix.weparty.commonui.widget.choicelist

class ChoiceModel(
    val id: Int,
    val title: String,
    var isChecked: Boolean = false,
    var data: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoiceModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (isChecked != other.isChecked) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Changing isChecked or data changes the hash, so a model should not be changed while it is a
     * key in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChoiceModel(id=$id, title=$title, isCheck=$isChecked, data=$data)"
    }
}
