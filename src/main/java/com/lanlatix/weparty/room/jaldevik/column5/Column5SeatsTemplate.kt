/*
 * Lays out a room's seats in rows of five: the owner, a super mic and mics 1 to 20. Each seat view
 * is bound to its MicIndex, and the last row is shown or hidden for the 15 or 20 seat layout.
 * Couple and friend effects are drawn between seats. initViews creates the effect player first and
 * then applies the current mic mode. The base template's on-mic and off-mic hooks start and stop
 * couple effects. Couple and friend notifications from the view model go to playCpOnMicEffect and
 * playFriendOnMicEffect, which style both seats and draw a couple effect only when the two seats
 * are neighbours in ADJACENT_CP_MIC_INDEX.
 */
package com.lanlatix.weparty.room.jaldevik.column5

import activity.intToInt
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import android.util.Size
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import app.room.binding.JaldeVikLayoutBinding as FragmentSeatsTemplateColumn5Binding
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.decor.SlotVisibilityDecor as IDeluxeMicDecorApi
import com.lanlatix.weparty.room.jaldevik.defaults.DefaultSeatView
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import cpeffect.CpMicEffectPlayer
import app.common.data.Result2
import app.util.isPositive

class Column5SeatsTemplate : BaseSeatsTemplate<DefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_column5) {
    companion object {
        private const val TAG = "Column5SeatsTemplate"
        /**
         * Each row of five (1–5, 6–10, 11–15, 16–20) links every seat to its left and right
         * neighbour, and the owner and super mic link only to each other. Every link appears in
         * both directions. Row ends have one neighbour, so MIC_5 and MIC_6 are not neighbours and
         * no couple effect crosses rows.
         */
        private val ADJACENT_CP_MIC_INDEX: Map<MicIndex, Set<MicIndex>> = mapOf(
            Pair(MicIndex.OWNER, setOf(MicIndex.SUPER_MIC)),
            Pair(MicIndex.SUPER_MIC, setOf(MicIndex.OWNER)),

            Pair(MicIndex.MIC_1, setOf(MicIndex.MIC_2)),
            Pair(MicIndex.MIC_2, setOf(MicIndex.MIC_1, MicIndex.MIC_3)),
            Pair(MicIndex.MIC_3, setOf(MicIndex.MIC_2, MicIndex.MIC_4)),
            Pair(MicIndex.MIC_4, setOf(MicIndex.MIC_3, MicIndex.MIC_5)),
            Pair(MicIndex.MIC_5, setOf(MicIndex.MIC_4)),

            Pair(MicIndex.MIC_6, setOf(MicIndex.MIC_7)),
            Pair(MicIndex.MIC_7, setOf(MicIndex.MIC_6, MicIndex.MIC_8)),
            Pair(MicIndex.MIC_8, setOf(MicIndex.MIC_7, MicIndex.MIC_9)),
            Pair(MicIndex.MIC_9, setOf(MicIndex.MIC_8, MicIndex.MIC_10)),
            Pair(MicIndex.MIC_10, setOf(MicIndex.MIC_9)),

            Pair(MicIndex.MIC_11, setOf(MicIndex.MIC_12)),
            Pair(MicIndex.MIC_12, setOf(MicIndex.MIC_11, MicIndex.MIC_13)),
            Pair(MicIndex.MIC_13, setOf(MicIndex.MIC_12, MicIndex.MIC_14)),
            Pair(MicIndex.MIC_14, setOf(MicIndex.MIC_13, MicIndex.MIC_15)),
            Pair(MicIndex.MIC_15, setOf(MicIndex.MIC_14)),

            Pair(MicIndex.MIC_16, setOf(MicIndex.MIC_17)),
            Pair(MicIndex.MIC_17, setOf(MicIndex.MIC_16, MicIndex.MIC_18)),
            Pair(MicIndex.MIC_18, setOf(MicIndex.MIC_17, MicIndex.MIC_19)),
            Pair(MicIndex.MIC_19, setOf(MicIndex.MIC_18, MicIndex.MIC_20)),
            Pair(MicIndex.MIC_20, setOf(MicIndex.MIC_19))
        )
    }

    override val viewModel: RoomSeatViewModel by viewModels()

    override fun getNumberOfColumn(): Int = 5

    override val canShowSVipJaldeVik: Boolean = true

    private val binding by viewBinding(FragmentSeatsTemplateColumn5Binding::bind)

    private lateinit var cpMicEffectPlayer: CpMicEffectPlayer

    /**
     * Set on the first onUserOnMic call and never cleared here, so only the first on-mic batch
     * asks for couples in bulk. Couples that form after that arrive through the couple
     * notification observer.
     */
    private var hasHandleCpOnMic = false

    /**
     * Only hides the views; seats 16 to 20 stay bound in bindSeatViews, so getSeatView can still
     * return them.
     */
    private fun switchTo15MicMode() {
        binding.mic16.setGone()
        binding.mic17.setGone()
        binding.mic18.setGone()
        binding.mic19.setGone()
        binding.mic20.setGone()
    }

    private fun switchTo20MicMode() {
        binding.mic16.setVisible()
        binding.mic17.setVisible()
        binding.mic18.setVisible()
        binding.mic19.setVisible()
        binding.mic20.setVisible()
    }

    /**
     * Every MicIndex gets its own view from the binding, and later getSeatView lookups by index or
     * MicIndex depend on these entries.
     */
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
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
        setSeatView(MicIndex.MIC_13, binding.mic13)
        setSeatView(MicIndex.MIC_14, binding.mic14)
        setSeatView(MicIndex.MIC_15, binding.mic15)
        setSeatView(MicIndex.MIC_16, binding.mic16)
        setSeatView(MicIndex.MIC_17, binding.mic17)
        setSeatView(MicIndex.MIC_18, binding.mic18)
        setSeatView(MicIndex.MIC_19, binding.mic19)
        setSeatView(MicIndex.MIC_20, binding.mic20)
    }

    /**
     * Returns null for any index not in the map, such as MIC_OFF, and callers then skip the
     * effect.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    /**
     * Walks numeric indexes from MIC_1 to MIC_15 and skips the super mic's index if it falls in
     * that range. Hidden, unbound or info-less seats are passed over, and the first seat that is
     * empty and unlocked wins. Seats 16 to 20 are never returned, even in the 20 seat layout.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, DefaultSeatView>? {
        for (indexValue in MicIndex.MIC_1.index..MicIndex.MIC_15.index) {
            if (indexValue == MicIndex.SUPER_MIC.index) continue
            val seatView = getSeatView(indexValue) ?: continue
            if (seatView.visibility != View.VISIBLE) continue
            val seatInfo = seatView.jaldeVikInfo ?: continue
            if (seatInfo.isSeatEmpty && !seatInfo.isLock) {
                return MicIndex.fromIndex(indexValue) to seatView
            }
        }
        return null
    }

    /**
     * For each seat that emptied, pairs it with every neighbour and stops those effects. For
     * example, MIC_3 gives (MIC_3, MIC_2) and (MIC_3, MIC_4). A seat with no neighbours passes
     * null pairs to the player.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach {
            val micIndex = MicIndex.fromIndex(it)
            val adjacentCpMicIndex = findAdjacentCpMicIndex(micIndex)
            val pairs = adjacentCpMicIndex?.map { first ->
                micIndex to first
            }
            cpMicEffectPlayer.stopEffects(pairs)
        }
    }

    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        // The guard makes this bulk couple lookup a one-time step per template instance.
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        val uids = ArrayList<Long>()
        seatInfoMap.values.forEach {
            // Non-positive uids, as on empty seats, are dropped before the couple lookup.
            val uid = it.micUid.takeIf { uid -> uid.isPositive() }
            if (uid != null) {
                uids.add(uid)
            }
        }
        // With no couple view model nothing is requested. Each emitted result plays the on-mic
        // effect for every uid and its partner at that couple's level.
        val liveData = coupleViewModel?.getCp(uids)
        liveData?.observe(viewLifecycleOwner) { pairs ->
            pairs.forEach { (uid, entity) ->
                playCpOnMicEffect(uid, entity.getPartnerUid(uid), entity.cpLevel)
            }
        }
    }

    override fun initViews() {
        // cpMicEffectPlayer is lateinit, so it must exist before any on-mic, off-mic or
        // notification path reaches it; creating it before super.initViews covers that. The lambda
        // lets the player find seat views by mic index, and the 60 by 60 size goes through
        // intToInt.
        cpMicEffectPlayer = CpMicEffectPlayer(binding.root, Size(60.intToInt(), 60.intToInt()), 0.25f) {
            getSeatView(it)
        }
        super.initViews()
        // Applies the stored mode and layout pair once the base views exist; a null pair leaves
        // the layout as inflated.
        viewModel.getCurrentMicModes()?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun loadData() {
        super.loadData()
        // The result of this request arrives through svipMicEffectLiveData, which observeViewModel
        // applies to every seat.
        attrViewModel.getJoinedRoomSVipJaldeVikStyle()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null notifications are ignored, and a valid one goes through the same checks as the bulk
        // couple lookup.
        viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner) { notify ->
            notify ?: return@observePending
            playCpOnMicEffect(notify.uid, notify.otherUid, notify.level)
        }
        viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner) { notify ->
            notify ?: return@observePending
            playFriendOnMicEffect(notify.uid, notify.otherUid)
        }

        // Each new style config is applied to the avatar of every seat view.
        attrViewModel.svipMicEffectLiveData.observe(viewLifecycleOwner) { config ->
            updateSeatViews { view ->
                view.applyAvatarStyle(config)
            }
        }
    }

    /**
     * The base class handles the seats first, then couple effects touching the emptied seats are
     * stopped.
     */
    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    /**
     * The base class updates the seats first, so findMicIndex can see the new seat positions
     * before couple effects are played.
     */
    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * The same slotVisible flag goes to both the super mic and the owner seat. The casts assume
     * both views implement the decor interface and throw if one does not.
     */
    override fun openSuperMic(visible: Boolean, slotVisible: Boolean) {
        binding.superMic.setVisibleIf(visible)
        (binding.superMic as IDeluxeMicDecorApi).setSlotVisible(MicIndex.SUPER_MIC.index, slotVisible)
        (binding.micOwner as IDeluxeMicDecorApi).setSlotVisible(MicIndex.OWNER.index, slotVisible)
    }

    /**
     * Does nothing unless both uids are positive and both users sit on a mic. Gender is loaded per
     * user, and a failed load passes a null gender to Gender.fromValue. For example, uid on MIC_2
     * and otherUid on MIC_3 gives gender styling plus an effect. With otherUid on MIC_7, the seats
     * only get gender styling.
     */
    fun playCpOnMicEffect(uid: Long, otherUid: Long, level: Int) {
        if (!uid.isPositive() || !otherUid.isPositive()) return
        val uidMicIndex = viewModel.findMicIndex(uid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val otherUidMicIndex = viewModel.findMicIndex(otherUid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            // The seat is looked up when member info emits, keeping the index captured at call
            // time.
            val seatView = getSeatView(uidMicIndex) ?: return@observe
            val gender = (it as? Result2.Success<UserInfo>)?.data?.gender
            seatView.setUserGender(level, Gender.fromValue(gender))
        }
        memberViewModel.getRoomMemberInfo(otherUid).observe(viewLifecycleOwner) {
            val seatView = getSeatView(otherUidMicIndex) ?: return@observe
            val gender = (it as? Result2.Success<UserInfo>)?.data?.gender
            seatView.setUserGender(level, Gender.fromValue(gender))
        }
        findAdjacentCpMicIndex(uidMicIndex)?.let { adjacentMicIndex ->
            if (adjacentMicIndex.contains(otherUidMicIndex)) {
                // The effect is drawn only when the level has non-empty intimacy text.
                val intimacyText = CoupleModule.getIntimacyText(level)
                intimacyText?.takeIf { it.isNotEmpty() }?.let {
                    cpMicEffectPlayer.playEffect(uidMicIndex, otherUidMicIndex, it)
                }
            }
        }
    }

    /**
     * Has the same guards as playCpOnMicEffect. Both seats are marked Friend once each member info
     * emits, without reading its content, and no effect is drawn between them.
     */
    fun playFriendOnMicEffect(uid: Long, otherUid: Long) {
        if (!uid.isPositive() || !otherUid.isPositive()) return
        val uidMicIndex = viewModel.findMicIndex(uid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val otherUidMicIndex = viewModel.findMicIndex(otherUid)?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            val seatView = getSeatView(uidMicIndex) ?: return@observe
            seatView.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(otherUid).observe(viewLifecycleOwner) {
            val seatView = getSeatView(otherUidMicIndex) ?: return@observe
            seatView.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * This template handles only NORMAL and LUCKY_GAME_ROOM with the 15 or 20 layouts. Every other
     * combination goes to the parent, and nothing happens if the parent is not a JaldeVikFragment.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode == RoomMicMode.ROOM_MIC_NORMAL || mode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            when (layout) {
                RoomMicMode.ROOM_MIC_15_LAYOUT -> switchTo15MicMode()
                RoomMicMode.ROOM_MIC_20_LAYOUT -> switchTo20MicMode()
                else -> {
                    (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
                }
            }
        } else {
            (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
        }
    }
}
