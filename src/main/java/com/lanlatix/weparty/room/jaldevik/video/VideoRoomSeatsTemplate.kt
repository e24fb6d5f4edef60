/*
 * Lays out an eight-seat video room around an embedded video player fragment and marks couple and
 * friend pairs on the seats. bindSeatViews links each mic index to its seat view. initViews
 * creates the CP effect player and adds the video fragment. Seat events then drive the effects:
 * onUserOnMic runs a one-time CP lookup for the seated uids, and that lookup leads to
 * playCpOnMicEffect. A linking effect plays only for pairs listed as neighbours in
 * ADJACENT_CP_MIC_INDEX. onUserOffMic stops the effects between a vacated seat and its neighbours.
 * cpMicEffectPlayer is lateinit, so the effect steps rely on initViews having run first.
 */
package com.lanlatix.weparty.room.jaldevik.video

import android.util.Size
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.youtube.YoutubeModule
import com.lanlatix.weparty.room.R
import app.room.binding.VideoRoomSeatsBinding as FragmentSeatsTemplateVideoRoomBinding
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import activity.dp as intToPx
import cpeffect.CpMicEffectPlayer
import app.log.Logger3 as Logger
import app.util.isPositive
import app.common.data.Result2

class VideoRoomSeatsTemplate : BaseSeatsTemplate<BaseVideoRoomSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_video_room) {

    companion object {
        private const val TAG = "VideoRoomSeatsTemplate"
        private const val VIDEO_FRAGMENT_TAG = "VideoFragmentInMic"

        /**
         * Neighbour table for two rows of seats, OWNER-MIC_1-MIC_2-MIC_3 and
         * MIC_4-MIC_5-MIC_6-MIC_7. Each key maps to the seats directly beside it, and no pair
         * crosses rows, so MIC_3 and MIC_4 are not neighbours.
         */
        private val ADJACENT_CP_MIC_INDEX =
            mapOf(
                MicIndex.OWNER to setOf(MicIndex.MIC_1),
                MicIndex.MIC_1 to setOf(MicIndex.OWNER, MicIndex.MIC_2),
                MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
                MicIndex.MIC_3 to setOf(MicIndex.MIC_2),
                MicIndex.MIC_4 to setOf(MicIndex.MIC_5),
                MicIndex.MIC_5 to setOf(MicIndex.MIC_4, MicIndex.MIC_6),
                MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
                MicIndex.MIC_7 to setOf(MicIndex.MIC_6)
            )
    }

    override val viewModel by viewModels<RoomSeatViewModel>()

    private val binding by viewBinding(FragmentSeatsTemplateVideoRoomBinding::bind)

    /**
     * Set on the first onUserOnMic call and never cleared, so later seat changes in this fragment
     * instance do not repeat the CP lookup.
     */
    private var hasHandleCpOnMic = false    // 是否处理了 CP 上麦.
    private lateinit var cpMicEffectPlayer: CpMicEffectPlayer

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
    }

    /**
     * Returns null for any index missing from the table, such as MIC_OFF.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? = ADJACENT_CP_MIC_INDEX[micIndex]

    override fun initViews() {
        super.initViews()
        // Effects are drawn over rootView with an 80x80 dp size. The lambda lets the player
        // resolve a mic index to its seat view.
        cpMicEffectPlayer = CpMicEffectPlayer(binding.rootView, Size(80.intToPx, 80.intToPx), 0.25f) { getSeatView(it) }
        // 设置视频频道画面.
        val fragment = childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG)
        // A new player is created only when no attached fragment with this tag exists, so a
        // restored child fragment is reused rather than duplicated. A missing room id falls back
        // to 0L.
        if (fragment == null || fragment.isDetached) {
            val videoPlayer = YoutubeModule.getVideoPlayerFragment(roomService.joinController.getRoomId() ?: 0L, memberViewModel.isCurrentUserManager())
            if (videoPlayer is Fragment) {
                childFragmentManager.beginTransaction().replace(R.id.fl_video, videoPlayer, VIDEO_FRAGMENT_TAG).commit()
                // After the player is added, the current mic modes are re-applied. switchMicMode
                // forwards only non-video modes to the parent.
                viewModel.getCurrentMicModes()?.let {
                    switchMicMode(it.first, it.second)
                }
            } else {
                Logger.w(TAG, "init videoPlayer fragment fail, for YoutubeModule.getVideoPlayerFragment() is null.")
            }
        }
    }

    override fun loadData() {
        super.loadData()
        (childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG) as? BaseFragment)?.let { fragment ->
            if (fragment.isViewCreated()) {
                // On reload, a video fragment whose view already exists is refreshed through
                // onNewIntent(null) instead of being replaced.
                fragment.onNewIntent(null)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null notifications are ignored. Couple notices carry a level, while friend notices only
        // pair two uids.
        viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner) { notify ->
            notify ?: return@observePending
            playCpOnMicEffect(notify.uid, notify.otherUid, notify.level)
        }
        viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner) { notify ->
            notify ?: return@observePending
            playFriendOnMicEffect(notify.uid, notify.otherUid)
        }
    }

    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    fun playCpOnMicEffect(uid1: Long, uid2: Long, cpLevel: Int) {
        // Both uids must be positive, and both users must be on a real seat (not MIC_OFF), or
        // nothing is shown.
        if (!uid1.isPositive || !uid2.isPositive) {
            return
        }

        val micIndex1 = viewModel.findMicIndex(uid1)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val micIndex2 = viewModel.findMicIndex(uid2)?.takeIf { it != MicIndex.MIC_OFF } ?: return

        // CP 邻座特效.
        memberViewModel.getRoomMemberInfo(uid1).observe(viewLifecycleOwner) { info ->
            getSeatView(micIndex1)?.setUserGender(cpLevel, Gender.fromValue((info as? Result2.Success<UserInfo>)?.data?.gender))
        }
        // Gender comes from a successful member lookup. Any other result passes a null gender
        // value to Gender.fromValue. Gender marking happens even when the seats are not adjacent.
        memberViewModel.getRoomMemberInfo(uid2).observe(viewLifecycleOwner) { info ->
            getSeatView(micIndex2)?.setUserGender(cpLevel, Gender.fromValue((info as? Result2.Success<UserInfo>)?.data?.gender))
        }

        // Example: uid1 on MIC_1 and uid2 on MIC_2 plays the effect, because MIC_2 is in MIC_1's
        // set. MIC_3 with MIC_4 shows only the gender marks.
        val adjacentCpMic = findAdjacentCpMicIndex(micIndex1)
        if (adjacentCpMic != null && adjacentCpMic.contains(micIndex2)) {
            // The intimacy text for the level is required, and a null or empty text skips the
            // effect.
            CoupleModule.getIntimacyText(cpLevel)?.takeIf { it.isNotEmpty() }?.let {
                cpMicEffectPlayer.playEffect(micIndex1, micIndex2, it)
            }
        }
    }

    fun playFriendOnMicEffect(uid1: Long, uid2: Long) {
        if (!uid1.isPositive || !uid2.isPositive) {
            return
        }

        val micIndex1 = viewModel.findMicIndex(uid1)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val micIndex2 = viewModel.findMicIndex(uid2)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        // Each emission of member info sets the Friend couple type on the seat. The info value
        // itself is not read.
        memberViewModel.getRoomMemberInfo(uid1).observe(viewLifecycleOwner) { info ->
            getSeatView(micIndex1)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(uid2).observe(viewLifecycleOwner) { info ->
            getSeatView(micIndex2)?.setCoupleType(CoupleType.Friend)
        }
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, BaseVideoRoomSeatView>? {
        // Video rooms never pick an empty seat automatically.
        return null
    }

    override fun openSuperMic(enabled: Boolean, open: Boolean) {
        // do nothing.
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) {
            return
        }
        hasHandleCpOnMic = true

        // Non-positive micUid values are dropped, so only occupied seats are queried. When
        // coupleViewModel is null, no lookup or effect happens.
        val uids = mutableListOf<Long>()
        seatInfoMap.values.forEach { model ->
            model.micUid.takeIf { it.isPositive }?.let {
                uids.add(it)
            }
        }

        coupleViewModel?.getCp(uids)?.observe(viewLifecycleOwner) {
            // Each returned uid is paired with its partner from the CP info, and the pair goes
            // through the same seat and adjacency checks as a live notification.
            it.forEach { (uid, cpInfo) ->
                playCpOnMicEffect(uid, cpInfo.getPartnerUid(uid), cpInfo.cpLevel)
            }
        }
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach {
            val offMicIndex = MicIndex.fromIndex(it)
            // Every pair of the vacated seat with one of its neighbours is stopped. For example,
            // MIC_2 stops (MIC_2, MIC_1) and (MIC_2, MIC_3). An index with no table entry passes
            // null to stopEffects.
            cpMicEffectPlayer.stopEffects(
                ADJACENT_CP_MIC_INDEX[offMicIndex]?.map {
                    offMicIndex to it
                }
            )
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The video room layout is handled here; other modes are delegated to the parent JaldeVikFragment.
        if (mode != RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
            (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }
}
