/*
 * Specialises the shared sub-room-list fragment for the joined-member tab: each stat property
 * returns a constant JOINED_MEMBER value, and the list view model comes from a joined-member view
 * model.
 */
package com.lanlatix.weparty.room.roomlist.mine.joinedmember

import androidx.fragment.app.viewModels
import com.lanlatix.weparty.room.roomlist.mine.BaseMySubRoomListFragment
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.JoinedMemberRoomListViewModel
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class JoinedMemberRoomListFragment : BaseMySubRoomListFragment() {
    /**
     * Created lazily, scoped to this fragment's lifetime, and constructed by RoomViewModelFactory.
     */
    private val joinedMemberRoomListViewModel by viewModels<JoinedMemberRoomListViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * The getters return a fresh constant on each read and keep no state.
     */
    override val pageType: RoomTabStatEvent.Page
        get() = RoomTabStatEvent.Page.JOINED_MEMBER

    override val roomListType: RoomTabStatEvent.Type
        get() = RoomTabStatEvent.Type.JOINED_MEMBER

    override val btnType: RoomTabStatEvent.Btn
        get() = RoomTabStatEvent.Btn.JOINED_MEMBER

    /**
     * Returns the same fragment-scoped instance on every read, typed as the general
     * RoomListViewModel.
     */
    override val roomListViewModel: RoomListViewModel
        get() = joinedMemberRoomListViewModel

}
