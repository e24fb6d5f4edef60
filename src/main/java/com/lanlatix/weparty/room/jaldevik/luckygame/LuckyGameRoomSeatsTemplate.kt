/*
 * Lays out and drives the seat grid of a lucky-game voice room. It binds the owner seat, the super
 * mic seat and seats MIC_1 to MIC_20 to their MicIndex keys, shows only as many numbered seats as
 * the room's layout mode asks for, and mounts the game web view and bet animation components. Seat
 * changes from the base template pass through onUserOnMic and onUserOffMic. Couple and friend
 * notices from RoomSeatViewModel mark the seats of both users through findMicIndex.
 * GameRoomViewModel's dashboard feeds the total-bet and top-five bettor views, and
 * OnlineAudienceViewModel feeds the online users strip.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame

import activity.isVisibleIn
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.data.Result2
import app.game.room.GameRoomViewModel
import app.room.binding.LuckyGameBinding
import app.util.LongUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setOnSingleClickListener
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.OnlineAudienceViewModel
import com.lanlatix.weparty.room.jaldevik.BaseSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.luckygame.comp.BetAnimComp
import com.lanlatix.weparty.room.jaldevik.luckygame.comp.LuckyGameWebViewComp
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class LuckyGameRoomSeatsTemplate :
    BaseSeatsTemplate<LuckyGameRoomMemberSeatView, RoomSeatViewModel>(
        R.layout.fragment_seats_template_lucky_game
    ) {

    /**
     * Scoped to the activity through requireActivity(), so this template shares its seat state
     * with other fragments of the same activity instead of holding a private copy.
     */
    override val viewModel: RoomSeatViewModel by viewModels({ requireActivity() })
    private val binding by viewBinding(LuckyGameBinding::bind)
    private val gameRoomViewModel by activityViewModels<GameRoomViewModel> { RoomViewModelFactory() }
    private val onlineMemberViewModel by activityViewModels<OnlineAudienceViewModel> { RoomViewModelFactory() }

    /**
     * Once set to true by handleCpOnMic, it stays true for the life of this fragment instance, so
     * later on-mic batches are ignored by that method.
     */
    private var hasHandleCpOnMic = false

    /**
     * Skips the owner and super mic seats, whose visibility is set elsewhere (the super mic by
     * openSuperMic). Every other bound seat is shown only if its index is in the set. For example,
     * MIC_12_LAYOUT shows MIC_1 to MIC_12 and hides MIC_13 to MIC_20.
     */
    private fun switchMicLayout(micIndexes: Set<Int>) {
        getAllSeatViews().forEach { (k, v) ->
            if(k != MicIndex.OWNER.index && k != MicIndex.SUPER_MIC.index){
                if (micIndexes.contains(k)) v.setVisible() else v.setGone()
            }
        }
    }

    /**
     * Registers each binding view under its MicIndex so that getSeatView and getAllSeatViews can
     * find it. A seat left out here is never shown or hidden by switchMicLayout.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.SUPER_MIC, binding.micSuper)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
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

    override fun findFirstUnlockEmptyJaldeVik(): Pair<MicIndex, LuckyGameRoomMemberSeatView>? = null

    fun findAdjacentCpMicIndex(micIndex: MicIndex): Set<MicIndex>? {
        return null
    }

    /**
     * Returns null once the view binding is no longer valid, such as after the view is destroyed,
     * so callers must handle null.
     */
    fun getRoomOnlineUserView(): View? {
        return if (isViewBindingValid()) binding.roomOnlineUsersView else null
    }

    /**
     * Checks three things in order: the uid maps to a bound seat, the binding is still valid, and
     * the seat is on screen inside the nsvMicSeats scroll area. A user who is seated but scrolled
     * out of view gives null.
     */
    fun getSeatViewIfVisible(uid: Long): LuckyGameRoomMemberSeatView? {
        val seat = getSeatView(viewModel.findMicIndex(uid)) ?: return null
        if (!isViewBindingValid()) return null
        if (!seat.isVisibleIn(binding.nsvMicSeats)) return null
        return seat
    }

    fun handleCpOffMic(micIndexList: List<Int>) {
        // do nothing
    }

    /**
     * Collects every seated uid that is positive, asks coupleViewModel for their couples, and
     * plays the CP effect for each pair it returns. For example, seats {1: uid 100, 2: uid 0, 3:
     * uid 200} give [100, 200]. If coupleViewModel is null, nothing is observed.
     */
    fun handleCpOnMic(seatInfoMap: Map<Int, JaldeVikInfo>) {
        // Only the first on-mic batch seen by this instance is processed; any later batch returns
        // here.
        if (hasHandleCpOnMic) return
        hasHandleCpOnMic = true
        val uidSet = mutableListOf<Long>()
        seatInfoMap.forEach { (_, seatInfo) ->
            val uid = seatInfo.micUid
            if (LongUtil.isPositive(uid)) {
                uidSet.add(uid)
            }
        }
        // The observer is bound to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not delivered.
        coupleViewModel?.getCp(uidSet)?.observe(viewLifecycleOwner) { map ->
            map.forEach { (uid, couple) ->
                playCpOnMicEffect(uid, couple.getPartnerUid(uid), couple.cpLevel)
            }
        }
    }
    /**
     * The parent components are set up first. Both components here take binding views, so this
     * must run after the view exists.
     */
    override fun initComponents() {
        super.initComponents()
        LuckyGameWebViewComp(
            this,
            binding.flGameWebview,
            binding.gameTotalBetView,
        ).register()
        BetAnimComp(
            this,
            this,
            binding.vAnimEnd,
            binding.flBetAnim,
            binding.nsvMicSeats,
            binding.roomOnlineUsersView,
        ).register()
    }

    override fun initViews() {
        super.initViews()
        // Opens RoomDetailInfoFragment as a dialog on childFragmentManager, which ties it to this
        // fragment rather than to the activity.
        binding.roomOnlineUsersView.setOnSingleClickListener {
            val userInfoDialog: BaseDialogFragment = RoomDetailInfoFragment::class.java.newInstance()
            userInfoDialog.arguments = null
            userInfoDialog.show(childFragmentManager)
        }
        // Tapping a top bettor routes to "/userProfile" with the uid under "extra_uid". If the
        // fragment has no activity, the tap is dropped.
        binding.gameTop5BettorsView.setOnUserClickListener { uid ->
            val ctx = activity ?: return@setOnUserClickListener
            Router.createRequest(ctx, "/userProfile")
                .putLong("extra_uid", uid)
                .navigate()
        }

        // Applies the current mic mode right away, so the seat layout is correct before any mode
        // change arrives. If no mode is known yet, the seats keep the visibility set by the layout
        // XML.
        viewModel.getCurrentMicModes()?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun loadData() {
        super.loadData()
        memberViewModel.getRoomMembers()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Null notices are skipped. Each couple notice marks the seats of the user and the partner
        // with the level it carries.
        viewModel.getCoupleNotifyLiveData().observePending(viewLifecycleOwner, Observer {
            it ?: return@Observer
            playCpOnMicEffect(it.uid, it.otherUid, it.level)
        })
        viewModel.getFriendNotifyLiveData().observePending(viewLifecycleOwner, Observer {
            it ?: return@Observer
            playFriendOnMicEffect(it.uid, it.otherUid)
        })
        binding.roomOnlineUsersView.setOnlineCount(memberViewModel.getRoomId())

        memberViewModel.adminUidLiveData.observe(viewLifecycleOwner) {
            binding.roomOnlineUsersView.setOnlineCount(it)
        }

        onlineMemberViewModel.membersLiveData.observe(viewLifecycleOwner) {
            binding.roomOnlineUsersView.bindUsers(it)
        }

        // The total-bet view and the top-five bettor view are both updated from the same dashboard
        // value, so they stay in step.
        gameRoomViewModel.dashboard.observePending(viewLifecycleOwner, Observer {
            binding.gameTotalBetView.updateFromDashboard(it)
            binding.gameTop5BettorsView.bindBettors(it.currRoundBetTop5)
        })
    }

    /**
     * The base template handles the seats that were freed first, and then the same index list goes
     * to the couple handling.
     */
    override fun onUserOffMic(offMicIndexList: List<Int>) {
        super.onUserOffMic(offMicIndexList)
        handleCpOffMic(offMicIndexList)
    }

    /**
     * The base template handles the new seating first, and then the same map is passed to
     * handleCpOnMic.
     */
    override fun onUserOnMic(onMicMap: Map<Int, JaldeVikInfo>) {
        super.onUserOnMic(onMicMap)
        handleCpOnMic(onMicMap)
    }

    /**
     * Only toggles the super mic seat. switchMicLayout never changes this seat, so this is where
     * its visibility is set.
     */
    override fun openSuperMic(open: Boolean, isOpenByMe: Boolean) {
        binding.micSuper.setVisibleIf(open)
    }

    /**
     * Does nothing unless both uids are positive and both users are seated. For example, uid 100
     * on MIC_3 with partner 200 off mic returns early. Otherwise it loads each user's member info
     * and sets that seat's gender styling at cpLevel.
     */
    fun playCpOnMicEffect(uid: Long, partnerUid: Long, cpLevel: Int) {
        if (!(LongUtil.isPositive(uid) && LongUtil.isPositive(partnerUid))) return
        // MIC_OFF means the user holds no seat, and the takeIf turns that into an early return.
        val uidMicIndex = viewModel.findMicIndex(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val cpMicIndex = viewModel.findMicIndex(partnerUid).takeIf { it != MicIndex.MIC_OFF } ?: return
        // The seat is looked up again inside the callback from the saved index, so a seat view
        // that is no longer bound gives null and is skipped. A result that is not Success passes a
        // null gender into Gender.fromValue.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            (getSeatView(uidMicIndex))?.setUserGender(cpLevel, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
        }
        memberViewModel.getRoomMemberInfo(partnerUid).observe(viewLifecycleOwner) {
            (getSeatView(cpMicIndex))?.setUserGender(cpLevel, Gender.fromValue((it as? Result2.Success<UserInfo>)?.data?.gender))
        }
    }

    /**
     * Uses the same guards as playCpOnMicEffect. It marks both users' seats as CoupleType.Friend
     * once each member-info request emits.
     */
    fun playFriendOnMicEffect(uid: Long, partnerUid: Long) {
        if (!(LongUtil.isPositive(uid) && LongUtil.isPositive(partnerUid))) return
        val uidMicIndex = viewModel.findMicIndex(uid).takeIf { it != MicIndex.MIC_OFF } ?: return
        val friendMicIndex = viewModel.findMicIndex(partnerUid).takeIf { it != MicIndex.MIC_OFF } ?: return
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            (getSeatView(uidMicIndex))?.setCoupleType(CoupleType.Friend)
        }
        memberViewModel.getRoomMemberInfo(partnerUid).observe(viewLifecycleOwner) {
            (getSeatView(friendMicIndex))?.setCoupleType(CoupleType.Friend)
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Modes other than the lucky-game room go to the parent LuckyGameJaldeVikFragment. If the
        // parent is of another type, the call is dropped.
        if(mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM){
            (parentFragment as? LuckyGameJaldeVikFragment)?.switchMicMode(mode, layout)
            return
        }
        // The 12, 15 and 20 layouts show that many numbered seats. The star and heart layouts both
        // show nine seats, and any other layout falls back to eight.
        when(layout){
            RoomMicMode.ROOM_MIC_12_LAYOUT -> switchMicLayout(MIC_12_LAYOUT)
            RoomMicMode.ROOM_MIC_15_LAYOUT -> switchMicLayout(MIC_15_LAYOUT)
            RoomMicMode.ROOM_MIC_20_LAYOUT -> switchMicLayout(MIC_20_LAYOUT)
            RoomMicMode.ROOM_MIC_STAR_LAYOUT -> switchMicLayout(MIC_9_LAYOUT)
            RoomMicMode.ROOM_MIC_HEART_LAYOUT -> switchMicLayout(MIC_9_LAYOUT)
            else -> switchMicLayout(MIC_8_LAYOUT)
        }
    }

    /**
     * Each layout set holds MicIndex.index integers, which switchMicLayout compares with the keys
     * of getAllSeatViews. Every set is a run from MIC_1 up to MIC_n.
     */
    companion object {
        private const val TAG = "LuckyGameRoomSeatsTemplate"

        private val MIC_8_LAYOUT = setOf(
            MicIndex.MIC_1.index,
            MicIndex.MIC_2.index,
            MicIndex.MIC_3.index,
            MicIndex.MIC_4.index,
            MicIndex.MIC_5.index,
            MicIndex.MIC_6.index,
            MicIndex.MIC_7.index,
            MicIndex.MIC_8.index,
        )

        private val MIC_9_LAYOUT = setOf(
            MicIndex.MIC_1.index,
            MicIndex.MIC_2.index,
            MicIndex.MIC_3.index,
            MicIndex.MIC_4.index,
            MicIndex.MIC_5.index,
            MicIndex.MIC_6.index,
            MicIndex.MIC_7.index,
            MicIndex.MIC_8.index,
            MicIndex.MIC_9.index,
        )

        private val MIC_12_LAYOUT = setOf(
            MicIndex.MIC_1.index,
            MicIndex.MIC_2.index,
            MicIndex.MIC_3.index,
            MicIndex.MIC_4.index,
            MicIndex.MIC_5.index,
            MicIndex.MIC_6.index,
            MicIndex.MIC_7.index,
            MicIndex.MIC_8.index,
            MicIndex.MIC_9.index,
            MicIndex.MIC_10.index,
            MicIndex.MIC_11.index,
            MicIndex.MIC_12.index,
        )

        private val MIC_15_LAYOUT = setOf(
            MicIndex.MIC_1.index,
            MicIndex.MIC_2.index,
            MicIndex.MIC_3.index,
            MicIndex.MIC_4.index,
            MicIndex.MIC_5.index,
            MicIndex.MIC_6.index,
            MicIndex.MIC_7.index,
            MicIndex.MIC_8.index,
            MicIndex.MIC_9.index,
            MicIndex.MIC_10.index,
            MicIndex.MIC_11.index,
            MicIndex.MIC_12.index,
            MicIndex.MIC_13.index,
            MicIndex.MIC_14.index,
            MicIndex.MIC_15.index,
        )

        private val MIC_20_LAYOUT = setOf(
            MicIndex.MIC_1.index,
            MicIndex.MIC_2.index,
            MicIndex.MIC_3.index,
            MicIndex.MIC_4.index,
            MicIndex.MIC_5.index,
            MicIndex.MIC_6.index,
            MicIndex.MIC_7.index,
            MicIndex.MIC_8.index,
            MicIndex.MIC_9.index,
            MicIndex.MIC_10.index,
            MicIndex.MIC_11.index,
            MicIndex.MIC_12.index,
            MicIndex.MIC_13.index,
            MicIndex.MIC_14.index,
            MicIndex.MIC_15.index,
            MicIndex.MIC_16.index,
            MicIndex.MIC_17.index,
            MicIndex.MIC_18.index,
            MicIndex.MIC_19.index,
            MicIndex.MIC_20.index,
        )
    }
}
