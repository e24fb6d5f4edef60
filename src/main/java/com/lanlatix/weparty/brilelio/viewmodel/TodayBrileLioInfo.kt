/*
 * Bundles today's data, its reward entries and the currently guarded entry, each of which may be
 * null.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import com.lanlatix.weparty.brilelio.data.BrileLioData
import treasuredata.RewardEntry

data class TodayBrileLioInfo(val todayData: BrileLioData?, val rewardItems: List<RewardEntry>?, val currentGuardingInfo: BrileLioData?)
