package app.eldevia

import app.common.data.Result2
import app.common.net.ApiResponse
import app.model.EldeViaGameInfoReq
import app.model.EldeViaGameInfoRes
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body
import network.core.CoreRequest

/**
 * Socket 用的 EldeVia API
 */
interface EldeViaRequestApi {

    /**
     * 获取麦抢战游戏信息
     */
    @CoreRequest
    @Uri("MIC_GET_REQUEST")
    suspend fun getMicGameInfo(
        @Body req: EldeViaGameInfoReq
    ): Result2<ApiResponse<EldeViaGameInfoRes>>
}
