package game.config

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.game.data.GameHubConfig
import com.lanlatix.weparty.module.game.data.GameHubItemVersionData
import retrofit2.http.Body as OooO_2
import retrofit2.http.POST as oo000o_2

interface GameVersionService  {
    /**
     * Suspends; the response map is keyed by Int, with one GameHubItemVersionData per key.
     */
    @oo000o_2("gamePlatform/common/version/config")
    suspend fun fetchVersionConfig(@OooO_2 request: GameHubConfig): Result2<ApiResponse<Map<Int, GameHubItemVersionData>>>

}
