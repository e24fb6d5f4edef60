/*
 * Builds the room feature's view models for a ViewModelProvider, which passes the requested class
 * to create. Create walks a chain of isAssignableFrom checks in source order and calls the
 * no-argument constructor of the first match. The factory keeps no state, so each call returns a
 * fresh instance, and keeping one instance per owner is left to the provider's ViewModelStore. A
 * new view model needs a branch before the else, or requests for it fail with
 * IllegalArgumentException.
 */
package com.lanlatix.weparty.room.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.car.viewmodel.RoomCarViewModel
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoFlowViewModel
import com.lanlatix.weparty.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.weparty.room.danmaku.DanmakuViewModel
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.game.giftfruit.GiftFruitGameViewModel
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.FriendsRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.JoinedMemberRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.PopularRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RecentRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.wedding.datasource.WeddingRedPacketViewModel
import app.game.room.GameRoomViewModel
import com.lanlatix.weparty.room.member.viewmodel.OnlineAudienceViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.FollowRoomListViewModel

/**
 * Subclassing NewInstanceFactory only supplies the factory type. The override below replaces its
 * reflective construction, so the parent never builds classes that are not listed here.
 */
class RoomViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * ViewModelProvider calls this when its store has no instance for the key yet, and modelClass
     * is the class the caller asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The test asks whether the listed class can be used where modelClass is expected, so it
        // matches that class itself and also any of its supertypes. A request for ViewModel itself
        // would hit the first branch and return a RoomCreateViewModel. When the requested class is
        // a supertype of several listed classes, the earliest branch wins, so branch order
        // matters.
        val viewModel = when {
            modelClass.isAssignableFrom(RoomCreateViewModel::class.java) ->
                RoomCreateViewModel()
            modelClass.isAssignableFrom(ChatMessageViewModel::class.java) ->
                ChatMessageViewModel()
            modelClass.isAssignableFrom(RoomMemberViewModel::class.java) ->
                RoomMemberViewModel()
            modelClass.isAssignableFrom(RoomFlowViewModel::class.java) ->
                RoomFlowViewModel()
            modelClass.isAssignableFrom(RoomSeatViewModel::class.java) ->
                RoomSeatViewModel()
            modelClass.isAssignableFrom(RoomAttrViewModel::class.java) ->
                RoomAttrViewModel()
            modelClass.isAssignableFrom(RoomDeviceViewModel::class.java) ->
                RoomDeviceViewModel()
            modelClass.isAssignableFrom(PopularRoomListViewModel::class.java) ->
                PopularRoomListViewModel()
            modelClass.isAssignableFrom(FollowRoomListViewModel::class.java) ->
                FollowRoomListViewModel()
            modelClass.isAssignableFrom(JoinedMemberRoomListViewModel::class.java) ->
                JoinedMemberRoomListViewModel()
            modelClass.isAssignableFrom(FriendsRoomListViewModel::class.java) ->
                FriendsRoomListViewModel()
            // If any list view model above extends RoomListViewModel, an earlier branch would
            // answer a request for RoomListViewModel before this one.
            modelClass.isAssignableFrom(RoomListViewModel::class.java) -> RoomListViewModel()
            modelClass.isAssignableFrom(CalneNorViewModel::class.java) ->
                CalneNorViewModel()
            modelClass.isAssignableFrom(InviteMemberViewModel::class.java) ->
                InviteMemberViewModel()
            modelClass.isAssignableFrom(RoomCarViewModel::class.java) -> RoomCarViewModel()
            modelClass.isAssignableFrom(RecentRoomListViewModel::class.java) ->
                RecentRoomListViewModel()
            modelClass.isAssignableFrom(WeddingRedPacketViewModel::class.java) ->
                WeddingRedPacketViewModel()
            modelClass.isAssignableFrom(DanmakuViewModel::class.java) ->
                DanmakuViewModel()
            modelClass.isAssignableFrom(RoomGameViewModel::class.java) -> RoomGameViewModel()

            modelClass.isAssignableFrom(GameRoomViewModel::class.java) -> GameRoomViewModel()

            modelClass.isAssignableFrom(LudoFlowViewModel::class.java) -> LudoFlowViewModel()

            modelClass.isAssignableFrom(RalsatraFlowViewModel::class.java) -> RalsatraFlowViewModel()

            modelClass.isAssignableFrom(UnoFlowViewModel::class.java) -> UnoFlowViewModel()

            modelClass.isAssignableFrom(OnlineAudienceViewModel::class.java) -> OnlineAudienceViewModel()

            modelClass.isAssignableFrom(GiftFruitGameViewModel::class.java) -> GiftFruitGameViewModel()

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // This cast is unchecked, but the chosen instance belongs to a class that modelClass is
        // assignable from, so it is a T at run time and the cast does not fail.
        return viewModel as T
    }
}
