/*
 * Declares gift, custom-gift, gift-wall and box-gift red-packet endpoints as Retrofit suspend
 * functions. Each call sends one HTTP request and returns the decoded ApiResponse wrapped in
 * Result2. GET methods pass any inputs as query parameters, and each POST method takes one @Body
 * object. Three endpoints are also tagged @CoreRequest.
 */
package gift.api

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.gift.data.BuyUpdateCustomGiftNumReq
import com.lanlatix.weparty.gift.data.DynamicGiftTabRes
import com.lanlatix.weparty.gift.data.GetGiftTreasureGrabRecordReq
import com.lanlatix.weparty.gift.data.GetGiftsReq
import com.lanlatix.weparty.gift.data.GetGiftsRes
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.gift.data.GetRoomGiftTreasureReq
import com.lanlatix.weparty.gift.data.GetRoomGiftTreasureRes
import com.lanlatix.weparty.gift.data.GrabGiftTreasureReq
import com.lanlatix.weparty.gift.data.RenewCustomGiftReq
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.gift.data.UploadCustomGiftReq
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.SendGiftRes
import com.google.gson.JsonElement
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GiftApi {

    @GET("config/getFreeGiftConfig")
    suspend fun getFreeGiftConfig(): Result2<ApiResponse<GiftInfo>>

    @POST("config/buyUpdateCustomGiftNum")
    suspend fun buyUpdateCustomGiftNum(@Body req: BuyUpdateCustomGiftNumReq): Result2<ApiResponse<Any>>

    @POST("config/uploadCustomGift")
    suspend fun uploadCustomGift(@Body req: UploadCustomGiftReq): Result2<ApiResponse<Any>>

    @GET("config/getDynamicGiftTab")
    suspend fun getDynamicGiftTab(): Result2<ApiResponse<DynamicGiftTabRes>>

    @CoreRequest
    @POST("gift/send")
    suspend fun sendGift(@Body req: SendGiftReq): Result2<ApiResponse<SendGiftRes>>

    @GET("config/getGiftConfigById")
    suspend fun getGiftConfigById(@Query("giftId") giftId: Long): Result2<ApiResponse<GiftInfo>>

    @POST("config/renewalCustomGift")
    suspend fun renewalCustomGift(@Body req: RenewCustomGiftReq): Result2<ApiResponse<Any>>

    /**
     * Reuses SendGiftReq as its body and returns the payload as a raw Gson JsonElement, so the
     * caller must parse its shape itself.
     */
    @CoreRequest
    @POST("giftLottery/betting")
    suspend fun bettingGiftLottery(@Body req: SendGiftReq): Result2<ApiResponse<JsonElement>>

    /**
     * The startScoreId argument is sent under the query name seqId, so a call with only targetUid
     * sends seqId=0.
     */
    @GET("gift/gift_wall2")
    suspend fun pullGiftWall(
        @Query("targetUid") targetUid: Long,
        @Query("seqId") startScoreId: Long = 0
    ): Result2<ApiResponse<GetUserGiftWallRes>>

    @POST("redpacket/boxGift/room_redpackets")
    suspend fun getRoomRedPackets(@Body req: GetRoomGiftTreasureReq): Result2<ApiResponse<GetRoomGiftTreasureRes>>

    @POST("redpacket/boxGift/grab")
    suspend fun grabBoxGift(@Body req: GrabGiftTreasureReq): Result2<ApiResponse<GrabGiftTreasureRes>>

    /**
     * Fetches gift configuration by POST with a GetGiftsReq body instead of query parameters,
     * unlike the by-ID lookups.
     */
    @CoreRequest
    @POST("config/getGiftConfig")
    suspend fun getGiftConfig(@Body req: GetGiftsReq): Result2<ApiResponse<GetGiftsRes>>

    /**
     * Retrofit repeats the giftIds query once per element, so {3, 7} becomes giftIds=3&giftIds=7.
     * The Set drops duplicate IDs, and an empty set sends no giftIds parameter.
     */
    @GET("config/getGiftConfigByIds")
    suspend fun getGiftConfigByIds(@Query("giftIds") giftIds: Set<Long>): Result2<ApiResponse<List<GiftInfo>>>

    @POST("redpacket/boxGift/grab_records")
    suspend fun getGrabGiftRecords(@Body req: GetGiftTreasureGrabRecordReq): Result2<ApiResponse<GetPacketGrabRecordRes>>

    @GET("config/getCustomGiftConfig")
    suspend fun getCustomGiftConfig(): Result2<ApiResponse<CustomGiftConfig>>
}
