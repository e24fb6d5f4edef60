/*
 * Shows a bottom-sheet card for one room member, picked by uid, with an optional seat index and
 * the place it was opened from. On setup it compares the viewer with the target (owner, admin,
 * audience, self, club room) to pick a ClickType, which decides which buttons show. It then wires
 * actions for mention, report, profile, leaving the mic, quitting a game, follow, chat and gifts.
 * Loaded data is registered with a ProgressiveManager in two stages: base info first, then decor,
 * fans, marks, medals and family under OTHER_INFO. The content panel is made visible when that
 * later stage completes, and updateMemberInfo can override the button visibility that initViews
 * set, for banned users.
 */
package com.lanlatix.weparty.room.member

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.lanlatix.frame.locale.country.CountryCode
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R as CoreUiR
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.FamilyAttr
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.RoomMemberInfoCardDecor
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.databinding.FragmentRoomMemberInfoBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.member.component.BackgroundStyleComp
import com.lanlatix.weparty.room.member.component.BorderStyleComp
import com.lanlatix.weparty.room.member.component.JaldeVikOperateComp
import com.lanlatix.weparty.room.member.data.RoomMemberInfoStage
import com.lanlatix.weparty.room.member.manager.ProgressiveManager
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.util.isLightColor
import app.common.data.Result2 as Rlt
import app.common.data.lazyUnsynchronized as fastLazy
import couple.display.CoupleImageUtils.bindPairCard
import app.util.resource.ResourceUtil
import level.medal.SvipUtils.showSvipLabel
import activity.setGone as gone
import activity.intToInt as intToDp
import activity.setVisible as visible

/**
 * Also acts as the ProgressiveManager callback, so stage completions come back to onStageCompleted
 * on this fragment.
 */
class RoomUserInfoFragment : BottomDialogFragment(R.layout.fragment_room_member_info),
    ProgressiveManager.StageCallback {

    /**
     * Set from outside before the view is built, because initComponents, initViews and loadData
     * all read it through opUid.
     */
    var uid: Long? = 0L

    /**
     * May stay null. opMicIndex then looks the seat up from the room's seat state each time it is
     * read.
     */
    var micIndex: MicIndex? = null

    /**
     * Decides the game-preparation behaviour: the mic-off button is hidden and the quit-game
     * button is considered only when this is RoomGamePrepare.
     */
    var source: MemberInfoDialogSource? = null

    /**
     * A null uid is treated as 0L, so every request below is sent for uid 0 if no uid was
     * supplied.
     */
    private val opUid: Long
        get() = uid ?: 0L

    /**
     * Not cached: each read without an explicit micIndex calls findMicIndex again, so it follows
     * seat changes while the card is open.
     */
    private val opMicIndex: MicIndex
        get() = micIndex ?: seatViewModel.findMicIndex(opUid)

    override val fgTag: String = "MemberInfoFragment"

    private val binding by viewBinding(FragmentRoomMemberInfoBinding::bind)
    /**
     * The lazy module view models below are built from requireActivity() or childFragmentManager,
     * so the first read must happen while the fragment is attached. All are read with ?. because
     * the module calls may return null.
     */
    private val followViewModel by fastLazy {
        FollowModule.createFollowViewModel(requireActivity())
    }
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    private val coupleViewModel by fastLazy {
        CoupleModule.observeProposal(requireActivity())
    }
    private val medalViewModel by fastLazy {
        MedalModule.getMedalObserver(requireActivity())
    }
    private val userDecorViewModel by fastLazy {
        ProfileModule.observeUserRelation(requireActivity())
    }
    private val rankViewModel by fastLazy {
        RankModule.getRankTopLiveData(requireActivity())
    }
    private val medalItemClickListener by fastLazy {
        MedalModule.getProfileView(childFragmentManager)
    }
    private val levelViewModel by fastLazy {
        LevelModule.observeLevelInfo(requireActivity())
    }
    private val familyInfoViewModel by fastLazy {
        FamilyModule.observeApply(requireActivity())
    }
    private val roomGameViewModel: RoomGameViewModel by activityViewModels { RoomViewModelFactory() }
    private val roomLevelViewModel by fastLazy {
        LevelModule.createUpgradeDialog(requireActivity())
    }

    /**
     * Mirrors the last follow state delivered through updateFollowed; the follow button uses it to
     * choose between follow and unfollow.
     */
    private var followed = false
    private var opRoomMember: UserInfo? = null
    /**
     * Placeholder until initViews replaces it with the result of getClickType.
     */
    private var clickType = ClickType.AUDIENCE_CLICK_OTHER

    /**
     * One stage per RoomMemberInfoStage entry. Stage ids passed to register and received in
     * onStageCompleted come from that enum.
     */
    private val progressiveManager =
        ProgressiveManager(RoomMemberInfoStage.entries.size, ProgressiveManager.ProgressiveType.NO_BLOCKING, this)

    /**
     * Kept in a field so the colour callback stays tied to this card; the name text colour is
     * changed only through that callback.
     */
    private var backgroundStyleComp: BackgroundStyleComp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initComponents() {
        super.initComponents()
        // The operate component receives the uid and seat index read at this moment, not a live
        // reference, so a later seat change does not reach it.
        JaldeVikOperateComp(this, binding.operateLayout, opUid, opMicIndex, source).register()
        // The border component reports whether a card border is present and its offset, and
        // adjustLayoutWithCardBorder moves the top icons and background baseline to match.
        BorderStyleComp(this, binding.layoutBorder, ::adjustLayoutWithCardBorder).register()

        backgroundStyleComp = BackgroundStyleComp(this, binding.layoutBackground, object : BackgroundStyleComp.ColorCallback {
            override fun onColorExtracted(color: Int) {
                // The extracted background colour decides the name colour: dark text on a light
                // background, white text on a dark one, so the name stays readable over any decor.
                if (isLightColor(color)) {
                    binding.name.setTextColor(ResourceUtil.getColorByRes(CoreUiR.color.color_222222))
                } else {
                    binding.name.setTextColor(ResourceUtil.getColorByRes(CoreUiR.color.white))
                }
            }
        })
        backgroundStyleComp?.register()
    }

    override fun initViews() {
        super.initViews()
        // Must run before loadData, which checks the follow button's visibility to decide whether
        // to query follow status.
        clickType = getClickType()
        updateUIByClickType(clickType)

        val myUid = ProfileModule.getCurrentUid()
        // In the game-preparation card the mic-off action is always removed. Quit-game shows only
        // when the viewer opened their own card and is on a mic.
        if (source == MemberInfoDialogSource.RoomGamePrepare) {
            binding.micOffBtn.gone()
            val onMic = myUid == opUid && seatViewModel.isUidOnMic(myUid)
            if (onMic) {
                binding.quitGameBtn.visible()
            } else {
                binding.quitGameBtn.gone()
            }
        }

        val info = roomGameViewModel.fetchCurrentGameInfo()
        // While a game is running and the target user is in it, both seat actions are hidden,
        // overriding the preparation branch above.
        if (info?.isGaming ?: false) {
            if (roomGameViewModel.isUserInGame(opUid)) {
                binding.micOffBtn.gone()
                binding.quitGameBtn.gone()
            }
        }

        if (myUid == opUid) {
            binding.atIv.gone()
        } else {
            binding.atIv.visible()
            // The mention needs opRoomMember, which is only set once base info arrives. Before
            // that the tap just closes the card without opening the input.
            binding.atIv.setOnClickListener {
                opRoomMember?.let {
                    activity?.let { activity ->
                        val fragmentManager = activity.supportFragmentManager
                        val roomType = getRoomService().seatController.getRoomType()
                        val dialog = ChatInputDialog::class.java.newInstance()
                        dialog.arguments = Bundle().apply {
                            putLong("extra_at_uid", opUid)
                            putString("extra_at_name", it.name)
                            // The chat input opens in danmaku mode only for CHAT rooms; for any
                            // other room type the flag is false.
                            putBoolean("extra_open_danmaku", roomType == RoomType.CHAT)
                        }
                        dialog.show(fragmentManager)
                    }
                }
                dismiss()
            }
        }

        binding.reportIv.setOnClickListener {
            ZalriRelModule.reportUser(opUid, ReportFrom.ROOM_MEMBER, ReportType.ROOM)
        }

        binding.avatar.setOnClickListener {
            activity?.let {
                Router.createRequest(it, "/userProfile")
                    .withLong("extra_uid", opUid)
                    .navigate()
            }
        }

        binding.micOffBtn.setOnClickListener {
            // On a PK seat the user must confirm first, and the card stays open behind the dialog.
            // Otherwise the mic is released at once and the card closes when the operation's
            // result first emits.
            if (PKSeatsTemplate.isPkSeatAvailable(opMicIndex)) {
                CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(R.string.room_pk_leave_mic_tip))
                    .setCancelable(true)
                    .setOnConfirm {
                        seatViewModel.seatOperate(MicOperate.MIC_OFF, opMicIndex, opUid)
                    }.setThemeColor(CommonThemeColor.PINK.value)
                    .setCancelable(true)
                    .show(parentFragmentManager)
                return@setOnClickListener
            }
            seatViewModel.seatOperate(MicOperate.MIC_OFF, opMicIndex, opUid).observe(viewLifecycleOwner) {
                dismiss()
            }
        }

        binding.quitGameBtn.setOnClickListener {
            // Does nothing outside the preparation source or when no game info exists, so the
            // button is inert in those cases.
            if (source == MemberInfoDialogSource.RoomGamePrepare) {
                val gameInfo = getRoomService().roomGameController.currentGameInfo
                if (gameInfo != null) {
                    val game = gameInfo.game
                    seatViewModel.exitRoomGameMatching(game, opMicIndex, opUid).observe(viewLifecycleOwner) {
                        dismiss()
                    }
                }
            }
        }

        binding.followBanGiftCl.followBtn.setOnClickListener {
            // Toggles from the local flag. The label only changes when getFollowConfig later
            // delivers a matching result through updateFollowed.
            if (followed) {
                unfollowUser()
            } else {
                followUser()
            }
        }

        binding.followBanGiftCl.chatBtn.setOnClickListener {
            activity?.let {
                Router
                    .createRequest(it, "/session_list")
                    .withLong("extra_to_uid", opUid)
                    .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                    .navigate()
            }
        }

        binding.giftBtn.setOnClickListener {
            val fm = parentFragmentManager
            val args = Bundle().apply {
                // The gift panel is given a single-element uid array, so gifts target only this
                // member. It is shown on the parent manager so it survives this card's dismiss.
                putLongArray("extra_uids", longArrayOf(opUid))
            }
            val fragment = RoomGiftPanelFragment::class.java.newInstance()
            fragment.arguments = args
            fragment.show(fm)
            dismiss()
        }
    }

    /**
     * Club rooms check only ownership and self; the admin role is ignored there. In other rooms
     * the order of checks matters: owner checks come first, and an admin opening their own card
     * matches ADMIN_CLICK_SELF before ADMIN_CLICK_ADMIN. An owner whose target is none of owner,
     * admin or audience falls through every branch to AUDIENCE_CLICK_OTHER.
     */
    private fun getClickType(): ClickType {
        val myUid = ProfileModule.getCurrentUid()
        val owner = memberViewModel.isCurrentUserOwner()
        val admin = memberViewModel.isCurrentUserAdmin()
        val audience = memberViewModel.isCurrentUserAudience()
        val isClubRoom = getRoomService().seatController.getRoomType() == RoomType.CLUB
        return if (isClubRoom) {
            if (owner && myUid == opUid) {
                ClickType.OWNER_CLICK_SELF_IN_CLUB
            } else if (owner) {
                ClickType.OWNER_CLICK_OTHER_IN_CLUB
            } else if (myUid == opUid) {
                ClickType.AUDIENCE_CLICK_SELF_IN_CLUB
            } else {
                ClickType.AUDIENCE_CLICK_OTHER_IN_CLUB
            }
        } else {
            if (owner && memberViewModel.isOwner(opUid)) {
                ClickType.OWNER_CLICK_OWNER
            } else if (owner && memberViewModel.isAdmin(opUid)) {
                ClickType.OWNER_CLICK_ADMIN
            } else if (owner && memberViewModel.isAudience(opUid)) {
                ClickType.OWNER_CLICK_AUDIENCE
            } else if (admin && myUid == opUid) {
                ClickType.ADMIN_CLICK_SELF
            } else if (admin && memberViewModel.isOwner(opUid)) {
                ClickType.ADMIN_CLICK_OWNER
            } else if (admin && memberViewModel.isAdmin(opUid)) {
                ClickType.ADMIN_CLICK_ADMIN
            } else if (admin && memberViewModel.isAudience(opUid)) {
                ClickType.ADMIN_CLICK_AUDIENCE
            } else if (audience && myUid == opUid) {
                ClickType.AUDIENCE_CLICK_SELF
            } else {
                ClickType.AUDIENCE_CLICK_OTHER
            }
        }
    }

    private fun followUser() {
        // The empty observer only keeps the returned stream active for the view's lifetime. Button
        // state comes from getFollowConfig in observeViewModel, not from this result.
        followViewModel?.followUser(opUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {}
    }

    private fun unfollowUser() {
        followViewModel?.unfollowUser(opUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {}
    }

    override fun loadData() {
        super.loadData()
        // Asks for room-level data for this single uid. The answer is read back by
        // observeRoomMembers in observeViewModel, keyed by uid.
        roomLevelViewModel?.getJoinedRoomMemberInfo(setOf(opUid))
        // Base info is its own stage. Its success calls updateMemberInfo, which registers more
        // OTHER_INFO sources (marks, medals, family) only after this arrives.
        progressiveManager.register(RoomMemberInfoStage.BASE_INFO.stage, memberViewModel.getRoomMemberInfo(opUid))
            .observe(viewLifecycleOwner) { result ->
                if (result is Rlt.Success) {
                    updateMemberInfo(result.data)
                }
            }
        // Relies on updateUIByClickType having already run. For example, an owner opening their
        // own card hides the follow group, so no follow-status query is sent.
        if (binding.followBanGiftCl.root.isVisible && binding.followBanGiftCl.followBtn.isVisible) {
            followViewModel?.queryFollowStatus(opUid)
        }

        // A failure is passed as null, and updateCoupleInfo then leaves the couple views
        // untouched. Results that are neither Success nor Failure are ignored.
        coupleViewModel?.getCoupleUserInfo(opUid)?.observe(viewLifecycleOwner) {
            if (it is Rlt.Success) {
                updateCoupleInfo(it.data)
            } else if (it is Rlt.Failure) {
                updateCoupleInfo(null)
            }
        }

        followViewModel?.queryFansInfo(opUid)

        binding.avatarFrame.showAvatarFrame(opUid)

        // Only a RoomMemberInfoCardDecor result is forwarded to the member view model. Any other
        // decor type is dropped, though it still counts toward the OTHER_INFO stage.
        userDecorViewModel?.getDecor(opUid, DecorType.INFORMATION_CARD, false)?.let { decorLiveData ->
            progressiveManager.register(RoomMemberInfoStage.OTHER_INFO.stage, decorLiveData)
                ?.observe(viewLifecycleOwner) { decor ->
                    if (decor is Rlt.Success) {
                        when (val decorItem = decor.data) {
                            is RoomMemberInfoCardDecor -> {
                                memberViewModel.setRoomDecor(decorItem)
                            }
                        }
                    }
                }
        }
    }

    override fun observeViewModel() {
        followViewModel?.run {
            getFollowConfig().observe(viewLifecycleOwner) {
                // The follow source is obtained from the activity rather than tied to one uid, so
                // results for any other uid are discarded.
                if (it is Rlt.Success && it.data.uid == opUid) {
                    updateFollowed(it.data.isFollowed)
                }
            }

            // Follower data is a pair of uid and relation info. The uid in first must match before
            // second.fans is shown.
            progressiveManager.register(RoomMemberInfoStage.OTHER_INFO.stage, getFollowRelations())
                .observe(viewLifecycleOwner) { followerNum ->
                    if (followerNum is Rlt.Success && followerNum.data.first == opUid) {
                        updateFansNum(followerNum.data.second.fans)
                    }
                }
        }

        levelViewModel?.observeLevelUpgradeNotify()?.observe(viewLifecycleOwner) {
            // Uses the cached profile when one exists and falls back to the notification's own
            // level fields. A zero opUid never matches.
            if (opUid != 0L && it != null && it.uid == opUid) {
                val userInfo = ProfileModule.getCachedUserInfo(opUid)
                if (userInfo != null) {
                    binding.levelView.setLevel(userInfo.level)
                    showSvipLabel(userInfo.sVipLevel, binding.vSVipLevel)
                } else {
                    binding.levelView.setLevel(it.curLevel)
                    showSvipLabel(it.svipLevel, binding.vSVipLevel)
                }
            }
        }

        roomLevelViewModel?.observeRoomMembers()?.observe(viewLifecycleOwner) {
            if (it.containsKey(opUid)) {
                // The second argument is true for every viewer who is not the room owner.
                binding.roomMemberLevelMedal.setRoomMemberInfo(it[opUid], !memberViewModel.isCurrentUserOwner())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops stage tracking when the view goes away, since the callbacks touch binding.
        progressiveManager.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stage tracking starts only after the base class's onViewCreated has returned.
        progressiveManager.start()
    }

    override fun onStageCompleted(stage: Int) {
        // Completion of BASE_INFO alone does nothing here. The content panel is revealed only when
        // OTHER_INFO completes.
        if (stage == RoomMemberInfoStage.OTHER_INFO.stage) {
            binding.contentCl.visible()
        }
    }

    /**
     * Each ClickType maps to one fixed set of visibilities for the mic-off button, follow/chat
     * group, operate panel and report icon. ADMIN_CLICK_OWNER and ADMIN_CLICK_ADMIN share one
     * handler.
     */
    private fun updateUIByClickType(clickType: ClickType) {
        when (clickType) {
            ClickType.OWNER_CLICK_OWNER -> {
                ownerClickOwner()
            }

            ClickType.OWNER_CLICK_ADMIN -> {
                ownerClickAdmin()
            }

            ClickType.OWNER_CLICK_AUDIENCE -> {
                ownerClickAudience()
            }

            ClickType.ADMIN_CLICK_SELF -> {
                adminClickSelf()
            }

            ClickType.ADMIN_CLICK_OWNER -> {
                adminClickOwnerOrAdmin()
            }

            ClickType.ADMIN_CLICK_ADMIN -> {
                adminClickOwnerOrAdmin()
            }

            ClickType.ADMIN_CLICK_AUDIENCE -> {
                adminClickAudience()
            }

            ClickType.AUDIENCE_CLICK_SELF -> {
                audienceClickSelf()
            }

            ClickType.AUDIENCE_CLICK_OTHER -> {
                audienceClickOther()
            }

            ClickType.OWNER_CLICK_SELF_IN_CLUB -> {
                ownerClickSelfInClub()
            }
            ClickType.OWNER_CLICK_OTHER_IN_CLUB -> {
                ownerClickOtherInClub()
            }
            ClickType.AUDIENCE_CLICK_SELF_IN_CLUB -> {
                audienceClickSelfInClub()
            }
            ClickType.AUDIENCE_CLICK_OTHER_IN_CLUB -> {
                audienceClickOtherInClub()
            }
        }

        // Another user's card always shows the gift button. The viewer's own card shows it only
        // when GiftModule.isAvailable() is true.
        if (opUid != ProfileModule.getCurrentUid()) {
            binding.giftBtn.visible()
        } else if (opUid == ProfileModule.getCurrentUid() && GiftModule.isAvailable()) {
            binding.giftBtn.visible()
        } else {
            binding.giftBtn.gone()
        }
    }

    private fun ownerClickOwner() {
        // For the owner's own card, mic-off depends on whether the owner currently sits on a mic.
        // Other-user actions and report are hidden.
        if (seatViewModel.isUidOnMic(opUid)) {
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    private fun ownerClickAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun adminClickSelf() {
        // The seat comes from opMicIndex, so MIC_OFF from either the passed index or the seat
        // lookup hides the button.
        if (opMicIndex == MicIndex.MIC_OFF) {
            binding.micOffBtn.visibility = View.GONE
        } else {
            binding.micOffBtn.visibility = View.VISIBLE
        }
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    private fun adminClickOwnerOrAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun adminClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun audienceClickSelf() {
        if (opMicIndex == MicIndex.MIC_OFF) {
            binding.micOffBtn.visibility = View.GONE
        } else {
            binding.micOffBtn.visibility = View.VISIBLE
        }
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    private fun audienceClickOther() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickSelfInClub() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    private fun ownerClickOtherInClub() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun audienceClickSelfInClub() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    private fun audienceClickOtherInClub() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    /**
     * With data, shows the partner avatar and pair frame, and makes the frame open this user's
     * profile with tab index 1. With null nothing is changed.
     */
    private fun updateCoupleInfo(coupleUserInfo: CoupleUserInfo?) {
        coupleUserInfo?.let {
            binding.coupleAvatarFrame.visibility = View.VISIBLE
            binding.coupleAvatar.visibility = View.VISIBLE
            binding.coupleAvatar.setImageUrl(it.avatar)
            bindPairCard(it.level, binding.coupleAvatarFrame, binding.coupleAvatarFrameSvga)
            binding.coupleAvatarFrame.setOnClickListener {
                val activity = activity ?: return@setOnClickListener
                Router.createRequest(activity, "/userProfile")
                    .withLong("extra_uid", opUid)
                    .withInt("extra_tab_index", 1)
                    .navigate()
            }
        }
    }

    /**
     * Re-enables the follow button and switches the label. The add icon appears only in the
     * not-followed state.
     */
    private fun updateFollowed(followed: Boolean) {
        this.followed = followed
        binding.followBanGiftCl.followBtn.isEnabled = true
        binding.followBanGiftCl.followTv.text = if (followed) {
            ResourceUtil.getString(CoreUiR.string.common_following)
        } else {
            ResourceUtil.getString(CoreUiR.string.common_follow)
        }

        if (followed) {
            binding.followBanGiftCl.followTv.setCompoundDrawables(null, null, null, null)
        } else {
            // The compound drawable sides are absolute left and right, so the icon goes on the
            // right for RTL and on the left otherwise. Either way it sits at the text's leading
            // edge.
            if (DensityUtil.isRtl()) {
                binding.followBanGiftCl.followTv.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourceUtil.getDrawable(R.drawable.room_follow_add_btn_ic),
                    null
                )
            } else {
                binding.followBanGiftCl.followTv.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtil.getDrawable(R.drawable.room_follow_add_btn_ic),
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * A null count hides the fans line rather than showing zero.
     */
    private fun updateFansNum(fansNum: Int? = null) {
        fansNum?.let {
            binding.tvFans.visibility = View.VISIBLE
            binding.tvFans.text = ResourceUtil.getString(CoreUiR.string.common_fans_num, it)
        } ?: run {
            binding.tvFans.visibility = View.GONE
        }
    }

    private fun updateMemberInfo(memberInfo: UserInfo) {
        // Stored for the mention button, which needs the member's name.
        opRoomMember = memberInfo
        binding.avatar.setImageUrl(memberInfo.url)
        binding.name.setDisplayNameWithColor(memberInfo, true)
        binding.gender.setImageResource(if (memberInfo.gender == Gender.FEMALE.gender) CoreUiR.drawable.common_gender_female_pink_16_ic else CoreUiR.drawable.common_gender_male_blue_16_ic)

        binding.userIdView.setUserInfo(memberInfo)

        binding.vOfficial.isVisible = memberInfo.isOfficial()

        binding.levelView.setLevel(memberInfo.level)
        val sVipLevel = memberInfo.sVipLevel
        showSvipLabel(sVipLevel, binding.vSVipLevel)

        // 装备徽章
        val tagIds = memberInfo.tagIds
        // A null or empty tag list hides the marks row without making a request.
        if (tagIds.isNullOrEmpty()) {
            binding.mpvMark.gone()
        } else {
            rankViewModel?.loadMarks(memberInfo.uid, tagIds, memberInfo.region)
                ?.run {
                    progressiveManager.register(RoomMemberInfoStage.OTHER_INFO.stage, this)
                        ?.observe(viewLifecycleOwner) { marks ->
                            val showMarks = marks.filterNotNull().take(3)
                            if (showMarks.isNotEmpty()) {
                                // The marks view is given this fragment as its lifecycle owner
                                // before it becomes visible and receives data.
                                binding.mpvMark.setViewTreeLifecycleOwner(this@RoomUserInfoFragment)
                                binding.mpvMark.visible()
                                binding.mpvMark.setMarks(showMarks)
                            } else {
                                binding.mpvMark.gone()
                            }
                        }
                }
        }

        // 装备的勋章
        medalViewModel?.loadMedalMembers(
            memberInfo.vipLevel,
            memberInfo.medalIds,
            memberInfo.medalLevels
        )
            ?.run {
                progressiveManager.register(RoomMemberInfoStage.OTHER_INFO.stage, this)
                    ?.observe(viewLifecycleOwner) { medalMemberList ->
                        if (medalMemberList.isEmpty()) {
                            binding.vMedalProfile.gone()
                        } else {
                            binding.vMedalProfile.visible()
                            binding.vMedalProfile.setMedals(medalMemberList)
                            binding.vMedalProfile.setOnItemClickListener(
                                medalItemClickListener
                            )
                        }
                    }
            }

        //国家
        showCountry(memberInfo.country ?: "")
        //代充
        if (memberInfo.currencySeller) {
            binding.ivCurrencySeller.visibility = View.VISIBLE
        } else {
            binding.ivCurrencySeller.visibility = View.GONE
        }

        //获取房间内成员角色
        val role: MemberRoomRole = memberViewModel.getMemberRole(memberInfo.uid)
        // Only ADMIN and OWNER get a role label, each with its own icon.
        when (role) {
            MemberRoomRole.UNKNOWN -> {
                binding.ivRoomAdmin.gone()
            }

            MemberRoomRole.AUDIENCE -> {
                binding.ivRoomAdmin.gone()
            }

            MemberRoomRole.ADMIN -> {
                binding.ivRoomAdmin.visible()
                binding.ivRoomAdmin.setImageResource(R.drawable.room_admin_label_ic)
            }

            MemberRoomRole.OWNER -> {
                binding.ivRoomAdmin.visible()
                binding.ivRoomAdmin.setImageResource(R.drawable.room_owner_label_ic)
            }
        }

        familyInfoViewModel?.getUserFamilyInfo(
            opUid, listOf(
                FamilyAttr.BASIC.attr,
                FamilyAttr.MEMBER_NUM.attr,
                FamilyAttr.MEDAL.attr,
                FamilyAttr.LAST_SEASON_RANKING.attr,
                FamilyAttr.LEVEL.attr
            )
        )?.run {
            progressiveManager.register(RoomMemberInfoStage.OTHER_INFO.stage, this)
                ?.observe(viewLifecycleOwner) { familyResult ->
                    if (familyResult is Rlt.Success) {
                        val familyInfo = familyResult.data
                        binding.familyLogoView.setFamily(
                            familyInfo.id,
                            familyInfo.familyLevel,
                            familyInfo.tag,
                            true
                        )
                    } else {
                        binding.familyLogoView.gone()
                    }

                }
        }


        // A banned user loses the operate panel, follow and chat, and gets a grey ban button and a
        // disabled grey gift icon. The other branch does not touch operateLayout, so it keeps the
        // visibility updateUIByClickType set.
        if (memberInfo.isBanned) {
            binding.operateLayout.root.gone()
            binding.followBanGiftCl.root.isEnabled = false
            binding.followBanGiftCl.followBtn.gone()
            binding.followBanGiftCl.followTv.gone()
            binding.followBanGiftCl.chatBtn.gone()
            binding.followBanGiftCl.chatTv.gone()
            binding.followBanGiftCl.banBtn.visible()
            binding.followBanGiftCl.banBtn.applyTheme(CommonThemeColor.GRAY.value)
            binding.giftBtn.isEnabled = false
            binding.giftBtn.setImageResource(R.drawable.room_operate_gift_gray_44_ic)
        } else {
            binding.followBanGiftCl.root.isEnabled = true
            binding.followBanGiftCl.followBtn.visible()
            binding.followBanGiftCl.followTv.visible()
            binding.followBanGiftCl.chatBtn.visible()
            binding.followBanGiftCl.chatTv.visible()
            binding.followBanGiftCl.banBtn.gone()
            binding.giftBtn.isEnabled = true
            binding.giftBtn.setImageResource(R.drawable.room_operate_gift_green_44_ic)
        }
        // The dismiss area above the card is wired here, so it responds only after base info has
        // loaded.
        binding.topTransparentClickArea.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Empty input hides the country. The SY code is shown only when the viewer is a currency
     * seller, official, at level 3 or higher, or also has country SY. A missing viewer profile
     * hides it too. For example, a level-2 viewer from another country who is neither seller nor
     * official does not see it.
     */
    private fun showCountry(country: String) {
        if (country.isNotEmpty() && country == CountryCode.SY.code) {
            val myInfo = ProfileModule.getCurrentUserInfo()
            if (myInfo == null || !(myInfo.currencySeller || myInfo.isOfficial() || myInfo.level >= 3 || myInfo.country == CountryCode.SY.code)) {
                //sy 国家仅对部分用户展示
                binding.tvCountry.visibility = View.GONE
                return
            }
        }
        if (country.isNotEmpty()) {
            binding.tvCountry.visibility = View.VISIBLE
            binding.tvCountry.text = ProfileModule.getCountryName(country)
        } else {
            binding.tvCountry.visibility = View.GONE
        }
    }

    /**
     * A card border pushes the report and mention icons to a top margin of intToDp(40); without
     * one they use intToDp(20). The layout params are assigned back so the change is applied.
     */
    internal fun adjustLayoutWithCardBorder(hasCardBorder: Boolean, frameOffset: Float) {
        if (hasCardBorder) {
            val reportIvLayoutParams = binding.reportIv.layoutParams as ConstraintLayout.LayoutParams
            reportIvLayoutParams.topMargin = intToDp(40)
            binding.reportIv.layoutParams = reportIvLayoutParams

            val atIvLayoutParams = binding.atIv.layoutParams as ConstraintLayout.LayoutParams
            atIvLayoutParams.topMargin = intToDp(40)
            binding.atIv.layoutParams = atIvLayoutParams
        } else {
            val reportIvLayoutParams = binding.reportIv.layoutParams as ConstraintLayout.LayoutParams
            reportIvLayoutParams.topMargin = intToDp(20)
            binding.reportIv.layoutParams = reportIvLayoutParams

            val atIvLayoutParams = binding.atIv.layoutParams as ConstraintLayout.LayoutParams
            atIvLayoutParams.topMargin = intToDp(20)
            binding.atIv.layoutParams = atIvLayoutParams
        }

        val vBgBaselineLayoutParams = binding.vBgBaseline.layoutParams as ConstraintLayout.LayoutParams
        // frameOffset becomes the baseline's ConstraintLayout vertical bias, where 0 pins it to
        // the top constraint and 1 to the bottom.
        vBgBaselineLayoutParams.verticalBias = frameOffset
        binding.vBgBaseline.layoutParams = vBgBaselineLayoutParams
    }

    companion object {
        private const val TAG = "MemberInfoFragment"

        /**
         * The club variants carry no admin case, matching getClickType, which checks only
         * ownership and self in club rooms.
         */
        enum class ClickType {
            OWNER_CLICK_OWNER,//房主点击房主
            OWNER_CLICK_ADMIN,//房主点击管理
            OWNER_CLICK_AUDIENCE,//房主点击观众
            ADMIN_CLICK_SELF,//管理点击自己
            ADMIN_CLICK_OWNER,//管理点击房主
            ADMIN_CLICK_ADMIN,//管理点击管理
            ADMIN_CLICK_AUDIENCE,//管理点击观众
            AUDIENCE_CLICK_SELF,//观众点击自己
            AUDIENCE_CLICK_OTHER,//观众点击他人

            OWNER_CLICK_SELF_IN_CLUB,
            OWNER_CLICK_OTHER_IN_CLUB,
            AUDIENCE_CLICK_SELF_IN_CLUB,
            AUDIENCE_CLICK_OTHER_IN_CLUB,
        }
    }
}
