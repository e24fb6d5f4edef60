/*
 * Holds a badge label and a mutable shown flag as a DotState, compared by value on both fields.
 */
package com.lanlatix.frame.dot

class TextDot(val text: String, private var show: Boolean) : DotState(show) {

    override fun isShown(): Boolean = show

    override fun setShow(show: Boolean) {
        this.show = show
    }

    /**
     * Equality and hashCode both include the shown flag, so calling setShow changes equality and
     * the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextDot) return false

        if (text != other.text) return false
        if (show != other.show) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + if (show) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TextDot(text=$text, show=$show)"
    }
}
