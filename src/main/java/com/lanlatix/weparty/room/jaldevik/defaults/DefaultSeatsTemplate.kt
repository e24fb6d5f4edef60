/*
 * Lays out the default mic-seat grid: the owner seat, the super mic and twelve numbered seats are
 * bound from a view binding. Seats 9 to 12 are shown or hidden depending on the layout, and
 * layouts this grid does not draw are passed to the parent JaldeVikFragment. Couple notifications
 * and the first batch of on-mic users look up both users' mic indexes, mark their seat views, and
 * play an intimacy effect through CpMicEffectPlayer when the two seats are neighbours in
 * ADJACENT_CP_MIC_INDEX. Effects for a seat are stopped when its user leaves the mic.
 * cpMicEffectPlayer is created in initViews and must exist before any mic callback reaches the CP
 * handlers.
 */
package com.lanlatix.weparty.room.jaldevik.defaults

import activity.intToInt as intDp
import activity.setVisibleIf
import android.util.Size
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.room.util2.RoomPerfTracker
import app.util.isPositive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import app.room.binding.RoomMicSeatsBinding as FragmentSeatsTemplateDefaultBinding
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.decor.SlotVisibilityDecor as IDeluxeMicDecorApi
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import cpeffect.CpMicEffectPlayer

/**
 * Seat template for the default layout, built on BaseSeatsTemplate with DefaultSeatView seats and
 * the shared RoomSeatViewModel.
 */
class DefaultSeatsTemplate : BaseSeatsTemplate<DefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_default) {

    private val binding by viewBinding(FragmentSeatsTemplateDefaultBinding::bind)

    /**
     * The view model is scoped to the activity, so other fragments of the same activity share this
     * instance and its mic state.
     */
    override val viewModel: RoomSeatViewModel by viewModels(ownerProducer = { requireActivity() })
    override val canShowSVipJaldeVik = true

    /**
     * Any CP handler that runs before initViews would throw UninitializedPropertyAccessException.
     */
    private lateinit var cpMicEffectPlayer: CpMicEffectPlayer
    /**
     * Set by the first handleCpOnMic call and never reset here, so only the first on-mic batch
     * triggers a couple lookup; later pairs come through the couple notify observer.
     */
    private var hasHandleCpOnMic = false

    override fun initViews() {
        // Built before super.initViews() so it exists before base setup runs. The seatViewProvider
        // lambda looks up seat views by index only when an effect plays, so it also finds seats
        // bound later. Icons are 80dp square.
        cpMicEffectPlayer = CpMicEffectPlayer(
            container = binding.root,
            iconSize = Size(80.intDp(), 80.intDp()),
            durationRatio = 0.25f,
            seatViewProvider = { micIndex ->
                getSeatView(micIndex)
            }
        )
        super.initViews()
        RoomPerfTracker.log("DefaultSeatsTemplate initViews")
        // Reapplies the current mode and layout if the view model already has one; on null, the
        // seats keep the visibility set in the layout file.
        viewModel.getCurrentMicModes()?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun loadData() {
        super.loadData()
        // The style result arrives through svipMicEffectLiveData, which is observed in
        // observeViewModel.
        attrViewModel.getJoinedRoomSVipJaldeVikStyle()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null notification is skipped, so clearing the live data does not replay an effect.
        viewModel.getCoupleNotifyLiveData().observe(viewLifecycleOwner) { cpRoomNotify ->
            cpRoomNotify ?: return@observe
            playCpOnMicEffect(cpRoomNotify.uid, cpRoomNotify.otherUid, cpRoomNotify.level)
        }
        viewModel.getFriendNotifyLiveData().observe(viewLifecycleOwner) { friendRoomNotify ->
            friendRoomNotify ?: return@observe
            playFriendOnMicEffect(friendRoomNotify.uid, friendRoomNotify.otherUid)
        }
        // Each new SVIP config restyles the seat views through updateSeatViews.
        attrViewModel.svipMicEffectLiveData.observe(viewLifecycleOwner) { config ->
            updateSeatViews { view -> view.applyAvatarStyle(config) }
        }
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        // Runs after the base handler so seat state is updated before effects are stopped.
        handleCpOffMic(offMicIndexList)
    }

    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        // Runs after the base handler so seat views carry the new users before couples are looked
        // up.
        handleCpOnMic(onMicMap)
    }

    /**
     * Scans MIC_1 through MIC_12 by index and skips SUPER_MIC if its index falls in that range.
     * Hidden seats, such as 9 to 12 in the 9-seat layout, are ignored. Returns the first visible
     * seat that is empty and unlocked, or null if there is none.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, DefaultSeatView>? {
        for (index in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
            if (index == MicIndex.SUPER_MIC.index) continue
            val seatView = getSeatView(index)
            if (seatView?.isVisible == true) {
                val seatInfo = seatView.jaldeVikInfo
                if (seatInfo?.isSeatEmpty == true && !seatInfo.isLock) {
                    return MicIndex.fromIndex(index) to seatView
                }
            }
        }
        return null
    }

    /**
     * For each leaving index, stops effects paired with its neighbours. For example, MIC_2 stops
     * (MIC_2, MIC_1) and (MIC_2, MIC_3). An index with no table entry passes null to stopEffects.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach { index ->
            val micIndex = MicIndex.fromIndex(index)
            cpMicEffectPlayer.stopEffects(
                ADJACENT_CP_MIC_INDEX[micIndex]?.map {
                    micIndex to it
                }
            )
        }
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        // Only positive micUids are sent, so empty seats add nothing to the lookup.
        val uidList = mutableListOf<Long>()
        seatInfoMap.values.forEach { seatInfo ->
            val uid = seatInfo.micUid
            if (uid.isPositive) {
                uidList.add(uid)
            }
        }
        // getCp maps each uid to its couple info. Each entry plays an effect with the partner
        // resolved from that uid.
        coupleViewModel?.getCp(uidList)?.observe(viewLifecycleOwner) { map ->
            map.forEach { (uid, cpInfo) ->
                playCpOnMicEffect(uid, cpInfo.getPartnerUid(uid), cpInfo.cpLevel)
            }
        }
    }

    /**
     * Both seats are marked with gender and level, but the animation plays only when the partner
     * sits in a neighbouring seat. For example, a user on MIC_3 with a partner on MIC_4 plays the
     * effect. A partner on MIC_5 is not in {MIC_2, MIC_4}, so it only gets the gender marks.
     */
    fun playCpOnMicEffect(uid1: Long, uid2: Long, cpLevel: Int) {
        // uid/cpUid 都需要是有效值
        if (!uid1.isPositive || !uid2.isPositive) {
            return
        }
        // uid/cpUid 都需要在麦上，如果不在麦上不展示特效
        val uidMicIndex = viewModel.findMicIndex(uid1).takeIf {
            it != MicIndex.MIC_OFF
        } ?: return
        val cpMicIndex = viewModel.findMicIndex(uid2).takeIf {
            it != MicIndex.MIC_OFF
        } ?: return

        // A failed or non-success result yields Gender.fromValue(null). Each call adds new
        // observers for the view lifecycle.
        memberViewModel.getRoomMemberInfo(uid1).observe(viewLifecycleOwner) {
            getSeatView(uidMicIndex)?.setUserGender(
                cpLevel,
                Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender)
            )
        }
        memberViewModel.getRoomMemberInfo(uid2).observe(viewLifecycleOwner) {
            getSeatView(cpMicIndex)?.setUserGender(
                cpLevel,
                Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender)
            )
        }

        // 播放cp情侣的动画
        val adjacentMicIndex = findAdjacentCpMicIndex(uidMicIndex)
        if (adjacentMicIndex?.contains(cpMicIndex) == true) {
            // A null or empty intimacy text for the level suppresses the animation.
            val intimacyString = CoupleModule.getIntimacyText(cpLevel)
            if (!intimacyString.isNullOrEmpty()) {
                cpMicEffectPlayer.playEffect(uidMicIndex, cpMicIndex, intimacyString)
            }
        }
    }

    /**
     * Uses the same validity and on-mic checks as the CP path, but only tags both seats as Friend
     * and plays no animation. The member info value itself is not used.
     */
    fun playFriendOnMicEffect(uid1: Long, uid2: Long) {
        if (!uid1.isPositive || !uid2.isPositive) {
            return
        }
        val uidMicIndex = viewModel.findMicIndex(uid1).takeIf {
            it != MicIndex.MIC_OFF
        } ?: return
        val friendMicIndex = viewModel.findMicIndex(uid2).takeIf {
            it != MicIndex.MIC_OFF
        } ?: return

        memberViewModel.getRoomMemberInfo(uid1).observe(viewLifecycleOwner) {
            getSeatView(uidMicIndex)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(uid2).observe(viewLifecycleOwner) {
            getSeatView(friendMicIndex)?.setCoupleType(CoupleType.Friend)
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Only normal and lucky-game modes are laid out here. Other modes, and the 15, star,
        // heart, 20 and wedding layouts, go to the parent JaldeVikFragment. Any other layout falls
        // back to 9 seats.
        if (mode == RoomMicMode.ROOM_MIC_NORMAL || mode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            when(layout) {
                RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                    // The 12 layout shows seats 9 to 12 in addition to seats 1 to 8.
                    switchTo13MicMode()
                }
                RoomMicMode.ROOM_MIC_15_LAYOUT,
                RoomMicMode.ROOM_MIC_STAR_LAYOUT,
                RoomMicMode.ROOM_MIC_HEART_LAYOUT,
                RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                    (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
                }
                RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> {
                    (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
                }
                else -> {
                    // Seats hidden here are skipped by findFirstUnlockEmptyJaldeVik.
                    switchTo9MicMode()
                }
            }
        } else {
            (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }

    private fun switchTo13MicMode() {
        binding.mic9.visibility = View.VISIBLE
        binding.mic10.visibility = View.VISIBLE
        binding.mic11.visibility = View.VISIBLE
        binding.mic12.visibility = View.VISIBLE
    }

    private fun switchTo9MicMode() {
        binding.mic9.visibility = View.GONE
        binding.mic10.visibility = View.GONE
        binding.mic11.visibility = View.GONE
        binding.mic12.visibility = View.GONE
    }

    /**
     * The super mic is shown only when open, while both decor slots follow allowControl. The casts
     * throw ClassCastException if these views do not implement the decor interface.
     */
    override fun openSuperMic(open: Boolean, allowControl: Boolean) {
        binding.superMic.setVisibleIf(open)
        (binding.superMic as IDeluxeMicDecorApi).setSlotVisible(MicIndex.SUPER_MIC.index, allowControl)
        (binding.micOwner as IDeluxeMicDecorApi).setSlotVisible(MicIndex.OWNER.index, allowControl)
    }

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.SUPER_MIC, binding.superMic)

        // Seats 9 to 12 are bound even when hidden, so getSeatView returns them in every layout.
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
    }

    /**
     * Returns null for indexes that are not in the table, such as MIC_OFF.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    /**
     * Seats neighbour each other in rows of four: 1 to 4, 5 to 8 and 9 to 12, with the owner
     * paired to the super mic. The ends of each row have a single neighbour, so MIC_4 and MIC_5
     * are not adjacent.
     */
    companion object {
        private const val TAG = "DefaultSeatsTemplate"

        /**
         * MicIndex对应可相邻的mic
         */
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.OWNER to setOf(MicIndex.SUPER_MIC),
            MicIndex.SUPER_MIC to setOf(MicIndex.OWNER),
            MicIndex.MIC_1 to setOf(MicIndex.MIC_2),
            MicIndex.MIC_2 to setOf(MicIndex.MIC_1, MicIndex.MIC_3),
            MicIndex.MIC_3 to setOf(MicIndex.MIC_2, MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5, MicIndex.MIC_7),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_6, MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9, MicIndex.MIC_11),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_10, MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11)
        )
    }
}
