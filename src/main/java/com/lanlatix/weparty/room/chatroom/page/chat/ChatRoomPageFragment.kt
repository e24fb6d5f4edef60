/*
 * Runs the chat-room page of a room screen. It sets up four layered containers and looks up the
 * child fragments the layout already hosts. It then registers a long list of view components that
 * draw into those layers. initViews must run before initComponents, because the components read
 * the lateinit layers and fragments that initViews assigns. fragmentList and compList keep every
 * child so that new intents reach all of them, and touches over the headline view are re-mapped
 * into sibling views and dispatched there.
 */
package com.lanlatix.weparty.room.chatroom.page.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.getIntOrDefault as safeGetInt
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.widget.SpreadLinearLayout
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.IGameService
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.activity.RoomActivityComp
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.norvovo.NorvoVoComp
import com.lanlatix.weparty.room.car.RoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.weparty.room.curtain.EnterCurtainComp
import com.lanlatix.weparty.room.danmaku.DanmakuComp
import com.lanlatix.weparty.room.danmaku.WorldBroadcastComp
import com.lanlatix.weparty.room.family.TopFamilyRoomEffectComp
import com.lanlatix.weparty.room.game.GameStateComp
import com.lanlatix.weparty.room.game.RoomGameComp
import com.lanlatix.weparty.room.game.giftfruit.GiftFruitGameRewardNotifyComp
import com.lanlatix.weparty.room.game.redpacket.RedPacketComp
import com.lanlatix.weparty.room.game.rocket.RoomRocketComp
import com.lanlatix.weparty.room.game.roulette.RouletteComp
import com.lanlatix.weparty.room.gift.treasure.TreasureGiftComp
import com.lanlatix.weparty.room.gift.view.RoomGiftComp
import com.lanlatix.weparty.room.gift.view.RoomSendGiftComboComp
import com.lanlatix.weparty.room.brironix.BriroNixComp
import com.lanlatix.weparty.room.guide.RoomFullScreenGuideComp
import com.lanlatix.weparty.room.headline.HeadlineComp
import com.lanlatix.weparty.room.invite.RoomInvitedBellComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.miccharmpk.RoomMicCharmPKComp
import com.lanlatix.weparty.room.jaldevik.JaldeVikFragment
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.music.RoomMusicComp
import com.lanlatix.weparty.room.nationalday.NationalDayComp
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.partyacityity.RoomPartyActivityComp
import com.lanlatix.weparty.room.pk.GaldeToComp
import com.lanlatix.weparty.room.rank.comp.TalriLixEntranceComp
import com.lanlatix.weparty.room.rechargepackage.RechargePackageComp
import com.lanlatix.weparty.room.reward.RewardComp
import com.lanlatix.weparty.room.roomtask.RoomTaskComp
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import com.lanlatix.weparty.room.theme.ThemeComp
import com.lanlatix.weparty.room.zalrirel.ZalriRelComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.wedding.comp.WeddingRedPacketComp
import com.lanlatix.weparty.room.share.RoomShareComp
import app.room.binding.RoomLayoutBinding
import app.room.couple.CoupleOnMicComp
import app.deeplink2.RoomDeepLinkComp
import app.level.view.LevelViewComponent
import app.room.util2.RoomPerfTracker
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.safeRequestLayout
import viewmodel.ToastHelper
import statusbar.StatusBarUtil

class ChatRoomPageFragment : BaseChatRoomPageFragment(R.layout.fragment_chat_room_chat) {

    companion object {
        /**
         * Stores the seat index under the same key that onCreate reads; -1 is the value both sides
         * treat as "no pending invite".
         */
        fun newInstance(inviteOnMicIndex: Int): ChatRoomPageFragment {
            val fragment = ChatRoomPageFragment()
            fragment.arguments = Bundle().apply {
                putInt("extra_invite_on_mic_index", inviteOnMicIndex)
            }
            return fragment
        }
    }

    /**
     * The binding is only usable while the view exists, which is why handleNewIntent and
     * onTouchDispatchEvent check isViewBindingValid before touching it.
     */
    private val binding by viewBinding(RoomLayoutBinding::bind)
    /**
     * Filled in initViews in a fixed order, and handleNewIntent forwards intents to the fragments
     * in that same order.
     */
    private val fragmentList: ArrayList<BaseFragment> = ArrayList()
    /**
     * Holds every registered component in registration order so handleNewIntent can forward each
     * new intent to all of them.
     */
    private val compList: ArrayList<ViewComponent> = ArrayList()
    /**
     * memberViewModel is scoped to this fragment, while seatViewModel uses activity scope, so any
     * other fragment in the activity asking for RoomSeatViewModel gets the same instance.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    /**
     * Read from arguments in onCreate and consumed once in initViews, after which it goes back to
     * -1.
     */
    private var inviteOnMicIndex = -1

    // 动态图层
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    /**
     * Each layer wraps one container; by the components handed to them, top-left carries music,
     * rank entrance and mic charm PK, top-right carries red packets, and bottom-right carries game
     * entries.
     */
    private lateinit var topLeftDynamicLayers: DynamicLayers<SpreadLinearLayout, SpreadLinearLayout.LayoutParams>
    private lateinit var topRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>
    private lateinit var bottomRightDynamicLayers: DynamicLayers<LinearLayoutCompat, LinearLayoutCompat.LayoutParams>

    // 其他
    private lateinit var roomInfoFragment: RoomInfoFragment
    /**
     * These are not created here; initViews finds them by tag in childFragmentManager, so the
     * layout must already have added them.
     */
    private lateinit var jaldeVikFragment: JaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    /**
     * Both stay null until initComponents: the headline comp is needed to reach its view when
     * forwarding touches, and the music comp is needed to reset its view when the room closes.
     */
    private var headlineComp: HeadlineComp? = null
    private var roomMusicComp: RoomMusicComp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // A missing arguments bundle or a missing key both end up as -1, so no invite is accepted.
        inviteOnMicIndex = bundle?.safeGetInt("extra_invite_on_mic_index", -1) ?: -1
    }

    override fun initViews() {
        super.initViews()

        RoomPerfTracker.log("ChatRoomFragment initViews")
        RoomPerfTracker.logTimings()

        // 初始化动态图层
        val baseContainer = binding.rootView
        val baseLayerViewIds = chatLayerViewIds
        baseDynamicLayers =
            DynamicLayers(this, baseContainer, baseLayerViewIds, ChatRoomMainLayerFactory())
        val topLeftContainer = binding.topLeftContainer.apply {
            setGroup2Ids(R.id.id_chat_room_aladdin_mini_view)
        }
        topLeftDynamicLayers =
            DynamicLayers(this, topLeftContainer, sideViewIds, ChatRoomSideLayerFactory())
        val topRightContainer = binding.topRightContainer
        topRightDynamicLayers =
            DynamicLayers(this, topRightContainer, aladdinRedPacketViewIds, ChatRoomRedPacketLayerFactory())
        val bottomRightContainer = binding.bottomRightContainer
        bottomRightDynamicLayers =
            DynamicLayers(this, bottomRightContainer, gameViewIds, ChatRoomGameLayerFactory())

        // Pushes the top bar below the status bar; if the fragment has no activity, the top margin
        // is left as it was.
        binding.topBarLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            activity?.let { topMargin = StatusBarUtil.getStatusBarHeight(it) }
        }

        roomInfoFragment =
            findFragmentByTag(ResourceUtil.getString(R.string.tag_room_top_bar_info))
        jaldeVikFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_mic_seat))
        chatMessageFragment =
            findFragmentByTag(ResourceUtil.getString(R.string.tag_room_chat_message))
        // The bottom bar is told it belongs to a CHAT room as soon as it is found, before any
        // component asks it for operate items.
        bottomOperateFragment =
            findFragmentByTag<RoomBottomOperateFragment>(ResourceUtil.getString(R.string.tag_room_bottom_bar))
                .apply { updateOperateBoxBy(RoomType.CHAT) }

        fragmentList.add(roomInfoFragment)
        fragmentList.add(jaldeVikFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        binding.exitButton.setOnClickListener {
            exitRoom(LeaveRoomReason.INITIATIVE, true)
        }
        binding.settingButton.setOnClickListener {
            // The settings dialog is built by reflection with no arguments and hosted in this
            // fragment's child manager, and the click is reported for statistics.
            val dialog = RoomSettingFragment::class.java.newInstance()
            dialog.arguments = null
            dialog.show(childFragmentManager)
            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_SETTING)
        }
        // The settings button is shown only to the owner or an admin; handleNewIntent and the role
        // observer recompute this later.
        showSetting(memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin())

        RoomBaseStatEvent.createEvent(CommonEventValue.Action.SHOW).also {
            it.page.setValue(RoomBaseStatEvent.Page.ROOM_PAGE)
        }.send()

        // Accepting the invite also writes -1 back into arguments, so that when the fragment is
        // recreated from saved arguments, onCreate does not read the old index and accept a second
        // time.
        if (inviteOnMicIndex != -1) {
            seatViewModel.seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.fromIndex(inviteOnMicIndex), ProfileModule.getCurrentUid())
            inviteOnMicIndex = -1
            arguments?.putInt("extra_invite_on_mic_index", -1)
        }

        // If the room's current game maps to LUCKY_FRUIT, it becomes the LUCKY_FRUIT_GAME decor
        // type; LUCKY_PRO maps to LUCKY_PRO; anything else, including no game info, yields null
        // and nothing below runs.
        val chatroomGameType = LuckyGameType.fromValue(roomService.roomGameController.currentGameInfo?.gameType)
        val decorType = when (chatroomGameType) {
            LuckyGameType.LUCKY_FRUIT -> DecorType.LUCKY_FRUIT_GAME
            LuckyGameType.LUCKY_PRO -> DecorType.LUCKY_PRO
            else -> null
        }
        if (decorType != null) {
            // The game is launched only when neither the half-screen dialog nor the full-screen
            // activity scene is already showing, which avoids opening a second game screen.
            if (GameModule.isSceneShowing(IGameService.GameScene.HalfScreenDialog).not() &&
                GameModule.isSceneShowing(IGameService.GameScene.FullScreenActivity).not()
            ) {
                // Example: LUCKY_FRUIT in a ROOM_MIC_NORMAL room shows the chat-room message
                // filled with the lucky fruit name, then launches the game; any mic mode other
                // than normal or video gives null, so there is no toast and no launch.
                val micModeRes = when (seatViewModel.getCurrentMicModes()?.first) {
                    RoomMicMode.ROOM_MIC_NORMAL -> R.string.room_lucky_game_room_change_to_chat_room_message
                    RoomMicMode.ROOM_MIC_VIDEO_ROOM-> R.string.room_lucky_game_room_change_to_video_room_message
                    else -> null
                }
                if (micModeRes != null) {
                    val gameName = when (decorType) {
                        DecorType.LUCKY_FRUIT_GAME -> ResourceUtil.getString(AppR.string.common_lucky_fruit)
                        DecorType.LUCKY_PRO -> ResourceUtil.getString(AppR.string.common_lucky_pro)
                        else -> ""
                    }
                    ToastHelper.showToast(ResourceUtil.getString(micModeRes, gameName))
                    GameModule.launchLuckyGame(decorType)
                }
            }
        }
    }

    /**
     * Each component gets the layer or layers it draws into, and register() returns the component
     * so it can be kept in compList; registration order is also the order for onNewIntent.
     */
    override fun initComponents() {
        super.initComponents()

        compList.add(RoomFullScreenGuideComp(this).register())
        compList.add(RoomShareComp(this, binding.shareButton).register())
        compList.add(RoomInvitedBellComp(this, binding.inviteBellLayout).register())
        compList.add(ThemeComp(this, binding.flTheme, AppR.drawable.room_default_bg).register())
        // The lambda is evaluated on demand, so it gives half of the current screen width, for
        // example 540 on a 1080-pixel-wide screen.
        compList.add(RoomCarComp(this, baseDynamicLayers, { DensityUtil.getScreenWidth() / 2 }).register())
        // The seat and operate-item lookups delegate to jaldeVikFragment and
        // bottomOperateFragment, which initViews must already have assigned.
        compList.add(RoomGiftComp(this, baseDynamicLayers, binding.topBarLayout, this::getSeatViewByUid, this::getOperateItemById).register())
        compList.add(RoomSendGiftComboComp(this, baseDynamicLayers).register())
        // The component is stored in its field before registering, so onTouchDispatchEvent can
        // reach its headline view.
        compList.add(HeadlineComp(this, baseDynamicLayers).also { headlineComp = it }.register())
        compList.add(GaldeToComp(this, baseDynamicLayers).register())
        compList.add(RewardComp(this, baseDynamicLayers).register())
        compList.add(TopFamilyRoomEffectComp(this, baseDynamicLayers).register())
        compList.add(NorvoVoComp(this, baseDynamicLayers).register())
        compList.add(DanmakuComp(this, baseDynamicLayers).register())
        compList.add(WorldBroadcastComp(this, baseDynamicLayers).register())

        compList.add(RoomMusicComp(this, topLeftDynamicLayers).also { roomMusicComp = it }.register())
        compList.add(TalriLixEntranceComp(this, topLeftDynamicLayers).register())
        compList.add(RoomMicCharmPKComp(this, topLeftDynamicLayers).register())
        compList.add(RedPacketComp(this, topRightDynamicLayers).register())

        // The task component spans three layers and looks up bottom-bar items by id through the
        // same delegate the gift component uses.
        compList.add(RoomTaskComp(this, baseDynamicLayers, topRightDynamicLayers, topLeftDynamicLayers) { getOperateItemById(it) }.register())
        compList.add(RoomActivityComp(this, bottomRightDynamicLayers, topLeftDynamicLayers).register())
        compList.add(RoomGameComp(this, bottomRightDynamicLayers).register())
        compList.add(GameStateComp(this, bottomRightDynamicLayers).register())
        compList.add(WeddingRedPacketComp(this, baseDynamicLayers).register())
        compList.add(RoomRocketComp(this, baseDynamicLayers).register())
        compList.add(NationalDayComp(this, baseDynamicLayers).register())
        compList.add(TreasureGiftComp(this, baseDynamicLayers).register())
        compList.add(EnterCurtainComp(this, baseDynamicLayers).register())
        compList.add(LevelViewComponent(this).register())

        // The components from here on receive only the fragment and no layer.
        compList.add(RouletteComp(this).register())
        compList.add(RoomPartyActivityComp(this).register())
        compList.add(BriroNixComp(this).register())
        compList.add(CoupleOnMicComp(this).register())
        compList.add(ZalriRelComp(this).register())
        compList.add(RechargePackageComp(this).register())
        compList.add(RoomDeepLinkComp(this).register())
        // 礼物水果白拿公告
        compList.add(GiftFruitGameRewardNotifyComp(this, baseDynamicLayers).register())
    }

    /**
     * Does nothing once the view is gone; otherwise it rechecks settings visibility, then forwards
     * the intent to the fragments first and the components second.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isViewBindingValid) return
        showSetting(memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin())
        fragmentList.forEach { it.onNewIntent(intent) }
        compList.forEach { it.onNewIntent(intent) }
    }

    @SuppressLint("Recycle")
    override fun onTouchDispatchEvent(ev: MotionEvent?) {
        if (!isViewBindingValid) return
        ev ?: return
        // Until the headline component exists, no touch is forwarded.
        val headlineView = headlineComp?.headlineView ?: return
        for (index in 0 until binding.rootView.childCount) {
            val child = binding.rootView.getChildAt(index)
            // Skips the headline itself so it does not receive its own event a second time, and
            // skips hidden or gone children.
            if (child.id == R.id.id_chat_room_headline_view || child.visibility != View.VISIBLE) continue
            val (x, y) = convertCoordinates(headlineView, child, ev.x, ev.y)
            if (child.isTouchInsideAreaView(x, y)) {
                // MotionEvent.obtain with these arguments builds a single-pointer event that keeps
                // the original times, action and meta state but uses the re-mapped position.
                child.dispatchTouchEvent(
                    MotionEvent.obtain(
                        ev.downTime,
                        ev.eventTime,
                        ev.action,
                        x,
                        y,
                        ev.metaState
                    )
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findFragmentByTag(tag: String): T =
        childFragmentManager.findFragmentByTag(tag) as T

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission is a (uid, role) pair: ADMIN always leads to roleToAdmin, AUDIENCE goes
        // through a further check before roleToAudience, and any other role is ignored.
        memberViewModel.roleChangeLiveData.observe(viewLifecycleOwner) { (uid, role) ->
            when (role) {
                MemberRoomRole.ADMIN -> roleToAdmin(uid)
                MemberRoomRole.AUDIENCE -> if (uid == MemberRoomRole.ADMIN) roleToAudience(uid)
                else -> {}
            }
        }
        // A VideoRoom template lays the top-left container out horizontally at full width with a
        // fixed height; any other template makes it vertical with wrapped size.
        seatViewModel.micSeatsTemplateLiveData.observe(viewLifecycleOwner) { roomType ->
            if (roomType == MicSeatsTemplate.VideoRoom) {
                binding.topLeftContainer.applyOrientationAndGravity(
                    RecyclerView.HORIZONTAL,
                    Gravity.CENTER_VERTICAL
                ).let { hasChange ->
                    if (hasChange) {
                        binding.topLeftContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            width = ConstraintLayout.LayoutParams.MATCH_PARENT
                            height = ResourceUtil.getDimension(R.dimen.room_video_room_mic_seat_top_margin).toInt()
                            topMargin = 0
                            marginStart = 4.intToInt()
                        }
                        binding.topLeftContainer.safeRequestLayout()
                    }
                }
            } else {
                binding.topLeftContainer.applyOrientationAndGravity(
                    RecyclerView.VERTICAL,
                    Gravity.START
                ).let { hasChange ->
                    if (hasChange) {
                        binding.topLeftContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            topMargin = 8.intToInt()
                            marginStart = 12.intToInt()
                        }
                        binding.topLeftContainer.safeRequestLayout()
                    }
                }
            }
        }
    }

    /**
     * The music view is reset before close(true) is called, which lets the room close.
     */
    override fun onRoomClose(close: (Boolean) -> Unit) {
        roomMusicComp?.resetMusicView()
        close(true)
    }

    /**
     * Minimizing is always allowed from this page.
     */
    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
        minimize(true)
    }

    /**
     * Delegates to the bottom bar, so it must not be called before initViews has assigned
     * bottomOperateFragment.
     */
    override fun getOperateItemById(itemId: Int): View? = bottomOperateFragment.getOperateItemById(itemId)

    /**
     * Delegates to the mic seat fragment, which also has to be assigned first in initViews.
     */
    override fun getSeatViewByUid(uid: Long): View? = jaldeVikFragment.getSeatViewByUid(uid)

    /**
     * Shows the granted toast and the settings button right away, without waiting for
     * handleNewIntent.
     */
    private fun roleToAdmin(role: MemberRoomRole) {
        ToastHelper.showToastRes(R.string.room_admin_grant)
        showSetting(true)
    }

    /**
     * Shows the revoked toast and hides the settings button.
     */
    private fun roleToAudience(role: MemberRoomRole) {
        ToastHelper.showToastRes(R.string.room_admin_revoke)
        showSetting(false)
    }

    private fun showSetting(show: Boolean) {
        binding.settingButton.isVisible = show
    }

    /**
     * Maps the point through the inverse of the source view's matrix to undo that view's own
     * transform, using a zero-size rect, then shifts it by the source's screen position minus the
     * target's. Example: a source at screen (0,200), a target at (0,500) and a point (30,400) give
     * (30,100).
     */
    private fun convertCoordinates(sourceView: View, targetView: View, x: Float, y: Float): Pair<Float, Float> {
        val inverseMatrixSource = Matrix()
        sourceView.matrix.invert(inverseMatrixSource)
        val rectF = RectF(x, y, x, y)
        inverseMatrixSource.mapRect(rectF)

        val inverseMatrixTarget = Matrix()
        targetView.matrix.invert(inverseMatrixTarget)

        val sourceLocation = IntArray(2)
        sourceView.getLocationOnScreen(sourceLocation)
        val targetLocation = IntArray(2)
        targetView.getLocationOnScreen(targetLocation)

        val x1: Float = rectF.left + sourceLocation[0] - targetLocation[0]
        val y1: Float = rectF.top + sourceLocation[1] - targetLocation[1]
        return Pair(x1, y1)
    }

    /**
     * Both edges count as inside, so x from 0 to width and y from 0 to height, inclusive, all
     * pass.
     */
    private fun View.isTouchInsideAreaView(x: Float, y: Float): Boolean {
        return x >= 0 && x <= this.width && y >= 0 && y <= this.height
    }
}
