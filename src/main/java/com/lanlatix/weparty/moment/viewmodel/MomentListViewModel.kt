/*
 * Backs the moment screens: each public method launches a coroutine in the scope from
 * getOrCreateScope, makes one MomentApi call (or one ProfileModule lookup) and posts the outcome
 * as a Result2 into a private MutableLiveData that is exposed read-only. Server failures pass
 * through mapServerError before they are posted. Several requests share one channel: the square,
 * follow and personal feeds all post to momentPageLiveData, and adminOperateMoment and
 * updateUserMoment both post to adminOperateLiveData. The only state kept between calls is cursor,
 * which getMomentList sends with each request and replaces from each successful page.
 */
package com.lanlatix.weparty.moment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.common.data.ServerError
import app.error.mapServerError
import app.moment.api.MomentApi
import app.moment2.AdminPenalizeReq
import app.moment2.CommentDelReq
import app.moment2.CommentDelResult
import app.moment2.CommentReq
import app.moment2.ContentReq
import app.moment2.DetailReplyListReq
import app.moment2.GiftCommentReq
import app.moment2.LikeListReq
import app.moment2.LikeReq
import app.moment2.MomentLikeOperation
import app.moment2.MomentListReq
import app.moment2.MomentMsgListReq
import app.moment2.MomentPersonalListReq
import app.moment2.MomentReportExtraParam
import app.moment2.MomentTopicInfo
import app.moment2.ReplyResult
import app.moment2.TimeRange
import app.moment2.TopicDetailHolder
import app.moment2.UpdateCommentReq
import app.moment2.zeroToNull
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonOperationLimitError
import com.lanlatix.weparty.module.moment.dot.hiddenDot
import com.lanlatix.weparty.module.moment.dot.numDot
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.MomentAdminDelete
import com.lanlatix.weparty.moment.data.MomentGiftResult
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import kotlinx.coroutines.launch

class MomentListViewModel : BaseViewModel(), MomentCommentApi {

    /**
     * Created on first use from the app-wide network service. Every request in this class goes
     * through this one instance.
     */
    private val momentHttpService: MomentApi by lazy {
        App.instance.networkService.create(MomentApi::class.java)
    }

    // List version returned by the square feed, sent back with the next page request
    private var cursor: String? = null

    /**
     * Shared by getMomentList, getMomentFollowList and getPersonalMoment. A posted value does not
     * say which feed produced it.
     */
    private val _momentPageLiveData = MutableLiveData<Result2<MomentTopicInfo>>()
    val momentPageLiveData: LiveData<Result2<MomentTopicInfo>> get() = _momentPageLiveData

    private val _objectListLiveData = MutableLiveData<Result2<List<Any>>>()

    private val _msgListLiveData = MutableLiveData<Result2<TopicDetailHolder>>()
    val msgListLiveData: LiveData<Result2<TopicDetailHolder>> get() = _msgListLiveData

    private val _likeListLiveData = MutableLiveData<Result2<List<LikeUserInfo>>>()
    val likeListLiveData: LiveData<Result2<List<LikeUserInfo>>> get() = _likeListLiveData

    private val _likeResultLiveData = MutableLiveData<Result2<MomentLikeOperation>>()
    val likeResultLiveData: LiveData<Result2<MomentLikeOperation>> get() = _likeResultLiveData

    /**
     * Shared by adminOperateMoment and updateUserMoment. The TimeRange here carries ids, not
     * times: begin holds the topic id and end holds the reply id.
     */
    private val _adminOperateLiveData = MutableLiveData<Result2<TimeRange>>()
    val adminOperateLiveData: LiveData<Result2<TimeRange>> get() = _adminOperateLiveData

    private val _commentLiveData = MutableLiveData<Result2<ReplyResult>>()
    val commentLiveData: LiveData<Result2<ReplyResult>> get() = _commentLiveData

    private val _deleteReplyLiveData = MutableLiveData<Result2<CommentDelResult>>()
    val deleteReplyLiveData: LiveData<Result2<CommentDelResult>> get() = _deleteReplyLiveData

    private val _topicDetailLiveData = MutableLiveData<Result2<TopicDetailInfo?>>()
    val topicDetailLiveData: LiveData<Result2<TopicDetailInfo?>> get() = _topicDetailLiveData

    private val _replyListLiveData = MutableLiveData<Result2<List<ReplyInfo>>>()
    val replyListLiveData: LiveData<Result2<List<ReplyInfo>>> get() = _replyListLiveData

    private val _commentResultLiveData = MutableLiveData<Result2<Any>>()

    private val _commentItemLiveData = MutableLiveData<Result2<MomentTopicInfo>>()

    private val _personInfoLiveData = MutableLiveData<Result2<UserInfo>>()
    val personInfoLiveData: LiveData<Result2<UserInfo>> get() = _personInfoLiveData

    /**
     * Receives the serverCode of a CommonOperationLimitError raised by addComment. In that case
     * nothing is posted to commentLiveData.
     */
    private val _toastMessageLiveData = MutableLiveData<Int>()
    val toastMessageLiveData: LiveData<Int> get() = _toastMessageLiveData

    private val _giftLiveData = MutableLiveData<Result2<MomentGiftResult>>()
    val giftLiveData: LiveData<Result2<MomentGiftResult>> get() = _giftLiveData


    /**
     * Sends a reply to a topic. On success the returned ReplyResult has extra set to the text that
     * was sent, so the observer gets back the text it posted. A success with a null payload posts
     * nothing.
     */
    override fun addComment(topicId:Long,replyUid: Long, content: String,  replyId:Long?) {
        getOrCreateScope().launch {

            // replyId goes through zeroToNull before it is sent. The second ContentReq argument is
            // always null here.
            val result= momentHttpService.addReply(
                CommentReq(
                    content=ContentReq(text = content, null),
                    topicId = topicId,
                    replyId = replyId.zeroToNull(),
                    replyUid = replyUid,
                )
            )

            when (result) {
                is Result2.Success -> {
                    result.data.data?.let {
                        _commentLiveData.setLiveData(Result2.Success(it.apply { extra=content }))
                    }
                }
                is Result2.Failure -> {
                    // A limit error is reported only as a toast code. Any other error is mapped
                    // and posted as a failure on commentLiveData.
                    when (result.error) {
                        is CommonOperationLimitError -> _toastMessageLiveData.setLiveData(result.error.serverCode)
                        else -> _commentLiveData.setLiveData(Result2.Failure(mapServerError(result.error)))
                    }
                }
            }
        }
    }

    /**
     * Sends one penalize operation for a topic or a reply. It attaches a JSON snapshot of the
     * topic text and reply text, then echoes the ids back through adminOperateLiveData.
     */
    fun adminOperateMoment(
        operation:Int,
        reportedTopicId: Long,
        reportedReplyId: Long,
        momentType:Int,
        reportUid:Long,
        topicInfo: TopicDetailInfo,
        detailReplyInfo: ReplyInfo?=null
    ) {
        getOrCreateScope().launch {


            // Looks first for a reply in topicInfo.replyInfo whose replyId matches
            // reportedReplyId. If the list is null or has no match, it falls back to
            // detailReplyInfo. If both are absent, replyContent is null.
            val curReplyContent=(topicInfo.replyInfo?.firstOrNull { it.replyId==reportedReplyId }  ?:detailReplyInfo )?.content

            // extraParams is the JSON of MomentReportExtraParam. If toJson returns null, an empty
            // string is sent.
            val result= momentHttpService.penalizeUser(
                AdminPenalizeReq(
                    operations =arrayListOf(operation),
                    reportedTopicId = reportedTopicId,
                    reportedReplyId = reportedReplyId,
                    momentType=momentType,
                    reportedUid = reportUid,
                    extraParams = (
                        MomentReportExtraParam(
                            topicId = reportedTopicId,
                            topicContent = topicInfo.content.content,
                            replyId = reportedReplyId,
                            replyContent = curReplyContent)).toJson() ?: ""
                )
            )
            when (result) {
                is Result2.Success -> {
                    // Echoes the reported ids back to the observer. For example, topic 42 with
                    // reply 7 posts TimeRange(begin=42, end=7), and a topic-only report with reply
                    // id 0 posts end=0.
                    _adminOperateLiveData.setLiveData(Result2.Success(TimeRange().apply {
                        begin=reportedTopicId
                        end=reportedReplyId
                    }))
                }
                is Result2.Failure -> {
                    _adminOperateLiveData.setLiveData(Result2.Failure(mapServerError(result.error)))
                }
            }
        }
    }


    /**
     * Deletes one reply and reports which one was removed.
     */
    fun deleteMomentReply(replyId: Long,topicId:Long) {
        getOrCreateScope().launch {
            val res= momentHttpService.deleteReply(CommentDelReq(replyId = replyId, topicId = topicId))

            when (res) {
                is Result2.Success -> {
                    // The topic and reply ids are stamped onto the result so the observer knows
                    // which row to drop. A null payload becomes a CommonDataNullError failure.
                    res.data.data?.apply {
                        extraFirst=replyId
                        extraSecond=topicId
                    }?. let {

                        _deleteReplyLiveData.setLiveData(Result2.Success(it))

                    }?: _deleteReplyLiveData.setLiveData(Result2.Failure(CommonDataNullError()))


                }

                is Result2.Failure -> {
                    _deleteReplyLiveData.setLiveData(Result2.Failure(mapServerError(res.error)))

                }

            }
        }
    }

     /**
      * Loads one page of replies for the detail screen. isRequestHost does not affect the request.
      */
     fun getDetailReplyList(
        topicId: Long,
        pageNo: Int,
        isRequestHost: Boolean
    ) {
        getOrCreateScope().launch {
            val res= momentHttpService.getReplies(DetailReplyListReq(pageNo,topicId))
            when (res) {
                is Result2.Success -> {
                    // A null list and an empty list both become a failure built from the response
                    // message and code. So an exhausted page arrives as a Failure, not as an empty
                    // Success. A null message is stringified to "null".
                    res.data.data?.takeIf { it.isNotEmpty() }?.let {
                        _replyListLiveData.setLiveData(Result2.Success(it))
                    }?: _replyListLiveData.setLiveData(Result2.Failure(ServerError(res.data.message.toString(), res.data.code)))
                }

                is Result2.Failure -> {
                    _replyListLiveData.setLiveData(Result2.Failure(mapServerError(res.error)))
                }

            }
        }
    }

    /**
     * Loads one page of users who liked a topic.
     */
    fun getLikeList(page: Int, topicId: Long) {
        getOrCreateScope().launch {

            val res= momentHttpService.getMomentLikes(LikeListReq(pageNo = page, topicId = topicId))
            when (res) {

                is Result2.Success -> {

                    // Only a null payload becomes a failure, here with a default ServerError. An
                    // empty list is posted as a Success.
                    res.data.data?.let {
                        _likeListLiveData.setLiveData(Result2.Success(it))
                    }?: _likeListLiveData.setLiveData(Result2.Failure(ServerError()))
                }

                is Result2.Failure -> {


                    _likeListLiveData.setLiveData(Result2.Failure(mapServerError(res.error)))

                }
            }
        }
    }

    /**
     * Loads the follow feed. after is false on refresh and true when loading more. score is sent
     * exactly as given, unlike the square and personal feeds, which pass it through zeroToNull.
     */
    fun getMomentFollowList(isRefresh: Boolean, score: Long) {
        getOrCreateScope().launch {
            val res=momentHttpService.followFeed(MomentListReq(after = !isRefresh, score =  score   ))

            when (res) {

                is Result2.Success -> {
                    res.data.data?.let {
                        _momentPageLiveData.setLiveData(Result2.Success(it))
                        // Only a successful refresh shows HiddenDot(show = false). Loading more
                        // leaves the dot as it is.
                        if (isRefresh) {
                            hiddenDot().show(HiddenDot(show = false))
                        }
                    }?: _momentPageLiveData.setLiveData(Result2.Failure(CommonDataNullError()))

                }
                is Result2.Failure -> {

                    _momentPageLiveData.setLiveData(Result2.Failure(mapServerError(res.error)))

                }
            }
        }
    }

    /**
     * Loads one page of gifts for a topic. A null payload becomes a default ServerError failure.
     */
    fun getMomentGiftList(topicId: Long,  pageNo: Int) {
        getOrCreateScope().launch {


            when (val res = momentHttpService.getGiftList(
                GiftCommentReq(
                    topicId = topicId,
                    pageNo = pageNo
                )
            )) {
                is Result2.Success -> {

                    res.data.data?.let {
                        _giftLiveData.setLiveData(Result2.Success(it))
                    }?: _giftLiveData.setLiveData(Result2.Failure(ServerError()))

                }

                is Result2.Failure -> {
                    _giftLiveData.setLiveData(Result2.Failure(mapServerError(res.error)))


                }

            }
        }
    }

    /**
     * Looks up a single user through ProfileModule, passing true as the second argument.
     */
    fun getPersonInfo(uid: Long) {
        getOrCreateScope().launch {

            when (val userInfos= ProfileModule.getUserInfos(setOf(uid), true)) {

                is Result2.Success -> {
                    // Posts only when the returned map contains uid. A failure, or a map without
                    // that uid, posts nothing, so the observer keeps its previous value.
                    userInfos.data.get(uid)?.let   {
                        _personInfoLiveData.setLiveData(Result2.Success(it))

                    }
                }


                else -> {

                }
            }

        }



    }

    /**
     * Loads the square feed. cursor is sent as momentListVersion and replaced by the version of
     * each successful page, on refresh as well as on load-more. The first call sends null, and
     * every later call sends the version from the previous success.
     */
    fun getMomentList(isRefresh: Boolean, score: Long, offset: Long) {
        getOrCreateScope().launch {


            when (val res = momentHttpService.getSquareFeed(
                MomentListReq(
                    after = !isRefresh,
                    score =  score.zeroToNull(),
                    offset = offset,
                    momentListVersion = cursor
                )
            )) {
                is Result2.Success -> {
                    // A null payload posts nothing and leaves cursor unchanged.
                    res.data.data?.let {
                        cursor=it.version
                        _momentPageLiveData.setLiveData(Result2.Success(it))
                    }
                }

                is Result2.Failure -> {
                    _momentPageLiveData.setLiveData(Result2.Failure(mapServerError(res.error)))


                }
            }


        }
    }


    /**
     * Loads up to 50 feed messages per request. The id parameter is not part of the request.
     */
    fun getMsgList(after: Boolean, id: Int, score: Long) {
        getOrCreateScope().launch {
            when (val data = momentHttpService.getFeedMessages(MomentMsgListReq(after=after,  score =  score.zeroToNull(), pageSize = 50))) {
                is Result2.Success -> {
                    // Wraps the response in a TopicDetailHolder: the converted topic list plus the
                    // response score.
                    data.data.data?.let { msgList ->
                        val res= TopicDetailHolder().apply {
                            this.topicDetails=msgList.toTopicDetailList().toMutableList()
                            this.score=msgList.score
                        }
                        _msgListLiveData.setLiveData(Result2.Success(res))
                        // Only a request with after set to false shows NumDot(num = 0).
                        if (!after)  {
                            numDot().show(NumDot(num = 0))
                        }
                    }
                }

                is Result2.Failure -> {
                    _msgListLiveData.setLiveData(Result2.Failure(mapServerError(data.error)))

                }
            }
        }

    }

    /**
     * Loads one user's feed. A null payload becomes a failure whose ServerError carries only the
     * response message.
     */
    fun getPersonalMoment(isRefresh: Boolean, score: Long, offset: Int, targetUid: Long) {
        getOrCreateScope().launch {
            when (val data = momentHttpService.getPersonalFeed(
                MomentPersonalListReq(
                    after = !isRefresh,
                    score = score.zeroToNull(),
                    offset = offset,
                    targetUid = targetUid
                )
            )) {
                is Result2.Success -> {
                    when (val page = data.data.data) {
                        null -> {
                            _momentPageLiveData?.setLiveData(
                                Result2.Failure(
                                    ServerError(
                                        data.data.message.toString()
                                    )
                                )
                            )
                        }
                        else -> {
                            _momentPageLiveData?.setLiveData(Result2.Success(page))
                        }
                    }
                }

                is Result2.Failure -> {
                    _momentPageLiveData.setLiveData(Result2.Failure(mapServerError(data.error)))


                }
            }

        }

    }



    /**
     * Fetches a single topic by id.
     */
    fun getTopicDetail(topicId: Long) {

        getOrCreateScope().launch {
            when (val data = momentHttpService.getTopic(topicId)) {
                is Result2.Success -> {
                    // Success is posted even when the payload or its topicDetailInfo is null,
                    // which is why this LiveData holds TopicDetailInfo?. Observers must handle
                    // Success(null).
                    _topicDetailLiveData?.setLiveData(Result2.Success(data.data.data?.topicDetailInfo))
                }

                is Result2.Failure -> {
                    _topicDetailLiveData?.setLiveData(Result2.Failure(mapServerError(data.error)))
                }
            }


        }

    }

    /**
     * Lowers a topic's heat score through the penalize endpoint. It sends the heat-reduce
     * operation and type, reportedReplyId 0, and null reply fields in extraParams. Each call
     * returns its own SingleLiveData, which receives true on success and false on failure. Results
     * never mix between calls.
     */
    fun onMomentInspect(topicContent: TopicContentInfo): LiveData<Boolean> {
        val liveData = SingleLiveData<Boolean>()
        getOrCreateScope().launch {
            when (momentHttpService.penalizeUser(
                AdminPenalizeReq(
                    operations =arrayListOf(
                        MomentAdminDelete.MOMENT_TOPIC_HEAT_SCORE_REDUCE.value
                    ), reportedTopicId = topicContent.topicId, reportedReplyId = 0L, momentType = MomentAdminDelete.MOMENT_TOPIC_HEAT_SCORE_TYPE_REDUCE.value,
                    reportedUid = topicContent.uid,
                    extraParams = MomentReportExtraParam(topicId = topicContent.topicId, topicContent = topicContent.content, replyId = null, replyContent = null).toJson() ?: ""
                )

                    )

            ) {
                is Result2.Success -> {
                    liveData.setLiveData(true)

                }
                is Result2.Failure -> {
                    liveData.setLiveData(false)

                }

                else -> {}
            }
        }
        return liveData
    }

    /**
     * Sends a like or unlike for one topic. The result goes to likeResultLiveData, and failures
     * are mapped before posting.
     */
    fun updateLike(topicIndex:Int,topicId: Long, isLike: Boolean) {
        getOrCreateScope().launch {
            val data = momentHttpService.operateLike(LikeReq(topicId = topicId, like=isLike))
            when (data) {
                is Result2.Success -> {
                    // likeStatusIndex is overwritten with the list index of the topic so the observer
                    // can update that row. liked is set to the requested state. A null payload
                    // posts nothing.
                    data.data.data?.apply {    likeStatusIndex = topicIndex ;liked=isLike} ?. let {
                        _likeResultLiveData?.setLiveData(Result2.Success(it))
                    }
                }
                is Result2.Failure -> {
                    _likeResultLiveData?.setLiveData(Result2.Failure(mapServerError(data.error)))
                }
            }
        }


    }

    /**
     * Updates a topic's status and see values. On success it posts a TimeRange with only begin set
     * to topicId, into the same channel used by adminOperateMoment. So end keeps its TimeRange
     * default, and observers cannot tell the two sources apart by type.
     */
    fun updateUserMoment(topicId: Long, status: Int, see: Int){
        getOrCreateScope().launch {
            val data = momentHttpService.updateTopic(UpdateCommentReq(topicId = topicId, status=status, see = see))
            when (data) {
                is Result2.Success -> {
                    _adminOperateLiveData.setLiveData(Result2.Success(TimeRange().apply { begin=topicId }))
                }
                is Result2.Failure -> {
                    _adminOperateLiveData.setLiveData(Result2.Failure(mapServerError(data.error)))
                }
            }
        }
    }

}
