/*
 * Shows a bottom-sheet card with a room member's profile, and lets the viewer mention, report,
 * follow, chat with, gift, take off a mic seat or remove from a Ludo game the member shown.
 * initViews first picks one visibility preset from the room type, the viewer's role and whether
 * the viewer is looking at themselves, then wires the click handlers. loadData then requests
 * member, couple, follow, fans and avatar-frame data, and each LiveData result fills its own part
 * of the binding as it arrives. observeViewModel listens to follow, fans and level streams that
 * can carry other users, so every handler filters on opUid. uid, micIndex and source are read
 * while components and views are set up, so they must be assigned before that.
 */
package com.lanlatix.weparty.room.member

import app.common.data.Result2 as ApiResult
import core.createLazy
import extensions.dp
import extensions.gone
import extensions.visible

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.locale.country.CountryCode
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.RtlUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.anchor.data.FromScene
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.couple.util.CoupleUtil
import com.lanlatix.weparty.follow.FollowManager
import com.lanlatix.weparty.follow.data.FollowOpFrom
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.level.LevelHelper
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.medal.MedalModule
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.profile.decorate.data.DecorType
import com.lanlatix.weparty.rank.RankManager
import com.lanlatix.weparty.room.RoomViewModelFactory
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.data.MemberInfoDialogSource
import com.lanlatix.weparty.room.data.MicOperate
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.member.component.JaldeVikOperateComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.data.MemberRoomRole
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.zalrirel.UserReporter
import com.lanlatix.weparty.zalrirel.data.ReportFrom
import com.lanlatix.weparty.zalrirel.data.ReportType

import couple.CoupleModule

import vip.VipLevelBadgeHelper
import vip.VipCardHelper

import databinding.FragmentRoomMemberInfoBinding

import decor.AvatarFrame

/**
 * The layout resource is passed to BottomDialogFragment, and the generated binding is later bound
 * to its root view.
 */
class RoomMemberInfoFragment : BottomDialogFragment(com.lanlatix.weparty.room.R.layout.fragment_room_member_info) {
    /**
     * 被查看成员的uid
     */
    var uid: Long? = 0L

    /**
     * 传入的成员的麦位，为空时从麦位信息中查找
     */
    var micIndex: MicIndex? = null

    /**
     * When micIndex is null, every read calls seatViewModel.findMicIndex again, so each caller
     * sees the seat state at that moment rather than a cached value.
     */
    val opMicIndex: MicIndex
        get() = micIndex ?: seatViewModel.findMicIndex(opUid)

    /**
     * The null-safe form of uid that every request and comparison in this class uses.
     */
    val opUid: Long
        get() = uid ?: 0L

    /**
     * Decides the Ludo behaviour (fromLudoGame and the quitGameBtn path), and is also handed to
     * JaldeVikOperateComp.
     */
    var source: MemberInfoDialogSource? = null

    override val fgTag: String = TAG

    private val binding: FragmentRoomMemberInfoBinding by viewBinding(FragmentRoomMemberInfoBinding::bind)
    /**
     * Declared nullable and only used through ?., so if the provider returns null, the follow,
     * unfollow and fans features do nothing.
     */
    private val followViewModel: FollowViewModel? by createLazy { FollowManager.provideViewModel(requireActivity()) }
    /**
     * memberViewModel is scoped to this dialog, while seatViewModel is scoped to the activity, so
     * seat data is shared with the room screen.
     */
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    /**
     * Stays null until getMemberInfo succeeds; the @ button uses it for the member's name.
     */
    private var opRoomMember: RoomMember? = null
    /**
     * Starts as false until a follow status for opUid arrives, so a click made before then always
     * runs followUser.
     */
    private var followed: Boolean = false
    private val userDecorViewModel by createLazy { ProfileProvider.provideUserDecorViewModel(requireActivity()) }
    private val coupleViewModel by createLazy { CoupleModule.provideViewModel(requireActivity()) }
    private val medalViewModel by createLazy { MedalModule.provideViewModel(requireActivity()) }
    private val rankViewModel by createLazy { RankManager.provideViewModel(requireActivity()) }
    private val medalItemClickListener by createLazy { MedalModule.provideItemClickListener(childFragmentManager) }
    private val levelViewModel by createLazy { LevelHelper.provideViewModel(requireActivity()) }
    private val ludoViewModel by createLazy { LudoHelper.provideViewModel(requireActivity()) }

    override fun initComponents() {
        super.initComponents()
        // Uses the same uid ?: 0L rule as opUid; opMicIndex is read once here, so the component
        // gets the seat as it was at setup.
        JaldeVikOperateComp(this, binding.operateLayout, uid ?: 0L, opMicIndex, source).attach()
    }

    override fun initViews() {
        super.initViews()
        val currentUid = ProfileProvider.getMyUid()
        val isOwner = memberViewModel.isSelfOwner()
        val isSelfAdmin = memberViewModel.isSelfAdmin()
        val isSelfAudience = memberViewModel.isSelfAudience()
        // Club rooms only tell owner from non-owner and self from other, so a self-admin viewer
        // gets one of the audience presets here.
        if (getRoomService().seatController.getRoomType() == RoomType.CLUB) { // 社团语音房
            if (isOwner && currentUid == opUid) ownerClickSelfInClub() // 房主在社团语音房中，点击自己
            else if (isOwner) ownerClickOtherInClub() // 房主在社团语音房中，点击其他用户
            else if (currentUid == opUid) audienceClickSelfInClub() // 观众在社团语音房中，点击自己
            else audienceClickOtherInClub() // 观众在社团语音房中，点击其他用户
        } else { // 普通语音房
            // The first branch that matches wins, so the order matters; if no branch matches (for
            // example when the viewer is neither owner, admin nor audience), the layout's default
            // visibilities stay as they are.
            if (isOwner && memberViewModel.isOwner(opUid)) ownerClickOwner() // 点击房主自己
            else if (isOwner && memberViewModel.isAdmin(opUid)) ownerClickAdmin() // 房主点击普通管理员
            else if (isOwner && memberViewModel.isAudience(opUid)) ownerClickAudience() // 房主点击观众
            else if (isSelfAdmin && currentUid == opUid) adminClickSelf() // 普通管理员点击自己
            else if (isSelfAdmin && (memberViewModel.isOwner(opUid) || memberViewModel.isAdmin(opUid))) adminClickOwnerOrAdmin() // 普通管理员点击其他管理员或房主
            else if (isSelfAdmin && memberViewModel.isAudience(opUid)) adminClickAudience() // 普通管理员点击观众
            else if (isSelfAudience && currentUid == opUid) audienceClickSelf() // 观众点击自己
            else if (isSelfAudience && currentUid != opUid) audienceClickOther() // 观众点击其他用户
        }

        // Runs after the preset and overrides it: the mic-off button is always hidden for Ludo
        // sources.
        if (fromLudoGame) {
            binding.micOffBtn.gone()
            // 只有自己且不是游戏创建者时才显示退出游戏按钮
            if (currentUid == opUid) {
                // If getGameInfo returns null, null != opUid is true, so the quit button is shown
                // to the viewer.
                if (LudoHelper.getGameInfo()?.gameCreator != opUid) {
                    binding.quitGameBtn.visible()
                } else {
                    binding.quitGameBtn.gone()
                }
            } else {
                binding.quitGameBtn.gone()
            }
        }

        // The @ mention is only offered for other users.
        if (currentUid == opUid) { // 是自己
            binding.atIv.gone()
        } else {
            binding.atIv.visible()

            binding.atIv.setOnClickListener {
                // The member's name is needed for the mention; if member info has not loaded yet,
                // the click only closes the card.
                val member = opRoomMember ?: kotlin.run {
                    dismiss()
                    return@setOnClickListener
                }
                activity?.supportFragmentManager?.let { fm ->
                    val fragment: BaseDialogFragment = ChatInputDialog::class.java.newInstance()
                    fragment.arguments = Bundle().apply {
                        putLong("extra_at_uid", opUid)
                        putString("extra_at_name", member.name)
                    }
                    // The input dialog is shown on the activity's fragment manager, not this
                    // dialog's child manager, before this card is dismissed.
                    fm.let { fragment.show(it) }
                }
                dismiss()
            }
        }
        binding.reportIv.setOnClickListener {
            UserReporter.report(opUid, ReportFrom.ROOM_MEMBER, ReportType.ROOM)
        }
        binding.avatar.setOnClickListener {
            activity?.let { activity ->
                FragmentRouter.build(activity, "/userProfile").withLong("extra_uid", opUid).start()
            }
        }

        binding.micOffBtn.setOnClickListener {
            // PK seats are not left from here: a tip dialog is shown instead, its positive button
            // closes this card, and no mic operation is sent.
            if (PKSeatsTemplate.isPKMicIndex(opMicIndex)) {
                CommonDialog.Builder()
                    .content(AabViewUtil.getString(com.lanlatix.weparty.room.R.string.room_pk_leave_mic_tip))
                    .cancelable(true)
                    .onPositive { dismiss() }
                    .positiveColor(CommonThemeColor.PINK.value)
                    .cancelable(true)
                    .show(fragmentManager)
                return@setOnClickListener
            }
            // The card closes on any emission from operateMic, not only on success.
            seatViewModel.operateMic(MicOperate.MIC_OFF, opMicIndex, opUid).observe(viewLifecycleOwner) {
                dismiss()
            }
        }

        binding.quitGameBtn.setOnClickListener {
            val mEngine = ludoViewModel
            // For a matching seat, the card closes only on Success, so it stays open on failure;
            // if ludoViewModel is null, nothing happens on this path.
            if (source == MemberInfoDialogSource.LudoMatchingMic) {
                mEngine?.leaveMatchingMic(opMicIndex.index)?.observe(viewLifecycleOwner) {
                    if (it is ApiResult.Success) {
                        dismiss()
                    }
                }
                return@setOnClickListener
            }
            // On every other source the card closes at once, without waiting for quitGame.
            mEngine?.quitGame()
            dismiss()
        }

        // The choice depends on followed, which only changes when getFollowStatus emits for opUid.
        binding.followBanGiftCl.followBtn.setOnClickListener { if (followed) unfollowUser() else followUser() }
        binding.followBanGiftCl.chatBtn.setOnClickListener {
            activity?.let { activity ->
                FragmentRouter.build(activity, "/session_list")
                    .withLong("extra_to_uid", opUid)
                    .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
                    .start()
            }
        }

        // The gift panel goes on the parent fragment manager with the target in extra_uid, and
        // this card is then dismissed.
        binding.giftBtn.setOnClickListener {
            val fm = parentFragmentManager
            val fragment: BaseDialogFragment = RoomGiftPanelFragment::class.java.newInstance()
            val bundle = Bundle()
            bundle.putLong("extra_uid", opUid)
            fragment.arguments = bundle
            fragment.show(fm)
            dismiss()
        }
    }

    /**
     * Only the two Ludo sources count; a null source gives false.
     */
    val fromLudoGame: Boolean
        get() = source?.let { it == MemberInfoDialogSource.LudoMatchingMic || it == MemberInfoDialogSource.LudoGameMic }
            ?: false

    override fun loadData() {
        super.loadData()
        // Only Success is handled, so on failure the name, avatar, badges, ban state and close
        // handler stay unset.
        memberViewModel.getMemberInfo(opUid).observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                updateMemberInfo(it.data)
            }
        }

        // Reads the visibility that the initViews preset just set, so initViews must run first;
        // the check is made once, before a later ban result can hide followBtn.
        if (binding.followBanGiftCl.root.visibility == View.VISIBLE && binding.followBanGiftCl.followBtn.visibility == View.VISIBLE) {
            followViewModel?.checkFollowed(opUid)
        }

        // A Failure is passed on as null, and updateCoupleInfo changes no view for null.
        coupleViewModel?.getCoupleInfo(opUid)?.observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                updateCoupleInfo(it.data)
            } else if (it is ApiResult.Failure) {
                updateCoupleInfo(null)
            }
        }

        // The result is not observed here; it comes back through getFansInfo in observeViewModel.
        followViewModel?.fetchFansInfo(opUid)
        getAvatarFrame()
    }

    private fun getAvatarFrame() {
        // A frame is shown only for an AvatarFrame with an svgaEntity; other decor types or failed
        // results leave avatarFrame as the layout set it.
        userDecorViewModel?.getUserDecor(opUid, DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                result.data.let { decor ->
                    if (decor is AvatarFrame) {
                        if (decor.svgaEntity == null) {
                            binding.avatarFrame.visibility = View.GONE
                        } else {
                            binding.avatarFrame.visibility = View.VISIBLE
                            binding.avatarFrame.setEntityWithScale(decor.svgaEntity!!, decor.widthScale, decor.heightScale)
                        }
                    }
                }
            }
        }
    }

    /**
     * The mic-off button shows only when the viewer's own seat is not MicIndex.MIC_OFF; reading
     * opMicIndex here may trigger a seat lookup.
     */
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

    /**
     * Viewers without management rights get follow, chat and report, but not the operate panel.
     */
    private fun audienceClickOther() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickOwner() {
        // Unlike the self presets for audience and admin, this one asks the seat model directly
        // whether opUid is on a mic.
        if (seatViewModel.isOnMic(opUid)) { // 房主在麦上才显示下麦按钮
            binding.micOffBtn.visibility = View.VISIBLE
        } else {
            binding.micOffBtn.visibility = View.GONE
        }
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    /**
     * This preset and ownerClickAdmin set the same four visibilities: the owner can operate on
     * admins and audience alike.
     */
    private fun ownerClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    private fun ownerClickAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    /**
     * Same rule as audienceClickSelf: the mic-off button follows the viewer's own seat.
     */
    private fun adminClickSelf() {
        if (opMicIndex == MicIndex.MIC_OFF) {
            binding.micOffBtn.visibility = View.GONE
        } else {
            binding.micOffBtn.visibility = View.VISIBLE
        }
        binding.followBanGiftCl.root.visibility = View.GONE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.GONE
    }

    private fun adminClickAudience() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.VISIBLE
        binding.reportIv.visibility = View.VISIBLE
    }

    /**
     * The operate panel is hidden, so an admin gets no operate panel on the card of the owner or
     * of another admin.
     */
    private fun adminClickOwnerOrAdmin() {
        binding.micOffBtn.visibility = View.GONE
        binding.followBanGiftCl.root.visibility = View.VISIBLE
        binding.operateLayout.root.visibility = View.GONE
        binding.reportIv.visibility = View.VISIBLE
    }

    /**
     * No club preset shows the mic-off button or the operate panel.
     */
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

    /**
     * Keeping the member first lets the @ button use it; the rest of the method redraws the card
     * from this member and wires the close button.
     */
    private fun updateMemberInfo(member: RoomMember) {
        opRoomMember = member
        binding.avatar.setImageUrl(member.avatarUrl)
        binding.name.text = member.name
        // Any sex value other than Gender.FEMALE.gender shows the male icon.
        binding.genderIv.setImageResource(if (member.sex == Gender.FEMALE.gender) com.lanlatix.weparty.R.drawable.common_gender_female_pink_16_ic else com.lanlatix.weparty.R.drawable.common_gender_male_blue_16_ic)
        if (member.goodIdInfo != null) {
            binding.goodIdLayout.visibility = View.VISIBLE
            binding.goodIdTv.text = member.goodIdInfo!!.goodId.toString()
            binding.goodIdTv.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_FFFF4B00))
        } else {
            binding.goodIdLayout.visibility = View.GONE
            binding.goodIdTv.text = AabViewUtil.getString(com.lanlatix.weparty.room.R.string.room_member_short_id, member.shortId)
            binding.goodIdTv.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_AAAAAA))
        }
        binding.officialLayout.root.isVisible = member.isOfficial
        binding.levelView.setLevel(member.level)
        VipLevelBadgeHelper.showSVipLevel(member.sVipLevel, binding.vSVipLevel)
        // An empty list hides the marks; a null tagIds matches neither branch, so mpvMark keeps
        // its current state.
        if (member.tagIds?.isEmpty() == true) {
            binding.mpvMark.gone()
        } else {
            member.tagIds?.let { tagIds ->
                rankViewModel?.getMarkItems(member.uid, tagIds)?.observe(viewLifecycleOwner) { markItems ->
                    markItems.take(3).let {
                        if (it.isNotEmpty()) {
                            binding.mpvMark.visible()
                            binding.mpvMark.setMarks(it)
                        } else {
                            binding.mpvMark.gone()
                        }
                    }
                }
            }
        }
        // Medals depend on vipLevel as well as the medal lists; an empty result hides the medal
        // row.
        medalViewModel?.getProfileMedals(member.vipLevel, member.medals, member.medalLevels)?.observe(viewLifecycleOwner) { medals ->
            if (medals.isEmpty()) {
                binding.vMedalProfile.gone()
            } else {
                binding.vMedalProfile.visible()
                binding.vMedalProfile.setMedals(medals)
                binding.vMedalProfile.setOnItemClickListener(medalItemClickListener)
            }
        }
        VipCardHelper.showCardBorder(member.vipLevel, binding.ivCardBorder, binding.svgaCardBorder)
        VipCardHelper.showCardBackground(member.vipLevel, binding.bgIv, binding.bgSvga)
        // Must run after showCardBorder, because it reads the border views' visibility to choose
        // the margins.
        adjustLayoutWithCardBorder()
        VipCardHelper.setNameColor(member.vipLevel, binding.name)
        showCountry(member.country)
        if (member.currencySeller) {
            binding.sellerIv.visibility = View.VISIBLE
        } else {
            binding.sellerIv.visibility = View.GONE
        }

        // Roles other than the four listed leave ivRoomAdmin unchanged.
        when (memberViewModel.getMemberRole(member.uid)) {
            MemberRoomRole.UNKNOWN -> binding.ivRoomAdmin.gone()
            MemberRoomRole.OWNER -> {
                binding.ivRoomAdmin.visible()
                binding.ivRoomAdmin.setImageResource(com.lanlatix.weparty.room.R.drawable.room_owner_label_ic)
            }

            MemberRoomRole.ADMIN -> {
                binding.ivRoomAdmin.visible()
                binding.ivRoomAdmin.setImageResource(com.lanlatix.weparty.room.R.drawable.room_admin_label_ic)
            }

            MemberRoomRole.AUDIENCE -> binding.ivRoomAdmin.gone()

            else -> Unit
        }
        binding.familyLogoView.setFamilyInfo(member.familyInfo)

        // A banned member loses the operate panel, follow and chat; a gray ban button appears and
        // gifting is disabled with a gray icon.
        if (member.isBanned) {
            binding.operateLayout.root.gone()
            binding.followBanGiftCl.root.isEnabled = false
            binding.followBanGiftCl.followBtn.gone()
            binding.followBanGiftCl.followTv.gone()
            binding.followBanGiftCl.chatBtn.gone()
            binding.followBanGiftCl.chatTv.gone()
            binding.followBanGiftCl.banBtn.visible()
            binding.followBanGiftCl.banBtn.setThemeColor(CommonThemeColor.GRAY.value)
            binding.giftBtn.isEnabled = false
            binding.giftBtn.setImageResource(com.lanlatix.weparty.room.R.drawable.room_operate_gift_gray_44_ic)
        } else {
            // The unbanned branch restores every control the banned branch changed, since the same
            // card can be redrawn with a new result.
            binding.followBanGiftCl.root.isEnabled = true
            binding.followBanGiftCl.followBtn.visible()
            binding.followBanGiftCl.followTv.visible()
            binding.followBanGiftCl.chatBtn.visible()
            binding.followBanGiftCl.chatTv.visible()
            binding.followBanGiftCl.banBtn.gone()
            binding.giftBtn.isEnabled = true
            binding.giftBtn.setImageResource(com.lanlatix.weparty.room.R.drawable.room_operate_gift_green_44_ic)
        }

        // The close button gets its handler only after member info loads successfully.
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        // Applied after the ban branch, so a viewer never sees a gift button on their own card,
        // whatever the ban state.
        if (opUid != ProfileProvider.getMyUid()) binding.giftBtn.visible()
        else binding.giftBtn.gone()
    }

    /**
     * Report and @ buttons move to a 40dp top margin when either card border is visible, and to
     * 20dp otherwise; assigning layoutParams back makes the change apply.
     */
    private fun adjustLayoutWithCardBorder() {
        if (binding.ivCardBorder.visibility == View.VISIBLE || binding.svgaCardBorder.visibility == View.VISIBLE) {
            (binding.reportIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 40.dp()
                binding.reportIv.layoutParams = this
            }
            (binding.atIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 40.dp()
                binding.atIv.layoutParams = this
            }
        } else {
            (binding.reportIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 20.dp()
                binding.reportIv.layoutParams = this
            }
            (binding.atIv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 20.dp()
                binding.atIv.layoutParams = this
            }
        }
    }

    // 关注
    private fun followUser() {
        // The observer is empty: the button text changes only when getFollowStatus later emits for
        // opUid.
        followViewModel?.follow(opUid, FollowOpFrom.ROOM_MEMBER_CARD, currentActiveActivityClassName = App.instance().activityTracker().topActivityName())?.observe(viewLifecycleOwner) {
        }
    }

    // 取消关注
    private fun unfollowUser() {
        // As with followUser, the UI waits for getFollowStatus rather than this result.
        followViewModel?.unfollow(opUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
        }
    }

    // 更新是否已关注
    private fun updateFollowed(followed: Boolean) {
        // Stores the status that the follow button click reads, then redraws the label and icon.
        this.followed = followed
        // 取消灰色效果
        binding.followBanGiftCl.followBtn.isEnabled = true
        binding.followBanGiftCl.followTv.text = if (followed) AabViewUtil.getString(com.lanlatix.weparty.R.string.common_unfollow) else AabViewUtil.getString(com.lanlatix.weparty.R.string.common_follow)
        if (followed) {
            // Passing four nulls removes the add icon while the label reads unfollow.
            binding.followBanGiftCl.followTv.setCompoundDrawables(null, null, null, null)
        } else {
            // The add icon goes on the right in RTL and on the left otherwise, so it always sits
            // before the text in reading order.
            if (RtlUtil.isRtl()) {
                binding.followBanGiftCl.followTv.setCompoundDrawablesWithIntrinsicBounds(null, null, AabViewUtil.getDrawable(com.lanlatix.weparty.room.R.drawable.room_follow_add_btn_ic), null)
            } else {
                binding.followBanGiftCl.followTv.setCompoundDrawablesWithIntrinsicBounds(AabViewUtil.getDrawable(com.lanlatix.weparty.room.R.drawable.room_follow_add_btn_ic), null, null, null)
            }
        }
    }

    /**
     * A null count hides the fans text rather than showing zero.
     */
    private fun updateFansNum(fansNum: Int? = null) {
        if (fansNum != null) {
            binding.fansNumTv.visibility = View.VISIBLE
            binding.fansNumTv.text = AabViewUtil.getString(com.lanlatix.weparty.R.string.common_fans_num, fansNum)
        } else {
            binding.fansNumTv.visibility = View.GONE
        }
    }

    /**
     * Only shows couple views and never hides them, so with no couple they keep their layout
     * visibility.
     */
    private fun updateCoupleInfo(coupleUserInfo: CoupleUserInfo?) {
        coupleUserInfo?.let {
            binding.coupleAvatarFrame.visibility = View.VISIBLE
            binding.coupleAvatar.visibility = View.VISIBLE
            binding.coupleAvatar.setImageUrl(coupleUserInfo.avatar)
            val level = coupleUserInfo.level
            CoupleUtil.showCoupleAvatarFrame(level, binding.coupleAvatarFrame, binding.coupleAvatarFrameSvga)
            // Opens the profile of opUid (not the partner) with extra_tab_index 1.
            binding.coupleAvatarFrame.setOnClickListener { v ->
                activity?.let { activity ->
                    FragmentRouter.build(activity, "/userProfile").withLong("extra_uid", opUid)
                        .withInt("extra_tab_index", 1).start()
                }
            }
        }
    }

    /**
     * An empty code hides the country; any code but CountryCode.SY is always shown.
     */
    private fun showCountry(countryCode: String) {
        if (countryCode.isNotEmpty()) {
            if (countryCode == CountryCode.SY.code) {
                val userInfo = ProfileProvider.getMyUserInfo()
                // CountryCode.SY is shown only if the viewer is a seller, official, level 3 or
                // above, or has that same country; a viewer at level 2 with none of the others
                // sees nothing, and a null user info also hides it.
                if (userInfo != null && (userInfo.currencySeller || userInfo.isOfficial
                        || userInfo.level >= 3 || userInfo.country == CountryCode.SY.code)
                ) {
                    binding.countryTv.visibility = View.VISIBLE
                    binding.countryTv.text = ProfileProvider.getCountryName(countryCode)
                } else {
                    binding.countryTv.visibility = View.GONE
                }
            } else {
                binding.countryTv.visibility = View.VISIBLE
                binding.countryTv.text = ProfileProvider.getCountryName(countryCode)
            }
        } else {
            binding.countryTv.visibility = View.GONE
        }
    }

    /**
     * These streams can carry other users' results, so each handler matches the first value,
     * turned into a Long, against opUid.
     */
    override fun observeViewModel() {
        followViewModel?.let { viewModel ->
            viewModel.getFollowStatus().observe(viewLifecycleOwner) {
                if (it is ApiResult.Success && it.data.first.toLong() == opUid) {
                    updateFollowed(it.data.second)
                }
            }
            viewModel.getFansInfo().observe(viewLifecycleOwner) {
                if (it is ApiResult.Success && it.data.first.toLong() == opUid) {
                    updateFansNum(it.data.second.fansNum)
                }
            }
        }
        // The shared level stream is checked for opUid; a 0 uid never matches.
        levelViewModel?.getLevelUpgradeNotify()?.observe(viewLifecycleOwner) {
            if (opUid != 0L && it.uid == opUid) {
                // Prefers the cached profile from getUserInfo; if there is none, the levels in the
                // notification itself are used.
                ProfileProvider.getUserInfo(opUid)?.let { user ->
                    binding.levelView.setLevel(user.level)
                    VipLevelBadgeHelper.showSVipLevel(user.sVipLevel, binding.vSVipLevel)
                } ?: kotlin.run {
                    binding.levelView.setLevel(it.curLevel)
                    VipLevelBadgeHelper.showSVipLevel(it.svipLevel, binding.vSVipLevel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentRouter.inject(this)
    }

    companion object {
        /**
         * Used as fgTag for this dialog.
         */
        private const val TAG = "MemberInfoFragment"
    }
}
