/*
 * Clamps both indexes into the list's bounds so subList never throws, and returns an empty list
 * instead.
 */
package com.lanlatix.frame.ext

fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    if (isEmpty()) {
        return emptyList()
    }

    var from = fromIndex
    var to = toIndex
    // With size 5, the range 3..9 becomes 3..5 and returns elements 3 and 4; 7..2 becomes 2..2,
    // which is empty.
    if (to > size) {
        to = size
    } else if (to < 0) {
        to = 0
    }
    if (from < 0) {
        from = 0
    } else if (from > to) {
        from = to
    }
    return subList(from, to)
}
