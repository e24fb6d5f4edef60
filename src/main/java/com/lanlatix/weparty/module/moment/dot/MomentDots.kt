package com.lanlatix.weparty.module.moment.dot

import app.common.data.Result2
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.weparty.module.moment.MomentModule
import kotlinx.coroutines.launch

/**
 * The moment dots, created once: the home moment tab's "MomentDot" gathers the follow feed's new
 * moments ("MomentHiddenDot") and the unread moment messages ("MomentNumDot"); the moment pages
 * show and hide them.
 */
private val hidden: Dot by lazy {
    Dot(arrayListOf(), "MomentHiddenDot").apply {
        // Whether the follow feed holds new moments, as the server counts them; a failed fetch
        // leaves it unset.
        launch {
            val result = MomentModule.fetchMomentFeed()
            if (result is Result2.Success) show(HiddenDot((result.data.data?.count ?: 0) > 0))
        }
    }
}

private val num: Dot by lazy {
    Dot(arrayListOf(), "MomentNumDot").apply {
        // The unread moment messages as the server counts them; a failed fetch leaves it unset.
        launch {
            val result = MomentModule.fetchMomentList()
            if (result is Result2.Success) show(NumDot(result.data.data?.count ?: 0))
        }
    }
}

private val moment: Dot by lazy { Dot(arrayListOf(hidden, num), "MomentDot") }

fun momentDot(): Dot = moment

fun hiddenDot(): Dot = hidden

fun numDot(): Dot = num
