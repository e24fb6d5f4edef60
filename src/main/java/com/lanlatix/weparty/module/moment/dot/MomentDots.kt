package com.lanlatix.weparty.module.moment.dot

import com.lanlatix.frame.dot.Dot

/**
 * The home moment tab's dot, created once; the moment pages show and hide it.
 */
private val moment: Dot by lazy { Dot(arrayListOf(), "MomentDot") }

fun momentDot(): Dot = moment
