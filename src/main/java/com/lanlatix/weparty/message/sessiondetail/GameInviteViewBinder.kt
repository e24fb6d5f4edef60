/*
 * Shows an outgoing room-game invitation and lets a tap open the invited room. onCreateViewHolder
 * inflates the layout into a GameInviteViewHolder, and onBindViewHolder passes each message on to
 * that holder's bind. bind refreshes the timeline and avatar, then fills the title, description
 * and game image from the invite content. It also installs a click listener that captures this
 * bind's content object. Every field is set in both the content and no-content branches, so a
 * recycled holder never keeps another message's invite or click target.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.profile.ProfileModule
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.message.model.MessageItem
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.message.datasource.GameInviteContent
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import message.binding.RoomGameInvitationOutBinding

class GameInviteViewBinder : MessageItemBaseViewBinder<GameInviteViewBinder.GameInviteViewHolder>() {

        inner class GameInviteViewHolder(binding: RoomGameInvitationOutBinding) : BindingViewHolder<RoomGameInvitationOutBinding>(binding){

            /**
             * Builds a "/room" request from the tapped view's context and passes an EnterRoomInfo
             * with the invite's roomId and the ROOM_GAME_MSG_INVITE origin under
             * "extra_enter_room_info".
             */
            private fun onJoinRoomClick(gameInviteContent: GameInviteContent, view: View){
                Router.instance.createRequest(view.context, "/room")
                    .put("extra_enter_room_info", EnterRoomInfo(gameInviteContent.roomId, JoinRoomFrom.ROOM_GAME_MSG_INVITE.from))
                    .navigate()
            }

            fun bind(item: MessageItem){
                // The timeline and avatar are bound before the content check, so they refresh
                // whether or not the message carries invite content.
                bindTimeLine(binding.timeLine,item.time,bindingAdapterPosition)
                // The avatar always comes from the current user's uid, not from any id on the
                // message.
                bindAvatar(binding.avatar,ProfileModule.getCurrentUid())
                // Without invite content, the title, description, image and click listener are
                // cleared in this bind.
                item.body?.gameInviteContent?.also {
                    binding.inviteTitle.text = it.title
                    binding.inviteDesc.text = it.desc
                    // The game image is set back to VISIBLE because the empty branch sets it
                    // INVISIBLE on a holder that may be reused.
                    binding.game.visibility = View.VISIBLE
                    binding.game.setImageUrl(it.url)
                    // The lambda captures this bind's content as it, so a recycled row navigates
                    // to the room of the message it now shows.
                    binding.msgContent.setOnClickListener { view ->
                        onJoinRoomClick(it, view)
                    }
                } ?: run {
                    binding.inviteTitle.text = null
                    binding.inviteDesc.text = null
                    // INVISIBLE rather than GONE keeps the image's space in the layout, so the
                    // bubble size does not jump.
                    binding.game.visibility = View.INVISIBLE
                    // Clearing the listener stops a reused row from still opening the room of the
                    // message it showed before.
                    binding.msgContent.setOnClickListener(null)
                }
            }

        }



    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GameInviteViewHolder {
        val binding = RoomGameInvitationOutBinding.inflate(inflater, parent, false)
        return GameInviteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameInviteViewHolder,item: MessageItem) {
        holder.bind(item)
    }
}
