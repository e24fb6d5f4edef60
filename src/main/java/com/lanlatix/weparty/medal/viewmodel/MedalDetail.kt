/*
 * Pairs a medal's data with a flag saying whether it is owned.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.weparty.module.medal.data.MedalData

data class MedalDetail(
    val medalData: MedalData,
    val own: Boolean,
)
