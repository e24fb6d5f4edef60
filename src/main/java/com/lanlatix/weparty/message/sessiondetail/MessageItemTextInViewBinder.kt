/*
 * Binds an incoming text message row in a chat session. It shows the time line, the avatar for the
 * fixed userId, and then either a follow notice or the body's linked content with an optional
 * title and link. Long-pressing the content asks the listener for the message menu, and tapping
 * the link sends it through in-app link handling. The binder then asks the listener for the user's
 * bubble URL; a non-blank URL is loaded off the main thread and applied as a nine-patch
 * background.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.intToInt
import activity.setGone
import android.graphics.drawable.NinePatchDrawable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import message.binding.MessageBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.level.svip.NinePatchBuilder
import com.lanlatix.weparty.util.handleInAppLink
import app.level.config.presetIds
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.model.MessageItem
import app.util.resource.ResourceUtil

/**
 * The same userId feeds both the avatar and the bubble lookup, so every row bound here shows one
 * user.
 */
class MessageItemTextInViewBinder(private val activity: FragmentActivity, private val userId: Long) :
    MessageItemBaseViewBinder<BindingViewHolder<MessageBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageBinding> = BindingViewHolder(MessageBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<MessageBinding>, item: MessageItem) {
        val timeLine = holder.binding.timeLine
        bindTimeLine(timeLine, item.time, holder.adapterPosition)
        val vhAvatar = holder.binding.avatar
        bindAvatar(vhAvatar, userId)

        // Holders are recycled, so title and link start hidden on every bind; when body is null
        // they stay hidden.
        holder.binding.msgLink.visibility = View.GONE
        holder.binding.msgTitle.visibility = View.GONE

        item.body?.let { body ->
            // Type 1 marks a follow notification.
            if (body.type2 == 1) {
                holder.binding.msgContent.text = CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.message_follow))
            } else {
                // A null content is bound as an empty string, and each link tapped inside the text
                // goes to handleInAppLink.
                holder.binding.msgContent.setLinkText(body.content ?: "", 15) { link: String ->
                    activity.handleInAppLink(link)
                }
                if (body.title.isNullOrEmpty()) {
                    holder.binding.msgTitle.visibility = View.GONE
                } else {
                    holder.binding.msgTitle.visibility = View.VISIBLE
                    holder.binding.msgTitle.text = body.title
                }
                if (body.link.isNullOrEmpty()) {
                    holder.binding.msgLink.visibility = View.GONE
                } else {
                    holder.binding.msgLink.visibility = View.VISIBLE
                    holder.binding.msgLink.text = body.link
                }
            }
            // Returning true consumes the long press so no further click handling follows.
            holder.binding.msgContent.setOnLongClickListener {
                listener?.showMessageMenu(it, item)
                true
            }
            holder.binding.msgLink.setOnClickListener {
                body.link?.let { link -> activity.handleInAppLink(link) }
            }
        }

        // The bubble is applied in the listener's callback, which may run after this bind returns.
        listener?.getMsgBubbleUrl(userId) {
            setMsgBubbleBg(holder.binding.layoutMsgContent, activity, it, holder.binding)
        }
    }

    /**
     * Loads the bubble image in the background and applies it as a nine-patch background.
     */
    private fun setMsgBubbleBg(view: View, activity: FragmentActivity?, bubbleUrl: String, binding: MessageBinding) {
        // A blank URL leaves the current background and text colours as they are.
        if (bubbleUrl.isBlank()) {
            return
        }
        // Nothing loads when activity is null; the load runs in the activity's lifecycleScope on
        // the IO dispatcher.
        activity?.lifecycleScope?.launch(Dispatcher.IO) {
            val bitmap = getImageService().getBitmapSync(bubbleUrl, Size(120.intToInt(), 120.intToInt()), false, null)
            // The view is only touched on the main dispatcher, after the bitmap load has finished.
            withContext(Dispatcher.Main) {
                val resources = view.context.resources
                if (bitmap == null) {
                    return@withContext
                }
                // Padding is read from the first four presetIds entries, so that list must hold at
                // least four values.
                val drawable: NinePatchDrawable? = NinePatchBuilder(resources, bitmap)
                    .addXStretch(35, 3)
                    .addYStretch(30, 3)
                    .setPadding(
                        presetIds[0],
                        presetIds[1],
                        presetIds[2],
                        presetIds[3]
                    )
                    .build()
                // Only a loaded bitmap reaches this point, so text turns white and ivAngle is
                // hidden only when the bubble is set.
                view.background = drawable
                binding.msgTitle.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                binding.msgContent.setTextColor(ResourceUtil.getColorByRes(R.color.white))
                binding.ivAngle.setGone()
            }
        }
    }
}
