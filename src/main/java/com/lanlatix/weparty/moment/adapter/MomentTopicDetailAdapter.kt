/*
 * Binds each TopicDetailInfo as a message row about a moment. The left avatar comes from the first
 * like if there is one, otherwise from the first reply. The right side shows the moment's first
 * picture, its text, or a delete marker. Tapping the row opens "/moment_detail/new" with the topic
 * id and uid, or shows a toast when the moment's content is marked deleted. The uid for the avatar
 * is chosen while picking the branch and is captured by the avatar's click listener.
 */
package com.lanlatix.weparty.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import activity.setGone
import activity.setInvisible
import activity.setVisible
import app.moment.databinding.MomentMsgItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.data.MomentTopicDelete
import com.lanlatix.weparty.moment.data.MomentUserIsOffical
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.util.formatRelativeTime
import viewmodel.ToastHelper

class MomentTopicDetailAdapter : MultiTypeItemBinder<TopicDetailInfo, BindingViewHolder<MomentMsgItemBinding>>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): BindingViewHolder<MomentMsgItemBinding> {
        val binding = MomentMsgItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Shared by the like and reply branches; a non-official type sets GONE rather than INVISIBLE,
     * so the badge takes no space.
     */
    fun setOfficialBadge(userType: Int, view: AppCompatImageView) {
        if (userType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) {
            view.setVisible()
        } else {
            view.setGone()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentMsgItemBinding>, item: TopicDetailInfo) {
        holder.binding.root.setOnClickListener {
            // item is captured by the lambda, so the deleted check runs against
            // item.content.status at the moment of the tap.
            if (item.content.status == MomentTopicDelete.MOMENT_TOPIC_DELETE.value) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.moment_topic_delete_tips))
            } else {
                Router.createRequest(holder.itemView.context,"/moment_detail/new")
                    .putExtra("extra_topic_id", item.content.topicId)
                    .putExtra("extra_topic_uid", item.content.uid)
                    .navigate()
            }
        }

        //状态
        val commentInfo = item.status

        //头像对应的用户 uid
        var uid: Long = 0L
        // Likes take priority over replies. With one like and three replies, only likeInfoList[0]
        // is shown and both reply views are hidden.
        when {
            !item.likeInfoList.isNullOrEmpty() -> {
                holder.binding.tvReplyContent.setGone()
                holder.binding.tvReplyNo.setGone()

                item.likeInfoList!![0].run {
                    // Falls back to 0L when the first like has no userInfo; the avatar click then
                    // navigates with uid 0.
                    uid = this.userInfo?.uid ?: 0L
                    holder.binding.ivSingle.setVisible()
                    setOfficialBadge(this.userType, holder.binding.ivSingleOfficial)
                    holder.binding.ivSingle.setImageUrl(this.userInfo?.url)
                }
            }

            // Reached only when likeInfoList is null or empty.
            !item.replyInfo.isNullOrEmpty() -> {
                item.replyInfo!![0].run {
                    uid = this?.replyUid!!
                    holder.binding.ivSingle.setVisible()
                    setOfficialBadge(this.replyUserType, holder.binding.ivSingleOfficial)
                    holder.binding.ivSingle.setImageUrl(this.replyUserInfo?.url)
                    holder.binding.tvReplyContent.text = this.content?.text ?: ""

                    if (this.content?.text.isNullOrEmpty()) {
                        holder.binding.tvReplyContent.setGone()
                    } else {
                        holder.binding.tvReplyContent.setGone()
                    }

                    // A deleted reply shows tvReplyNo in place of its text; otherwise the text
                    // view becomes visible only when the text is non-empty.
                    if (this.status == MomentTopicDelete.MOMENT_TOPIC_DELETE.value) {
                        holder.binding.tvReplyNo.setVisible()
                        holder.binding.tvReplyContent.setGone()
                    } else {
                        if (!this.content?.text.isNullOrEmpty()) holder.binding.tvReplyContent.setVisible()
                        holder.binding.tvReplyNo.setGone()
                    }
                }
            }

            else -> {
                // INVISIBLE keeps the avatar's space in the layout while the badge and reply views
                // collapse; uid stays 0L on this path.
                holder.binding.ivSingle.setInvisible()
                holder.binding.ivSingleOfficial.setGone()
                holder.binding.tvReplyContent.setGone()
                holder.binding.tvReplyNo.setGone()
            }
        }

        // Set on every bind, so the listener always uses the uid chosen for this item rather than
        // one from a recycled row.
        holder.binding.ivSingle.setOnClickListener {
            Router.createRequest(it.context,"/userProfile").putExtra("extra_uid", uid).navigate()
        }

        //动态状态
        if (commentInfo == MomentTopicDelete.MOMENT_TOPIC_DELETE.value) {
            // The moment's own deleted status (item.status) hides the picture and shows the delete
            // marker, whatever the reply or like branch chose.
            holder.binding.ivMsgDelete.setVisible()
            holder.binding.ivMomentPhoto.setInvisible()
        } else {
            holder.binding.ivMsgDelete.setInvisible()
            //图片
            if (!item.content.content?.pics.isNullOrEmpty()) {
                // A picture wins over text: only pics[0] is shown, and the text view turns
                // INVISIBLE rather than GONE so the layout keeps its size.
                holder.binding.tvMsgMoment.setInvisible()
                holder.binding.ivMomentPhoto.setVisible()
                holder.binding.ivMomentPhoto.setImageUrl(item.content.content?.pics!![0])
            } else {
                holder.binding.tvMsgMoment.text = item.content.content?.text ?: ""
                holder.binding.tvMsgMoment.setVisible()
                holder.binding.ivMomentPhoto.setInvisible()
            }
        }


        // A createTime of 0 hides the time view, but the text below is still formatted and
        // assigned.
        if (item.createTime == 0L) {
            holder.binding.tvMsgTime.setGone()
        } else {
            holder.binding.tvMsgTime.setVisible()
        }

        holder.binding.tvMsgTime.text = formatRelativeTime(item.createTime)

        // Assigned on every path, so the text stays current even in branches where the view is
        // invisible.
        holder.binding.tvMsgMoment.text = item.content.content?.text ?: ""

        //设置文本
        holder.binding.tvMsgTips.setMsgContent(item)
    }
}
