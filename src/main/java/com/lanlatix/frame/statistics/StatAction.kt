package com.lanlatix.frame.statistics

/**
 * A value reported for a stat event parameter (its action, result, button ...).
 */
interface StatAction {
    val value: String
}
