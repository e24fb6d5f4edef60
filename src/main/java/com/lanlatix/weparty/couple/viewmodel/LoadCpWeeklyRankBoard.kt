/*
 * Loads the weekly couple rank board for a given time and posts the outcome, success or failure,
 * into the view model's weeklyRankLiveData.
 */
package com.lanlatix.weparty.couple.viewmodel

import app.common.data.Result2 as DataResource
import com.lanlatix.weparty.couple.data.CpWeeklyRankBoardReq
import com.lanlatix.weparty.couple.manager.getCoupleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal suspend fun CoupleViewModel.loadCpWeeklyRankBoard(boardTime: Long) {
    // Date reads boardTime as epoch milliseconds, and the day is formatted in the device's default
    // time zone, so one instant can give different dates on devices in different zones.
    val data = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.getDefault()
    ).format(Date(boardTime))
    when (val result = getCoupleManager().getCoupleStatus(CpWeeklyRankBoardReq(data, boardTime, true))) {
        is DataResource.Success -> {
            this.setLiveData(weeklyRankLiveData, result)
        }

        is DataResource.Failure -> {
            this.setLiveData(weeklyRankLiveData, result)
        }
    }
}
