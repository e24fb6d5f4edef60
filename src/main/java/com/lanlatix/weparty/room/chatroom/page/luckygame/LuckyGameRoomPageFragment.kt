/*
 * Builds the lucky-game chat room page by wiring child fragments, layered overlay hosts and many
 * self-contained view components around one shared layout. initViews creates four DynamicLayers
 * hosts over the room, top-left, top-right and bottom-right containers, finds the child fragments
 * by tag and sets up the expandable chat bottom sheet. initComponents registers components that
 * draw into those hosts, so it relies on the lateinit layers that initViews sets. New intents are
 * passed to every kept fragment and component. Touches that land on the headline overlay are
 * copied to the sibling views beneath it, in their own coordinates.
 */
package com.lanlatix.weparty.room.chatroom.page.luckygame

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.game.room.GameRoomViewModel
import app.level.view.LevelViewComponent
import com.lanlatix.weparty.room.databinding.FragmentChatRoomLuckyGameBinding
import app.room.couple.CoupleOnMicComp
import app.room.util2.RoomPerfTracker
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.ext.getIntOrDefault
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.RoomActivityBannerComp
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.car.RoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.luckygame.comp.LuckyGameRoomGiftComp
import com.lanlatix.weparty.room.curtain.EnterCurtainComp
import com.lanlatix.weparty.room.danmaku.DanmakuComp
import com.lanlatix.weparty.room.danmaku.WorldBroadcastComp
import com.lanlatix.weparty.room.family.TopFamilyRoomEffectComp
import com.lanlatix.weparty.room.game.GameStateComp
import com.lanlatix.weparty.room.game.RoomGameBannerComp
import com.lanlatix.weparty.room.game.giftfruit.GiftFruitGameRewardNotifyComp
import com.lanlatix.weparty.room.game.redpacket.RedPacketComp
import com.lanlatix.weparty.room.game.rocket.RoomRocketComp
import com.lanlatix.weparty.room.game.roulette.RouletteComp
import com.lanlatix.weparty.room.gift.treasure.TreasureGiftComp
import com.lanlatix.weparty.room.gift.view.RoomSendGiftComboComp
import com.lanlatix.weparty.room.brironix.BriroNixComp
import com.lanlatix.weparty.room.guide.RoomFullScreenGuideComp
import com.lanlatix.weparty.room.headline.HeadlineComp
import com.lanlatix.weparty.room.invite.RoomInvitedBellComp
import com.lanlatix.weparty.room.luckygame.comp.LuckyGameRoomResultComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.miccharmpk.RoomMicCharmPKComp
import com.lanlatix.weparty.room.jaldevik.luckygame.LuckyGameJaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.music.RoomMusicComp
import com.lanlatix.weparty.room.nationalday.NationalDayComp
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.partyacityity.RoomPartyActivityComp
import com.lanlatix.weparty.room.rank.comp.TalriLixEntranceComp
import com.lanlatix.weparty.room.rechargepackage.RechargePackageComp
import com.lanlatix.weparty.room.reward.RewardComp
import com.lanlatix.weparty.room.roomtask.RoomTaskComp
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.share.RoomShareComp
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.theme.ThemeComp
import com.lanlatix.weparty.room.zalrirel.ZalriRelComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.wedding.comp.WeddingRedPacketComp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class LuckyGameRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_lucky_game) {

    companion object {

        /**
         * Stores the mic index in the fragment arguments under the same key that onCreate reads
         * back; -1 means there is no pending invite to accept.
         */
        fun newInstance(inviteOnMicIndex: Int): LuckyGameRoomPageFragment {
            val fragment = LuckyGameRoomPageFragment()
            val bundle = Bundle()
            bundle.putInt("extra_invite_on_mic_index", inviteOnMicIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Valid only while the fragment view exists, which is why touch and intent handling check
     * isViewBindingValid first.
     */
    private val binding: FragmentChatRoomLuckyGameBinding by viewBinding(FragmentChatRoomLuckyGameBinding::bind)
    /**
     * Child fragments resolved in initViews, kept so handleNewIntent can pass each new intent to
     * them in the order they were added.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    /**
     * Every registered component, kept in registration order so handleNewIntent can pass new
     * intents to each of them.
     */
    private val compList = ArrayList<ViewComponent>()

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Overlay host over the whole room layout; these four hosts are assigned in initViews and read
     * by the components in initComponents.
     */
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    private lateinit var topLeftDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var topRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var bottomRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>

    /**
     * Resolved by tag in initViews; touching any of these before then throws because they are
     * lateinit.
     */
    private lateinit var roomInfoFragment: RoomInfoFragment
    private lateinit var jaldeVikFragment: LuckyGameJaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    private lateinit var bottomSheetChatMessageFragment: ChatMessageFragment

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; used here to
     * accept a pending mic invite.
     */
    private val seatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }
    private val luckyGameViewModel: GameRoomViewModel by activityViewModels { RoomViewModelFactory() }

    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * Captured during registration; stays null until initComponents runs, and touch forwarding
     * does nothing while it is null.
     */
    private var headlineComp: HeadlineComp? = null
    /**
     * Captured during registration so onRoomClose can reset the music view; null before
     * initComponents.
     */
    private var roomMusicComp: RoomMusicComp? = null

    /**
     * Pending mic invite taken from the arguments; -1 means none, and initViews resets it to -1
     * after acting on it once.
     */
    private var inviteOnMicIndex: Int = -1

    /**
     * Called when the current user becomes admin: shows a grant toast and reveals the setting
     * button.
     */
    private fun roleToAdmin(memberRoomRole: MemberRoomRole) {
        ToastHelper.showToastRes(R.string.room_admin_grant)
        showSetting(true)
    }

    /**
     * Called when admin rights are revoked: shows a revoke toast and hides the setting button.
     */
    private fun roleToAudience(memberRoomRole: MemberRoomRole) {
        ToastHelper.showToastRes(R.string.room_admin_revoke)
        showSetting(false)
    }

    private fun showSetting(isAdmin: Boolean) {
        // GONE rather than INVISIBLE, so a hidden setting button also gives up its space in the
        // top bar.
        binding.settingBtn.visibility = if(isAdmin) View.VISIBLE else View.GONE
    }

    // Shows or hides the test panel and flips the shared hidden flag
    private fun toggleTestLayout(isTestHide: Ref.BooleanRef) {
        if (isTestHide.element) {
            binding.llTest.setVisible()
            isTestHide.element = false
        } else {
            binding.llTest.setGone()
            isTestHide.element = true
        }
    }

    // Applies the trimmed test input: a page url opens as the mock lucky game through the room
    // service; an empty input clears the mock url
    private fun applyTestResult() {
        // Trimmed input, or null when the field has no text; both null and blank count as empty
        // below.
        val result = binding.etTest.text?.trim()?.toString()
        if (!result.isNullOrEmpty()) {
            getRoomService().luckyGameController.mockOpenGame(result)
            return
        }
        LuckyGameInfo.mockUrl = result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 both when the key is missing and when the fragment has no arguments.
        inviteOnMicIndex = arguments?.getIntOrDefault("extra_invite_on_mic_index", -1) ?: -1
    }

    @SuppressLint("Recycle")
    override fun onTouchDispatchEvent(ev: MotionEvent?) {
        if (!isViewBindingValid) return
        ev ?: return

        val headline = headlineComp?.headlineView ?: return
        for (i in 0 until binding.clRoom.childCount) {
            val otherView = binding.clRoom.getChildAt(i)
            // Skips the headline itself so the event is not delivered to it a second time.
            if (otherView.id == R.id.id_chat_room_headline_view) continue
            if (otherView.isVisible) {
                val (toX, toY) = headline.convertCoordinates(otherView, ev.x, ev.y)
                if (otherView.isTouchInsideAreaView(toX, toY)) {
                    // The copy keeps down time, event time, action and meta state and only swaps
                    // in coordinates local to the target view.
                    val newEvent = MotionEvent.obtain(ev.downTime, ev.eventTime, ev.action, toX, toY, ev.metaState)
                    otherView.dispatchTouchEvent(newEvent)
                }
            }
        }
    }

    /**
     * Undoes this view's own transform on the point, then shifts it by the gap between the two
     * views' screen positions. Example: with identity matrices, headline at screen (0, 200),
     * target at (0, 500) and touch (100, 350) give (100, 50).
     */
    private fun View.convertCoordinates(view: View, x: Float, y: Float): Pair<Float, Float> {
        val headlineMatrix = this.matrix
        val headlineInverseMatrix = Matrix().apply { headlineMatrix.invert(this) }

        // A zero-size rect stands in for a single point, so after mapRect the left and top fields
        // hold the mapped x and y.
        val pointF = RectF(x, y, x, y).apply { headlineInverseMatrix.mapRect(this) }

        val toMatrix = view.matrix
        val toInverseMatrix = Matrix().apply { toMatrix.invert(this) }

        // Screen origins of both views; their difference moves the point from this view's space
        // into the target's space.
        val headlineLocationOnScreen = IntArray(2).apply { getLocationOnScreen(this) }
        val toLocationOnScreen = IntArray(2).apply { view.getLocationOnScreen(this) }

        val toX = pointF.left + headlineLocationOnScreen[0] - toLocationOnScreen[0]
        val toY = pointF.top + headlineLocationOnScreen[1] - toLocationOnScreen[1]
        return Pair(toX, toY)
    }

    private fun View.isTouchInsideAreaView(x: Float, y: Float): Boolean {
        // Edges count as inside: for width 300, x = 300 is inside and x = 300.1 is not.
        return x >= 0.0f && x <= width && y >= 0.0f && y <= height
    }

    /**
     * Resets the music view before confirming, and always allows the close.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        roomMusicComp?.resetMusicView()
        close(true)
    }

    /**
     * Always allows minimizing without any extra cleanup.
     */
    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    /**
     * Each component gets this fragment and, where it draws, one of the four layer hosts; the
     * hosts are lateinit, so this must run after initViews has built them.
     */
    override fun initComponents() {
        super.initComponents()
        compList += RoomFullScreenGuideComp(this).register()
        compList += RoomShareComp(this, binding.shareBtn).register()
        compList += RoomInvitedBellComp(this, binding.layoutInviteBell).register()
        compList += ThemeComp(this, binding.flTheme, com.lanlatix.weparty.R.drawable.room_default_bg).register()
        // The lambda returns the chat message container's screen y (index 1 of the location
        // array), measured when the component calls it.
        compList += RoomCarComp(this, baseDynamicLayers) {
            ViewClickUtil.getLocationOnScreen(binding.chatMessageFragment)[1]
        }.register()
        // The two lambdas delegate to getSeatViewByUid and getOperateItemById, so they only find
        // views after initViews has resolved the seat and bottom bar fragments.
        compList += LuckyGameRoomGiftComp(
            this,
            baseDynamicLayers,
            binding.topBarLayout,
            { uid ->
                getSeatViewByUid(uid)
            },
            { viewId ->
                getOperateItemById(viewId)
            }
        ).register()
        compList += RoomSendGiftComboComp(this, baseDynamicLayers).register()
        // Kept in headlineComp so onTouchDispatchEvent can reach the headline view.
        compList += HeadlineComp(this, baseDynamicLayers, 1).also { headlineComp = it }.register()
        compList += RewardComp(this, baseDynamicLayers).register()
        compList += TopFamilyRoomEffectComp(this, baseDynamicLayers).register()
        compList += DanmakuComp(this, baseDynamicLayers).register()
        compList += WorldBroadcastComp(this, baseDynamicLayers).register()
        // Kept in roomMusicComp so onRoomClose can reset it.
        compList += RoomMusicComp(this, topLeftDynamicLayers).also { roomMusicComp = it }.register()
        compList += TalriLixEntranceComp(this, topLeftDynamicLayers).register()
        compList += RoomMicCharmPKComp(this, topLeftDynamicLayers).register()
        compList += RedPacketComp(this, topRightDynamicLayers).register()
        compList += RoomTaskComp(
            this,
            taskViewLayers = topLeftDynamicLayers,
            getBottomOperateItemBy = { getOperateItemById(it) }
        ).register()
        compList += LuckyGameRoomResultComp(this, topLeftDynamicLayers, baseDynamicLayers).register()
        compList += RoomActivityBannerComp(this, bottomRightDynamicLayers, topLeftDynamicLayers).register()
        compList += RoomGameBannerComp(this, bottomRightDynamicLayers).register()
        compList += GameStateComp(this, bottomRightDynamicLayers).register()
        compList += WeddingRedPacketComp(this, baseDynamicLayers).register()
        compList += RoomRocketComp(this, baseDynamicLayers).register()
        compList += NationalDayComp(this, baseDynamicLayers).register()
        compList += TreasureGiftComp(this, baseDynamicLayers).register()
        compList += EnterCurtainComp(this, baseDynamicLayers).register()
        compList += LevelViewComponent(this).register()
        compList += RouletteComp(this).register()
        compList += RoomPartyActivityComp(this).register()
        compList += BriroNixComp(this).register()
        compList += CoupleOnMicComp(this).register()
        compList += ZalriRelComp(this).register()
        compList += RechargePackageComp(this).register()
        compList += GiftFruitGameRewardNotifyComp(this, baseDynamicLayers).register()
    }

    override fun initViews() {
        super.initViews()
        RoomPerfTracker.log("ChatRoomFragment initViews")
        RoomPerfTracker.logTimings()
        // Each host ties a container to an id list from LuckyGameViewIds and a factory that
        // creates the views for those ids.
        baseDynamicLayers = DynamicLayers(this, binding.clRoom, LuckyGameViewIds.overlayViewIds, ChatRoomOverlayViewFactory())
        topLeftDynamicLayers = DynamicLayers(this, binding.topLeftContainer, LuckyGameViewIds.entranceViewIds, ChatRoomEntranceViewFactory())
        topRightDynamicLayers = DynamicLayers(this, binding.topRightContainer, LuckyGameViewIds.redPacketViewIds, RedPacketLayerFactory())
        bottomRightDynamicLayers = DynamicLayers(this, binding.bottomRightContainer.getContainerView(), LuckyGameViewIds.bannerViewIds, ChatRoomBannerViewFactory())

        // Pushes the top bar below the status bar; with no activity the top margin stays
        // unchanged, and assigning layoutParams back applies the change.
        binding.topBarLayout.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            activity?.let {
                params.topMargin = StatusBarUtil.getStatusBarHeight(it)
            }
            layoutParams = params
        }

        // Tags come from string resources and must match the tags the child fragments were added
        // under.
        roomInfoFragment = findFragmentByTag<RoomInfoFragment>(ResourceUtil.getString(R.string.tag_room_top_bar_info))
        jaldeVikFragment = findFragmentByTag<LuckyGameJaldeVikFragment>(ResourceUtil.getString(R.string.tag_room_mic_seat))
        chatMessageFragment = findFragmentByTag<ChatMessageFragment>(ResourceUtil.getString(R.string.tag_room_chat_message))
        // The bottom bar is set to the CHAT room type's operate box as soon as it is found.
        bottomOperateFragment = findFragmentByTag<RoomBottomOperateFragment>(ResourceUtil.getString(R.string.tag_room_bottom_bar)).apply {
            updateOperateBoxBy(RoomType.CHAT)
        }
        bottomSheetChatMessageFragment =
            findFragmentByTag<ChatMessageFragment>(ResourceUtil.getString(R.string.tag_room_bottom_sheet_chat_message)).apply {
                setBottomSheet(true)
            }

        // This order is the order in which handleNewIntent reaches the fragments.
        fragmentList += roomInfoFragment
        fragmentList += jaldeVikFragment
        fragmentList += chatMessageFragment
        fragmentList += bottomSheetChatMessageFragment
        fragmentList += bottomOperateFragment

        binding.exitBtn.setOnClickListener {
            exitRoom(LeaveRoomReason.INITIATIVE, true)
        }
        binding.settingBtn.setOnClickListener {
            // Creates the settings dialog through its no-argument constructor with no arguments
            // and shows it in the child fragment manager, so its lifecycle follows this fragment;
            // the click is reported afterwards.
            val dialog = RoomSettingFragment::class.java.newInstance().apply {
                arguments = null
            } as BaseDialogFragment
            dialog.show(childFragmentManager)

            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_SETTING)
        }
        // bottom sheet with the expanded chat message list
        val bottomSheetWindowHeight = (0.72f * DensityUtil.screenHeight()).toInt()
        // The sheet takes 72% of the screen height: a 2000 px tall screen gives 1440 px.
        binding.flBottomChatMessage.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            height = bottomSheetWindowHeight
        }
        // Starts hidden; skipCollapsed makes it move straight between expanded and hidden, and
        // maxHeight caps it at the computed height.
        val behavior = BottomSheetBehavior.from(binding.flBottomChatMessage)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.expandedOffset = bottomSheetWindowHeight
        behavior.maxHeight = bottomSheetWindowHeight
        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Keeps the inline chat in step with the sheet. Expanded hides the expand icon and
            // makes the inline list invisible, which keeps its space. Hidden restores both and
            // copies the sheet's scroll position back to the inline list unless it is -1.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.ivChatMessageExpand.setGone()
                        binding.chatMessageFragment.setInvisible()
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        binding.ivChatMessageExpand.setVisible()
                        binding.chatMessageFragment.setVisible()
                        val scrollPosition = bottomSheetChatMessageFragment.scrollPosition
                        if (scrollPosition != -1) {
                            chatMessageFragment.updateScrollPosition(scrollPosition)
                        }
                    }

                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Copies scroll position the other way, from the inline list to the sheet, before the
        // sheet shows; the state change also reaches the callback, which hides the same views
        // again.
        binding.ivChatMessageExpand.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            binding.ivChatMessageExpand.setGone()
            binding.chatMessageFragment.setInvisible()
            val scrollPosition = chatMessageFragment.scrollPosition
            if (scrollPosition != -1) {
                bottomSheetChatMessageFragment.updateScrollPosition(scrollPosition)
            }
        }
        // No scroll copy here, because reaching STATE_HIDDEN triggers the callback, which copies
        // the sheet's position back.
        binding.ivChatMessageCollapse.setOnClickListener {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            binding.ivChatMessageExpand.setVisible()
            binding.chatMessageFragment.setVisible()
        }
        // The bottom-right banner container stays fixed in place.
        binding.bottomRightContainer.setDragEnable(false)

        // The setting button starts visible only for the room owner or an admin.
        showSetting(memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin())
        // report room page show event
        RoomBaseStatEvent.createEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(RoomBaseStatEvent.Page.ROOM_PAGE)
        }.report()
        // One-shot acceptance of a pending mic invite for the current user. The field and the
        // stored argument are both reset to -1, so a recreated view, which reads the same
        // arguments, does not accept again.
        if (inviteOnMicIndex != -1) {
            seatViewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.fromIndex(inviteOnMicIndex), ProfileModule.getCurrentUid())
            inviteOnMicIndex = -1
            arguments?.putInt("extra_invite_on_mic_index", -1)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // it.second is the role moved to and it.first the one it is compared against. ADMIN always
        // grants; AUDIENCE revokes only when first is ADMIN, so an AUDIENCE-to-AUDIENCE change
        // shows nothing.
        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner, Observer {
            when (it.second) {
                MemberRoomRole.ADMIN -> {
                    roleToAdmin(it.first)
                }
                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience(it.first)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Skipped once the view is gone; otherwise refreshes the setting button, then passes the
     * intent to the fragments and then to the components.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isViewBindingValid) return
        showSetting(memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin())
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
    }

    /**
     * Delegates to the seat fragment, which returns null when that user's seat is not visible.
     */
    override fun getSeatViewByUid(uid: Long): View? {
        return jaldeVikFragment.getSeatViewIfVisible(uid)
    }

    /**
     * Delegates to the bottom bar fragment, which may return null for an unknown id.
     */
    override fun getOperateItemById(viewId: Int): View? {
        return bottomOperateFragment.getOperateItemById(viewId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }
}
