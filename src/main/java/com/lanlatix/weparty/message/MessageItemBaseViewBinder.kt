/*
 * Base binder for chat message rows that gives subclasses shared helpers for the send-status
 * indicator, the time separator and the sender avatar. Each helper reaches data and actions only
 * through the ItemActionListener set by setActionListener. With no listener, bindSendStatus still
 * sets visibility and bindTimeLine hides the separator, but no avatar loads and taps do nothing.
 * The listener can be set at any time, because each callback reads the property when it runs.
 */
package com.lanlatix.weparty.message

import activity.findBaseActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

abstract class MessageItemBaseViewBinder<VH : RecyclerView.ViewHolder> :
    MultiTypeItemBinder<MessageItem, VH>() {

    interface ItemActionListener {
        fun getMessageAt(position: Int): MessageItem?

        fun onResend(message: MessageItem)

        fun showMessageMenu(view: View, message: MessageItem)

        fun loadUserInfo(uid: Long, callback: (UserInfo) -> Unit)

        fun loadEmotionInfo(emotionId: Int, emotionType: Int, callback: (EmotionInfo) -> Unit)

        /**
         * The default body never calls the callback, so implementers that skip it give no bubble
         * URL.
         */
        fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {
            // do nothing
        }
    }

    var listener: ItemActionListener? = null
        private set

    // 设置消息发送状态
    fun bindSendStatus(statueView: ProgressBar, message: MessageItem) {
        // Both drawables are looked up on every bind, whichever status applies.
        val sendingDrawable = ResourceUtil.getDrawable(R.drawable.message_send_loading_drawable)
        val failedDrawable = ResourceUtil.getDrawable(R.drawable.message_send_failed_ic)
        // 1 发送中，2 发送失败
        when (message.sendStatus) {
            1 -> {
                statueView.visibility = View.VISIBLE
                statueView.indeterminateDrawable = sendingDrawable
                statueView.progressDrawable = sendingDrawable
            }
            2 -> {
                statueView.indeterminateDrawable = failedDrawable
                statueView.progressDrawable = failedDrawable
                statueView.visibility = View.VISIBLE
            }
            else -> statueView.visibility = View.GONE
        }
        // The click handler is attached for every status and forwards to onResend without checking
        // it; a GONE view cannot be tapped.
        statueView.setOnClickListener {
            listener?.onResend(message)
        }
    }

    // 设置时间线展示
    fun bindTimeLine(timeLineTv: TextView, time: Long, position: Int) {
        // The listener decides which message sits at this position; the separator compares against
        // that message's time.
        val prev = listener?.getMessageAt(position)
        // 60 * 60 * 1000 = 3,600,000 ms, one hour: a previous message at 10:00 and this one at
        // 11:30 shows the separator, while a gap of 59 minutes or a null previous hides it.
        if (prev != null && time - prev.time > 60 * 60 * 1000) {
            timeLineTv.visibility = View.VISIBLE
            timeLineTv.text = MessageTimeFormatter.formatMessageTime(time)
        } else {
            timeLineTv.visibility = View.GONE
        }
    }

    // 设置用户头像
    fun bindAvatar(avatarIv: NetworkImageView, uid: Long) {
        listener?.loadUserInfo(uid) { userInfo ->
            if (uid == userInfo.uid) {
                avatarIv.setImageUrl(userInfo.url)
            }
        }
        avatarIv.setOnClickListener { view ->
            val activity = view.findBaseActivity()
            // Navigation only happens when a base activity can be found from the clicked view.
            if (activity != null) {
                Router.instance.createRequest(activity, "/userProfile")
                    .putLong("extra_uid", uid).navigate()
            }
        }
    }

    /**
     * Returns the binder itself so the setter can be chained after construction.
     */
    fun setActionListener(listener: ItemActionListener?): MessageItemBaseViewBinder<VH> {
        this.listener = listener
        return this
    }
}
