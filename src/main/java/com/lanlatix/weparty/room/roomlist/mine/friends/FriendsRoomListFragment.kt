/*
 * Specialises the shared sub-room-list fragment for the friends tab by returning fixed FRIENDS
 * values for the page, list type and button stats and by supplying a friends-specific view model.
 */
package com.lanlatix.weparty.room.roomlist.mine.friends

import androidx.fragment.app.viewModels
import com.lanlatix.weparty.room.roomlist.mine.BaseMySubRoomListFragment
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.FriendsRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class FriendsRoomListFragment : BaseMySubRoomListFragment() {
    /**
     * Lazily created on first access, scoped to this fragment, and built through
     * RoomViewModelFactory.
     */
    private val friendsRoomListViewModel by viewModels<FriendsRoomListViewModel>(factoryProducer = { RoomViewModelFactory() })

    override val pageType: RoomTabStatEvent.Page
        get() = RoomTabStatEvent.Page.FRIENDS

    override val roomListType: RoomTabStatEvent.Type
        get() = RoomTabStatEvent.Type.FRIENDS

    override val btnType: RoomTabStatEvent.Btn
        get() = RoomTabStatEvent.Btn.FRIENDS

    /**
     * Exposed as the general RoomListViewModel type, so the base fragment can work with it without
     * knowing the friends subclass.
     */
    override val roomListViewModel: RoomListViewModel
        get() = friendsRoomListViewModel
}
