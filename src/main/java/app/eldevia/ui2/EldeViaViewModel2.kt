package app.eldevia.ui2

import androidx.lifecycle.LiveData as o00000O0_2

import app.common.data.Result2
import app.common.net.ApiResponse

import com.lanlatix.weparty.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.weparty.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.weparty.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.weparty.room.data.UserMicGameInfo

interface EldeViaViewModel2 {

    /**
     * The return type is nullable, so callers must handle null.
     */
    fun getEldeViaInfo(): EldeViaGameInfo?

    fun getGameStatus(): EldeViaGameStatus

    fun getGameStatusLive(): o00000O0_2<EldeViaGameStatus>

    /**
     * Either argument may be null.
     */
    fun updateMicState(micId: String?, state: Int?)

    fun getMatchResultLive(): o00000O0_2<Result2<ApiResponse<EldeViaMatchRes>>>

    /**
     * Maps Int keys to per-user game info. getUserGameInfos returns the same type without
     * LiveData.
     */
    fun getUserGameInfosLive(): o00000O0_2<Map<Int, UserMicGameInfo>>

    fun getGrabResultLive(): o00000O0_2<Result2<ApiResponse<Any>>>

    fun getSeatResultLive(): o00000O0_2<Result2<ApiResponse<Any>>>

    fun getLoadingLive(): o00000O0_2<Boolean>

    fun getUserGameInfos(): Map<Int, UserMicGameInfo>

    /**
     * Returns one nullable entry, unlike the map above.
     */
    fun getUserGameInfo(): UserMicGameInfo?

}
