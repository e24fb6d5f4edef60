/*
 * Retrofit suspend endpoints for the solnoto game: fetch a room's game info, place a bet, and
 * fetch a lottery result. Each returns the decoded ApiResponse wrapped in Result2.
 */
package solnoto.api

import app.channel.ChannelUtil
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.game.data.RouletteBetReq
import com.lanlatix.weparty.module.game.data.RouletteGameInfo
import com.lanlatix.weparty.module.game.data.RoulettePlayerInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SolnoToApi {

    /**
     * versionCode and channel default to values read at call time from AppContextHolder and
     * ChannelUtil, so callers can pass only roomId.
     */
    @GET("solnoto/getSolnoToInfo")
    suspend fun getRouletteGameInfo(
        @Query("roomid") roomId: Long,
        @Query("versionCode") versionCode: Int = AppContextHolder.versionCode,
        @Query("channel") channel: String = ChannelUtil.getChannelName()
    ): Result2<ApiResponse<RouletteGameInfo>>

    @POST("solnoto/betting")
    suspend fun placeBet(@Body req: RouletteBetReq): Result2<ApiResponse<Any?>>

    @GET("solnoto/getLotteryResult")
    suspend fun getLotteryResult(@Query("roomid") roomId: Long): Result2<ApiResponse<RoulettePlayerInfo>>
}
