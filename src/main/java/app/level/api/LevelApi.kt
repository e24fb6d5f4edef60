/*
 * Declares the Retrofit endpoints for user levels, VIP and SVIP configs, common levels, level
 * rewards and helping others level up. Each suspend call wraps its payload in ApiResponse inside
 * Result2, so callers unwrap both layers. GET calls take query parameters, and POST calls mostly
 * take request objects as @Body.
 */
package app.level.api

import app.common.data.Result2
import app.common.net.ApiResponse
import app.level.GetSVipConfigReq
import app.level.GetSVipConfigRes
import app.level.GetVipConfigReq
import app.level.GetVipConfigRes
import app.level.config.CommonLevelConfigRes
import app.level.config.CommonLevelInfoRes
import app.level.config.LevelUpOtherReq
import app.level.config.LevelUpOtherRecordsRes
import app.level.config.ReceiveBirthdayBagReq
import app.level.config.UserLevelData
import com.lanlatix.weparty.module.level.data.CommonLevelInfoReq
import com.lanlatix.weparty.module.level.data.UserLevelConfigData
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LevelApi {

    /**
     * Looks up the level data of the user given by uid, sent as a query parameter.
     */
    @CoreRequest
    @GET("user/getLevel")
    suspend fun getUserLevel(
        @Query("uid") uid: Long
    ): Result2<ApiResponse<UserLevelData>>

    /**
     * Omitting req sends a GetVipConfigReq built with its default constructor arguments.
     */
    @POST("config/getVipConfig")
    @CoreRequest
    suspend fun getVipConfig(
        @Body req: GetVipConfigReq = GetVipConfigReq()
    ): Result2<ApiResponse<GetVipConfigRes>>


    /**
     * Both common-level calls take the same CommonLevelInfoReq body but return different response
     * types.
     */
    @POST("common/level/getCommonLevelConfig")
    suspend fun getCommonLevelConfig(
        @Body req: CommonLevelInfoReq
    ): Result2<ApiResponse<CommonLevelConfigRes>>

    @POST("common/level/getCommonLevelInfo")
    suspend fun getCommonLevelInfo(
        @Body req: CommonLevelInfoReq
    ): Result2<ApiResponse<CommonLevelInfoRes>>
    // VIP相关接口

    @POST("user/getSVIPConfig")
    suspend fun getSvipConfig(
        @Body req: GetSVipConfigReq = GetSVipConfigReq()
    ): Result2<ApiResponse<GetSVipConfigRes>>


    /**
     * A GET that sends only a type code and answers with UserLevelData.
     */
    @GET("user/addExp")
    suspend fun addExp(@Query("type") type: Int): Result2<ApiResponse<UserLevelData>>

    /**
     * Unlike the other POST calls, level goes in the query string and no body is sent.
     */
    @POST("config/level_reward/receive")
    suspend fun receiveLevelReward(@Query("level") level: Int): Result2<ApiResponse<Boolean>>

    /**
     * 获取各种等级配置信息
     */
    @CoreRequest
    @GET("config/getUserLevelConfigInfoV2")
    suspend fun getUserLevelConfigInfo(): Result2<ApiResponse<Map<String, List<UserLevelConfigData>?>>>

    @POST("config/replyAnchorMessage")
    suspend fun replyAnchorMessage(@Body req: ReceiveBirthdayBagReq): Result2<ApiResponse<Any>>

    /**
     * 获取帮他升级列表
     */
    @GET("config/getLevelUpOtherRecords")
    suspend fun getLevelUpOtherRecords(
        @Query("currentPage") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Result2<ApiResponse<LevelUpOtherRecordsRes>>


    /**
     * 帮他升级
     */
    @POST("config/levelUpOther")
    suspend fun levelUpOther(@Body req: LevelUpOtherReq): Result2<ApiResponse<Any>>
}
