/*
 * Declares a frame whose callbacks are MedalAchieveListener. It exposes suspending lookups of one
 * medal's data (nullable) and of several by id list, plus preparation and a step that shows the
 * next medal-achieved record.
 */
package com.lanlatix.weparty.medal.manager

import com.lanlatix.frame.frame.IFrame as Frame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.medal.data.MedalData

interface MedalManager2 : Frame<MedalManager2.MedalAchieveListener> {
    suspend fun getMedalData(uid: Long): MedalData?

    suspend fun getMedalMap(ids: List<Long>): Map<Long, MedalData>

    fun showNextMedalAchieveRecord(lastIsDisappear: Boolean, delayTime: Long? = null)

    fun prepare()

    interface MedalAchieveListener : FrameCallback {
        fun onMedalAchieved(medal: MedalData)
    }
}
