/*
 * Renders an incoming game-invite message in a chat session and sends a tap on it to the invited
 * room. The binder inflates the view holder, and each bind fills the time line, avatar, title,
 * description and game image from the message body's invite content. It then attaches a click
 * handler that routes to the room screen with that content's room id.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.message.datasource.GameInviteContent
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import app.message.model.MessageItem
import message.binding.RoomGameInviteInBinding

/**
 * currentUid is the uid given to bindAvatar for every row; the message itself is not read for the
 * avatar.
 */
class GameInviteMessageBinder(private val currentUid: Long) :
    MessageItemBaseViewBinder<GameInviteMessageBinder.GameInviteViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GameInviteViewHolder {
        return GameInviteViewHolder(RoomGameInviteInBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: GameInviteViewHolder, item: MessageItem) {
        holder.bind(item)
    }

    inner class GameInviteViewHolder(binding: RoomGameInviteInBinding) :
        BindingViewHolder<RoomGameInviteInBinding>(binding) {

        fun bind(item: MessageItem) {
            bindTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, currentUid)

            val content = item.body?.gameInviteContent
            // Holders are reused, so without invite content every field and the click listener are
            // cleared; otherwise a recycled row would show the previous invite and open its room.
            if (content == null) {
                binding.tvInviteTitle.text = null
                binding.tvInviteDesc.text = null
                binding.ivGame.setImageUrl(null)
                binding.layoutMsgContent.setOnClickListener(null)
                return
            }

            binding.tvInviteTitle.text = content.title
            binding.tvInviteDesc.text = content.desc
            binding.ivGame.setImageUrl(content.url)

            binding.layoutMsgContent.setOnClickListener {
               openRoom(content,it)
            }
        }


        /**
         * Opens "/room" with an EnterRoomInfo that marks the join source as a room game message
         * invite.
         */
        private fun openRoom(content: GameInviteContent ,it:View) {
            Router.createRequest(it.context, "/room")
                .putExtra(
                    "extra_enter_room_info",
                    EnterRoomInfo(content.roomId, JoinRoomFrom.ROOM_GAME_MSG_INVITE.from)
                )
                .start()
        }
    }
}
