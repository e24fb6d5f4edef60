/*
 * Copies the RANK_TYPE argument into the fragment's type, and keeps the current value when there
 * are no arguments.
 */
package com.lanlatix.weparty.rank.rankdialog

import com.lanlatix.frame.router.ArgumentBinder

class RankBottomDialogFragment_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val fragment = target as RankBottomDialogFragment
        val defInt = fragment.type
        val arguments = fragment.arguments
        val intValue = if (arguments != null) {
            val strValue = arguments.getString("RANK_TYPE")
            // A RANK_TYPE string that parses as an int becomes getInt's default, so "2" stored as
            // a string yields 2.
            arguments.getInt("RANK_TYPE", strValue?.toIntOrNull() ?: defInt)
        } else {
            defInt
        }
        fragment.type = intValue
    }
}
