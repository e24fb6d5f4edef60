/*
 * Lays out a wedding room as fifteen seats (groom, bride, host and twelve partner seats) and
 * decorates them as couples or friends come on mic. Couple and friend notices from the seat view
 * model, and the first on-mic snapshot, are resolved to seat indexes. Those seat views then get a
 * gender or friend marker, and adjacent partner pairs also get an intimacy effect from
 * CpMicEffectPlayer. A red packet entry shows the level icon, a progress bar and a value; a
 * seconds countdown replaces the value while countTimeLeft is positive. The countdown is driven by
 * a single runnable re-posted on the root view every second, and it shares countTimeLeft with
 * countdown() and stopCountDownTimer().
 */
package com.lanlatix.weparty.room.jaldevik.wedding

import android.util.Size
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.room.binding.WeddingSeatsBinding
import app.util.isPositive
import app.util.resource.ResourceUtil
import app.wedding.lookup.WeddingLookup
import activity.intToInt as dpToPx
import activity.setGone
import activity.setVisible
import cpeffect.CpMicEffectPlayer
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.wedding.data.redPacketCountdownBgUrl
import com.lanlatix.weparty.room.wedding.datasource.WeddingRedPacketViewModel
import kotlin.math.max

class WeddingRoomSeatsTemplate : BaseSeatsTemplate<WeddingSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_wedding_room) {

    companion object {
        const val TAG = "WeddingRoomSeatsTemplate"
        /**
         * Symmetric pairing of partner seats 3/4, 5/6 up to 13/14. OWNER, MIC_1 and MIC_2 have no
         * entry, so the groom, bride and host seats never get an intimacy effect or have one
         * stopped.
         */
        private val ADJACENT_CP_MIC_INDEX = mapOf(
            MicIndex.MIC_3 to setOf(MicIndex.MIC_4),
            MicIndex.MIC_4 to setOf(MicIndex.MIC_3),
            MicIndex.MIC_5 to setOf(MicIndex.MIC_6),
            MicIndex.MIC_6 to setOf(MicIndex.MIC_5),
            MicIndex.MIC_7 to setOf(MicIndex.MIC_8),
            MicIndex.MIC_8 to setOf(MicIndex.MIC_7),
            MicIndex.MIC_9 to setOf(MicIndex.MIC_10),
            MicIndex.MIC_10 to setOf(MicIndex.MIC_9),
            MicIndex.MIC_11 to setOf(MicIndex.MIC_12),
            MicIndex.MIC_12 to setOf(MicIndex.MIC_11),
            MicIndex.MIC_13 to setOf(MicIndex.MIC_14),
            MicIndex.MIC_14 to setOf(MicIndex.MIC_13),
        )
    }

    override val viewModel: RoomSeatViewModel by viewModels()
    /**
     * Returns null for every seat state, so this template never offers a free unlocked seat.
     */
    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, WeddingSeatView>? = null

    private val binding by ViewBindings.viewBinding(this, WeddingSeatsBinding::bind)
    private val redPacketViewModel by viewModels<WeddingRedPacketViewModel>(ownerProducer = { requireActivity() })

    private var weddingRedPacketOnClickCallback: (() -> Unit)? = null

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.groomSeat)
        setSeatView(MicIndex.MIC_1, binding.brideSeat)
        setSeatView(MicIndex.MIC_2, binding.mcSeat)
        setSeatView(MicIndex.MIC_3, binding.partnerSeat01)
        setSeatView(MicIndex.MIC_4, binding.partnerSeat02)
        setSeatView(MicIndex.MIC_5, binding.partnerSeat03)
        setSeatView(MicIndex.MIC_6, binding.partnerSeat04)
        setSeatView(MicIndex.MIC_7, binding.partnerSeat05)
        setSeatView(MicIndex.MIC_8, binding.partnerSeat06)
        setSeatView(MicIndex.MIC_9, binding.partnerSeat07)
        setSeatView(MicIndex.MIC_10, binding.partnerSeat08)
        setSeatView(MicIndex.MIC_11, binding.partnerSeat09)
        setSeatView(MicIndex.MIC_12, binding.partnerSeat10)
        setSeatView(MicIndex.MIC_13, binding.partnerSeat11)
        setSeatView(MicIndex.MIC_14, binding.partnerSeat12)
    }

    /**
     * The seat view also receives the raw index number after the base class registers it.
     */
    override fun setSeatView(index: MicIndex, seatView: WeddingSeatView) {
        super.setSeatView(index, seatView)
        seatView.onMicIndexChanged(index.index)
    }

    override fun openSuperMic(isOpen: Boolean, isEnabled: Boolean) {
        // do nothing
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The wedding mode itself needs no switch in this template; any other mode is handed to
        // the parent JaldeVikFragment.
        if (mode != RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            val parent = parentFragment
            if (parent is JaldeVikFragment) {
                parent.switchMicMode(mode, layout)
            }
        }
    }

    private lateinit var cpMicEffectPlayer: CpMicEffectPlayer

    override fun initViews() {
        // Must be assigned before any on-mic event reaches playCpOnMicEffect or handleCpOffMic,
        // since the lateinit field throws if read unset. The lambda maps a mic index to its seat
        // view through getSeatView, so it only finds seats registered in bindSeatViews.
        cpMicEffectPlayer = CpMicEffectPlayer(binding.root, Size(dpToPx(60), dpToPx(60)), 1 / 4f) {
            val resultJaldeVikView = getSeatView(it)
            resultJaldeVikView
        }
        super.initViews()
        // Re-applies the current mode pair; any non-wedding mode is forwarded to the parent
        // fragment.
        viewModel.getCurrentMicModes()?.let { pair -> switchMicMode(pair.first, pair.second) }

        binding.weddingPrivilegeEntry.root.onClick {
            weddingRedPacketOnClickCallback?.invoke()
        }
    }

    override fun loadData() {
        super.loadData()
        // Red packet info is requested only when the owner uid is known.
        RoomModule.getOwnerUid()?.let {
            redPacketViewModel.getWeddingRedPacketInfo(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner) {
            it ?: return@observePending
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        }
        viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner) {
            it ?: return@observePending
            playFriendOnMicEffect(it.uid, it.otherUid)
        }
        redPacketViewModel.weddingInfoLiveData.observe(viewLifecycleOwner) {
            showWeddingRedPacketIcon(it.currLevel)
            val rewardText = binding.weddingPrivilegeEntry.redPacketValue.text
            // The value is written only while the text is still empty, so just the first info
            // fills it in. Later values come from rewardProgressLiveData, which always overwrites
            // it.
            if (rewardText.isEmpty()) {
                binding.weddingPrivilegeEntry.root.setVisible()
                binding.weddingPrivilegeEntry.redPacketValue.text = it.currValue.toString()
            }
            // A positive showRedPackageTime starts a countdown of that many seconds; zero or less
            // leaves any running countdown alone.
            if (it.showRedPackageTime > 0) {
                countdown(it.showRedPackageTime)
            }
        }
        redPacketViewModel.rewardProgressLiveData.observe(viewLifecycleOwner) {
            binding.weddingPrivilegeEntry.root.setVisible()
            binding.weddingPrivilegeEntry.redPacketValue.text = it.second.toString()
            showWeddingRedPacketProgress(it.first, it.third)
        }
        redPacketViewModel.chatState.observePending(viewLifecycleOwner) {
            val roomId = it.roomId
            val ownerUid = RoomModule.getOwnerUid()
            // Chat state events for other rooms are ignored; a matching one always restarts a
            // fixed 60-second countdown.
            if (ownerUid != null && roomId == ownerUid) {
                showWeddingRedPacketIcon(it.level)
                countdown(60)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCountDownTimer()
    }

    private var countTimeLeft: Int = 0
    /**
     * Each tick decrements, redraws and re-posts itself. From countdown(3) the label shows 2s, 1s,
     * then 0s, and on that third tick startCountDownTimer sees 0 and stops, restoring the value.
     */
    private val countDownUpdateTask = Runnable {
        countTimeLeft--
        updateCountDown()
        startCountDownTimer()
    }

    private fun countdown(countTimeLeft: Int) {
        // Calling this while a countdown runs resets the remaining seconds; startCountDownTimer
        // removes the pending tick, so only one chain keeps running.
        if (!isViewBindingValid) return
        this.countTimeLeft = countTimeLeft
        binding.weddingPrivilegeEntry.redPacketValue.setGone()
        binding.weddingPrivilegeEntry.countdown.setVisible()
        binding.weddingPrivilegeEntry.countdownBg.setUrl(redPacketCountdownBgUrl)
        startCountDownTimer()
    }

    private fun showWeddingRedPacketIcon(level: Int) {
        if (!isViewBindingValid) return
        // Clamps to 1..3: level 0 becomes 1 and level 5 becomes 3.
        val configLevel = level.coerceAtLeast(1).coerceAtMost(3)
        binding.weddingPrivilegeEntry.heart.setUrl(WeddingLookup.getWeddingOption(configLevel))
        binding.weddingPrivilegeEntry.progressTop.setUrl(WeddingLookup.getWeddingHint(configLevel))
    }

    private fun showWeddingRedPacketProgress(level: Int, percent: Float) {
        if (!isViewBindingValid) return
        // Level 1 and level 2 have their own colour; every other level, including 0 and negatives,
        // gets the third one.
        val progressBgColorId = when (level) {
            1 -> R.color.color_FF925BF3
            2 -> R.color.color_FFFF00C3
            else -> R.color.color_FFFF115F
        }
        val progressColor = ResourceUtil.getColorByRes(progressBgColorId)
        binding.weddingPrivilegeEntry.progress.setBackgroundColor(progressColor)
        val layoutParams = binding.weddingPrivilegeEntry.progress.layoutParams
        // Height grows linearly from 6dp: percent 0 gives 6dp, 0.5 gives 19dp, and 1 gives 32dp.
        layoutParams.height = DensityUtil.dp2px(6 + percent * 26)
        binding.weddingPrivilegeEntry.progress.layoutParams = layoutParams
    }

    private fun startCountDownTimer() {
        if (!isViewBindingValid) return
        // A non-positive count ends the countdown and shows the value again instead of scheduling
        // another tick.
        if (countTimeLeft <= 0) {
            stopCountDownTimer()
            return
        }
        // Clearing first keeps at most one pending tick, even when a new countdown starts mid-run.
        binding.root.removeCallbacks(countDownUpdateTask)
        binding.root.postDelayed(countDownUpdateTask, 1000)
    }

    private fun stopCountDownTimer() {
        if (!isViewBindingValid) return
        binding.weddingPrivilegeEntry.redPacketValue.setVisible()
        binding.weddingPrivilegeEntry.countdown.setGone()
        binding.weddingPrivilegeEntry.countdownBg.clearController()
        binding.root.removeCallbacks(countDownUpdateTask)
    }

    private fun updateCountDown() {
        if (!isViewBindingValid) return
        // A negative count hides the label; zero still shows "0s" until the stop runs.
        if (countTimeLeft >= 0) {
            binding.weddingPrivilegeEntry.countdown.setVisible()
            binding.weddingPrivilegeEntry.countdown.text = "${max(0, countTimeLeft)}s"
        } else {
            binding.weddingPrivilegeEntry.countdown.setGone()
        }
    }

    /**
     * Both uids must be positive and both users must sit on a seat other than MIC_OFF. Each seat
     * view is marked Friend whenever that member's info emits.
     */
    fun playFriendOnMicEffect(uid: Long, cpUid: Long) {
        if (!uid.isPositive || !cpUid.isPositive) return
        val micIndex = viewModel.findMicIndex(uid)
            ?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val cpMicIndex = viewModel.findMicIndex(cpUid)
            ?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            val seatView = getSeatView(micIndex)
            seatView?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(cpUid).observe(viewLifecycleOwner) {
            val cpSeatView = getSeatView(cpMicIndex)
            cpSeatView?.setCoupleType(CoupleType.Friend)
        }
    }

    /**
     * Uses the same uid and seat checks as the friend effect. Gender is read only from a
     * Result2.Success, so a failed lookup passes null to Gender.fromValue.
     */
    fun playCpOnMicEffect(uid: Long, cpUid: Long, cpLevel: Int) {
        if (!uid.isPositive || !cpUid.isPositive) return
        val micIndex = viewModel.findMicIndex(uid)
            ?.takeIf { it != MicIndex.MIC_OFF } ?: return
        val cpMicIndex = viewModel.findMicIndex(cpUid)
            ?.takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            getSeatView(micIndex)?.setUserGender(
                cpLevel,
                Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender)
            )
        }
        memberViewModel.getRoomMemberInfo(cpUid).observe(viewLifecycleOwner) {
            getSeatView(cpMicIndex)?.setUserGender(
                cpLevel,
                Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender)
            )
        }
        // The intimacy effect plays only for paired seats with non-empty text. MIC_5 with MIC_6
        // plays it, while MIC_5 with MIC_7 gets only the gender markers.
        findAdjacentCpMicIndex(micIndex)?.let {
            if (it.contains(cpMicIndex)) {
                // 亲密度等级
                val level = cpLevel
                val intimacyText = CoupleModule.getIntimacyText(level).orEmpty()
                if (intimacyText.isNotEmpty()) {
                    cpMicEffectPlayer.playEffect(micIndex, cpMicIndex, intimacyText)
                }
            }
        }
    }

    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return ADJACENT_CP_MIC_INDEX[micIndex]
    }

    /**
     * Set on the first call, so only the first on-mic snapshot this fragment receives queries
     * couple data. Later on-mic events skip the lookup.
     */
    private var hasHandleCpOnMic: Boolean = false
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        // Empty seats and non-positive uids are dropped before the query.
        val uidList = seatInfoMap.values.mapNotNull { it.micUid.takeIf { uid -> uid.isPositive } }
        coupleViewModel?.getCp(uidList)?.observe(viewLifecycleOwner) {
            for ((uid, cp) in it) {
                // Each couple entry is replayed from the listed user's side, with the partner uid
                // taken from the couple record.
                playCpOnMicEffect(uid, cp.getPartnerUid(uid), cp.cpLevel)
            }
        }
    }

    /**
     * For each seat left, stops the effect between that seat and its pair. MIC_7 going off stops
     * (MIC_7, MIC_8), while the groom, bride and host seats pass a null list.
     */
    fun handleCpOffMic(micIndexList: List<Int>) {
        for (offMicIndexItem in micIndexList) {
            val offMicIndex = MicIndex.fromIndex(offMicIndexItem)
            val needFindMicIndex = findAdjacentCpMicIndex(offMicIndex)
            val intimacyIconList = needFindMicIndex?.map {
                offMicIndex to it
            }
            cpMicEffectPlayer.stopEffects(intimacyIconList)
        }
    }

    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    /**
     * Invoked when the red packet entry is tapped; until set, taps do nothing.
     */
    fun setOnWeddingRedPacketClick(block: () -> Unit) {
        weddingRedPacketOnClickCallback = block
    }
}
