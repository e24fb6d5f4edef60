/*
 * Binds one moment item into a reusable list row, covering author info, avatar frame and
 * background decorations, text, photos, like/comment/gift counts and up to two replies.
 * Decorations and follow state arrive through asynchronous callbacks. Each of those callbacks
 * first checks a weak map from holder to the item last bound to it, so a result that arrives after
 * the row was rebound to another item is dropped. Clicks are forwarded to MomentActionListener or
 * GoToDetailListener, or open a Router path directly. onViewRecycled clears the gift send count
 * label, which binding never sets.
 */
package com.lanlatix.weparty.moment.adapter

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.data.Result2
import app.effect.anim.AnimExtraConfig
import app.moment.databinding.MomentSquareItemBinding
import app.moment.listener.GoToDetailListener
import app.moment.listener.MomentActionListener
import app.moment.text.ReplyTextUtils
import app.profile.ProfileDecorLoader
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.MomentBgDecor
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.data.MomentCommentType
import com.lanlatix.weparty.moment.data.MomentVisibleRange
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.util.formatSmartDate
import com.lanlatix.weparty.moment.util.isCurrentUser
import com.lanlatix.weparty.moment.widget.ExpandTopicLayout
import com.lanlatix.weparty.moment.widget.ExpandTopicReplyLayout
import com.lanlatix.weparty.moment.widget.MomentLikeTextView
import java.util.WeakHashMap

/**
 * Fills MomentSquareItemBinding rows from TopicDetailInfo. Follow, like, comment, gift and
 * long-press actions go to iMomentCallBack, detail navigation goes to iMomentDetailListener, and
 * decoration lookups go to userInfoListener.
 */
class MomentItemViewBinder constructor(
    private val viewType: Int,
    private val iMomentCallBack: MomentActionListener,
    private val iMomentDetailListener: GoToDetailListener,
    private val userInfoListener: ProfileDecorLoader
) :
    MultiTypeItemBinder<TopicDetailInfo, BindingViewHolder<MomentSquareItemBinding>>() {

    /**
     * Maps each holder to the item it currently shows. Keys are weak, so holders dropped by the
     * list are not kept alive. Async callbacks compare the stored value by identity (===) with the
     * item they were started for.
     */
    private val boundItems = WeakHashMap<BindingViewHolder<MomentSquareItemBinding>, TopicDetailInfo>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: BindingViewHolder<MomentSquareItemBinding>,
        item: TopicDetailInfo
    ) {
        // Stored before any async request starts, so the callbacks below compare against this
        // binding rather than an earlier one.
        boundItems[holder] = item
        // Holders are reused, so both branches are needed: the separator is hidden only for the
        // first adapter position.
        if (holder.bindingAdapterPosition == 0) {
            holder.binding.separateLine.setGone()
        } else {
            holder.binding.separateLine.setVisible()
        }

        // A tap anywhere on the row opens the detail, the same as a tap on the text content.
        holder.binding.root.setOnClickListener {
            iMomentDetailListener.onGoToDetail(item)
        }
        holder.binding.likeTxt.setOnLikeClickListener(LikeUserClickListener(holder))

        holder.binding.userInfoView.bindInfo(
            item.content.userInfo,
            item.content.topicCreatorType
        )

        // The decoration map is keyed by the decor type's value converted to a string.
        val avatarDecor =
            item.content.userInfo?.configType2ConfigInfoMap?.get(DecorType.AVATAR_FRAME.value.toString())
        val params = holder.binding.userInfoView.binding.root.layoutParams
        // A non-empty frame config switches the header height to wrap content and shows the frame.
        // Otherwise the frame is hidden and the height is left unchanged. Reassigning layoutParams
        // afterwards makes the new height take effect.
        if (!avatarDecor?.configValue.isNullOrEmpty()) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.binding.userInfoView.binding.avatarFrameView.setVisible()
        } else {
            holder.binding.userInfoView.binding.avatarFrameView.setGone()
        }
        holder.binding.userInfoView.binding.root.layoutParams = params
        // This request runs even when the config value is null. The frame is applied only if the
        // result is an AvatarFrameDecor and the holder still shows this item. Failures are
        // ignored.
        userInfoListener.getAvatarFrame(item.content.uid, avatarDecor?.configValue) {
            when (it) {
                is Result2.Success -> {
                    val decor = it.data
                    if (decor is AvatarFrameDecor && boundItems[holder] === item) {
                        holder.binding.userInfoView.binding.avatarFrameView.applyDecorData(decor)
                    }
                }

                is Result2.Failure -> {
                }
            }
        }

        val momentBgDecor =
            item.content.userInfo?.configType2ConfigInfoMap?.get(DecorType.MOMENT_BG.value.toString())
        // Visibility is decided right away from the config. The asset itself loads later in the
        // callback, under the same still-bound check.
        if (!momentBgDecor?.configValue.isNullOrEmpty()) {
            holder.binding.backgroundView.setVisible()
        } else {
            holder.binding.backgroundView.setGone()
        }
        userInfoListener.getMomentBg(item.content.uid, momentBgDecor?.configValue) {
            when (it) {
                is Result2.Success -> {
                    val decor = it.data
                    if (decor is MomentBgDecor && boundItems[holder] === item) {
                        holder.binding.backgroundView.setConfig(AnimExtraConfig(loop = -1))
                        holder.binding.backgroundView.loadAssetPath(decor.url)
                    }
                }

                is Result2.Failure -> {
                }
            }
        }

        // The friends-only icon appears only on the current user's own moments that are limited to
        // friends.
        if (item.content.see == MomentVisibleRange.VISIBLE_TO_FRIEND.value && item.content.uid == ProfileModule.getCurrentUid()) {
            holder.binding.likeTypeView.ivSee.setVisible()
        } else {
            holder.binding.likeTypeView.ivSee.setGone()
        }
        holder.binding.likeTypeView.tvTime.text = formatSmartDate(item.content.createTs)

        // Null or blank text hides the topic view entirely.
        if (item.content.content?.text.isNullOrBlank()) {
            holder.binding.topic.setGone()
        } else {
            holder.binding.topic.setVisible()
            holder.binding.topic.setContent(item.content.content?.text,
                object : ExpandTopicLayout.ExpandListener {
                    override fun onContentClick() {
                        iMomentDetailListener.onGoToDetail(item)
                    }

                })
        }

        // Photos are hidden when the list is null or empty. Otherwise they are set before the view
        // is shown.
        if (item.content.content?.pics.isNullOrEmpty()) {
            holder.binding.niv.setGone()
        } else {
            holder.binding.niv.setPhotoInfo(item.content.content?.pics)
            holder.binding.niv.setVisible()
        }

        // The follow state is fetched asynchronously and applied only if the holder still shows
        // this item.
        iMomentCallBack.getFollowState(item.content.uid) { followed ->
            if (boundItems[holder] === item) {
                updateFollowButton(followed, item.content.uid, holder)
            }
        }
        // Follows with true. On success the button becomes invisible, keeping its space; on
        // failure it is shown again.
        holder.binding.userInfoView.binding.followView.setOnClickListener {
            iMomentCallBack.onUserFollow(item.content.uid, true) { success ->
                if (success) {
                    holder.binding.userInfoView.binding.followView.setInvisible()
                } else {
                    holder.binding.userInfoView.binding.followView.setVisible()
                }
            }
        }

        if (item.isLike()) {
            holder.binding.likeTypeView.ivLike.setImageResource(R.drawable.moment_item_like_pre_ic)
        } else {
            holder.binding.likeTypeView.ivLike.setImageResource(R.drawable.moment_item_like_nor_ic)
        }

        // The whole comment area is hidden when comments are forbidden for this moment.
        if (item.content.comment == MomentCommentType.FORBID.value) {
            holder.binding.likeTypeView.clComment.setGone()
        } else {
            holder.binding.likeTypeView.clComment.setVisible()
        }

        holder.binding.likeTypeView.tvLikeNum.text = item.likeCount.toString()
        holder.binding.likeTypeView.tvCommentNum.text = item.replyCount.toString()

        // Touches on the photo list are handed to the row's own touch handling, and its result is
        // returned as the consumed flag, so presses on photos can reach the row.
        holder.binding.niv.binding.photoList.setOnTouchListener { v, event ->
            holder.itemView.onTouchEvent(event)
        }

        // Positions are read at click time through bindingAdapterPosition instead of being
        // captured at bind, so they follow moves made since binding; RecyclerView reports
        // NO_POSITION for a detached holder.
        holder.binding.userInfoView.binding.moreOperationView.setOnClickListener {
            iMomentCallBack.onMomentOperation(
                holder.bindingAdapterPosition, item
            )
        }

        // Comments on the moment itself, with no reply target: the target uid is 0 and the name is
        // empty.
        holder.binding.likeTypeView.clComment.setOnClickListener {
            iMomentCallBack.onMomentAddComment(
                holder.bindingAdapterPosition,
                item.content.topicId,
                0,
                ""
            )
        }
        // Sends the opposite of the current like state, so each tap toggles it.
        holder.binding.likeTypeView.clLike.setOnClickListener {
            iMomentCallBack.onMomentAddLike(
                holder.bindingAdapterPosition, item.content.topicId, !item.isLike()
            )
        }
        holder.binding.likeTxt.setContent(item.likeInfoList, item.likeCount)
        holder.binding.likeTypeView.tvGiftNum.text = CharSequenceUtil.formatCount(item.giftCoins)
        bindReplies(holder, item)

        // Passes the gift icon and the send count view along with the moment content.
        holder.binding.likeTypeView.clGift.setOnClickListener {
            iMomentCallBack.onGiftCallback(
                holder.binding.likeTypeView.ivGift, holder.binding.likeTypeView.tvGiftSendNum,
                item.content
            )
        }
    }

    /**
     * Copies the replies and keeps only the last two. For example, 5 replies give subList(3, 5),
     * which shows the entries at indexes 3 and 4. subList is a view over replyList, not a copy.
     */
    private fun bindReplies(holder: BindingViewHolder<MomentSquareItemBinding>, item: TopicDetailInfo) {
        val replyList = mutableListOf<ReplyInfo>()
        if (!item.replyInfo.isNullOrEmpty()) {
            replyList.addAll(item.replyInfo!!)
        }
        // Only the two latest replies are shown
        val displayList = if (replyList.size > 2) {
            replyList.subList(replyList.size - 2, replyList.size)
        } else {
            replyList
        }

        // displayList is empty exactly when replyList is, so the container and the two slots below
        // always agree.
        if (replyList.isEmpty()) {
            holder.binding.replyView.setGone()
        } else {
            holder.binding.replyView.setVisible()
        }
        when {
            displayList.isNotEmpty() -> {
                // Two entries fill both slots. One entry fills only reply1 and hides reply2, so a
                // reused holder cannot keep a stale second reply.
                if (displayList.size > 1) {
                    holder.binding.reply1.setVisible()
                    holder.binding.reply2.setVisible()
                    bindReply(holder, holder.binding.reply1, item, displayList[0], iMomentCallBack)
                    bindReply(holder, holder.binding.reply2, item, displayList[1], iMomentCallBack)
                } else {
                    holder.binding.reply1.setVisible()
                    holder.binding.reply2.setGone()
                    bindReply(holder, holder.binding.reply1, item, displayList[0], iMomentCallBack)
                }
            }

            else -> {
                holder.binding.reply1.setGone()
                holder.binding.reply2.setGone()
            }
        }
    }

    /**
     * Chooses the text prefix. A plain name label is used when the replier answers themselves or
     * answers the moment's author; both uids being null also counts as a match. Otherwise
     * ReplyTextUtils builds a prefix from both users.
     */
    private fun bindReply(
        holder: BindingViewHolder<MomentSquareItemBinding>,
        view: ExpandTopicReplyLayout,
        item: TopicDetailInfo,
        reply: ReplyInfo,
        callback: MomentActionListener
    ) {
        val prefix = if (reply.replyUserInfo?.uid == reply.answerReplyUserInfo?.uid || reply.answerReplyUserInfo?.uid == item.content.uid) {
            ReplyTextUtils.buildNameLabel(
                UserNameTextView.getDisplayName(
                    reply.replyUserInfo?.uid,
                    reply.replyUserInfo?.name ?: ""
                )
            )
        } else {
            ReplyTextUtils.buildReplyPrefix(reply.replyUserInfo, reply.answerReplyUserInfo)
        }
        val text = prefix + reply.content.text
        view.setContent(text, reply.replyUserInfo?.uid, reply.answerReplyUserInfo?.uid)
        // A new listener is set on every bind and replaces the one from the holder's earlier item.
        view.setOnReplyClickListener(ReplyClickListener(view, item, callback, holder, reply))
    }

    /**
     * Handles taps inside one reply. Content taps open the moment detail route with the topic id
     * and author uid, name taps open that user's profile, and comment taps answer the reply
     * through the callback.
     */
    class ReplyClickListener(
        private val view: ExpandTopicReplyLayout,
        private val item: TopicDetailInfo,
        private val callback: MomentActionListener,
        private val holder: BindingViewHolder<MomentSquareItemBinding>,
        private val reply: ReplyInfo
    ) : ExpandTopicReplyLayout.ReplyClickListener {
        override fun onContentClick() {
            Router.createRequest(view.context, "/moment_detail/new")
                .putExtra("extra_topic_id", item.content.topicId)
                .putExtra("extra_topic_uid", item.content.uid)
                .start()
        }

        override fun onUserClick(uid: Long) {
            Router.createRequest(view.context, "/userProfile")
                .putExtra("extra_uid", uid)
                .start()
        }

        /**
         * Opens the same profile route as onUserClick.
         */
        fun onAvatarClick(uid: Long) {
            Router.createRequest(view.context, "/userProfile")
                .putExtra("extra_uid", uid)
                .start()
        }

        /**
         * The commentId argument is not used. The reply's author uid (0 if absent), name (possibly
         * null) and replyId are passed, so the new comment targets this reply.
         */
        override fun onCommentClick(commentId: Long) {
            callback.onMomentAddComment(
                holder.bindingAdapterPosition,
                item.content.topicId,
                reply.replyUserInfo?.uid ?: 0L,
                reply.replyUserInfo?.name,
                reply.replyId
            )
        }


        /**
         * Long-pressing a reply forwards the reply view, the reply and the moment content.
         */
        override fun onContentLongClick() {
            callback.onLongCallback(view, reply, item.content)
        }

        override fun onExpandClick() {}
    }

    /**
     * Opens the profile of a tapped liker. The uid may be null and is passed to the route as it
     * is.
     */
    class LikeUserClickListener(private val holder: BindingViewHolder<MomentSquareItemBinding>) :
        MomentLikeTextView.LikeClickListener {
        override fun onLikeClick(uid: Long?) {
            Router.createRequest(holder.itemView.context, "/userProfile")
                .putExtra("extra_uid", uid)
                .start()
        }

    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MomentSquareItemBinding> {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = MomentSquareItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * tvGiftSendNum is never set in onBindViewHolder, so it is emptied and hidden here before the
     * holder is reused.
     */
    override fun onViewRecycled(holder: BindingViewHolder<MomentSquareItemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.likeTypeView.tvGiftSendNum.text = ""
        holder.binding.likeTypeView.tvGiftSendNum.setGone()
    }

    private fun updateFollowButton(
        followed: Boolean,
        uid: Long,
        holder: BindingViewHolder<MomentSquareItemBinding>
    ) {
        // Shown only for users not yet followed and never for the current user. Otherwise it is
        // made invisible rather than gone, so the header keeps its layout.
        if (!followed && !isCurrentUser(uid)) {
            holder.binding.userInfoView.binding.followView.setVisible()
        } else {
            holder.binding.userInfoView.binding.followView.setInvisible()
        }
    }
}
