/*
 * Fetches text at url through the level manager and passes the result, with the supplied live
 * data, to sendMutable.
 */
package com.lanlatix.weparty.level.viewmodel

import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.level.manager.getLevelManager

internal suspend fun LevelViewModel.fetchLevelEffectPath(liveData: SingleLiveData<Result2<String>>, url: String) {
    sendMutable(liveData, getLevelManager().fetchLevelText(url))
}
