package com.lanlatix.weparty.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.weparty.module.follow.dot.followDot

/**
 * The home me tab's dot, created once: it shows while a dot of the me page below it shows.
 */
private val app: Dot by lazy { Dot(arrayListOf(followDot()), "AppDot") }

fun appDot(): Dot = app
