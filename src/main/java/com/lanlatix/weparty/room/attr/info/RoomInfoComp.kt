/*
 * Shows the room header (cover, name, id and a follow button for the room owner) and lets the
 * viewer follow or unfollow that owner. onCreate registers the observers and then binds once.
 * After that, every room info update or relation query result calls bindRoomInfo again. Follow
 * state per uid is kept in followStates: an unknown uid triggers a relation query and shows the
 * follow label until the answer arrives and rebinds the view.
 */
package com.lanlatix.weparty.room.attr.info

import android.view.View
import androidx.lifecycle.LifecycleOwner
import binding.RoomInfoBinding
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.App
import com.lanlatix.weparty.follow.FollowManager
import com.lanlatix.weparty.follow.data.FollowOpFrom
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as ApiResult
import common.LazyFactory
import handler.ResultHandler

class RoomInfoComp(lifecycleOwner: LifecycleOwner, private val binding: RoomInfoBinding) : ViewComponent(lifecycleOwner) {

    private val attrViewModel: RoomAttrViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * May be null; every use goes through a safe call, so follow actions and relation queries do
     * nothing when it is.
     */
    private val followViewModel: FollowViewModel? by LazyFactory.from {
        FollowManager.attachViewModel(ownerVM())
    }

    /**
     * Maps owner uid to whether the viewer follows them; in this class it is filled only by
     * successful relationResult values in observeViewModel.
     */
    private val followStates = hashMapOf<Long, Boolean>()

    private fun followUser(uid: Long) {
        followViewModel?.followUser(
            uid,
            FollowOpFrom.ROOM_DETAIL,
            roomId = App.instance.roomService.getCurrentCachedRoomId()
        )?.observe(ownerLD()) {
            ResultHandler.handle(it)
        }
    }

    private fun isFollowing(uid: Long): Boolean {
        return if (followStates.containsKey(uid)) {
            // A key present with a null value reads as not following.
            followStates[uid] ?: false
        } else {
            // Unknown yet: ask for the relation, the result rebinds the view
            followViewModel?.queryRelation(uid)
            // The query answer stores the uid, so the next bind takes the cached branch and no
            // second query is sent.
            false
        }
    }

    private fun observeViewModel() {
        followViewModel?.relationResult?.observe(ownerLD()) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val (uid, follow) = result.value
                    followStates[uid] = follow
                    bindRoomInfo()
                }
                else -> {}
            }
        }
        // The emitted value is ignored; bindRoomInfo reads the latest room info from
        // getRoomInfo().
        attrViewModel.roomInfoData.observe(ownerLD()) { roomInfo -> bindRoomInfo() }
    }

    private fun toggleFollow(uid: Long) {
        // A click before the relation is known does nothing, so no request is sent on an assumed
        // state.
        val isFollowing = followStates[uid] ?: return
        if (isFollowing) {
            unfollowUser(uid)
            RoomInfoStatEvent.insert(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.insert(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.unfollowUser(uid, FollowOpFrom.ROOM_DETAIL)?.observe(ownerLD()) {
            ResultHandler.handle(it)
        }
    }

    private fun bindRoomInfo() {
        attrViewModel.getRoomInfo()?.let { roomInfo ->
            with(binding) {
                roomCover.setImageUrl(roomInfo.roomCoverUrl)
                roomName.text = roomInfo.roomName
                roomId.text = AabViewUtil.getString(R.string.room_attr_room_id, roomInfo.roomId)
                // An owner viewing their own room gets no follow button.
                if (roomInfo.ownerUid == ProfileProvider.getUid()) {
                    followButton.visibility = View.GONE
                } else {
                    followButton.visibility = View.VISIBLE
                    // The listener is set again on each bind, so it always uses the current owner
                    // uid.
                    followButton.setOnClickListener {
                        toggleFollow(roomInfo.ownerUid)
                    }
                    followButton.text = if (isFollowing(roomInfo.ownerUid)) {
                        AabViewUtil.getString(com.lanlatix.weparty.R.string.common_unfollow)
                    } else {
                        AabViewUtil.getString(com.lanlatix.weparty.R.string.common_follow)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
        // Binds room info that may already be present before any observer fires.
        bindRoomInfo()
    }
}
