/*
 * Shows one moment in detail: the author header, text and photos, a three-page pager of likes,
 * comments and gifts, and a bottom bar for like, comment, gift and more. loadData first draws any
 * initialTopicDetail that was handed in, then asks the view model for a fresh detail. The
 * observers in observeViewModel write each result into the shared topicDetail field. Like, reply,
 * gift and admin results change that object's counts in place. updateCounts then redraws the tab
 * labels, and updateResult writes an Intent back to the caller. Child fragments and dialogs call
 * back into this activity through the listener interfaces it implements.
 */
package com.lanlatix.weparty.moment.usermoment.detail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.effect.anim.AnimExtraConfig
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as clickDelay
import com.lanlatix.frame.util.CharSequenceUtil.formatCount
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.view.SendGiftComboComp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.MomentBgDecor
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.moment.R as MomentR
import com.lanlatix.weparty.moment.comp.MomentGiftComp
import com.lanlatix.weparty.moment.comp.MomentGiftPanelComp
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.MomentAdminDelete
import com.lanlatix.weparty.moment.data.MomentTopicDelete
import com.lanlatix.weparty.moment.data.MomentVisibleRange
import com.lanlatix.weparty.moment.data.TopicContentInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.dialog.MomentOperationDialog
import com.lanlatix.weparty.moment.usermoment.comment.MomentCommentFragment
import com.lanlatix.weparty.moment.usermoment.gift.MomentGiftListFragment
import com.lanlatix.weparty.moment.usermoment.like.MomentLikeListFragment
import com.lanlatix.weparty.moment.util.formatSmartDate
import com.lanlatix.weparty.moment.util.isAdminOtherUser
import com.lanlatix.weparty.moment.util.isCurrentUser
import com.lanlatix.weparty.moment.util.setTextWithLinks
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.weparty.moment.widget.MomentDetailTabView
import com.lanlatix.weparty.util.handleLink
import app.moment.databinding.ActivityMomentNewDetailBinding
import app.profile.ProfileDecorLoader
import java.lang.reflect.Proxy
import app.moment.listener.MomentActionListener
import app.moment.listener.MomentCallback
import com.lanlatix.weparty.moment.viewmodel.MomentCommentApi
import app.moment2.MomentReportExtraParam
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import activity.setGone
import activity.setInvisible
import activity.setVisible

/**
 * Implements the moment action, comment, callback and decor-loader interfaces, so components given
 * this activity route deletes, reports, follows, comments and decor lookups through its view
 * models.
 */
class NewMomentDetailActivity : BaseActivity(), MomentActionListener, MomentCommentApi,
    MomentCallback, ProfileDecorLoader {
    /**
     * Sent as the comment target and as the only gift recipient, and passed to the comment page.
     */
    var userUid = 0L
    /**
     * Keys the detail request, the three pager fragments, the gift panel and the result Intent.
     */
    var topicId = 0L
    /**
     * When set, it is drawn at once in loadData, before the fresh detail arrives.
     */
    var initialTopicDetail: TopicDetailInfo? = null
    /**
     * Null until a successful load, and reset to null when the server returns no data. The
     * observers change its counts in place, so every reader sees the latest values.
     */
    private var topicDetail: TopicDetailInfo? = null
    /**
     * Becomes true only after an admin operation succeeds, and is sent back as
     * detail_update_delete.
     */
    private var detailUpdated = false
    /**
     * Inflated on first access with no locking, so it must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMomentNewDetailBinding.inflate(layoutInflater)
    }
    private val momentListViewModel: MomentListViewModel by viewModels { MomentViewModelFactory() }

    /**
     * These view models are nullable, so every use goes through ?. and the feature is skipped when
     * one is null.
     */
    private val followViewModel by lazyUnsynchronized { FollowModule.createFollowViewModel(this) }
    private val userDecorViewModel by lazyUnsynchronized { ProfileModule.observeUserRelation(this) }
    private val giftViewModel by lazyUnsynchronized { GiftModule.observeGiftState(this) }

    /**
     * Keeps the last submitted comment text; sendComment overwrites it on each send.
     */
    private var commentText: String = ""

    /**
     * The page order must match the tab indices used in updateCounts and momentTabView: 0 is
     * likes, 1 is comments, 2 is gifts.
     */
    inner class MomentDetailPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * ViewPager2 asks only for positions 0 to 2, so the else branch of createFragment is not
         * reached.
         */
        override fun getItemCount() = 3
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MomentLikeListFragment.newInstance(topicId)
                1 -> MomentCommentFragment.newInstance(topicId, userUid)
                2 -> MomentGiftListFragment.newInstance(topicId)
                else -> EmptyFragment()
            }
        }
    }

    /**
     * Touching binding here inflates the layout, so the gift components can be wired to its views
     * before setContentView runs.
     */
    override fun initPresenter() {
        super.initPresenter()
        // 初始化全局礼物效果--Start
        val axTop = ResourceUtil.getDimension(R.dimen.common_top_bar_height).toInt()
        // The top bar height is passed along with the static effect view and the app bar.
        MomentGiftPanelComp(
            this,
            axTop,
            staticGiftEffectView = binding.staticGiftEffectView,
            appBarLayout = binding.appBarLayout
        ).register()
        MomentGiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.giftEffectView,
            binding.staticGiftEffectView,
            FromScene.SCENE_MOMENT_DETAIL.scene
        ).register()
        // 初始化礼物连击
        SendGiftComboComp(this, binding.sendGiftComboView).register()
    }

    /**
     * Runs function only when the user confirms; dismissing the cancelable dialog does nothing.
     */
    private fun showDeleteWarn(function: () -> Unit) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(MomentR.string.moment_topic_delete_warn_tips))
            .setOnConfirm { function() }
            .setCancelable(true)
            .build().show(this.supportFragmentManager, "MOMENT_SQUARE")
    }

    /**
     * An admin deleting another user's moment goes through adminOperateMoment, and its success
     * later finishes this screen through adminOperateLiveData. Deleting your own moment goes
     * through updateUserMoment instead.
     */
    override fun onMomentDelete(topicId: Long, uid: Long) {
        showDeleteWarn {
            if (uid.isAdminOtherUser()) {
                momentListViewModel.adminOperateMoment(
                    MomentAdminDelete.MOMENT_TOPIC_DELETE.value,
                    topicId,
                    0L,
                    MomentAdminDelete.MOMENT_TOPIC_TYPE_DELETE.value,
                    uid,
                    topicDetail!!,
                )
            } else {
                momentListViewModel.updateUserMoment(
                    topicId,
                    MomentTopicDelete.MOMENT_TOPIC_DELETE.value,
                    MomentVisibleRange.VISIBLE_TO_FRIEND.value
                )
            }
        }
    }

    /**
     * Each call observes a new LiveData and shows a success or failure toast when the result
     * arrives.
     */
    override fun onMomentInspect(topicContent: TopicContentInfo) {
        momentListViewModel.onMomentInspect(topicContent)
            .observe(this) { isSuccess ->
                ToastHelper.showToastRes(if (isSuccess) R.string.common_handle_success else R.string.common_handle_failed)
            }
    }

    /**
     * If the router returns no dialog for the path, nothing is shown.
     */
    override fun onMomentReport(topicContent: TopicContentInfo) {
        val dialog = Router.createInstanceByPath("/new_common_report") as BaseDialogFragment?
        dialog?.let {
            // The report dialog reads these keys. extra_params carries the topic id and content as
            // JSON.
            val bundle = Bundle().apply {
                putLong("extra_uid", topicContent.uid)
                putSerializable(
                    "extra_report_from",
                    ReportFrom.MOMENT
                )
                putSerializable("extra_report_type", ReportType.MOMENT_TOPIC)
                putString(
                    "extra_params",
                    MomentReportExtraParam(topicContent.topicId, topicContent.content)
                        .toJson2()
                )
            }
            it.arguments = bundle
            it.show(supportFragmentManager)
        }
    }

    /**
     * If followViewModel is null, nothing is requested and callback is never invoked.
     */
    override fun onUserFollow(uid: Long, isFollow: Boolean, callback: (Boolean) -> Unit) {
        if (isFollow) {
            followViewModel?.followUser(uid, FollowOpFrom.MOMENT_RESULT)
                ?.observe(this) {
                    handleFollowResult(it, true, callback)
                }
        } else {
            followViewModel?.unfollowUser(uid, FollowOpFrom.MOMENT_RESULT)
                ?.observe(this) {
                    handleFollowResult(it, false, callback)
                }
        }
    }

    /**
     * On success, callback receives the requested state. On any other result it receives the
     * opposite state and a toast is shown. For example, a failed follow calls callback(false), so
     * the follow button stays visible.
     */
    private fun handleFollowResult(
        result: DataResource<*>,
        isFollow: Boolean,
        callback: (Boolean) -> Unit
    ) {
        if (result is DataResource.Success) {
            callback(isFollow)
        } else {
            callback(!isFollow)
            ToastHelper.showResult(result)
        }
    }

    /**
     * setContentView runs here. The pager and the tab view are then linked both ways: a swipe
     * selects the tab, and a tab click moves the pager.
     */
    override fun initViews() {
        super.initViews()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        val pagerAdapter = MomentDetailPagerAdapter(this)
        binding.viewPager.apply {
            isNestedScrollingEnabled = false
            this.adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A tab click sets currentItem, which fires onPageSelected again and sets the
                    // tab to the index it already has.
                    binding.momentTabView.setCurrentItem(position)
                }
            })
        }
        binding.momentTabView.setOnTabItemClick(object : MomentDetailTabView.OnTabItemClickListener {
            override fun onTabItemClick(index: Int) {
                binding.viewPager.currentItem = index
            }
        })

        binding.editText.addTextChangedListener(MomentTextWatcher(this))
        binding.likeIconView.setOnClickListener { onLikeClick(it) }
        binding.moreIconView.setOnClickListener { onMoreClick(it) }
        binding.sendButton.clickDelay {
            sendComment()
        }

        // The effect view's callback is posted to run after the current frame, with the gift icon
        // as its view. The panel opens with userUid as the single recipient and this topic
        // attached.
        binding.giftIconView.clickDelay {
            binding.root.post {
                binding.staticGiftEffectView.onGiftViewCallback?.invoke(binding.giftIconView)
            }
            (Router.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?)?.also {
                val bundle = Bundle().apply {
                    putInt("extra_from_scene", FromScene.SCENE_MOMENT_DETAIL.scene)
                    putLongArray("extra_uids", longArrayOf(userUid))
                    putLong("extra_moment_topic_id", topicId)
                }
                it.arguments = bundle
                it.show(supportFragmentManager, "SendGiftPanel")
            }
        }
    }

    /**
     * Only an empty string stops the send. Text of spaces only is sent, even though the watcher
     * dims the button for it.
     */
    private fun sendComment() {
        val commentText = binding.editText.text.toString()
        this.commentText = commentText
        if (commentText.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.common_input_empty))
            return
        }
        // Paired with dismissLoading in the commentLiveData observer, which runs for both success
        // and failure.
        showLoading()
        momentListViewModel.addComment(this.topicId, this.userUid, this.commentText, null)
    }

    /** A comment or reply sent from this screen goes out through the moment view model. */
    override fun addComment(momentId: Long, toUserId: Long, content: String, replyId: Long?) {
        momentListViewModel.addComment(momentId, toUserId, content, replyId)
    }

    /**
     * Requests the opposite of the current like state. The icon and counts change only when
     * likeResultLiveData delivers the result.
     */
    private fun onLikeClick(view: View) {
        val topicDetail = topicDetail ?: return
        momentListViewModel.updateLike(0, topicDetail.content.topicId, !topicDetail.isLike())
    }

    /**
     * Needs both a loaded detail and its content; if either is null the click is ignored.
     */
    private fun onMoreClick(view: View) {
        val topicDetail = topicDetail ?: return
        val content = topicDetail.content ?: return
        MomentOperationDialog(this, content).show(supportFragmentManager)
    }

    /**
     * Always requests a follow. The result callback hides the button on success and keeps it
     * visible on failure.
     */
    private fun onFollowClick(topicDetail: TopicDetailInfo, view: View) {
        onUserFollow(
            topicDetail.content.uid,
            true
        ) { isFollow -> updateFollowState(topicDetail, isFollow) }
    }

    /**
     * Router.inject receives the activity in beforeCreate, ahead of the later setup hooks.
     */
    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Success with data draws the moment. Success without data clears topicDetail and shows
        // the bottom bar. Failure hides the bar with force.
        momentListViewModel.topicDetailLiveData.observe(this) {
            if (it is DataResource.Success) {
                val realData = it.data
                if (realData != null) {
                    initTopicDetail(realData)
                } else {
                    topicDetail = null
                    showBottomBar(showBottomBar = true)
                }
            } else if (it is DataResource.Failure) {
                showBottomBar(showBottomBar = false, force = true)
            }
        }
        // Counts and liked state come from the server. The liker list is rebuilt as a copy: an
        // unlike removes the first entry with my uid, and a like puts my info first with the
        // current time. For example, [A, me, B] after an unlike becomes [A, B].
        momentListViewModel.likeResultLiveData.observe(this) {
            if (it is DataResource.Success) {
                topicDetail?.likeCount = it.data.likeCount
                setLikeIcon(it.data.liked)
                val likeInfoList = mutableListOf<LikeUserInfo>()
                val details = topicDetail?.likeInfoList ?: emptyList()
                likeInfoList.addAll(details)
                if (!it.data.liked) {
                    val index =
                        likeInfoList.indexOfFirst { likeUserInfo ->
                            likeUserInfo.userInfo?.uid == ProfileModule.getMyUid()
                        }
                    if (index >= 0) {
                        likeInfoList.removeAt(index)
                    }
                } else {
                    likeInfoList.add(
                        0,
                        LikeUserInfo(
                            System.currentTimeMillis(),
                            ProfileModule.getMyUserInfo()
                        )
                    )
                }
                topicDetail?.likeInfoList = likeInfoList
                updateCounts()
                updateResult()
            }
        }
        // updateResult runs after replyCount is updated, so the result written here holds the
        // new comment count.
        momentListViewModel.deleteReplyLiveData.observe(this) {
            if (it is DataResource.Success) {
                topicDetail?.replyCount = it.data.replyCount
                updateResult()
                updateCounts()
            } else if (it is DataResource.Failure) {
                ToastHelper.showResult(it)
            }
        }
        // updateResult must run before finish so the caller receives detail_update_delete set to
        // true.
        momentListViewModel.adminOperateLiveData.observe(this) {
            if (it is DataResource.Success) {
                detailUpdated = true
                updateResult()
                finish()
            } else if (it is DataResource.Failure) {
                ToastHelper.showResult(it)
            }
        }
        // 评论
        momentListViewModel.commentLiveData.observe(this) {
            if (it is DataResource.Success) {
                topicDetail?.replyCount = it.data.replyCount
                binding.editText.text?.clear()
                binding.editText.clearFocus()
                updateCounts()
            }
            dismissLoading()
        }

        // The gift tab shows giftCoins; giftCount is stored but not drawn by updateCounts.
        giftViewModel?.giftPageState?.observe(this) {
            topicDetail?.giftCoins = it.giftCoins
            topicDetail?.giftCount = it.giftCount
            updateCounts()
        }
    }

    /**
     * The cached detail is drawn first. When the fresh result from getTopicDetail succeeds, it
     * replaces topicDetail and redraws everything.
     */
    override fun loadData() {
        super.loadData()
        initialTopicDetail?.also { this.initTopicDetail(it) }
        momentListViewModel.getTopicDetail(topicId)
    }

    /**
     * A true showBottomBar makes the bar visible; false hides it only with force, and without
     * force leaves the bar as it is.
     */
    private fun showBottomBar(showBottomBar: Boolean = false, force: Boolean = false) {
        if (showBottomBar) {
            binding.bottomLayout.setVisible()
        } else if (force) {
            binding.bottomLayout.setGone()
        }
    }

    /**
     * A null argument is ignored. Otherwise the argument replaces topicDetail, the counts are
     * redrawn, both decor lookups start, and the header, text, photos, follow button and like icon
     * are bound.
     */
    private fun initTopicDetail(topicDetail: TopicDetailInfo?) {
        if (topicDetail == null) return
        this.topicDetail = topicDetail
        updateCounts()
        // The frame config is looked up in the author's config map, keyed by the AVATAR_FRAME type
        // value as a string. A missing config sends no request.
        getAvatarFrame(
            topicDetail.content.uid,
            topicDetail.content.userInfo?.configType2ConfigInfoMap?.get(
                DecorType.AVATAR_FRAME.value.toString()
            )?.configValue
        ) {
            if (it is DataResource.Success) {
                val data = it.data
                if (data is AvatarFrameDecor) {
                    binding.momentDetail.ilUser.binding.avatarFrameView.applyDecorData(data)
                }
            }
        }
        getMomentBg(
            topicDetail.content.uid,
            topicDetail.content.userInfo?.configType2ConfigInfoMap?.get(
                DecorType.MOMENT_BG.value.toString()
            )?.configValue
        ) {
            if (it is DataResource.Success) {
                val data = it.data
                if (data is MomentBgDecor) {
                    // Loops without end and starts on its own once the URL loads.
                    binding.momentDetail.wavBg.setConfig(AnimExtraConfig(loop = -1, autoPlay = true))
                    binding.momentDetail.wavBg.loadUrl(data.url)
                }
            }
        }
        // The header's more button is hidden here; the bottom bar's more icon opens the operation
        // dialog instead.
        binding.momentDetail.ilUser.binding.moreOperationView.setInvisible()
        binding.momentDetail.ilUser.bindInfo(
            topicDetail.content.userInfo,
            topicDetail.content.topicCreatorType
        )
        binding.momentDetail.let {
            it.tvTime.text = formatSmartDate(topicDetail.content.createTs)
        }
        val content = topicDetail.content.content?.text
        // Null, empty or blank text hides the content view completely.
        if (content.isNullOrBlank()) {
            binding.momentDetail.elContent.setGone()
        } else {
            binding.momentDetail.elContent.setVisible()
            binding.momentDetail.elContent.text = content
            setTextWithLinks(binding.momentDetail.elContent, content, 15) {
                handleLink(this@NewMomentDetailActivity, content)
            }
        }
        binding.momentDetail.nivPhoto.setPhotoInfo(topicDetail.content.content?.pics)
        binding.momentDetail.ilUser.binding.followView.setOnClickListener {
            onFollowClick(topicDetail, it)
        }
        // Receives false at once when no follow view model is available.
        getFollowState(topicDetail.content.uid) {
            updateFollowState(topicDetail, it)
        }
        setLikeIcon(topicDetail.isLike())
    }

    /**
     * The follow button is hidden when the author is already followed or when the author is the
     * current user.
     */
    private fun updateFollowState(topicDetail: TopicDetailInfo, isFollow: Boolean) {
        if (isFollow || isCurrentUser(topicDetail.content.uid)) {
            binding.momentDetail.ilUser.binding.followView.setInvisible()
        } else {
            binding.momentDetail.ilUser.binding.followView.setVisible()
        }
    }

    /**
     * A missing detail shows 0 on all three tabs. The indices match the pager order.
     */
    private fun updateCounts() {
        binding.momentTabView.setCurrentData(
            0,
            formatCount(topicDetail?.likeCount ?: 0L)
        )
        binding.momentTabView.setCurrentData(
            1,
            formatCount(topicDetail?.replyCount ?: 0L)
        )
        binding.momentTabView.setCurrentData(
            2,
            formatCount(topicDetail?.giftCoins ?: 0L)
        )
    }

    /**
     * Pressed icon for liked, normal icon for not liked.
     */
    private fun setLikeIcon(isLike: Boolean) {
        if (isLike) {
            binding.likeIconView.setImageResource(MomentR.drawable.moment_item_like_pre_ic)
        } else {
            binding.likeIconView.setImageResource(MomentR.drawable.moment_item_like_nor_ic)
        }
    }

    /**
     * Builds a new Intent on each call and replaces the previous result. The counts and like flag
     * are read from topicDetail as it is now.
     */
    private fun updateResult() {
        val intent = Intent()
        intent.putExtra("topic_id", topicId)
        intent.putExtra("detail_update_delete", detailUpdated)
        intent.putExtra("like_count", topicDetail?.likeCount)
        intent.putExtra("comment_count", topicDetail?.replyCount)
        intent.putExtra("topic_is_like", topicDetail?.isLike())
        setResult(RESULT_OK, intent)
    }

    /**
     * Calls the interface's default first, then observes the decor lookup. With a null
     * configValue, this override sends no request and does not call callback itself.
     */
    override fun getAvatarFrame(
        uid: Long,
        configValue: String?,
        callback: (DataResource<DecorItem>) -> Unit
    ) {
        super.getAvatarFrame(uid, configValue, callback)
        if (configValue != null) {
            userDecorViewModel?.getDecorWithConfigValue(uid, DecorType.AVATAR_FRAME, configValue, true)
                ?.observe(this) {
                    callback.invoke(it)
                }
        }
    }

    /**
     * Unlike getAvatarFrame, there is no super call. A null configValue or view model means
     * callback is never invoked.
     */
    override fun getMomentBg(
        uid: Long,
        configValue: String?,
        callback: (DataResource<DecorItem>) -> Unit
    ) {
        val userDecorViewModel = userDecorViewModel
        if (configValue != null) {
            userDecorViewModel?.getDecorWithConfigValue(uid, DecorType.MOMENT_BG, configValue, true)?.observe(this) {
                callback.invoke(it)
            }
        }
    }

    /**
     * observe returns Unit, so the elvis branch runs only when the view model or its LiveData is
     * null. In that case callback receives false at once.
     */
    override fun getFollowState(uid: Long, callback: (Boolean) -> Unit) {
        followViewModel
            ?.isFollowing(uid)?.observe(this) {
                callback.invoke(it)
            } ?: callback.invoke(false)
    }

    /**
     * Dims the send button while the input is blank; the other callbacks go to a no-op proxy.
     */
    private class MomentTextWatcher(private val activity: NewMomentDetailActivity) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java)
    ) { _, _, _ -> } as TextWatcher) {
        // Trimmed text that is not empty gives full opacity; anything else gives 0.3. For example,
        // "  " gives 0.3. Only the alpha changes, so clicks still reach sendComment.
        override fun afterTextChanged(s: Editable?) {
            activity.binding.sendButton.alpha = if (s?.toString()?.trim()?.isNotEmpty() == true) 1.0f else 0.3f
        }
    }
}
