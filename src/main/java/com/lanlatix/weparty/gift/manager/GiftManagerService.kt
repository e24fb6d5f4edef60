package com.lanlatix.weparty.gift.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.IFrame as IBaseFrame
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.gift.data.SendGiftRes
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import gift.ui.GiftListener

/**
 * The manager is shared through getGiftManager. Listeners registered through IBaseFrame are of
 * type GiftListener.
 */
interface GiftManagerService : IBaseFrame<GiftListener> {

    /**
     * 根据礼物ID获取礼物信息。
     *
     * @param giftId 礼物的唯一标识 ID
     * @return 包含礼物信息的结果
     */
    suspend fun getGiftById(giftId: Long): Result2<GiftInfo?>

    /**
     * 获取礼物列表。
     *
     * @param refresh 是否刷新礼物列表，默认为 false
     * @param pageType 礼物页面类型，默认为 null
     */
    fun getGifts(refresh: Boolean = false, pageType: GiftPageType? = null)

    /**
     * 根据礼物 ID 获取礼物信息。
     *
     * @param ids 包含多个礼物 ID 的集合。
     * @return 包含礼物信息的结果。
     */
    suspend fun getGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>>

    /**
     * 根据礼物ID删除礼物信息。
     *
     * @param giftId 礼物的唯一标识 ID
     * @return 包含删除结果的 API 响应
     */
    suspend fun deleteGift(giftId: Long): Result2<ApiResponse<Any>>

    /** Fetches the custom gift settings and the user's custom gifts; the listeners get them in onCustomGiftConfigUpdated. */
    fun getCustomGiftConfig()

    /**
     * 发送礼物消息。
     *
     * @param type 礼物消息的类型。
     * @param content 礼物消息的内容，可为空。
     * @param extra 礼物消息的额外信息，可为空。
     * @param targetUid 接收礼物的用户 ID，可为空。
     * @return 返回礼物消息发送的结果，包含 API 响应。
     */
    suspend fun sendGiftMessage(type: Int, content: String?, extra: String?, targetUid: Long?): Result2<ApiResponse<Any>>

    /**
     * 发送礼物的请求。
     *
     * @param to 接收礼物的用户 ID 集合。
     * @param gift 要发送的礼物信息，可为空。
     * @param quantity 礼物的数量。
     * @param multiClick 礼物的连击次数。
     * @param sceneId 场景 ID，可为空。
     * @param requestId 请求 ID，可为空。
     * @return 包含礼物发送结果的结果对象。
     */
    suspend fun sendGift(to: Set<Long>, gift: GiftInfo?, quantity: Int, multiClick: Int, sceneId: Long?, requestId: String?): Result2<ApiResponse<SendGiftRes>>

    /**
     * 获取视频的大小信息。
     *
     * @param filePath 视频文件的路径。
     * @param defaultWidth 如果无法获取视频宽度时使用的默认宽度。
     * @param defaultHeight 如果无法获取视频高度时使用的默认高度。
     * @return 视频的大小信息。
     */
    suspend fun getVideoSize(filePath: String, defaultWidth: Int, defaultHeight: Int): VideoSize

    /**
     * 设置礼物更新状态。
     *
     * @param isUpdated 礼物是否已更新。
     */
    fun setGiftsUpdated(isUpdated: Boolean)

    /** When set, every gift list load asks the server again. */
    fun setAutoRefresh(autoRefresh: Boolean)

    /** Fetches the free gift again (after a free gift was sent) and hands it to the listeners. */
    fun updateFreeGiftState(refresh: Boolean)

    /**
     * 移除房间中的所有礼物。
     *
     * @param roomId 房间 ID。
     */
    fun removeRoomGifts(roomId: Long)

    /**
     * 限时礼物。
     *
     * @param roomId  房间 ID。
     * @return 获取限时礼物列表
     */
    fun getTimeLimitGifts(roomId: Long): List<RoomLimitTimeGiftData>

    /**
     * 删除限时礼物。
     *
     * @param roomId  房间 ID。
     * @param giftId ID
     * @return ApiResponse<Any?>
     */
    suspend fun deleteTimeLimitGift(roomId: Long, giftId: Long): Result2<ApiResponse<Any>>

    /**
     * 根据礼物信息下载礼物资源。
     *
     * @param gift 礼物信息。
     * @param priority 下载优先级。
     * @return 礼物资源保存结果。
     */
    suspend fun downloadGift(gift: GiftInfo, priority: TaskPriority): Result2<EffectSaveResource>

    /**
     * 清空礼物
     *
     */
    fun clearGifts()

    /**
     * 设置限时礼物。
     *
     * @param roomId  房间 ID。
     */
    fun setTimeLimitGifts(roomId: Long, giftData: List<RoomLimitTimeGiftData>)

    /**
     * 判断礼物是否可用。
     *
     * @param roomId 房间 ID，可为空。
     * @param giftId 礼物的唯一标识 ID。
     * @param giftInfo 礼物信息，可为空。
     * @return 返回礼物是否可用的布尔值。
     */
    fun isGiftUsable(roomId: Long?, giftId: Long, giftInfo: GiftInfo?): Boolean

    /**
     * Returns the same result type as sendGift, but takes its arguments bundled in SendGiftParam.
     */
    suspend fun sendGiftWithParams(param: SendGiftParam): Result2<ApiResponse<SendGiftRes>>
}
