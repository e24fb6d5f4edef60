/*
 * Retrofit suspend call fetching the BSConfig for one game id from game/get_bs_config, wrapped in
 * Result2 and ApiResponse.
 */
package app.game.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.webview.game.BSConfig
import retrofit2.http.GET
import retrofit2.http.Query

interface GameConfigApi {
    @GET("game/get_bs_config")
    suspend fun getBsConfig(@Query("gameId") gameId: Long): Result2<ApiResponse<BSConfig>>
}
