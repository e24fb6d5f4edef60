/*
 * Declares the Retrofit endpoints for user relations: follows, fans, mutual follows,
 * recommendations, relationship lookups and the blacklist. Each call is a suspend function that
 * returns a Result2 wrapping an ApiResponse, so callers run it in a coroutine and unwrap both
 * layers. Most lookups use GET with query or path values, while follow, relationship and blacklist
 * changes use POST.
 */
package user.relation

import app.common.data.Result2
import app.common.net.ApiResponse
import app.follow.FollowInfoRes
import app.follow.FollowRelationShipRes as FollowRelationShip
import app.follow.FollowRelationShipReq
import app.follow.FollowUserReq
import app.follow.RecommendUserInfo
import app.follow.RelationShipInfoRes
import app.follow.UserBlacklistInfo
import app.follow.UserFanInfo
import app.follow.UserFollowTypeInfo
import app.follow.UserFollowingInfo
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserRelationApi {

    @GET("user/getRecommendUsers")
    suspend fun getRecommendUsers(
        @Query("gender") gender: Int
    ): Result2<ApiResponse<List<RecommendUserInfo>>>

    /**
     * limitFlag defaults to 1; passing null leaves the parameter out, since Retrofit drops null
     * query values.
     */
    @GET("user/getFollowEachOthers")
    suspend fun getFollowEachOthers(
        @Query("limitFlag") limitFlag: Int? = 1
    ): Result2<ApiResponse<List<UserFanInfo>>>

    @GET("user/getFans")
    suspend fun getFans(): Result2<ApiResponse<List<UserFanInfo>>>

    /**
     * Left null, buid is omitted from the query string.
     */
    @GET("user/getFollowCount")
    suspend fun getFollowInfo(
        @Query("buid") buid: Long? = null,
    ): Result2<ApiResponse<FollowInfoRes>>

    /**
     * Although this reads data, it is a POST that sends the request object as its body.
     */
    @POST("user/getUserRelationShip")
    suspend fun getUserRelationShips(
        @Body req: FollowRelationShipReq,
    ): Result2<ApiResponse<List<FollowRelationShip>>>


    /**
     * The target user's id is placed into the URL path.
     */
    @GET("user/checkIsBlacklist/{blacklistUid}")
    suspend fun checkIsBlacklist(
        @Path("blacklistUid") blacklistUid: Long
    ): Result2<ApiResponse<Boolean>>

    /**
     * Retrofit repeats the bUids query parameter once per id, so an empty list sends none.
     */
    @GET("user/getBatchUserRelationShip")
    suspend fun getBatchUserRelationShips(
        @Query("bUids") bUids: List<Long>
    ): Result2<ApiResponse<List<UserFollowTypeInfo>>>

    /**
     * The same UserRelationShipReq type also drives buildRelationShip, and the body is the only
     * difference between the two calls.
     */
    @POST("user/removeRelationShip")
    suspend fun removeRelationShip(
        @Body req: UserRelationShipReq,
    ): Result2<ApiResponse<Any>>

    @GET("user/getUserRelationShip/{bUid}")
    suspend fun getUserRelationShipById(
        @Path("bUid") bUid: Long
    ): Result2<ApiResponse<RelationShipInfoRes>>

    @POST("user/follow")
    suspend fun follow(
        @Body req: FollowUserReq,
    ): Result2<ApiResponse<Any>>


    /**
     * addBlacklist and removeBlacklist share the path-id form with checkIsBlacklist but change
     * state, hence POST.
     */
    @POST("user/addBlacklist/{blacklistUid}")
    suspend fun addBlacklist(
        @Path("blacklistUid") blacklistUid: Long
    ): Result2<ApiResponse<Any>>

    @POST("user/delBlacklist/{blacklistUid}")
    suspend fun removeBlacklist(
        @Path("blacklistUid") blacklistUid: Long
    ): Result2<ApiResponse<Any>>

    @GET("user/showNewFans")
    suspend fun showNewFans(): Result2<ApiResponse<Boolean>>

    @GET("user/getBlacklists")
    suspend fun getBlacklists(): Result2<ApiResponse<List<UserBlacklistInfo>>>

    @GET("user/getFollowings")
    suspend fun getFollowings(): Result2<ApiResponse<List<UserFollowingInfo>>>

    @POST("user/buildRelationShip")
    suspend fun buildRelationShip(
        @Body req: UserRelationShipReq,
    ): Result2<ApiResponse<Any>>
}
