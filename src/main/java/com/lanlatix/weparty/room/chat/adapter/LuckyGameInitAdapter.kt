/*
 * Shows the notice that a lucky game was started in the room. It sets the avatar, picks the owner
 * or admin sentence and fills it with the user's name and a play-center title. The title comes
 * from probabilityGameType through LuckyGameType and its play-center type to a title resource. The
 * name is then tinted in the result.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.LuckyGameRoomInitMsgContent
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.room.R
import app.playcenter.getPlayCenterTitle
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import app.room.binding.MessageLuckyGameRoomInitBinding

class LuckyGameInitAdapter :
    MultiTypeItemBinder<ChatMessage, BindingViewHolder<MessageLuckyGameRoomInitBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<MessageLuckyGameRoomInitBinding>,
        item: ChatMessage
    ) {
        // Content of any other type returns before anything is touched, so a recycled row keeps
        // its old avatar and text.
        val msg = item.content as? LuckyGameRoomInitMsgContent ?: return
        val data = msg.notify
        holder.binding.vAvatar.setImageUrl(data.avatar)
        // Cleared before the type lookups can return early, so a recycled row never shows the
        // sentence from an earlier message.
        holder.binding.msgText.text = ""
        // An owner flag picks the owner wording; otherwise the admin variant is used.
        val textId = if (data.owner) {
            R.string.room_lucky_game_init_message
        } else {
            R.string.room_lucky_game_init_message_for_admin
        }
        // An unknown game type or one with no play-center mapping returns here. The avatar is
        // already updated, and the row's text is left empty.
        val luckyGame = LuckyGameType.fromValue(data.probabilityGameType) ?: return
        val playCenterType = luckyGame.getCalneNorType() ?: return
        val message =
            getString(textId, data.name, getString(playCenterType.getPlayCenterTitle()))
        val tv = holder.binding.msgText
        val sb = SpannableStringBuilder(message)
        // A name that is not found is skipped. An empty name is found at index 0 and gives a
        // zero-length span, which tints nothing.
        val nameStartIndex = message.indexOf(data.name)
        if (nameStartIndex >= 0) {
            sb.setBuilderSpanSafe(
                ForegroundColorSpan(getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFD00)),
                nameStartIndex,
                nameStartIndex + data.name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tv.text = sb
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageLuckyGameRoomInitBinding> {
        val binding = MessageLuckyGameRoomInitBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

}
