/*
 * Binds one comment row on a moment's detail screen. A tap asks the supplied ReplyCallback to
 * reply to this comment, and a long press hands it the row's view and position. The avatar and the
 * name each open the commenter's profile. The content goes to MomentReplyTextView in one of two
 * forms: addressed to another user, or plain. Any uid clicked inside that text opens its profile.
 * The official badge and the creation time finish the row.
 */
package com.lanlatix.weparty.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.moment.databinding.ItemMomentCommentDetailBinding
import app.moment.listener.ReplyCallback
import app.moment.text.ReplyTextUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.moment.data.MomentUserIsOffical
import com.lanlatix.weparty.moment.data.ReplyInfo
import com.lanlatix.weparty.moment.util.formatSmartDate
import com.lanlatix.weparty.moment.widget.MomentReplyTextView

/**
 * detailCallBack receives the row taps and long presses. The adapter does no reply or menu
 * handling itself.
 */
class MomentReplyAdapter(private val detailCallBack: ReplyCallback) :
    MultiTypeItemBinder<ReplyInfo, BindingViewHolder<ItemMomentCommentDetailBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMomentCommentDetailBinding> {
        val binding = ItemMomentCommentDetailBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMomentCommentDetailBinding>,
        item: ReplyInfo
    ) {
        holder.binding.root.setOnClickListener {
            detailCallBack.onMomentAddComment(item)
        }

        holder.binding.root.setOnLongClickListener {
            // The position is read when the press happens, not when the row is bound, so it
            // matches the row's current place. It can be NO_POSITION if the item has already been
            // removed.
            detailCallBack.onLongCallback(it,holder.absoluteAdapterPosition)
            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            return@setOnLongClickListener true
        }

        val context = holder.itemView.context
        //头像
        holder.binding.ivAvatar.setImageUrl(item.replyUserInfo?.url)
        holder.binding.ivAvatar.setOnClickListener {
            // The uid goes in as a nullable serializable value, because replyUserInfo may be
            // absent. The gift row uses putLong instead.
            Router.createRequest(
                context, "/userProfile"
            ).putSerializable("extra_uid", item.replyUserInfo?.uid).start()
        }

        //名字
        val name = UserNameTextView.getDisplayName(
            item.replyUserInfo?.uid,
            item.replyUserInfo?.name ?: ""
        )
        holder.binding.tvName.text = ReplyTextUtils.buildTruncatedLabel(name)
        holder.binding.tvName.setOnClickListener {
            Router.createRequest(
                context, "/userProfile"
            ).putSerializable("extra_uid", item.replyUserInfo?.uid).start()
        }

        // 回复内容
        val hasReplyUser =
            (item.answerReplyUserInfo != null || item.answerReplyId != 0L) && item.replyUid != item.answerUid
        // The reply form needs a target, either answerReplyUserInfo or a nonzero answerReplyId,
        // and a replier who is not the answered user. For example, replyUid 5 answering uid 9
        // through answerReplyId 42 gives the reply form, while 5 answering 5 falls to the plain
        // form.
        if (hasReplyUser) {
            val userName = UserNameTextView.getDisplayName(
                item.answerReplyUserInfo?.uid,
                item.answerReplyUserInfo?.name ?: ""
            )

            // In this form the name is the answered user's, and the replier's uid is passed as the
            // first argument.
            holder.binding.tvReplyContent.setReplyContent(
                item.replyUid,
                userName,
                item.content.text,
                item.answerReplyUserInfo?.uid
            )
        } else {
            // In the plain form the name is the commenter's own.
            val userName = UserNameTextView.getDisplayName(
                item.replyUserInfo?.uid,
                item.replyUserInfo?.name ?: ""
            )

            // Passing 0 instead of the replier's uid selects the plain form: the content alone.
            holder.binding.tvReplyContent.setReplyContent(
                0L,
                userName,
                item.content.text,
                item.answerReplyUserInfo?.uid
            )
        }

        // The text view supplies the uid that was clicked. That may be a different user from the
        // row's commenter.
        holder.binding.tvReplyContent.setOnReplyClickListener(object :
            MomentReplyTextView.OnReplyClickListener {
            override fun onReplyClick(uid: Long) {
                Router.createRequest(
                    context, "/userProfile"
                ).putLong("extra_uid", uid)
                    .start()
            }
        })

        //官方标签
        if (item.replyUserType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) {
            holder.binding.ivOffical.setVisible()
        } else {
            // Non-official users get GONE rather than INVISIBLE, so the badge takes up no space.
            holder.binding.ivOffical.setGone()
        }

        //时间
        holder.binding.tvReplyTime.text = formatSmartDate(item.createTs?:0L)
    }
}
