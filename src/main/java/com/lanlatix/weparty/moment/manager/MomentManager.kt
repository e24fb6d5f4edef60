package com.lanlatix.weparty.moment.manager

import app.common.data.Result2
import app.common.net.ApiResponse
import app.moment.api.MomentApi
import app.moment.data.MomentMsgCount
import app.moment.data.ProfileMoments
import app.moment.listener.MomentPublishListener
import app.moment2.ProfileMomentsReq
import app.moment2.PubTopicReq
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.moment.data.ContentInfo
import com.lanlatix.weparty.moment.data.NewTopic
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.data.TopicUserInfo

/**
 * Written from its callers (the moment service, the publish view model, the moment pages): the
 * moment server calls the module shares, and the pages that follow published moments.
 */
class MomentManager : BaseFrame<MomentPublishListener>() {

    private val momentHttpService by lazy { App.instance.networkService.create(MomentApi::class.java) }

    /** The unread moment messages and new-moment flag shown on the moment tab's dot. */
    suspend fun fetchMomentCount(): Result2<ApiResponse<MomentMsgCount>> = momentHttpService.getRedPointMessage()

    /** The count of new messages of the moment feed. */
    suspend fun fetchMomentFeed(): Result2<ApiResponse<MomentMsgCount>> = momentHttpService.getNewMessage()

    /** A user's moments as the profile page shows them. */
    suspend fun fetchMomentDetail(uid: Long): Result2<ApiResponse<ProfileMoments>> =
        momentHttpService.getUserMomentInfo(ProfileMomentsReq(uid))

    /** Whether the current user may publish (the server's verified check). */
    suspend fun fetchUnreadStatus(): Result2<ApiResponse<Boolean>> = momentHttpService.checkVerified()

    /** Publishes a moment; the pages that follow published moments hear of it (the square puts it first). */
    suspend fun pubMoment(req: PubTopicReq): Result2<ApiResponse<NewTopic>> = momentHttpService.addTopic(req).also { result ->
        val topic = (result as? Result2.Success)?.data?.data ?: return@also
        val content = topic.toTopicContentInfo(ContentInfo(req.content?.pics, req.content?.text ?: ""), TopicUserInfo.fromUserInfo(ProfileModule.getCurrentUserInfo()))
        notifyListeners { it.onMomentPublished(TopicDetailInfo.create(content)) }
    }

    fun registerListener(listener: MomentPublishListener) = addListener(listener)

    fun unregisterListener(listener: MomentPublishListener) = removeListener(listener)
}

@get:JvmName("momentManagerInstance")
val momentManager: MomentManager by lazy { MomentManager() }

fun getMomentManager(): MomentManager = momentManager
