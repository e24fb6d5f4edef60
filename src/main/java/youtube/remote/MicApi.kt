/*
 * Declares one suspend request, keyed by the Uri MIC_GET_REQUEST, that sends a RoomYoutubeInfoReq
 * and returns the room's YouTube info in Result2.
 */
package youtube.remote

import app.common.data.Result2
import app.common.net.ApiResponse
import app.room.data.RoomYoutubeInfoRes
import app.youtube.data.RoomYoutubeInfoReq
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body
import network.core.CoreRequest

interface MicApi {

    @Uri("MIC_GET_REQUEST")
    @CoreRequest
    suspend fun getMicInfo(@Body req: RoomYoutubeInfoReq): Result2<ApiResponse<RoomYoutubeInfoRes>>

}
