/*
 * Declares the Retrofit service for user profile, relationship, label, region and per-user
 * configuration endpoints. Every method is a suspend function returning Result2 wrapped around an
 * ApiResponse, so callers await it inside a coroutine and unwrap both layers to reach the payload.
 * Path parameters fill placeholders in the relative URL, query parameters are appended to it, and
 * body parameters are serialized as the request body. Some methods also carry @CoreRequest next to
 * their HTTP verb annotation. Several methods declare default argument values, which Kotlin
 * evaluates at each call before Retrofit builds the request.
 */
package com.lanlatix.weparty.profile.datasource

import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.net.ApiResponse
import app.config.model.UserBatchCommonConfigReq
import app.config.model.UserBatchCommonConfigRes
import app.config.model.UserConfigRes
import app.config.model.UserConfigUpdateReq
import app.report.model.ReportUserPhoneModelReq
import app.userlabel.SetUserLabelReq
import app.userlabel.UserLabelsRes
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.module.profile.data.CountryConfig
import com.lanlatix.weparty.module.profile.data.CountryConfigRequest
import com.lanlatix.weparty.module.profile.data.GifAvatarFreeInfo
import com.lanlatix.weparty.module.profile.data.LadyPrivilege
import app.notename.schema.LikePhotoInfo
import com.lanlatix.weparty.module.profile.data.LikePhotoRecordRes
import com.lanlatix.weparty.module.profile.data.LikePhotoReq
import com.lanlatix.weparty.module.profile.data.PrivilegePictureCheckResult
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.RelationShipQuery
import com.lanlatix.weparty.module.profile.data.RelationshipType
import com.lanlatix.weparty.module.profile.data.RoomUserStatus
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserInfoItem
import com.lanlatix.weparty.module.profile.data.UserPrivilegeInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import com.lanlatix.weparty.module.profile.data.UserSVipConfigReq
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Being internal, this interface can only be referenced inside its own module, and Retrofit
 * supplies the implementation at runtime through a proxy.
 */
internal interface ProfileApi {

    /**
     * A null attrs omits the query parameter entirely. A list expands into repeated entries, so
     * attrs = [1, 2] becomes ?attrs=1&attrs=2.
     */
    @GET("user/getUserInfoByUid/{uid}")
    @CoreRequest
    suspend fun getUserInfo(@Path("uid") uid: Long, @Query("attrs") attrs: List<Int>?): Result2<ApiResponse<UserInfo>>

    /**
     * The id is a String, and Retrofit percent-encodes it into the path by default, so characters
     * such as "/" cannot split the URL.
     */
    @GET("user/getUserInfoByGoodOrShortId/{id}")
    @CoreRequest
    suspend fun getUserInfoByGoodOrShortId(@Path("id") id: String): Result2<ApiResponse<UserInfo>>

    /**
     * Each uid becomes its own ids entry. An empty list sends no ids parameter at all, and the
     * request then carries only the optional attrs.
     */
    @GET("user/getUserInfoListByUid")
    @CoreRequest
    suspend fun getUserInfoList(@Query("ids") ids: List<Long>, @Query("attrs") attrs: List<Int>?): Result2<ApiResponse<List<UserInfoItem>>>

    /**
     * This works like getUserInfoList, except that the ids are Strings and are sent as repeated
     * ids query entries.
     */
    @GET("user/getUserInfoListByShortId")
    @CoreRequest
    suspend fun getUserInfoListByShortId(@Query("ids") ids: List<String>, @Query("attrs") attrs: List<Int>?): Result2<ApiResponse<List<UserInfoItem>>>

    /**
     * The seqId default is computed at every call. Two calls one millisecond apart therefore
     * produce different URLs even for the same targetUid.
     */
    @GET("config/getUserLabelConfig")
    suspend fun getUserAllTags(
        @Query("targetUid") uid: Long,
        @Query("seqId") seqId: Long = System.currentTimeMillis(),
    ): Result2<ApiResponse<UserLabelsRes>>

    @POST("config/setUserLabel")
    suspend fun setUserTags(@Body req: SetUserLabelReq): Result2<ApiResponse<UserLabelsRes>>

    @GET("user/getLikePhotoInfo")
    suspend fun getLikeYouInfo(@Query("buid") uid: Long): Result2<ApiResponse<LikePhotoInfo>>

    @POST("user/buildRelationShip")
    suspend fun buildRelationShip(@Body req: UserRelationShipReq): Result2<ApiResponse<Any>>

    /**
     * Called with no argument, the body asks only for NOTE_NAME relationships. Callers that need
     * another RelationshipType must pass their own RelationShipQuery.
     */
    @POST("user/getRelationShipInfoListByUid")
    suspend fun getRelationShipInfoListByUid(
        @Body query: RelationShipQuery = RelationShipQuery(RelationshipType.NOTE_NAME.type)
    ): Result2<ApiResponse<List<UserRelationShipInfo>>>

    @GET("report/getLeftFreeTimeForUploadDynamicPicture")
    suspend fun getGifFreeTime(@Query("type") type: Int): Result2<ApiResponse<GifAvatarFreeInfo>>

    @POST("user/reportPhoneModel")
    suspend fun reportPhoneModel(@Body req: ReportUserPhoneModelReq): Result2<ApiResponse<Any>>

    @GET("report/getPrivilegePictureCheckResult")
    suspend fun getPrivilegePictureCheck(@Query("type") type: Int): Result2<ApiResponse<PrivilegePictureCheckResult>>

    @POST("user/updateUserInfo")
    @CoreRequest
    suspend fun updateUserInfo(@Body userInfo: UserInfo): Result2<ApiResponse<UserInfo>>

    @GET("user/checkLadyPrivilege")
    suspend fun getLadyPrivilege(): Result2<ApiResponse<LadyPrivilege>>

    @GET("user/checkUserChangeRegion")
    suspend fun checkUserChangeRegion(): Result2<ApiResponse<Any>>

    @POST("user/updateUserSVipConfig")
    suspend fun updateUserSVipConfig(@Body req: UserSVipConfigReq): Result2<ApiResponse<Any>>

    @POST("user/likeUserPhoto")
    suspend fun likePhoto(@Body req: LikePhotoReq): Result2<ApiResponse<Any>>

    /**
     * Both paging values are required Longs, and they go in the query string, not in a body. An
     * example request is ?currentPage=1&pageSize=20.
     */
    @GET("user/getUserLikePhotoList")
    suspend fun getLikePhotoList(
        @Query("currentPage") currentPage: Long,
        @Query("pageSize") pageSize: Long,
    ): Result2<ApiResponse<LikePhotoRecordRes>>

    /**
     * A null otherId drops the parameter, so the request is sent with no query string.
     */
    @GET("user/getRegionUserInfo")
    suspend fun getRegionUserInfo(@Query("otherId") otherId: String?): Result2<ApiResponse<RegionUserRes>>

    /**
     * The region string is percent-encoded into the path, and this POST sends no body.
     */
    @POST("user/userChangeRegion/{region}")
    suspend fun userChangeRegion(@Path("region") region: String): Result2<ApiResponse<Any>>

    /**
     * The payload is decoded as a Set, so duplicate uids in the response collapse into one entry.
     * Uids sent in the request can be absent from the result.
     */
    @GET("user/getOnlineStatus")
    suspend fun getOnlineStatus(@Query("uids") uids: List<Long>): Result2<ApiResponse<Set<Long>>>

    /**
     * The platform and clientVersion defaults are read when the call is made, so the request
     * reflects the running build. This endpoint's sequence key is spelled "seqid", while
     * getUserAllTags and getUserInRoomStatus send "seqId", and the two spellings are not
     * interchangeable on the wire. Its default is 0 rather than a timestamp.
     */
    @CoreRequest
    @GET("config/getUserCommonConfig")
    suspend fun getUserConfig(
        @Query("uid") uid: Long,
        @Query("configs") configs: List<Int>,
        @Query("seqid") seqId: Long = 0L,
        @Query("platform") platform: String = AppBaseHolder.appId,
        @Query("clientVersion") clientVersion: Int = AppContextHolder.versionCode
    ): Result2<ApiResponse<UserConfigRes>>

    @POST("config/updateCommonConfig")
    suspend fun setUserConfig(@Body req: UserConfigUpdateReq): Result2<ApiResponse<UserConfigRes>>

    @POST("config/getBatchUserCommonConfig")
    suspend fun getBatchUserConfig(@Body req: UserBatchCommonConfigReq): Result2<ApiResponse<UserBatchCommonConfigRes>>

    @GET("config/getStatInfoFreq")
    suspend fun getStatInfoFreq(@Query("infoTagType") infoTagType: Int): Result2<ApiResponse<StatInfoFreqRes>>

    @POST("config/getCountryConfig")
    suspend fun getCountryConfig(@Body req: CountryConfigRequest): Result2<ApiResponse<CountryConfig>>

    @GET("config/getUserPrivilege")
    suspend fun getUserPrivilege(): Result2<ApiResponse<UserPrivilegeInfo>>

    /**
     * Unlike getUserAllTags, this seqId defaults to the constant 0. Repeated calls with the same
     * uids therefore build identical URLs.
     */
    @GET("room/userinroom")
    suspend fun getUserInRoomStatus(
        @Query("uids") uids: List<Long>,
        @Query("seqId") seqId: Long = 0L
    ): Result2<ApiResponse<RoomUserStatus>>
}
