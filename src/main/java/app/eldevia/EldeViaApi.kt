/*
 * Declares the HTTP endpoints for the mic-grab game: entrance switch, matching, song paging and
 * records, start, ready, sing finish, joining, song updates, an anchor check and a room mic value
 * ranking. Retrofit builds the implementation, and each method is a suspend call whose reply comes
 * wrapped in Result2 around ApiResponse.
 */
package app.eldevia

import app.channel.ChannelUtil
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.net.ApiResponse
import app.media.data.CommonListReq
import app.model.EldeViaRank
import app.model.UpdateSongReq
import app.model.UploadMicData
import app.model.UploadRecordXData
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.eldevia.data.EldeViaEntranceRes
import com.lanlatix.weparty.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.weparty.module.eldevia.data.EldeViaReadyReq
import com.lanlatix.weparty.module.eldevia.data.EldeViaReq
import com.lanlatix.weparty.module.eldevia.data.EldeViaStartReq
import com.lanlatix.weparty.module.eldevia.data.SingFinishReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface EldeViaApi {

    /**
     * The four query defaults are read from the app holders each time a caller leaves them out, so
     * the request carries the running build's version code, platform, package name and channel.
     */
    @GET("match/mic_grab/switch")
    suspend fun getEldeViaEntrance(
        @Query("versionCode") versionCode: Int = AppContextHolder.versionCode,
        @Query("platform") platform: String = AppBaseHolder.platform,
        @Query("packageName") packageName: String = AppContextHolder.packageName,
        @Query("channel") channel: String = ChannelUtil.getChannelName(),
    ): Result2<ApiResponse<EldeViaEntranceRes>>

    @GET("match/mic_grab")
    suspend fun getEldeViaMatch(
    ): Result2<ApiResponse<EldeViaMatchRes>>

    /**
     * Uses the same CommonListReq body type as addUserSongRecord; only the path and the reply type
     * tell the two calls apart.
     */
    @POST("game/mic_grab/song/page")
    suspend fun getSongPage(
        @Body req: CommonListReq
    ): Result2<ApiResponse<UploadMicData>>

    /**
     * The reply is typed Any, so the caller gets no typed payload from it.
     */
    @POST("game/mic_grab/start")
    suspend fun startEldeVia(
        @Body req: EldeViaStartReq
    ): Result2<ApiResponse<Any>>

    @POST("game/mic_grab/song/userAddRecord")
    suspend fun addUserSongRecord(
        @Body req: CommonListReq
    ): Result2<ApiResponse<UploadRecordXData>>

    @POST("game/mic_grab/ready")
    suspend fun readyEldeVia(
        @Body req: EldeViaReadyReq
    ): Result2<ApiResponse<Any>>

    @GET("game/mic_grab/song/isAnchor")
    suspend fun isSongAnchor(
    ): Result2<ApiResponse<Boolean>>

    /**
     * The query key sent is the lowercase roomid, so renaming the Kotlin parameter does not change
     * the request.
     */
    @GET("activity/getRoomMicValueStat")
    suspend fun getRoomMicValueStat(
        @Query("roomid") roomId: Long,
        @Query("statId") statId: String,
    ): Result2<ApiResponse<EldeViaRank>>

    @POST("game/mic_grab/sing_finish")
    suspend fun finishSing(
        @Body req: SingFinishReq
    ): Result2<ApiResponse<Any>>

    /**
     * Has the same path as getEldeViaMatch but uses POST with a request body, so the HTTP method
     * is what separates the two calls.
     */
    @POST("game/mic_grab")
    suspend fun joinEldeVia(
        @Body req: EldeViaReq
    ): Result2<ApiResponse<Any>>

    @POST("game/mic_grab/song/update")
    suspend fun updateSong(
        @Body req: UpdateSongReq
    ): Result2<ApiResponse<Any>>
}
