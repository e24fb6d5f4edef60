/*
 * Declares the wallet's Retrofit endpoints as suspend functions, each wrapping the server's
 * ApiResponse payload in Result2. They cover balance lookup, recharge product and pay-type
 * listing, order creation, verification and status query, coin and diamond exchange, and several
 * record lists. Default arguments fill request metadata on each call: seqId from the current epoch
 * milliseconds where declared that way, platform as "android", the package name from
 * AppContextHolder and the channel from ChannelUtil.
 */
package app.wallet.api

import app.channel.ChannelUtil
import app.common.data.Result2
import app.common.net.ApiResponse
import app.recharge.CreateOrderReq
import app.recharge.CreateOrderRes
import app.recharge.GetRechargeListReq
import app.recharge.GetRechargeListRes
import app.recharge.GetUserCurrencyRes
import app.recharge.GoldDiamondConfigInfo
import app.recharge.GoldGameCoinsConfigInfo
import app.recharge.PayerMaxOrderStatus
import app.recharge.UserChargeNotify
import app.recharge.UserCoinConsumeRecordInfo
import app.recharge.UserCurrencyRecordInfo
import app.recharge.UserDiamondRecordInfo
import app.recharge.UserRechargeRecordInfo
import app.recharge.VerifyOrderReq
import com.lanlatix.frame.util.AppContextHolder
import network.core.CoreRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletApi {
    /**
     * currencies is sent as one query string, not a list, and seqId defaults to the constant 0
     * rather than the current time used elsewhere in this interface.
     */
    @GET("currency/get")
    @CoreRequest
    suspend fun getUserCurrency(@Query(value = "currencies") currencies: String, @Query("seqId") seqId: Int = 0): Result2<ApiResponse<GetUserCurrencyRes>>
    
    /**
     * Kotlin evaluates these defaults at every call, so seqId differs per request and channel and
     * packageName are read fresh each time; only versionCode must be supplied.
     */
    @GET("config/getGoldGameGoldConfig")
    suspend fun getGoldTransferGameCoinsConfig(
        @Query("versionCode") versionCode: Long, 
        @Query("seqId") seqId: Long = System.currentTimeMillis(),
        @Query("platform") platform: String = "android",
        @Query("packageName") packageName: String = AppContextHolder.packageName,
        @Query("channel") channel: String = ChannelUtil.getChannelName(),
    ): Result2<ApiResponse<List<GoldGameCoinsConfigInfo>>>

    @POST("pay/createOrder")
    @CoreRequest
    suspend fun createOrder(@Body request: CreateOrderReq): Result2<ApiResponse<CreateOrderRes>>
    
    /**
     * Both query values are required, while getGameCoinConsumeRecordList returns the same
     * UserCurrencyRecordInfo list type without taking any filter.
     */
    @GET("currency/getCurrencyRecordList")
    suspend fun getCurrencyRecordList(
        @Query(value = "currencyType") currencyType: Int,
        @Query(value = "limit") limit: Int): Result2<ApiResponse<List<UserCurrencyRecordInfo>>>

    @GET("currency/getGameCoinConsumeRecordList")
    suspend fun getGameCoinConsumeRecordList(): Result2<ApiResponse<List<UserCurrencyRecordInfo>>>

    /**
     * seqId comes first and has a default, so callers that skip it must pass versionCode by name.
     */
    @GET("currency/getDiamondTransferGoldConfig")
    suspend fun getDiamondTransferGoldConfig(
        @Query(value = "seqId") seqId: Long = System.currentTimeMillis(),
        @Query(value = "versionCode") versionCode: Long,
    ): Result2<ApiResponse<List<GoldDiamondConfigInfo>>>

    /**
     * This POST has no body and sends the exchange id as an id query parameter, whereas
     * exchangeCurrency puts its id in the path.
     */
    @POST("currency/coin_exchange")
    suspend fun coinExchange(@Query("id") id: Long): Result2<ApiResponse<Any>>

    @GET("currency/getDiamondRecordList")
    suspend fun getDiamondRecordList(): Result2<ApiResponse<List<UserDiamondRecordInfo>>>

    @POST("currency/exchange/{id}")
    @CoreRequest
    suspend fun exchangeCurrency(@Path("id") id: Long): Result2<ApiResponse<Any>>

    @GET("currency/getCoinConsumeRecordList")
    suspend fun getCoinConsumeRecordList(): Result2<ApiResponse<List<UserCoinConsumeRecordInfo>>>

    @GET("currency/getRechargeRecordList")
    suspend fun getRechargeRecordList(): Result2<ApiResponse<List<UserRechargeRecordInfo>>>

    @GET("payermax/queryOrder")
    suspend fun queryOrder(@Query("orderId") orderId: String): Result2<ApiResponse<PayerMaxOrderStatus>>

    @POST("config/getProductConfig")
    @CoreRequest
    suspend fun getProductConfig(@Body request: GetRechargeListReq): Result2<ApiResponse<GetRechargeListRes>>

    @POST("pay/verifyOrder")
    @CoreRequest
    suspend fun verifyOrder(@Body request: VerifyOrderReq): Result2<ApiResponse<Any>>

    /**
     * versionCode is an Int here while the config endpoints take a Long, and channel is defaulted
     * the same way as in getGoldTransferGameCoinsConfig.
     */
    @GET("payermax/getPayType")
    @CoreRequest
    suspend fun getPayType(
        @Query("versionCode") versionCode: Int,
        @Query("countryCode") countryCode: String,
        @Query("channel") channel: String = ChannelUtil.getChannelName()
    ): Result2<ApiResponse<List<Any>>>

    /**
     * Retrofit repeats the query key once per list element, e.g. [1, 2] sends
     * currencyTypes=1&currencyTypes=2; an empty list adds no parameter.
     */
    @GET("currency/getUserChargeNotify")
    suspend fun getUserChargeNotify(@Query("uid") uid: Long, @Query("currencyTypes") currencyTypes: List<Int>): Result2<ApiResponse<List<UserChargeNotify>>>
}
