package com.lanlatix.frame.dot

/**
 * A plain dot without number or text, shown or not.
 */
class HiddenDot(private var show: Boolean) : DotState(show) {

    override fun isShown(): Boolean = show

    override fun setShow(show: Boolean) {
        this.show = show
    }

    override fun equals(other: Any?): Boolean = other is HiddenDot && show == other.show

    override fun hashCode(): Int = if (show) 1 else 0

    override fun toString(): String = "HiddenDot(show=$show)"
}
