/*
 * Shows the current room's cover, name, member count, level label, room id and, for non-owners, a
 * follow or join button. Activity-scoped attribute and member view models are shared with other
 * fragments, while the follow and level view models are created lazily and may be null. loadData
 * starts the fetches and observeViewModel writes each LiveData result into the binding. The
 * button's look depends on two flags that arrive from separate observers, and onNewIntent reruns
 * loadData to refresh the screen.
 */
package com.lanlatix.weparty.room.attr.info

import activity.setGone
import activity.setVisible
import android.content.Intent
import androidx.fragment.app.activityViewModels
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import databinding.FragmentRoomInfoBinding
import viewmodel.ToastHelper.showFailureToast

class RoomInfoFragment : BaseFragment(R.layout.fragment_room_info) {
    private val binding by viewBinding(FragmentRoomInfoBinding::bind)

    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private val memberViewModel by activityViewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Every use goes through a safe call, so a null result here silently skips all follow requests
     * and follow-config updates.
     */
    private val followViewModel by lazyUnsynchronized { FollowModule.createFollowViewModel(requireActivity()) }

    private val roomLevelViewModel by lazyUnsynchronized { LevelModule.createUpgradeDialog(requireActivity()) }

    /**
     * Null means not yet reported; updateFollowBtn waits until both this and isFollowed are known.
     */
    private var isRoomMember: Boolean? = null

    private var isFollowed: Boolean? = null

    override fun initViews() {
        binding.root.setOnClickListener {
            // A tap anywhere on the root opens the detail dialog with no arguments and reports a
            // room-info click.
            val fragment = RoomDetailInfoFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = null
            fragment.show(childFragmentManager)
            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_INFO)
        }

        binding.followBtn.setContinuousClickListener {
            // Only an explicit false follows; true or a still-unknown null opens the member level
            // dialog instead.
            if (isFollowed == false) {
                // A null current uid skips the follow request, but the click is still reported.
                memberViewModel.getCurrentUid()?.let { followUser(it) }
                RoomBaseStatEvent.reportClick(
                    RoomBaseStatEvent.Btn.FOLLOWING,
                    RoomBaseStatEvent.Result.OPEN
                )
            } else {
                val fragment =
                    Router.createInstanceByPath("/room_level/room_member_level_dialog") as BaseDialogFragment?
                fragment?.show(childFragmentManager)
            }
        }
    }

    override fun loadData() {
        showRoomInfo(attrViewModel.getRoomInfo())
        showMemberCount(memberViewModel.getRoomId())
        if (!memberViewModel.isCurrentUserOwner()) {
            // Owners never see the button container, and none of the follow or level state below
            // is requested for them.
            binding.clBtnContainer.setVisible()
            memberViewModel.getCurrentUid()?.let { followViewModel?.dismissFollowHint(it) }
            roomLevelViewModel?.resetRoomState()
            // The answer arrives through observeRoomLocked and observeRoomMembers in
            // observeViewModel.
            roomLevelViewModel?.getJoinedRoomMemberInfo(setOf(ProfileModule.getCurrentUid()))
        } else {
            binding.clBtnContainer.setGone()
        }
        // These requests feed the roomGoodIdLiveData and getRoomLevelConfig observers.
        attrViewModel.getJoinedRoomGoodId()
        attrViewModel.getJoinedRoomLevelConfig()
    }

    override fun observeViewModel() {
        memberViewModel.adminUidLiveData.observe(viewLifecycleOwner) {
            showMemberCount(it)
        }
        followViewModel?.getFollowConfig()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val data = result.data
                    // Config results for any other uid are ignored, so only the uid from the
                    // member view model changes the button.
                    if (data.uid == memberViewModel.getCurrentUid()) {
                        isFollowed = data.isFollowed
                        updateFollowBtn()
                    }
                }
                is Result2.Failure -> {
                    showFailureToast(result)
                }
                else -> {}
            }
        }
        attrViewModel.getCurrentRoom().observe(viewLifecycleOwner) { roomInfo ->
            showRoomInfo(roomInfo)
        }
        attrViewModel.getRoomLevelConfig().observe(viewLifecycleOwner) { config ->
            if (config == null) {
                binding.roomLevelLabelView.setGone()
                return@observe
            }
            // Each null URL leaves its view unchanged, so the cover animation and the level label
            // are handled independently.
            config.roomAvtarDynamicUrl?.let { url ->
                binding.wavRoomCoverFrame.setConfig(AnimExtraConfig(loop = -1, autoPlay = true))
                binding.wavRoomCoverFrame.loadAssetPath(url)
            }
            config.roomLabelLevelBgUrl?.let { url ->
                binding.roomLevelLabelView.setVisible()
                binding.roomLevelLabelView.setLevel(url, config.level, 10f)
            }
        }
        attrViewModel.roomGoodIdLiveData.observe(viewLifecycleOwner) { roomId ->
            val goodId = roomId?.roomGoodId
            // A null or empty good id falls back to the plain room id; if room info is also null,
            // the view keeps its previous value.
            if (goodId.isNullOrEmpty()) {
                attrViewModel.getRoomInfo()?.let {
                    binding.roomIdView.setRoomId(it.roomId)
                }
            } else {
                binding.roomIdView.setRoomGoodId(goodId)
            }
        }
        roomLevelViewModel?.observeRoomLocked()?.observe(viewLifecycleOwner) {
            isRoomMember = it
            updateFollowBtn()
        }
        roomLevelViewModel?.observeRoomMembers()?.observe(viewLifecycleOwner) {
            val currentUid = ProfileModule.getCurrentUid()
            // The medal is updated only when the map holds the current profile uid.
            if (it.containsKey(currentUid)) {
                binding.roomMemberLevelMedalView.setRoomMemberInfo(it[currentUid])
            }
        }
    }

    private fun showRoomInfo(roomInfo: WPRoomInfo?) {
        // Null room info keeps the previous cover and name on screen.
        if (roomInfo == null) {
            return
        }
        binding.roomCover.setImageUrl(roomInfo.roomCoverUrl)
        binding.roomName.text = roomInfo.roomName
    }

    private fun showMemberCount(count: Long) {
        binding.roomMemberNum.text = count.toString()
    }

    private fun followUser(uid: Long) {
        followViewModel?.followUser(uid, FollowOpFrom.ROOM_PAGE)
            ?.observe(viewLifecycleOwner) { result ->
                showFailureToast(result)
            }
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.unfollowUser(uid, FollowOpFrom.ROOM_PAGE)
            ?.observe(viewLifecycleOwner) { result ->
                showFailureToast(result)
            }
    }

    private fun updateFollowBtn() {
        // Returns until both flags are set. For example, isRoomMember false and isFollowed true
        // shows the button with the join-member icon and hides the medal, while isRoomMember true
        // hides the button whatever the follow state is.
        val isRoomMember = isRoomMember ?: return
        val isFollowed = isFollowed ?: return
        if (isRoomMember) {
            binding.followBtn.setGone()
            return
        }
        binding.followBtn.setVisible()
        // Whenever the button is shown, the medal is hidden, so only one of the two is visible.
        binding.roomMemberLevelMedalView.setGone()
        if (isFollowed) {
            binding.followBtn.setImageResource(R.drawable.room_join_room_member_ic)
        } else {
            binding.followBtn.setImageResource(com.lanlatix.weparty.R.drawable.follow_followed_circle_blue_28_ic)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads everything so the screen follows the new intent.
        loadData()
    }
}
