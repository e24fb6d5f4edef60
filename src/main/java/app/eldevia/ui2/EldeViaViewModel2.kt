/*
 * Contract for a view model of the EldeVia game. It exposes game info, game status, per-mic user
 * game info, a loading flag, and the results of match, grab and seat requests, each either as a
 * direct getter or as LiveData, with request results wrapped in Result2 and ApiResponse.
 * updateMicState is the only method that takes arguments.
 */
package app.eldevia.ui2

import androidx.lifecycle.LiveData

import app.common.data.Result2
import app.common.net.ApiResponse

import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.weparty.room.data.UserMicGameInfo

interface EldeViaViewModel2 {

    fun getEldeViaInfo(): EldeViaGameInfo?

    fun getGameStatus(): EldeViaGameStatus

    fun getGameStatusLive(): LiveData<EldeViaGameStatus>

    fun updateMicState(micId: String?, state: Int?)

    fun getMatchResultLive(): LiveData<Result2<ApiResponse<EldeViaMatchRes>>>

    fun getUserGameInfosLive(): LiveData<Map<Int, UserMicGameInfo>>

    fun getGrabResultLive(): LiveData<Result2<ApiResponse<Any>>>

    fun getSeatResultLive(): LiveData<Result2<ApiResponse<Any>>>

    fun getLoadingLive(): LiveData<Boolean>

    fun getUserGameInfos(): Map<Int, UserMicGameInfo>

    fun getUserGameInfo(): UserMicGameInfo?

}
