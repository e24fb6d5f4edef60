/*
 * Drives the PK-mode mic seat grid. It assigns each seat to the red or blue team, shows or hides
 * seats 9–12 according to the mic layout, and plays couple or friend effects between neighbouring
 * seats. bindSeatViews registers every seat through setSeatView, which also hooks each seat's PK
 * callbacks to this fragment. initViews builds the effect player and applies the current layout,
 * observeViewModel wires the team, MVP and couple/friend streams, and loadData paints the team
 * colours. On-mic events trigger a one-time couple lookup, and off-mic events stop effects for the
 * vacated seat's neighbour pairs; the companion holds the team lists and the adjacency table.
 */
package com.lanlatix.weparty.room.jaldevik.pk

import android.os.Bundle
import android.util.Size
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import app.room.binding.PkSeatsBinding as FragmentSeatsTemplatePkBinding
import com.lanlatix.weparty.room.guide.PkMvpGuide
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import activity.dp as intToDp
import cpeffect.CpMicEffectPlayer
import app.game.callback.MvpChecker
import app.util.isPositive
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * PK 麦位模板
 */
class PKSeatsTemplate : BaseSeatsTemplate<PKSeatsView, RoomSeatViewModel>(R.layout.fragment_seats_template_pk), MvpChecker {

    /**
     * Scoped to the activity, so every fragment in the same activity shares this seat ViewModel
     * instance.
     */
    override val viewModel: RoomSeatViewModel by viewModels({ requireActivity() })
    private val binding: FragmentSeatsTemplatePkBinding by viewBinding(FragmentSeatsTemplatePkBinding::bind)

    /**
     * Resolved on first use, which needs the fragment attached because it calls requireActivity;
     * every use goes through ?., so a null repository silently skips all PK observers and isMVP
     * returns false.
     */
    private val pkViewModel by lazyUnsynchronized {
        PKModule.getPkRepository(requireActivity())
    }

    /**
     * Built once per fragment from the companion team lists, for example MIC_5.index to Red and
     * MIC_7.index to Blue; a later reassignment of those lists does not change a fragment already
     * created.
     */
    private var micSeatsTeamInfo = hashMapOf<Int, PKTeam>().apply {
        clear()
        redTeamMicIndexList.forEach {
            put(it.index, PKTeam.Red)
        }
        blueTeamMicIndexList.forEach {
            put(it.index, PKTeam.Blue)
        }
    }

    /**
     * Set on the first on-mic batch, so the couple query in handleCpOnMic runs at most once per
     * fragment instance.
     */
    private var hasHandleCpOnMic = false

    /**
     * Assigned in initViews; playCpOnMicEffect or handleCpOffMic reaching it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cpMicEffectPlayer: CpMicEffectPlayer

    /**
     * Shows seats 9–12 in addition to the owner, super and 1–8 seats.
     */
    private fun switchTo13MicMode() {
        binding.mic9.isVisible = true
        binding.mic10.isVisible = true
        binding.mic11.isVisible = true
        binding.mic12.isVisible = true
    }

    /**
     * Hides seats 9–12; findFirstUnlockEmptyJaldeVik then skips them because it checks visibility.
     */
    private fun switchTo9MicMode() {
        binding.mic9.isVisible = false
        binding.mic10.isVisible = false
        binding.mic11.isVisible = false
        binding.mic12.isVisible = false
    }

    /**
     * Each seat goes through the overridden setSeatView, so each one also gets this fragment as
     * pkListener; the MVP guide's pointer offset is taken from seat 1's base size.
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
        setSeatView(MicIndex.SUPER_MIC, binding.micSuper)
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)

        PkMvpGuide.pointerOffset = binding.mic1.getBaseSize()
    }

    override fun initViews() {
        val seatContainer = binding.rootView
        // The effect player gets an 80dp square icon size, and the lambda looks seat views up by
        // index each time it needs one.
        val cpIconSize = Size(80.intToDp, 80.intToDp)
        cpMicEffectPlayer = CpMicEffectPlayer(seatContainer, cpIconSize, 0.25f) { seatIndex ->
            getSeatView(seatIndex)
        }

        super.initViews()

        // 按当前麦位模式切换布局
        viewModel.getCurrentMicModes()?.let {
            // Applies the stored mode and layout if the ViewModel already has them; when it
            // returns null, the XML default layout stays.
            switchMicMode(it.first, it.second)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Recolours the owner seat with our team; for Neither, the owner's avatar frame is fetched
        // again and applied only on Success, and the seat is looked up again inside the callback
        // rather than captured.
        pkViewModel?.getPkTeam()?.observe(viewLifecycleOwner) { pkTeam ->
            getSeatView(MicIndex.OWNER.index)?.updatePkTeam(pkTeam)
            if (pkTeam == PKTeam.Neither) {
                getSeatView(MicIndex.OWNER.index)?.jaldeVikInfo?.let { ms ->
                    getAvatarFrame(ms.micUid) { result ->
                        if (result is Result2.Success) {
                            getSeatView(MicIndex.OWNER.index)?.setDecorateData(result.data)
                        }
                    }
                }
            }
        }

        // Same as the owner handling, but for the super mic seat, driven by the opposing team.
        pkViewModel?.getOpponentTeam()?.observe(viewLifecycleOwner) { opPkTeam ->
            getSeatView(MicIndex.SUPER_MIC.index)?.updatePkTeam(opPkTeam)
            if (opPkTeam == PKTeam.Neither) {
                getSeatView(MicIndex.SUPER_MIC.index)?.jaldeVikInfo?.let { ms ->
                    getAvatarFrame(ms.micUid) { result ->
                        if (result is Result2.Success) {
                            getSeatView(MicIndex.SUPER_MIC.index)?.setDecorateData(result.data)
                        }
                    }
                }
            }
        }

        // The emitted value is treated as the MVP uid: every halo is cleared first, then only the
        // seat whose user matches gets one; when no seat matches, no halo shows.
        pkViewModel?.getPkTimeLeft()?.observe(viewLifecycleOwner) { mvp ->
            updateSeatViews { sv ->
                sv.setMvpHaloShown(false)
            }
            getSeatViewByUid(mvp)?.setMvpHaloShown(true)
        }

        // Null notifications are ignored; a couple notice plays the CP effect with its level.
        viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner) {
            it ?: return@observePending
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }
        viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner) {
            it ?: return@observePending
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
    }

    /**
     * Runs after the base load so seat views exist; indices with no registered view are skipped.
     */
    override fun loadData() {
        super.loadData()
        micSeatsTeamInfo.forEach { (index, team) ->
            getSeatView(index)?.updatePkTeam(team)
        }
    }

    /**
     * The guide is attached here and released in onDestroy, matching its lifetime to the
     * fragment's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PkMvpGuide.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PkMvpGuide.release()
    }

    /**
     * Scans MIC_1 to MIC_12 by raw index and skips the super seat's index. It returns the first
     * seat that is visible, empty and explicitly unlocked; a null lock or empty state disqualifies
     * a seat. Example: in the 9-seat layout with seats 1–8 taken, it returns null.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, PKSeatsView>? {
        for (index in MicIndex.MIC_1.index..MicIndex.MIC_12.index) {
            if (index == MicIndex.SUPER_MIC.index) {
                continue
            }
            val seatView = getSeatView(index)
            if (seatView?.isVisible == true
                && seatView.jaldeVikInfo?.isSeatEmpty == true
                && seatView.jaldeVikInfo?.isLock == false) {
                return Pair(MicIndex.fromIndex(index), seatView)
            }
        }
        return null
    }


    /**
     * Non-normal modes are handled by the parent JaldeVikFragment. Here only seats 9-12 are
     * toggled, and any layout other than the 12 layout falls back to 9 seats.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            (parentFragment as? JaldeVikFragment)?.switchMicMode(mode, layout)
            return
        }
        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                switchTo13MicMode()
            }
            else -> {
                switchTo9MicMode()
            }
        }
    }

    /**
     * Every seat registered through bindSeatViews routes its PK callbacks to this fragment.
     */
    override fun setSeatView(index: MicIndex, seatView: PKSeatsView) {
        super.setSeatView(index, seatView)
        seatView.pkListener = this
    }

    /**
     * A null current value never equals a uid, so nobody is MVP until one is emitted.
     */
    override fun isMVP(uid: Long) = pkViewModel?.getPkTimeLeft()?.value == uid

    /**
     * Only visibility changes here; isGone = true makes the seat GONE, so it takes no layout
     * space.
     */
    override fun openSuperMic(isOpen: Boolean, isFix: Boolean) {
        if (isOpen) {
            binding.micSuper.isVisible = true
        } else {
            binding.micSuper.isGone = true
        }
    }

    /**
     * The base handling runs first, then CP effects tied to the vacated seats are stopped.
     */
    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    /**
     * The base handling runs first so the seats show the new users before CP effects are looked
     * up.
     */
    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * Collects only positive uids from the seat map and queries couples once; the flag is set
     * before the query, so later on-mic batches are not queried here. Each emission of the
     * observed result replays the effect for every uid and its partner.
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) {
            return
        }
        hasHandleCpOnMic = true
        val uidList = mutableListOf<Long>()
        for (jaldeVikInfo in seatInfoMap.values) {
            val uid = jaldeVikInfo.micUid
            if (uid.isPositive) {
                uidList.add(uid)
            }
        }
        coupleViewModel?.getCp(uidList)?.observe(viewLifecycleOwner) {
            it.forEach { (uid, cpInfo) ->
                val partnerUid = cpInfo.getPartnerUid(uid)
                playCpOnMicEffect(uid, partnerUid, cpInfo.cpLevel)
            }
        }
    }

    /**
     * Both users must have positive uids and be seated, otherwise nothing happens. Both seats get
     * a gender marker at cpLevel, and a failed lookup passes null gender. The linking effect plays
     * only if the partner's seat is adjacent and the intimacy text is non-empty. Example: MIC_2
     * and MIC_3 get the effect, while MIC_4 and MIC_5 get only markers.
     */
    fun playCpOnMicEffect(uid: Long, partnerUid: Long, cpLevel: Int) {
        if (!uid.isPositive || !partnerUid.isPositive) {
            return
        }
        val seatIndex = viewModel.findMicIndex(uid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        val partnerSeatIndex = viewModel.findMicIndex(partnerUid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            getSeatView(seatIndex)?.setUserGender(cpLevel, Gender.asGender((it as? Result2.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getRoomMemberInfo(partnerUid).observe(viewLifecycleOwner) {
            getSeatView(partnerSeatIndex)?.setUserGender(cpLevel, Gender.asGender((it as? Result2.Success<UserInfo>)?.data?.gender))
        }

        val adjacentIndexSet = findAdjacentCpMicIndex(seatIndex)
        if (adjacentIndexSet?.contains(partnerSeatIndex) == true) {
            val intimacy = CoupleModule.getIntimacyText(cpLevel)
            if (!intimacy.isNullOrEmpty()) {
                cpMicEffectPlayer.playEffect(seatIndex, partnerSeatIndex, intimacy)
            }
        }
    }

    /**
     * Same seating guard as the CP path; both seats are marked Friend once member info emits,
     * whatever the result, and no adjacency check or effect is applied.
     */
    fun playFriendOnMicEffect(uid: Long, partnerUid: Long) {
        if (!uid.isPositive || !partnerUid.isPositive) {
            return
        }
        val seatIndex = viewModel.findMicIndex(uid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        val partnerSeatIndex = viewModel.findMicIndex(partnerUid).takeUnless { it == MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            getSeatView(seatIndex)?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(partnerUid).observe(viewLifecycleOwner) {
            getSeatView(partnerSeatIndex)?.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * For each vacated seat, stops effects between it and each neighbour. Example: MIC_2 leaving
     * stops the pairs (2,1) and (2,3); a seat with no table entry passes null.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        micIndexList.forEach { offMicIndexValue ->
            val seatIndex = MicIndex.fromIndex(offMicIndexValue)
            val adjacentIndexSet = findAdjacentCpMicIndex(seatIndex)
            cpMicEffectPlayer.stopEffects(adjacentIndexSet?.map { seatIndex to it })
        }
    }

    /**
     * Returns null for any seat that is not in the adjacency table.
     */
    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    companion object {

        private const val TAG = "PKSeatsTemplate"

        /**
         * Mutable; a reassignment changes isPkSeatAvailable and isPkSeatIndex at once, but not the
         * team map of fragments already built.
         */
        var redTeamMicIndexList = listOf(
            MicIndex.MIC_1,
            MicIndex.MIC_2,
            MicIndex.MIC_5,
            MicIndex.MIC_6,
            MicIndex.MIC_9,
            MicIndex.MIC_10
        )

        var blueTeamMicIndexList = listOf(
            MicIndex.MIC_3,
            MicIndex.MIC_4,
            MicIndex.MIC_7,
            MicIndex.MIC_8,
            MicIndex.MIC_11,
            MicIndex.MIC_12
        )

        /**
         * Symmetric neighbour table: seats 1–4, 5–8 and 9–12 each form a chain with no links
         * between rows, and owner and super pair only with each other.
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

        /**
         * Returns false for every seat while PK is disabled; otherwise the owner and super seats
         * follow their own flags and team seats are always true.
         */
        fun isPkSeatAvailable(micIndex: MicIndex): Boolean {
            if (!PKModule.isEnabled) {
                return false
            }
            return when (micIndex) {
                MicIndex.SUPER_MIC -> PKModule.isSuperMicEnabled
                MicIndex.OWNER -> PKModule.isOwnerMicEnabled
                in redTeamMicIndexList, in blueTeamMicIndexList -> true
                else -> false
            }
        }

        /**
         * Same mapping as isPkSeatAvailable but ignores PKModule.isEnabled.
         */
        fun isPkSeatIndex(micIndex: MicIndex): Boolean {
            return when (micIndex) {
                MicIndex.SUPER_MIC -> PKModule.isSuperMicEnabled
                MicIndex.OWNER -> PKModule.isOwnerMicEnabled
                in redTeamMicIndexList, in blueTeamMicIndexList -> true
                else -> false
            }
        }
    }
}
