/*
 * Renders a room entry notice as one chat row: a welcome line built from the user's display name,
 * with an optional new-user icon, a colored clickable name span and an optional say-hi button.
 * RecyclerView gets holders from onCreateViewHolder, and each onBindViewHolder goes through
 * bindMessage into setEnterRoomText, which builds the styled text. The text is built again
 * whenever the user's note name changes, so a renamed user's row updates without a rebind. The
 * say-hi state is written back into the message content, so it lasts across rebinds of the same
 * message.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone as gone
import activity.setVisible as visible
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationMsgContent
import app.room.binding.ItemEnterNotificationBinding
import app.room.callback.ChatActionListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.ClickableColorSpan
import com.lanlatix.weparty.commonui.widget.DrawableSpan
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R

/**
 * The listener l handles name clicks, decides whether say-hi is allowed and performs the say-hi
 * action.
 */
class EnterNotificationViewBinder(
    val l: ChatActionListener
) : MultiTypeItemBinder<ChatMessage, EnterNotificationViewBinder.ViewHolder>() {

    /**
     * Called to bind the data for the viewHolder of the item
     *
     * @param item The data to bind
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    /**
     * Called when RecyclerView needs a new ViewHolder to represent an item.
     *
     * @param inflater used to inflate the item layout
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ItemEnterNotificationBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        binding: ItemEnterNotificationBinding
    ) :
        BindingViewHolder<ItemEnterNotificationBinding>(binding) {

        /**
         * Builds the text in steps: resolve the display name, format the welcome string, strip or
         * iconify the "[new]" placeholder, then make the name clickable.
         */
        private fun setEnterRoomText(content: EnterNotificationMsgContent) {
            val name = UserNameTextView.getDisplayName(
                content.userId,
                content.userNick
            )
            var enterRoomTxt =
                ResourceUtil.getString(R.string.room_enter_welcome_message, name)
            if (!content.showNewTag) {
                // The spaced form is removed first so no trailing space is left behind, for
                // example "Welcome Ann [new]" becomes "Welcome Ann".
                enterRoomTxt = enterRoomTxt.replace(" [new]", "").replace("[new]", "")
            }
            // Without LinkMovementMethod the TextView would not pass touches to the
            // ClickableColorSpan below.
            binding.tvEnterRoom.movementMethod = LinkMovementMethod.getInstance()
            val sb = SpannableStringBuilder(enterRoomTxt)
            if (content.showNewTag) {
                // Replace the "[new]" placeholder with the new-user tag icon
                val premiumAnchor = (enterRoomTxt.indexOf("[new]"))
                if (premiumAnchor >= 0) {
                    val drawable =
                        ResourceUtil.getDrawable(
                            com.lanlatix.weparty.R.drawable.common_new_user_tag_ic
                        )
                    drawable.setBounds(
                        0,
                        0,
                        DensityUtil.dpToPx(42f),
                        DensityUtil.dpToPx(15f)
                    )
                    // The span covers premiumAnchor to premiumAnchor + 5, which is the five
                    // characters of "[new]", so the icon is drawn in place of that text.
                    sb.setBuilderSpanSafe(
                        DrawableSpan(
                            drawable
                        ), premiumAnchor, premiumAnchor + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // The user name is colored and opens the user's profile when clicked
            val nameIndex = (enterRoomTxt.indexOf(name))
            // Only the first occurrence of the name is styled, and a name not found in the
            // formatted text gets no span.
            if (nameIndex >= 0) {
                sb.setBuilderSpanSafe(
                    object : ClickableColorSpan(com.lanlatix.weparty.R.color.color_FFFFDC7B) {
                        override fun onClick(widget: View) {
                            // A negative userId gives no profile click.
                            if (content.userId < 0) return
                            l.onAvatarClick(content.userId)
                        }
                    },
                    nameIndex,
                    nameIndex + name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvEnterRoom.text = sb
            // The callback is tied to this userId and reruns setEnterRoomText, so a changed note
            // name is picked up by getDisplayName and the spans are rebuilt to match the new name
            // length.
            binding.tvEnterRoom.setOnUserNoteNameChangeCallback(
                listOf(
                    content.userId
                )
            ) {
                setEnterRoomText(content)
            }
        }

        fun bindMessage(message: ChatMessage) {
            val content = message.content
            // Content of any other type returns without touching the views.
            if (content !is EnterNotificationMsgContent) return

            setEnterRoomText(content)
            // The button shows only when all four conditions hold: say-hi not yet clicked, the
            // user is not the current user, the new tag is shown and the listener allows say-hi.
            if (!content.clickedSayHi && content.userId != ProfileModule.getCurrentUid() && content.showNewTag && l.showSayHi()) {
                binding.ivSayHi.visible()
                binding.ivSayHi.setOnClickListener {
                    // Setting clickedSayHi on the content keeps the button hidden when this
                    // message is bound again later.
                    content.clickedSayHi = true
                    binding.ivSayHi.gone()
                    l.sayHi(content.userId, message)
                }
            } else {
                binding.ivSayHi.gone()
            }
        }
    }

    companion object {

    }
}
