/*
 * Orders pairs by their Long second value in descending order, so larger counts come first.
 */
package com.lanlatix.weparty.gift.viewmodel

import kotlin.Pair

internal class PairSecondComparator : Comparator<Pair<*, Long>> {
    override fun compare(o1: Pair<*, Long>, o2: Pair<*, Long>): Int {
        return o2.second.compareTo(o1.second)
    }
}
