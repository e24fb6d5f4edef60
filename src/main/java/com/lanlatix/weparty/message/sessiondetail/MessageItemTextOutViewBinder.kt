/*
 * Binds a chat row that shows a message from the current user: it inflates the row, fills in the
 * time line, the user's own avatar, the send status and the message body, then asks the listener
 * for a bubble image. Follow messages get a fixed string and no long-press menu. Other messages
 * get linkified content plus an optional title and link. When a bubble URL arrives, the bitmap
 * loads in the background and, back on the main thread, becomes a nine-patch background with white
 * text.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import message.binding.ItemMessageMineBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.util.linkify
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.level.svip.NinePatchBuilder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.util.handleInAppLink
import app.level.config.presetIds
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.model.MessageItem
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setGone

class MessageItemTextOutViewBinder(private val activity: FragmentActivity) :
    MessageItemBaseViewBinder<BindingViewHolder<ItemMessageMineBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMessageMineBinding> {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return BindingViewHolder(ItemMessageMineBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMessageMineBinding>,
        item: MessageItem
    ) {
        bindTimeLine(holder.binding.timeText, item.time, holder.adapterPosition)


        // The avatar always uses the current user's uid, not any sender field on the item.
        bindAvatar(holder.binding.avatar, ProfileModule.getCurrentUid())

        bindSendStatus(holder.binding.sendProgress, item)
        val body = item.body
        // Title and link are hidden first, so a reused holder never keeps them from an earlier
        // item. When the body is null they stay hidden and contentText keeps its old text.
        holder.binding.linkText.visibility = View.GONE
        holder.binding.titleText.visibility = View.GONE
        if (body != null) {
            // Type 1 is a follow message, shown with a fixed text
            if (body.type2 == 1) {
                holder.binding.contentText.text = CharSequenceUtil.toCharSequence(ResourceUtil.getString(R.string.message_follow))
            } else {
                // Tapped links in the content are routed to handleInAppLink with this activity.
                linkify(holder.binding.contentText, body.content ?: "", 15) {
                    handleInAppLink(activity, it)
                }
                if (!body.title.isNullOrEmpty()) {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.titleText.text = body.title
                } else {
                    holder.binding.titleText.visibility = View.GONE
                }
                if (!body.link.isNullOrEmpty()) {
                    holder.binding.linkText.visibility = View.VISIBLE
                    holder.binding.linkText.text = body.link
                } else {
                    holder.binding.linkText.visibility = View.GONE
                }
            }
            // Returning false for follow messages leaves the long press unconsumed, so no menu
            // opens for them.
            holder.binding.contentText.setOnLongClickListener {
                if (body.type2 != 1) {
                    listener?.showMessageMenu(it, item)
                    true
                } else {
                    false
                }
            }
            // A null link makes the click do nothing.
            holder.binding.linkText.setOnClickListener {
                body.link?.let {
                    handleInAppLink(activity, it)
                }
            }
        }

        // The bubble is looked up on every bind for the current user, and the callback applies it
        // to contentLayout.
        listener?.getMsgBubbleUrl(ProfileModule.getCurrentUid()){
            holder.binding.contentLayout.setMsgBubbleBg( activity, it, holder.binding )
        }
    }

    private fun View.setMsgBubbleBg(
        activity: FragmentActivity?,
        bubbleUrl: String,
        viewBinding: ItemMessageMineBinding
    ) {
        // A blank URL returns early, leaving the background, text colors and angleIcon unchanged.
        if( bubbleUrl.isBlank() )
            return
        activity?.apply {
            // The bitmap loads on the IO dispatcher inside the activity's lifecycleScope, so the
            // work is cancelled with that lifecycle. The views are touched only in the Main block.
            lifecycleScope.launch(Dispatcher.io) {
                val bitmap = getImageService().getBitmapSync( bubbleUrl, Size( 120.intToInt(), 120.intToInt() ), false, null )
                withContext( Dispatcher.Main ){
                      // If the bitmap fails to load, the row keeps its current look.
                      bitmap ?: return@withContext
                    // The stretch regions and the presetIds padding shape the bubble. The text is
                    // then set to white and angleIcon is hidden.
                    background = NinePatchBuilder( context.resources, bitmap)
                        .addXStretch( 35, 3 )
                        .addYStretch( 30, 3 )
                        .setPadding( presetIds[0], presetIds[1], presetIds[2],
                            presetIds[3] )
                        .build()
                    viewBinding.titleText.setTextColor( ResourceUtil.getColorByRes( R.color.white ) )
                    viewBinding.contentText.setTextColor( ResourceUtil.getColorByRes( R.color.white ) )
                    viewBinding.angleIcon.setGone()
                }
            }
        }
    }

}
