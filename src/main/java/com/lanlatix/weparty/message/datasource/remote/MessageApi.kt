/*
 * Retrofit declarations for the message screens, all suspend functions returning Result2 around an
 * ApiResponse. They cover pulling one-to-one, group and official session lists and messages,
 * sending one-to-one and group messages, read state, pinning and removing sessions, group mute,
 * common-message lists and unread counts, customer-service lookups and activity rewards. POST
 * endpoints carry a request model as the JSON body, while GET endpoints pass scalars or lists as
 * query parameters. Four endpoints, the one-to-one session pull, both sends and the official
 * session pull, also carry @CoreRequest, which the group status call in this package uses too.
 */
package com.lanlatix.weparty.message.datasource.remote

import app.common.data.Result2
import app.common.net.ApiResponse
import app.message.model.ActivityRewardInfo
import app.message.model.CommonMessageListRes
import app.message.model.GroupMuteReq
import app.message.model.ImageContents
import app.message.model.PullSessionListReq
import app.message.model.PinSessionListRes
import app.message.model.PinSessionReq
import app.message.model.UnreadCommonMessageInfo
import app.message.model.PullOfficialSessionReq
import app.message.model.PullOfficialSessionRes
import app.message.model.MuteStatusRes
import app.message.model.ReadAllRes
import app.message.model.UnreadActivityRewardInfo
import app.message.model.BatchUpdateMessageStatusReq
import app.message.model.PullSessionListRes
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendReq
import com.lanlatix.weparty.message.sessiondetail.GroupMessageSendRes
import com.lanlatix.weparty.message.sessiondetail.MessageSendReq
import com.lanlatix.weparty.message.sessiondetail.MessageSendRes
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullGroupSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.weparty.message.sessiondetail.PullMsgHistoryRes
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListReq
import com.lanlatix.weparty.message.sessiondetail.PullSessionNewMessageListRes
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMReq
import com.lanlatix.weparty.message.sessiondetail.UpdateReadGroupIMRes
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the configured base URL. Calls
 * typed ApiResponse<Any>, such as batch status update, group mute, pin, unpin and session removal,
 * return no model, so callers get only the wrapper. Pin, unpin and removeOneToOneSession share the
 * PinSessionReq body. getUnreadNum may deliver a null list. checkCustomers sends its list as
 * repeated query keys, so listOf(1L, 2L) becomes uids=1&uids=2, and the answer maps each uid to a
 * Boolean. getCommonMessageList pages by currentPage and pageSize within one messageType.
 */
interface MessageApi {

    /**
     * 拉取单聊会话列表
     *
     */
    @CoreRequest
    @POST("im/session_list/pull_1v1")
    suspend fun pullOneToOneSessions(@Body request: PullSessionListReq): Result2<ApiResponse<PullSessionListRes>>

    /**
     * 批量更新消息状态
     */
    @POST("im/commonMessage/batchUpdateStatus")
    suspend fun batchUpdateMessageStatus(@Body request: BatchUpdateMessageStatusReq): Result2<ApiResponse<Any>>

    /**
     * 拉取单聊消息列表
     */
    @POST("im/session/pull_msg")
    suspend fun pullMessages(@Body pullSessionNewMessageListReq: PullSessionNewMessageListReq): Result2<ApiResponse<PullSessionNewMessageListRes>>

    /**
     * 拉取群聊消息列表
     */
    @POST("im/session/pull_group_msg")
    suspend fun pullGroupMessages(@Body pullGroupSessionNewMessageListReq: PullGroupSessionNewMessageListReq): Result2<ApiResponse<PullGroupSessionNewMessageListRes>>

    /**
     * 获取群禁言状态
     *
     * @param groupId 群ID
     */
    @GET("family/mute/getMuteStatus")
    suspend fun getMuteStatus(@Query("groupId") groupId: Long): Result2<ApiResponse<MuteStatusRes>>

    /**
     * 群禁言
     */
    @POST("family/mute/groupMute")
    suspend fun setGroupMute(@Body request: GroupMuteReq): Result2<ApiResponse<Any>>

    /**
     * 拉取会话历史消息
     */
    @POST("im/session/pull_history")
    suspend fun pullHistoryMessages(@Body request: PullMsgHistoryReq): Result2<ApiResponse<PullMsgHistoryRes>>

    /**
     * 更新未读群聊消息
     */
    @POST("im/session/update_read_group_msg")
    suspend fun updateReadGroupMsg(@Body request: UpdateReadGroupIMReq): Result2<ApiResponse<UpdateReadGroupIMRes>>


    /**
     * 发送单聊消息
     *
     * @param messageSendReq 单聊消息发送请求
     */
    @CoreRequest
    @POST("im/session/send_msg")
    suspend fun sendMessage(@Body messageSendReq: MessageSendReq): Result2<ApiResponse<MessageSendRes>>

    /**
     * 发送群聊消息
     *
     * @param groupMessageSendReq 群聊消息发送请求
     */
    @CoreRequest
    @POST("im/session/send_group_msg")
    suspend fun sendGroupMessage(@Body groupMessageSendReq: GroupMessageSendReq): Result2<ApiResponse<GroupMessageSendRes>>


    /**
     * 官方会话列表拉取
     */
    @CoreRequest
    @POST("im/session_list/pull_official")
    suspend fun pullOfficialSessions(@Body request: PullOfficialSessionReq):Result2<ApiResponse<PullOfficialSessionRes>>

    /**
     * 通用消息列表
     *
     */
    @GET("im/commonMessage/getList")
    suspend fun getCommonMessageList(
        @Query("messageType") messageType: Int,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Result2<ApiResponse<CommonMessageListRes>>

    /**
     * 获取通用消息未读数
     */
    @GET("im/commonMessage/getUnReadNum")
    suspend fun getUnreadNum(): Result2<ApiResponse<List<UnreadCommonMessageInfo>?>>

    /**
     * 获取置顶会话列表
     */
    @GET("im/session_list/pin/list")
    suspend fun getPinnedSessions():Result2<ApiResponse<PinSessionListRes>>

    /**
     * 置顶会话
     */
    @POST("im/session_list/pin")
    suspend fun pinSession(@Body request: PinSessionReq):Result2<ApiResponse<Any>>

    /**
     * 取消置顶会话
     */
    @POST("im/session_list/unpin")
    suspend fun unpinSession(@Body request: PinSessionReq):Result2<ApiResponse<Any>>

    /**
     * 删除单聊会话
     */
    @POST("im/session_list/remove_1v1")
    suspend fun removeOneToOneSession(@Body request: PinSessionReq):Result2<ApiResponse<Any>>

    /**
     * 全部标记为已读
     */
    @POST("im/session_list/readAll")
    suspend fun readAllSessions():Result2<ApiResponse<ReadAllRes>>

    /**
     * 获取指定用户列表的客服情况
     */
    @GET("im/checkCustomer")
    suspend fun checkCustomers(@Query("uids") uids:List<Long>):Result2<ApiResponse<Map<Long,Boolean>>>

    /**
     * 获取活动奖励列表
     */
    @GET("activity/activity_reward/list")
    suspend fun getActivityRewardList():Result2<ApiResponse<List<ActivityRewardInfo>>>

    /**
     * 获取未读活动奖励数量
     */
    @GET("activity/activity_reward/count")
    suspend fun getActivityRewardCount():Result2<ApiResponse<UnreadActivityRewardInfo>>

    /**
     * 获取全量的客服信息
     */
    @GET("im/getCustomerInfo")
    suspend fun getCustomerInfo():Result2<ApiResponse<ImageContents>>

}
