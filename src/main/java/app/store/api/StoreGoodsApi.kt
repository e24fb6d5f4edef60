/*
 * Declares the Retrofit suspend endpoints for the goods store. They cover listing store, gift and
 * ring goods, buying, using and gifting goods, and looking up good-id info and a user's goods.
 * Each call returns the server payload wrapped in ApiResponse inside Result2, so callers unwrap
 * both layers. Some endpoints also carry CoreRequest next to their HTTP annotation.
 */
package app.store.api

import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.net.ApiResponse
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.store.goods.GiftGoodRequest
import app.store.goods.GoodBuyRequest
import app.store.goods.UserGoodIdInfoRes
import app.backpack.data.BackpackGiftData as UserGoodInfo
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.store.data.GiftGoodsInfo
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo

/**
 * 商店Api
 */

interface StoreGoodsApi {
    /**
     * platform and clientVersion default to values read from AppBaseHolder and AppContextHolder at
     * each call. newCpVersion defaults to null, and Retrofit leaves a null query parameter out of
     * the URL, so it is sent only when a caller supplies it.
     */
    @CoreRequest
    @GET("goods/getGoodsList")
    suspend fun getGoodsList(
        @Query("goodsType")
        goodsType: Int,
        @Query("storeType")
        storeType: Int,
        @Query("platform")
        platform:String = AppBaseHolder.instance.appId,
        @Query("clientVersion")
        clientVersion:Int = AppContextHolder.instance.versionCode,
        @Query("newCpVersion")
        newCpVersion:Int ?=null,
    ): Result2<ApiResponse<List<StoreGoodsInfo>>>

    /**
     * Both values are substituted into the URL path, so goodsId 12 with optionType 1 posts to
     * goods/use/12/1.
     */
    @POST("goods/use/{goodsId}/{optionType}")
    suspend fun useGoods(@Path("goodsId") goodsId:Long, @Path("optionType") optionType:Int):Result2<ApiResponse<Any>>

    @POST("goods/giftGoods")
    suspend fun sendGiftGoods(@Body request: GiftGoodRequest):Result2<ApiResponse<Any>>

    @CoreRequest
    @POST("goods/buy/{goodsId}")
    suspend fun buyGoods(@Path("goodsId") goodsId:Long, @Query("useRing") useRing:Boolean):Result2<ApiResponse<Any>>

    @GET("goods/getGiftGoods")
    suspend fun getGiftGoods(@Query("uid") uid : Long): Result2<ApiResponse<List<GiftGoodsInfo>>>

    /**
     * Retrofit repeats the query key for each list element, so ids 3 and 7 send
     * goodsList=3&goodsList=7. The reply maps each id to its goods info.
     */
    @GET("goods/getGoodsInfoById")
    suspend fun getGoodsInfoById(@Query("goodsList") goodsList: List<Long>): Result2<ApiResponse<Map<Long,StoreGoodsInfo>>>

    @GET("goods/getGiftGoodsInWindow")
    suspend fun getGiftGoodsInWindow(@Query("uid1") uid1 : Long, @Query("uid2") uid2 : Long, @Query("onlyQueryRing") onlyQueryRing: Int): Result2<ApiResponse<Map<String ,List<GiftGoodsInfo>>>>

    /**
     * Passing null drops otherId from the query string.
     */
    @CoreRequest
    @GET("goods/getUserGoodsList")
    suspend fun getUserGoodsList(@Query("otherId") otherId: Long?): Result2<ApiResponse<UserGoodInfo>>

    @POST("goods/getRingGoodsList")
    suspend fun getRingGoodsList(): Result2<ApiResponse<List<StoreGoodsInfo>>>

    @GET("goods/getUserGoodIdInfo")
    suspend fun getUserGoodIdInfo(@Query("uid") uid:Long):Result2<ApiResponse<UserGoodIdInfoRes>>

    @GET("goods/getGoodIdInfo")
    suspend fun getGoodIdInfo(@Query("goodId")goodId:Long):Result2<ApiResponse<GoodIdInfo>>

    @CoreRequest
    @POST("goods/buyGoodId")
    suspend fun buyGoodId(@Body request: GoodBuyRequest):Result2<ApiResponse<Any>>
}
