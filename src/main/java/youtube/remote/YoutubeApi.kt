/*
 * Declares two Retrofit suspend POST calls: one fetches the video list, the other sets the room's
 * mic mode from a room status request. Both wrap the reply in Result2 and ApiResponse.
 */
package youtube.remote

import app.common.data.Result2
import app.common.net.ApiResponse
import app.room.data.SyncVideoRoomStatusReq
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoListReq
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoListRes
import retrofit2.http.Body
import retrofit2.http.POST

interface YoutubeApi {

    /** 获取video列表 */
    @POST("config/getVideoList")
    suspend fun getVideoList(@Body req: YoutubeVideoListReq): Result2<ApiResponse<YoutubeVideoListRes>>

    @POST("mic/setRoomMicMode")
    suspend fun setMicMode(@Body req: SyncVideoRoomStatusReq): Result2<ApiResponse<Any>>
}
