/*
 * Shows a paged, pull-to-refresh list of moment posts for one of three feeds picked by a fragment
 * argument, and handles likes, replies, deletes, reports, follows and gifts on those posts. The
 * refresh layout's listeners set isRefresh and call getMomentList, which picks the view-model
 * request for the feed type; pages come back through momentPageLiveData, which either rebuilds or
 * extends momentListData and pushes it to the adapter. momentListData is the state everything
 * shares: each observer and item callback finds a post in it by index or topic id, changes it,
 * then calls notifyItemChanged or setItems. Item views call back through the listener interfaces
 * the fragment implements, and changes made on the detail screen come back through an
 * activity-result launcher.
 */
package com.lanlatix.weparty.moment.usermoment.square

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.dot.DotState
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.view.SendGiftComboComp
import com.lanlatix.weparty.module.moment.dot.hiddenDot
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.moment.adapter.MomentItemViewBinder
import com.lanlatix.weparty.moment.adapter.MomentEmptyAdapter
import com.lanlatix.weparty.moment.comp.MomentGiftComp
import com.lanlatix.weparty.moment.comp.MomentGiftPanelComp
import com.lanlatix.weparty.moment.data.ContentInfo
import com.lanlatix.weparty.moment.data.MomentAdminDelete
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.databinding.FragmentMomentSquareBinding
import com.lanlatix.weparty.moment.dialog.MomentInputDialog
import com.lanlatix.weparty.moment.dialog.MomentOperationDialog
import com.lanlatix.weparty.moment.dialog.ReplyOperationPanel
import com.lanlatix.weparty.moment.manager.getMomentManager
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.util.isAdminOtherUser
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.weparty.moment.widget.ColorDividerDecoration
import com.lanlatix.weparty.moment.widget.GiftTextView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.profile.repo.ProfileDecorRepo
import activity.dp
import activity.intToFloat
import app.follow.api.FollowApi
import kotlinx.coroutines.launch
import app.moment2.DiffItem
import app.moment2.MomentLikeOperation
import app.moment2.MomentListErrorEmptyData
import app.moment2.MomentReportExtraParam
import app.moment2.toggleLike
import app.moment.listener.GoToDetailListener
import app.moment.listener.MomentActionListener
import app.moment.listener.MomentCallback
import app.moment.listener.MomentPublishListener
import app.profile.ProfileDecorLoader
import app.moment.listener.ReplyActionListener
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import userinfo.UserInfoProvider
import com.lanlatix.weparty.moment.data.MomentTopicDelete
import com.lanlatix.weparty.moment.data.MomentVisibleRange
import com.lanlatix.weparty.moment.util.MomentDiffCallback

/**
 * The fragment is its own listener for item rows, dialogs, decor loading and publish events, so
 * all list changes go through this one class and its momentListData.
 */
class MomentListFragment: BaseFragment(com.lanlatix.weparty.moment.R.layout.fragment_moment_square), ReplyActionListener,
    MomentActionListener, ProfileDecorLoader, MomentCallback, MomentInputDialog.ReplyCallback,
    GoToDetailListener, UserInfoProvider, MomentPublishListener {

    companion object {

        /**
         * Feed type values stored under MOMENT_TYPE_KEY. MomentDeleteAction compares against the
         * literal 1 rather than this constant, so changing the square value would also change
         * which visible range a delete sends.
         */
        const val MOMENT_FRAGMENT_SQUARE_TYPE = 1
        const val MOMENT_FRAGMENT_FOLLOW_TYPE = 2
        const val MOMENT_FRAGMENT_PERSONAL_TYPE = 3

        /**
         * Argument keys read once in initViews; newInstance always writes all three.
         */
        const val MOMENT_TYPE_KEY = "MOMENT_TYPE_KEY"
        const val MOMENT_PERSONAL_UID_KEY = "MOMENT_PERSONAL_UID_KEY"
        const val MOMENT_TITLE_HEIGHT_KEY = "MOMENT_TITLE_HEIGHT_KEY"

        /**
         * Defaults of 0 mean no target user and no title-bar height; targetUid is only read by the
         * personal feed request.
         */
        fun newInstance(type: Int, targetUid: Long = 0, topHeight: Int = 0): MomentListFragment {
            val args = Bundle()
            val fragment = MomentListFragment()
            args.putInt(MOMENT_TYPE_KEY, type)
            args.putLong(MOMENT_PERSONAL_UID_KEY, targetUid)
            args.putInt(MOMENT_TITLE_HEIGHT_KEY, topHeight)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentMomentSquareBinding::bind)
    private val momentListViewModel: MomentListViewModel by viewModels { MomentViewModelFactory() }
    private val userDecorViewModel: ProfileDecorRepo? by lazyUnsynchronized { ProfileModule.observeUserRelation(this) }
    private val momentAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffItem>() }
    /**
     * Backing list handed to the adapter through setItems. Entries are changed or replaced in
     * place, so any index taken from it must be bounds-checked against its current size.
     */
    var momentListData = mutableListOf<TopicDetailInfo>()
    /**
     * Score cursor for the next load-more request. It is only overwritten when a page returns a
     * positive score, so a page with score 0 keeps the previous cursor.
     */
    private var minScore = 0L
    /**
     * Offset cursor for load-more; only the square feed request sends it.
     */
    private var offset = 0L
    var momentSquareType = MOMENT_FRAGMENT_SQUARE_TYPE
    private val followViewModel: FollowApi? by lazyUnsynchronized { FollowModule.createFollowViewModel(this) }
    /**
     * Set by the refresh and load-more listeners just before each request and read later when the
     * page arrives to decide whether to clear the list. It stays true after a refresh until the
     * next load-more, which also makes the list-change listener scroll to top.
     */
    private var isRefresh = true
    private var targetUid = 0L
    private val giftViewModel by lazyUnsynchronized { GiftModule.observeGiftState(requireActivity()) }
    /**
     * Passed to MomentGiftPanelComp; 0 when the host gave no height.
     */
    private var titleBarHeight = 0

    override fun initViews() {
        super.initViews()

        // Bundle getters return 0 for a missing key, so a bundle without a type gives 0, which
        // getMomentList treats like the personal feed; the elvis default only applies when there
        // are no arguments at all.
        momentSquareType = arguments?.getInt(MOMENT_TYPE_KEY) ?: MOMENT_FRAGMENT_SQUARE_TYPE
        targetUid = arguments?.getLong(MOMENT_PERSONAL_UID_KEY) ?: 0L
        titleBarHeight = arguments?.getInt(MOMENT_TITLE_HEIGHT_KEY) ?: 0

        // Two row types: a placeholder used by showEmpty, and a post row for each TopicDetailInfo.
        momentAdapter.register(MomentListErrorEmptyData::class.java, MomentEmptyAdapter())
        // The binder gets the feed type and the fragment three times, once for each listener role
        // it takes.
        momentAdapter.register(TopicDetailInfo::class.java, MomentItemViewBinder(momentSquareType, this, this, this))

        val decoration = ColorDividerDecoration().apply {
            configure((1.intToFloat() / 2).toInt(), ResourceUtil.getColorByRes(R.color.color_FFE1E3E6), 15.dp)
        }

        binding.rvMoment.apply {
            addItemDecoration(decoration)
            // With no item animator, the many notifyItemChanged calls for likes, replies and gifts
            // rebind rows without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = momentAdapter
        }

        // The adapter starts on the same, still empty, list that later pages fill.
        momentAdapter.setItems(momentListData)

        // A pull-down always asks for the first page; loadData triggers this listener too.
        binding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            getMomentList()
        }

        // Load-more sends the saved minScore and offset cursors; see getMomentList.
        binding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            getMomentList()
        }

        // Load-more stays off until a successful page reports hasMore.
        binding.refreshLayout.setEnableLoadMore(false)

        initComponent()
    }

    private fun initComponent() {
        // Gift components attach to the fragment and the shared gift views; they are created once,
        // from initViews.
        MomentGiftPanelComp(this, titleBarHeight, binding.rvMoment, binding.staticGiftEffectView).register()
        MomentGiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.giftEffectView,
            binding.staticGiftEffectView,
            FromScene.SCENE_MOMENT_LIST.scene
        ).register()
        SendGiftComboComp(this, binding.sendGiftComboView).register()
    }

    override fun loadData() {
        // Starts the refresh animation, which fires the refresh listener and so the first-page
        // request.
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        momentListViewModel.momentPageLiveData.observe(viewLifecycleOwner) {
            // One observer serves both refresh and load-more, so both spinners are stopped
            // whatever kind of request this result answers.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            when (it) {
                is Result2.Success -> {

                    binding.refreshLayout.setEnableLoadMore(it.data.hasMore)
                    if (it.data.score > 0) {
                        minScore = it.data.score
                    }
                    offset = it.data.offset

                    // On refresh the old posts are dropped before checking emptiness. An empty
                    // first page shows the placeholder and returns, leaving momentListData empty
                    // while the adapter shows the placeholder row.
                    if (isRefresh) momentListData.clear()
                    if (it.data.topicDetailInfos.isEmpty() && isRefresh) {
                        showEmpty()
                        return@observe
                    }

                    // New posts whose topicId is already listed are skipped. For example, with ids
                    // 5 and 7 shown and a page of 7 and 9, only 9 is appended and only its author
                    // uid is sent for follow info.
                    val currentIds = momentListData.map { TopicDetailInfo -> TopicDetailInfo.content.topicId }.toHashSet()
                    val filteredInfos = mutableListOf<TopicDetailInfo>()
                    val firmFollows = mutableListOf<Long>()
                    it.data.topicDetailInfos.forEach { info ->
                        if (!currentIds.contains(info.content.topicId)) {
                            filteredInfos.add(info)
                            firmFollows.add(info.content.uid)
                        }
                    }

                    // The range is taken before addAll, so start is the old size and end is old
                    // size plus the new count, which covers exactly the rows about to be appended.
                    batchGetFollows(firmFollows, momentListData.size, momentListData.size + firmFollows.size)
                    momentListData.addAll(filteredInfos)
                    momentAdapter.setItems(momentListData)
                }
                is Result2.Failure -> {
                    // On a refresh failure the placeholder replaces what the adapter shows; on a
                    // load-more failure the rows stay and only a toast appears.
                    if (isRefresh) {
                        showEmpty()
                    }
                    ToastHelper.showToast(it.error.msg)
                }
            }
        }

        // Runs after the adapter applies a new list. It scrolls to top whenever isRefresh is still
        // true, including after deletes or publishes that follow a refresh.
        momentAdapter.setOnCurrentListChangedListener { _, _ ->
            if (isRefresh && isViewBindingValid()) {
                binding.rvMoment.scrollToPosition(0)
            }
        }

        // Like results carry the row index captured when the user tapped.
        momentListViewModel.likeResultLiveData.observe(viewLifecycleOwner) { it ->
            when (it) {
                is Result2.Success -> {
                    it.data.let { momentLikeChange ->
                        if (momentLikeChange.likeStatusIndex >= momentListData.size || momentLikeChange.likeStatusIndex < 0) {
                            return@let
                        }

                        val info = momentListData[momentLikeChange.likeStatusIndex]
                        // The row is replaced with the toggleLike result and only that row is
                        // rebound.
                        momentListData[momentLikeChange.likeStatusIndex] = toggleLike(momentLikeChange, info)
                        momentAdapter.notifyItemChanged(momentLikeChange.likeStatusIndex)
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showToast(it.error.msg)
                }
            }
        }

        // Here extraSecond is read as the topic id and extraFirst as the reply id to remove.
        momentListViewModel.deleteReplyLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    var infoIndex = -1
                    // filterIndexed is used to find the match and also, as a side effect, to
                    // record its index in infoIndex.
                    val info = momentListData.filterIndexed { index, momentInfo ->
                        (momentInfo.content.topicId == it.data.extraSecond).apply {
                            if (this) infoIndex = index
                        }
                    }.firstOrNull()?.apply {
                        val newReplies = replyInfo?.filter { reply ->
                            reply.replyId != it.data.extraFirst
                        }
                        replyInfo = newReplies
                        // The count drops by one even when the deleted reply was not among the
                        // replies held in replyInfo.
                        replyCount--
                    }

                    if (info != null && infoIndex != -1) {
                        momentListData[infoIndex] = info
                        momentAdapter.notifyItemChanged(infoIndex)
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showToast(it.error.msg)
                }
            }
        }

        // begin is matched as the topic id and end as the reply id. An end of 0, which
        // MomentDeleteAction sends for a whole-topic delete, removes the post; any other value
        // removes one reply.
        momentListViewModel.adminOperateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    var infoIndex = 0
                    val info = momentListData.filterIndexed { index, momentInfo ->
                        (momentInfo.content.topicId == it.data.begin).apply {
                            if (this) infoIndex = index
                        }
                    }.firstOrNull()

                    if (it.data.end == 0L) {
                        // If no post matched, info is null and remove leaves the list unchanged.
                        this.momentListData.remove(info)
                        momentAdapter.setItems(momentListData)
                    } else {
                        if (info != null) {
                            val newReplies = info.replyInfo?.filter { reply ->
                                it.data.end != reply.replyId
                            }
                            info.replyInfo = newReplies
                            info.replyCount = info.replyCount - 1
                            momentListData[infoIndex] = info
                        }

                        momentAdapter.notifyItemChanged(infoIndex)
                    }
                }
                is Result2.Failure -> {
                    ToastHelper.showToast(it.error.msg)
                }
            }
        }

        // A follow change for a uid rebinds every row written by that user, so follow buttons
        // refresh across the list.
        followViewModel?.getFollowConfig()?.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Result2.Success -> {
                    updateMomentListFollow(res.data.uid)
                }
                else -> {}
            }
        }

        // A gift update sets giftCoins on each post with the same topic id and rebinds those rows.
        giftViewModel?.giftPageState?.observe(viewLifecycleOwner) {
            momentListData.forEachIndexed { index, topicDetailInfo ->
                if (topicDetailInfo.content.topicId == it.topicId) {
                    topicDetailInfo.giftCoins = it.giftCoins
                    momentAdapter.notifyItemChanged(index)
                }
            }
        }

        // Publish events reach onMomentPublished only while registered; onDestroyView unregisters,
        // so the pair follows the view lifecycle.
        getMomentManager().registerListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Only the follow feed refreshes on resume, and only when the hidden dot entity exists and
        // reports it is shown.
        if (momentSquareType == MOMENT_FRAGMENT_FOLLOW_TYPE) {
            val dotState: DotState? = hiddenDot().getEntity()
            if (dotState != null && dotState.isShown()) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMomentManager().unregisterListener(this)
    }

    /**
     * A refresh always sends score 0 and offset 0; a load-more sends the saved cursors. The follow
     * feed uses only the score, and the personal feed uses the current list size as its offset
     * together with targetUid.
     */
    private fun getMomentList() {
        val targetScore = if (isRefresh) 0L else minScore
        // This local shadows the offset field.
        val offset = if (!isRefresh) this.offset else 0L
        when (momentSquareType) {
            MOMENT_FRAGMENT_SQUARE_TYPE -> {
                momentListViewModel.getMomentList(isRefresh, targetScore, offset)
            }
            MOMENT_FRAGMENT_FOLLOW_TYPE -> {
                momentListViewModel.getMomentFollowList(isRefresh, targetScore)
            }
            else -> {
                momentListViewModel.getPersonalMoment(
                    isRefresh,
                    targetScore,
                    momentListData.size,
                    targetUid
                )
            }
        }
    }

    /**
     * Asks for follow info on the authors of newly appended posts. The uid list goes through
     * toSet, so an author with several new posts is asked for once.
     */
    private fun batchGetFollows(firmFollows: MutableList<Long>, visibleIndexStart: Int, visibleIndexEnd: Int) {
        if (firmFollows.isEmpty()) {
            return
        }

        // The returned map is treated as holding followed uids: only rows whose author is a key
        // are rebound, and an empty map changes nothing.
        followViewModel?.batchGetFollowInfo(firmFollows.toSet())?.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                return@observe
            }

            // The rebind is queued on the RecyclerView's message queue instead of running inside
            // the observer.
            binding.rvMoment.post {
                for (i in visibleIndexStart until visibleIndexEnd) {
                    // A refresh may have shortened the list before this answer arrives, so indices
                    // past the end are skipped.
                    if (i < momentListData.size) {
                        val followState = it.containsKey(momentListData[i].content.uid)
                        if (followState) {
                            momentAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * The dismiss hook runs the given action at once.
     */
    override fun onReplyOperationDismiss(callback: () -> Unit) = callback.invoke()

    /**
     * When an admin deletes another user's reply, the admin call needs the loaded post; first
     * throws NoSuchElementException if no loaded post has that topicId. Other deletes go through
     * deleteMomentReply, whose result arrives in deleteReplyLiveData.
     */
    override fun onReplyDelete(replyId: Long, topicId: Long, replyUid: Long) {
        if (replyUid.isAdminOtherUser()) {
            val info = momentListData.first { it.content.topicId == topicId }
            momentListViewModel.adminOperateMoment(
                MomentAdminDelete.MOMENT_TOPIC_REPLY_DELETE.value,
                topicId, replyId,
                MomentAdminDelete.MOMENT_TOPIC_REPLY_TYPE_DELETE.value, replyUid, info
            )
        } else {
            momentListViewModel.deleteMomentReply(replyId, topicId)
        }
    }

    /**
     * On success the callback gets the requested status and a toast for follow or unfollow; on
     * failure it gets the opposite status and a failure toast.
     */
    private fun handleFollowResult(res: Result2<*>, status: Boolean, callback: (Boolean) -> Unit) {
        if (res is Result2.Success) {
            callback.invoke(status)
            ToastHelper.showToastRes(if (status) R.string.common_following else R.string.common_handle_success)
        } else {
            callback.invoke(!status)
            ToastHelper.showFailure(res)
        }
    }

    override fun onMomentOperation(position: Int, item: TopicDetailInfo) {
        // The dialog gets the fragment and the post content; its chosen action comes back through
        // methods such as onMomentDelete, onMomentReport and onMomentSticky.
        val operationDialog = MomentOperationDialog(this, item.content)
        operationDialog.show(childFragmentManager)
    }

    override fun onMomentPublished(topicDetail: TopicDetailInfo) {
        // Only the square feed inserts a new post, at the top and without the topicId dedupe used
        // for pages. The work is launched on the main dispatcher because it changes the list and
        // its views.
        if (momentSquareType == MOMENT_FRAGMENT_SQUARE_TYPE) {
            lifecycleScope.launch(Dispatcher.main()) {
                momentListData.add(0, topicDetail)
                momentAdapter.setItems(momentListData)
                binding.rvMoment.scrollToPosition(0)
            }
        }

    }

    override fun onMomentAddLike(likeStatusIndex: Int, topicId: Long, likeStatus: Boolean) {
        // The row index goes with the request so likeResultLiveData can find the row to update.
        momentListViewModel.updateLike(likeStatusIndex, topicId, likeStatus)
    }

    override fun onMomentAddComment(likeStatusIndex: Int, topicId: Long, replyUid: Long, replyUserName: String?, replyId: Long?) {
        // A null replyId is sent as 0. The row index is passed through so onReplyCallback can find
        // the post to add the reply to.
        MomentInputDialog.newInstance(
            bundleOf(
                "extra_reply_user_name" to replyUserName,
                "extra_topic_id" to topicId,
                "extra_reply_uid" to replyUid,
                "extra_reply_id" to (replyId ?: 0L),
                "extra_reply_topic_index" to likeStatusIndex
            )
        ).apply {
            setMomentReplyCallback(this@MomentListFragment)
        }.show(childFragmentManager)
    }

    override fun onMomentInspect(topicContent: TopicContentInfo) {
        // The inspect result is shown as a success or failure toast through momentInspectResult.
        momentListViewModel.onMomentInspect(topicContent).observe(viewLifecycleOwner, momentInspectResult)
    }

    override fun onMomentReport(topicContent: TopicContentInfo) {
        (Router.createInstanceByPath("/new_common_report") as BaseDialogFragment?)?.apply {
            arguments = bundleOf(
                "extra_uid" to topicContent.uid,
                "extra_report_from" to ReportFrom.MOMENT,
                "extra_report_type" to ReportType.MOMENT_TOPIC,
                "extra_params" to MomentReportExtraParam(topicContent.topicId, topicContent.content).toJson2()
            )

            this.show(childFragmentManager)
        }
    }

    override fun onMomentDelete(topicId: Long, topicUid: Long) {
        // Nothing is deleted until the user confirms the warning dialog, which then runs
        // MomentDeleteAction.
        showDeleteWarn(MomentDeleteAction(topicUid, this, topicId))
    }

    override fun onMomentSticky(topicId: Long) {
        // Returns without routing if the fragment is no longer attached to an activity.
        Router.createRequest(activity ?: return, "/moment/top_topic")
            .putExtra("extra_topic_id", topicId)
            .start()
    }

    private fun showDeleteWarn(callback: () -> Unit) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(com.lanlatix.weparty.moment.R.string.moment_topic_delete_warn_tips))
            .setOnConfirm { callback.invoke() }
            .setCancelable(true)
            .build().show(childFragmentManager, "MOMENT_SQUARE")
    }

    override fun onGiftCallback(v: View, tvGiftNum: GiftTextView, topicContentInfo: TopicContentInfo) {
        super.onGiftCallback(v, tvGiftNum, topicContentInfo)
        // The tapped views are handed to the static gift effect view before the panel opens; the
        // panel is scoped to this one author and topic.
        binding.staticGiftEffectView.onGiftViewCallback?.invoke(v)
        binding.staticGiftEffectView.onGiftSendNumViewCallback?.invoke(tvGiftNum)
        val dialog = Router.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?
        dialog?.arguments = bundleOf(
            "extra_from_scene" to FromScene.SCENE_MOMENT_LIST.scene,
            "extra_uids" to longArrayOf(topicContentInfo.uid),
            "extra_moment_topic_id" to topicContentInfo.topicId)
        dialog?.show(childFragmentManager, "SendGiftPanel")
    }

    override fun getMomentBg(uid: Long, bgFrame: String?, callback: (Result2<DecorItem>) -> Unit) {
        // A null frame value returns without calling the callback. Failures are also ignored, so
        // the callback only ever sees Success.
        bgFrame ?: return
        userDecorViewModel?.getDecorWithConfigValue(uid, DecorType.MOMENT_BG, bgFrame, true)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    callback.invoke(it)
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    override fun getAvatarFrame(uid: Long, avatarFrame: String?, callback: (Result2<DecorItem>) -> Unit) {
        // Same rules as getMomentBg, for the avatar frame decor type.
        avatarFrame ?: return
        userDecorViewModel?.getDecorWithConfigValue(uid, DecorType.AVATAR_FRAME, avatarFrame, true)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    callback.invoke(it)
                }
                is Result2.Failure -> {
                }
            }
        }
    }

    override fun getFollowState(uid: Long, callback: (Boolean) -> Unit) {
        // If there is no follow view model, the callback gets false at once.
        followViewModel?.isFollowing(uid)
            ?.observe(viewLifecycleOwner) {
                callback.invoke(it)
            } ?: callback.invoke(false)
    }

    override fun onUserFollow(uid: Long, status: Boolean, callback: (Boolean) -> Unit) {
        // Both follow and unfollow results go through handleFollowResult, so the callback always
        // receives a final state.
        if (status) {
            followViewModel?.followUser(uid, FollowOpFrom.MOMENT_RESULT)?.observe(viewLifecycleOwner) { handleFollowResult(it, status, callback) }
        } else {
            followViewModel?.unfollowUser(uid, FollowOpFrom.MOMENT_RESULT)?.observe(viewLifecycleOwner) { handleFollowResult(it, status, callback) }
        }
    }

    override fun onReplyCallback(itemTopicIndex: Int, topicId: Long, targetReplyId: Long, replyUid: Long, replyContent: String) {
        // A stale index from the input dialog, after a refresh for example, is ignored.
        if (itemTopicIndex >= momentListData.size || itemTopicIndex < 0) {
            return
        }

        val topicInfo = momentListData[itemTopicIndex]
        val replyList = mutableListOf<ReplyInfo>()
        // Looks for an existing reply whose replyUserInfo uid equals targetReplyId; when one is
        // found, its replyUserInfo fills the seventh ReplyInfo argument, otherwise that argument
        // is null.
        val existentReply = topicInfo.replyInfo?.find { it.replyUserInfo?.uid == targetReplyId }
        topicInfo.replyInfo?.let { replyList.addAll(it) }
        if (existentReply == null) {
            // The reply is built on the device with the current user's info and the current time,
            // so it shows without reloading the post.
            val newReplay = ReplyInfo(topicId, replyUid, ProfileModule.getCurrentUid(), ProfileModule.getCurrentUserInfo(), replyUid, targetReplyId, null, ContentInfo(null, replyContent), System.currentTimeMillis())
            replyList.add(newReplay)
        } else {
            val newReplay = ReplyInfo(
                topicId,
                replyUid,
                ProfileModule.getCurrentUid(),
                ProfileModule.getCurrentUserInfo(),
                replyUid,
                targetReplyId,
                existentReply.replyUserInfo,
                ContentInfo(null, replyContent),
                System.currentTimeMillis()
            )

            replyList.add(newReplay)
        }
        // A new list is assigned instead of changing the old one; the count goes up by one and
        // only that row is rebound.
        topicInfo.replyInfo = replyList.toList()
        topicInfo.replyCount = topicInfo.replyCount + 1
        momentListData[itemTopicIndex] = topicInfo
        momentAdapter.notifyItemChanged(itemTopicIndex)
    }

    override fun onLongCallback(v: View, replyInfo: ReplyInfo, topicContent: TopicContentInfo) {
        // A reply with no user info passes uid 0. The report extras carry both the topic and the
        // reply, for onReplyReport.
        val momentReplyOptionPanel =
            ReplyOperationPanel(
                requireContext(),
                topicContent.uid,
                replyInfo.replyUserInfo?.uid ?: 0,
                topicContent.topicId,
                replyInfo.replyId,
                MomentReportExtraParam(topicContent.topicId, topicContent.content, replyInfo.replyId, replyInfo.content),
                this
            )

        momentReplyOptionPanel.show(v)
    }

    /**
     * Replaces only what the adapter shows with one placeholder row half the screen high;
     * momentListData is not touched.
     */
    private fun showEmpty() {
        val finalData = mutableListOf(
            MomentListErrorEmptyData(MomentDataListErrorEmptyType.NoMoment, DensityUtil.screenHeight() / 2)
        )
        momentAdapter.setItems(finalData)
    }

    override fun onReplyReport(replyUid: Long, momentReportExtraParam: MomentReportExtraParam) {
        (Router.createInstanceByPath("/new_common_report") as BaseDialogFragment?)?.apply {
            arguments = bundleOf(
                "extra_uid" to replyUid,
                "extra_report_from" to ReportFrom.MOMENT,
                "extra_report_type" to ReportType.MOMENT_REPLY,
                "extra_params" to momentReportExtraParam.toJson2()
            )

            this.show(childFragmentManager)
        }
    }

    /**
     * Rebinds each row by this author so it shows the new follow state.
     */
    private fun updateMomentListFollow(uid: Long) {
        momentListData.forEachIndexed { index, it ->
            if (it.content.uid == uid) {
                momentAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Opens the detail screen through the launcher, so changes made there come back to
     * intentActivityResultLauncher.
     */
    override fun onGoToDetail(topicDetailInfo: TopicDetailInfo) {
        context?.let {
            val intent = Intent(it, NewMomentDetailActivity::class.java)
            intent.putExtra("extra_topic_id", topicDetailInfo.content.topicId)
            intent.putExtra("extra_topic_uid", topicDetailInfo.content.uid)
            intentActivityResultLauncher.launch(intent)
        }
    }

    /**
     * Public so the host can scroll the list back to the top.
     */
    fun scrollToTop() {
        binding.rvMoment.smoothScrollToPosition(0)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API needs before the fragment is created.
     */
    private val intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A missing extra gives -1 and missing result data gives null; neither matches a
            // listed topicId, so nothing is updated.
            val topicId = it.data?.getLongExtra("topic_id", -1L)
            val likeCount = it.data?.getLongExtra("like_count", -1L) ?: 0
            val replyCount = it.data?.getLongExtra("comment_count", -1L) ?: 0
            val updateDelete = it.data?.getBooleanExtra("detail_update_delete", false) ?: false
            val isLike = it.data?.getBooleanExtra("topic_is_like", false)
            // Stays 0 unless a post matches; the update below only happens when selectInfo is not
            // null.
            var selectedIndex = 0
            val selectInfo = momentListData.filterIndexed{ index: Int, info: TopicDetailInfo ->
                (info.content.topicId == topicId).apply {
                    if (this) selectedIndex = index
                }
            }.firstOrNull()
            // The returned like count and state are packed the same way likeResultLiveData
            // delivers them, so toggleLike can update the post.
            val momentLikeChange = MomentLikeOperation(likeCount)
            momentLikeChange.likeStatusIndex = selectedIndex
            momentLikeChange.liked = isLike as Boolean
            // The reply count is set before the delete check, on the same object that is then
            // either removed or replaced.
            selectInfo?.replyCount = replyCount
            if (null != selectInfo) {
                // A post deleted on the detail screen is removed and the whole list is pushed
                // again; otherwise only its row is updated.
                if (updateDelete) {
                    momentListData.remove(selectInfo)
                    momentAdapter.setItems(momentListData)
                } else {
                    val newInfo = toggleLike(momentLikeChange, selectInfo)
                    if (selectedIndex >= 0 && selectedIndex < momentListData.size){
                        momentListData[selectedIndex] = newInfo
                        momentAdapter.notifyItemChanged(selectedIndex)
                    }
                }
            }

        }
    }

    /**
     * Shared observer for onMomentInspect; a true result shows the success toast, false the
     * failure toast.
     */
    private val momentInspectResult: (Boolean) -> Unit = { isSuccess ->
        ToastHelper.showToastRes(
            if (isSuccess) R.string.common_handle_success
            else R.string.common_handle_failed
        )
    }

    /**
     * Function1 wrapper that passes a decor result on to the wrapped callback unchanged.
     */
    private class MomentBgCallback(private val callback: (Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) -> Unit) :
        Function1<Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>, Unit> {
        override operator fun invoke(result: Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) {
            callback(result)
        }
    }

    /**
     * Same forwarding wrapper as MomentBgCallback.
     */
    private class AvatarFrameCallback(private val callback: (Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) -> Unit) :
        Function1<Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>, Unit> {
        override operator fun invoke(result: Result2<com.lanlatix.weparty.module.profile.decorate.data.DecorItem>) {
            callback(result)
        }
    }

    /**
     * Runs the topic delete once the warning is confirmed. It holds the fragment so it can reach
     * the list and the view model.
     */
    private class MomentDeleteAction(
        private val uid: Long,
        private val fragment: MomentListFragment,
        private val topicId: Long
    ) : Function0<Unit> {
        override operator fun invoke() {
            // The admin call sends reply id 0, which the adminOperateLiveData observer reads as
            // whole-topic removal. Nothing is sent if the topic is no longer in the list.
            if (isAdminOtherUser(uid)) {// 管理员身份
                fragment.momentListData.find { it.content.topicId == topicId }?.let {
                    fragment.momentListViewModel.adminOperateMoment(
                        MomentAdminDelete.MOMENT_TOPIC_DELETE.value,
                        topicId,
                        0,
                        MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value,
                        uid,
                        it
                    )
                }
            } else {
                // Feed type 1, the square feed, sends the visible-to-all range; any other feed
                // sends visible-to-friend.
                val range = when (fragment.momentSquareType) {
                    1 -> MomentVisibleRange.VISIBLE_TO_ALL
                    else -> MomentVisibleRange.VISIBLE_TO_FRIEND
                }
                fragment.momentListViewModel.updateUserMoment(
                    topicId,
                    MomentTopicDelete.MOMENT_TOPIC_DELETE.value,
                    range.value
                )
            }
        }
    }

    /**
     * Wraps a no-argument action and runs it when invoked.
     */
    private class DeleteWarnAction(private val callback: () -> Unit) : Function0<Unit> {
        override operator fun invoke() {
            callback()
        }
    }

    /**
     * Passes a follow state on to the wrapped callback unchanged.
     */
    private class FollowStateCallback(private val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
        override operator fun invoke(followState: Boolean) {
            callback(followState)
        }
    }
}
