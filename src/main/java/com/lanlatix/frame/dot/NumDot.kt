package com.lanlatix.frame.dot

/**
 * A dot with a count; it is shown while the count is above 0 unless set otherwise.
 */
class NumDot(val num: Int, private var show: Boolean = num > 0) : DotState(show) {

    override fun isShown(): Boolean = show

    override fun setShow(show: Boolean) {
        this.show = show
    }

    override fun equals(other: Any?): Boolean = other is NumDot && num == other.num && show == other.show

    override fun hashCode(): Int = 31 * num + if (show) 1 else 0

    override fun toString(): String = "NumDot(num=$num, show=$show)"
}
