/*
 * Formats a rank: 0 gives "-", 5 gives "05", 120 gives "99+".
 */
@file:JvmName("RankFormatter")

package com.lanlatix.weparty.family.view

fun formatRank(rank: Int): String {
    return if (rank == 0) {
        "-"
    } else if (rank > 99) {
        "99+"
    } else if (rank in 1..9) {
        "0$rank"
    } else {
        "$rank"
    }
}
