/*
 * Fills the follow tab of the user's rooms: it gives the shared base fragment the stat type,
 * button and page values marking this list as the follow list. It also supplies the view model
 * that loads the list, a FollowRoomListViewModel exposed under the general RoomListViewModel type.
 */
package com.lanlatix.weparty.room.roomlist.mine.follow

import androidx.fragment.app.viewModels
import com.lanlatix.weparty.room.roomlist.mine.BaseMySubRoomListFragment
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.FollowRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class FollowRoomListFragment: BaseMySubRoomListFragment() {

    /**
     * Scoped to this fragment and built on first access through RoomViewModelFactory.
     */
    private val followRoomListViewModel by viewModels<FollowRoomListViewModel>(factoryProducer = { RoomViewModelFactory() })

    override val roomListType: RoomTabStatEvent.Type
        get() = RoomTabStatEvent.Type.Follow

    override val btnType: RoomTabStatEvent.Btn
        get() = RoomTabStatEvent.Btn.FOLLOW

    override val pageType: RoomTabStatEvent.Page
        get() = RoomTabStatEvent.Page.FOLLOW

    /**
     * Returns that same fragment-scoped instance on every read.
     */
    override val roomListViewModel: RoomListViewModel
        get() = followRoomListViewModel
}
