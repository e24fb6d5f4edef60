package com.lanlatix.weparty.module.moment.dot

import com.lanlatix.frame.dot.Dot

/**
 * The moment dots, created once: the home moment tab's "MomentDot" gathers the follow feed's new
 * moments ("MomentHiddenDot") and the unread moment messages ("MomentNumDot"); the moment pages
 * show and hide them.
 */
private val hidden: Dot by lazy { Dot(arrayListOf(), "MomentHiddenDot") }

private val num: Dot by lazy { Dot(arrayListOf(), "MomentNumDot") }

private val moment: Dot by lazy { Dot(arrayListOf(hidden, num), "MomentDot") }

fun momentDot(): Dot = moment

fun hiddenDot(): Dot = hidden

fun numDot(): Dot = num
