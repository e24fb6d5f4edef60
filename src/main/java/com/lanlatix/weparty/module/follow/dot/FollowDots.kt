package com.lanlatix.weparty.module.follow.dot

import com.lanlatix.frame.dot.Dot

/**
 * The fans dot, created once: the me page's fans entry and the home me tab observe the same dot.
 */
private val follow: Dot by lazy { FansDot() }

fun followDot(): Dot = follow
