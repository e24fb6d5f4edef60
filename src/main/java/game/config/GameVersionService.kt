/*
 * Retrofit interface with one suspend POST that sends a GameHubConfig as the request body. It
 * returns version data keyed by Int, wrapped in ApiResponse and then Result2.
 */
package game.config

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.game.data.GameHubConfig
import com.lanlatix.weparty.module.game.data.GameHubItemVersionData
import retrofit2.http.Body
import retrofit2.http.POST

interface GameVersionService  {
    @POST("gamePlatform/common/version/config")
    suspend fun fetchVersionConfig(@Body request: GameHubConfig): Result2<ApiResponse<Map<Int, GameHubItemVersionData>>>

}
