/*
 * Declares the Retrofit endpoints for moments: feeds, topics, replies, likes, gifts, message
 * counts and a super admin penalty. Every call is a suspend function. Each reply arrives wrapped
 * twice, first in ApiResponse and then in Result2, which is imported here as DataResource, so
 * callers unwrap the outer result before they can read the server payload. Most endpoints POST a
 * request object as the body, while getTopic, getRedPointMessage and getNewMessage use GET.
 */
package app.moment.api

import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments
import app.moment2.AdminPenalizeReq
import app.moment2.CommentDelReq
import app.moment2.CommentDelResult
import app.moment2.CommentReq
import app.moment2.DetailReplyListReq
import app.moment2.GiftCommentReq
import app.moment2.LikeListReq
import app.moment2.LikeReq
import app.moment2.MomentLikeOperation
import app.moment2.MomentListReq
import app.moment2.MomentMsgInfoList
import app.moment2.MomentMsgListReq
import app.moment2.MomentPersonalListReq
import app.moment2.MomentTopicDetailData
import app.moment2.MomentTopicInfo
import app.moment2.ProfileMomentsReq
import app.moment2.PubTopicReq
import app.moment2.ReplyResult
import app.moment2.UpdateCommentReq
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.MomentGiftResult
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.data.ReplyInfo
import retrofit2.http.Body
import network.core.CoreRequest
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MomentApi {

    @POST("moment/like/get")
    suspend fun getMomentLikes(@Body reqParam: LikeListReq): DataResource<ApiResponse<List<LikeUserInfo>>>

    @POST("moment/gift/list")
    suspend fun getGiftList(@Body reqParam: GiftCommentReq): DataResource<ApiResponse<MomentGiftResult>>

    @POST("moment/reply/add")
    suspend fun addReply(@Body reqParam: CommentReq): DataResource<ApiResponse<ReplyResult>>

    @POST("moment/topic/add")
    suspend fun addTopic(@Body topic: PubTopicReq): DataResource<ApiResponse<NewTopic>>

    /**
     * A POST with no body, whose payload is a single Boolean.
     */
    @POST("moment/check_v")
    suspend fun checkVerified(): DataResource<ApiResponse<Boolean>>

    @POST("moment/reply/delete")
    suspend fun deleteReply(@Body reqParam: CommentDelReq): DataResource<ApiResponse<CommentDelResult>>

    /**
     * topicId may be null, and Retrofit leaves a null query value out of the URL entirely.
     */
    @GET("moment/topic/get")
    suspend fun getTopic(@Query("topicId") topicId: Long?): DataResource<ApiResponse<MomentTopicDetailData>>

    /**
     * Returns the same MomentTopicInfo shape as the square and follow feeds, but takes its own
     * personal list request.
     */
    @POST("moment/feed/personal")
    suspend fun getPersonalFeed(@Body reqParam: MomentPersonalListReq): DataResource<ApiResponse<MomentTopicInfo>>

    @POST("moment/reply/get")
    suspend fun getReplies(@Body reqParam: DetailReplyListReq): DataResource<ApiResponse<List<ReplyInfo>>>

    /**
     * Only this endpoint carries the CoreRequest marker, while followFeed takes the same request
     * and reply types without it.
     */
    @CoreRequest
    @POST("moment/feed/square")
    suspend fun getSquareFeed(@Body reqParam: MomentListReq): DataResource<ApiResponse<MomentTopicInfo>>

    @POST("moment/like/operate")
    suspend fun operateLike(@Body reqParam: LikeReq): DataResource<ApiResponse<MomentLikeOperation>>

    @POST("moment/user_moment_info")
    suspend fun getUserMomentInfo(@Body reqParam: ProfileMomentsReq): DataResource<ApiResponse<ProfileMoments>>

    /**
     * The payload is typed as Any, so callers can check only the outer result and response, not a
     * typed body.
     */
    @POST("moment/topic/update")
    suspend fun updateTopic(@Body reqParam: UpdateCommentReq): DataResource<ApiResponse<Any>>

    // 获取关注列表
    @POST("moment/feed/follow")
    suspend fun followFeed(@Body req: MomentListReq): DataResource<ApiResponse<MomentTopicInfo>>

    /**
     * Posts to the report path rather than a moment path, and like updateTopic, it returns an
     * untyped Any payload.
     */
    @POST("report/superAdminPenalizeUser")
    suspend fun penalizeUser(@Body req: AdminPenalizeReq): DataResource<ApiResponse<Any>>

    @POST("moment/feed/message")
    suspend fun getFeedMessages(
        @Body request: MomentMsgListReq
    ): DataResource<ApiResponse<MomentMsgInfoList>>

    /**
     * Takes no parameters and shares the MomentMsgCount reply type with getNewMessage.
     */
    @GET("moment/feed/red_point_message")
    suspend fun getRedPointMessage(): DataResource<ApiResponse<MomentMsgCount>>

    @GET("moment/feed/new_message")
    suspend fun getNewMessage(): DataResource<ApiResponse<MomentMsgCount>>
}
