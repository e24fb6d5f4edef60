/*
 * Declares the Retrofit endpoints for the user's goods and backpack. GET calls read goods lists,
 * package info and the gift good id. POST calls send a request body to use one or several
 * packages, or to hang a gift good id. Each is a suspend function returning an ApiResponse wrapped
 * in Result2, so callers must run it inside a coroutine.
 */
package app.backpack.goods

import app.backpack.data.BackpackGiftData
import app.backpack.data.BatchUseBackpackRequest
import app.backpack.data.GiftGoodIdOpRequest
import app.backpack.data.UseBackpackRequest
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.backpack.GiftGoodId
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 商品接口
 */
interface GoodsService {
    /**
     * This returns the same BackpackGiftData type as getActivityMaxLevelGoodsList, so both lists
     * can share handling code.
     */
    @GET("goods/getUserGoodsList")
    suspend fun getUserGoodsList(): Result2<ApiResponse<BackpackGiftData>>

    /** app充值包 */
    @GET("goods/getUserPackageInfo")
    suspend fun getUserPackageInfo(@Query("scene") scene : Long?): Result2<ApiResponse<List<UserPackageInfo>>>

    @GET("goods/getGiftGoodId")
    suspend fun getGiftGoodId(): Result2<ApiResponse<GiftGoodId>>

    /**
     * 充值包道具使用
     */
    @POST("goods/useMyPackage")
    suspend fun useMyPackage(@Body request: UseBackpackRequest): Result2<ApiResponse<Any>>

    /**
     * 用户背包-极品礼物
     */
    @GET("goods/getActivityMaxLevelGoodsList")
    suspend fun getActivityMaxLevelGoodsList(): Result2<ApiResponse<BackpackGiftData>>

    /**
     * The hang, use and batch-use calls type their payload as Any, so callers only use the
     * wrapper's status.
     */
    @POST("goods/hangingGiftGoodId")
    suspend fun hangingGiftGoodId(@Body request: GiftGoodIdOpRequest): Result2<ApiResponse<Any>>

    /**
     * 多个充值包使用
     */
    @POST("goods/batchUseMyPackage")
    suspend fun batchUseMyPackage(@Body request: BatchUseBackpackRequest): Result2<ApiResponse<Any>>
}
