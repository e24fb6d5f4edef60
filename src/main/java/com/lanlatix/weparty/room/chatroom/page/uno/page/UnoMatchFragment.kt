/*
 * Runs the waiting screen for an UNO game in a chat room and moves the audience into play once the
 * shared flow reaches READY. The screen is built from several components: a top bar with rule and
 * close actions, a bets title, a coin-collect animation, gift views and a child seat template.
 * When the UnoFlowViewModel state turns READY, enterGame asks RoomGameViewModel to join the
 * audience. On success it builds the start data and plays coins flying from the avatars of the
 * occupied seats to the title icon. Only after that animation does it configure unoViewModel and
 * switch the flow to GAMING.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.page

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.module.gamehub.uno.UnoModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.comp.RoomGameTopBar
import com.lanlatix.weparty.room.chatroom.page.uno.UnoGiftLayerFactory
import com.lanlatix.weparty.room.chatroom.page.uno.layerIds as unoGiftLayerIds
import com.lanlatix.weparty.room.chatroom.page.uno.comp.BetsCountCoinsComp
import com.lanlatix.weparty.room.chatroom.page.uno.comp.UnoGiftComboComp
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.uno.viewmodel.UnoRoomGameState
import app.room.binding.RoomOverlayBinding3 as FragmentRoomGameUnoMatchBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameGiftComp
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.game.uno.UnoMatchingSeatsTemplate
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.zalvovo.bridge.ItemSpacingDecoration as GameStartData
import app.zalvovo.bridge.toStartGameData as startGameDataFor
import app.coin.collect.CoinCollectComponent
import viewmodel.ToastHelper.showFailure
import viewmodel.ToastHelper.showToastRes
import app.room.viewmodel.ChatRoomViewModel
import app.room.options.RoomOptions
import web.links.WebUrls

class UnoMatchFragment : BaseFragment(R.layout.fragment_room_game_uno_match), RoomOptions {
    private var topBarComp: RoomGameTopBar? = null
    private val binding by viewBinding(FragmentRoomGameUnoMatchBinding::bind)
    /**
     * Created lazily from the activity on first use. Every call site goes through ?., so a null
     * result from the module just skips configuring the game.
     */
    private val unoViewModel by lazyUnsynchronized { UnoModule.createUnoViewModel(requireActivity()) }
    private val unoFlowViewModel by activityViewModels<UnoFlowViewModel> { RoomViewModelFactory() }
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }
    /**
     * Scoped to the enclosing ChatRoomFragment, so refresh() here reloads that parent room's
     * shared state.
     */
    private val eventViewModel: ChatRoomViewModel by parentFragmentViewModels(ChatRoomFragment::class.java)
    /**
     * lateinit: initViews assigns it and initComponents reads it for the gift combo. If
     * initComponents ran first, the read would throw UninitializedPropertyAccessException.
     */
    private lateinit var dynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>
    private var coinsCollectAnimComp : CoinCollectComponent? = null

    /**
     * Kept so the code can later disable the seat buttons and find seat views by uid.
     */
    private var currentSeatsTemplate: BaseGameMatchingSeatsTemplate? = null

    override fun initComponents() {
        super.initComponents()
        val topBarBinding = binding.vTopBar
        // Rule opens a full-screen web page with the UNO rule URL. Close observes the close result
        // and only reports failures.
        this.topBarComp = RoomGameTopBar(this, Game.UNO, topBarBinding,
            showRule = {
                activity?.let {
                    Router.build(it, "/web/full_screen").putString("extra_url", WebUrls.unoRuleUrl).navigate()
                }
            }, // 规则
            onCloseGame = { roomGameViewModel.close().observe(viewLifecycleOwner){ result ->
                result.showFailure()
            } }, // 关闭游戏
            ).apply{
            register()
        }
        topBarComp?.setTitle(Game.titleOf(Game.UNO))

        // 初始化匹配标题状态
        val bindingMatchingTitle = binding.vMatchingTitle
        BetsCountCoinsComp(this, bindingMatchingTitle).register()

        val bindingCoinsCollect = binding.vCoinsCollect
        coinsCollectAnimComp = CoinCollectComponent(this, bindingCoinsCollect).also { it.register() }

        RoomGameGiftComp(this, binding.sendGiftNoticeView).register()
        // Needs dynamicLayers already built, which relies on initViews having run.
        UnoGiftComboComp(this, dynamicLayers).register()

    }

    override fun initViews() {
        // Assigned before super.initViews() so it exists before any later step reads it.
        dynamicLayers = DynamicLayers(this, binding.root, unoGiftLayerIds, UnoGiftLayerFactory())
        super.initViews()
        val toolBar = binding.vTopBar.root
        val params = toolBar.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the top bar down by the status bar height so it is not drawn under the status
        // bar.
        params.topMargin = DensityUtil.statusBarHeight(requireActivity())
        toolBar.layoutParams = params

        val unoMatchingSeatsTemplate = UnoMatchingSeatsTemplate()
        currentSeatsTemplate = unoMatchingSeatsTemplate
        // Places the UNO seat template in the matching seat container. replace swaps out any
        // fragment already there rather than stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.matching_mic_seat_fragment, unoMatchingSeatsTemplate)
            .commit()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only READY triggers entry. Other states are ignored, and entry itself moves the flow to
        // GAMING.
        unoFlowViewModel.gameState.observe(viewLifecycleOwner) {state ->
            if (state == UnoRoomGameState.READY) {
                enterGame()
            }
        }
    }

    private fun enterGame(){
        val roomGameInfo = roomGameViewModel.fetchCurrentGameInfo()
        // Without current game info the game type cannot be set later, so entry stops here with
        // only a log.
        if (roomGameInfo == null) {
            Logger3.warn("tag_game_uno", "enterGame fail, for roomGameInfo is null")
            return
        }
        // Each READY starts a fresh join request, observed for the lifetime of the view.
        val enterGame = roomGameViewModel.audienceJoin()
        enterGame.observe(viewLifecycleOwner){ result ->
            when (result) {
                is Result2.Failure -> result.showFailure()
                is Result2.Success -> {
                    val roomId = RoomModule.getRoomId()
                    // A roomId of null or 0 is treated as invalid, and entry stops with only a
                    // log.
                    if (roomId == null || roomId == 0L) {
                        Logger3.warn("tag_game_uno", "audienceEnterGame fail, for roomId($roomId) is invalid")
                        return@observe
                    }

                    val startGameData = result.data?.startGameDataFor(roomId)
                    // If start data cannot be built, the user sees a failure toast and the parent
                    // room state is refreshed.
                    if (startGameData == null) {
                        Logger3.warn("tag_game_uno", "audienceEnterGame fail, for startGameData is null")
                        showToastRes(R.string.room_enter_fail_for_get_game_info_fail)
                        eventViewModel.refresh()
                        return@observe
                    }

                    enterGame(startGameData, roomGameInfo)
                }
            }
        }
    }
    private fun enterGame(gameStart: GameStartData, roomGameInfo: RoomGameInfo){
        // Disables the seat action buttons so seats cannot change while the entry animation plays.
        currentSeatsTemplate?.enableOpBtn(false)
        // Keeps only seats that hold a user. For example, 4 occupied entries with 1 marked empty
        // leave 3 seats.
        val holdSeats = roomGameViewModel.getOccupiedSeats().values.filter { !it.isSeatEmpty }
        val avatarView = mutableListOf<View>()
        // Returning from the lambda skips a seat whose view or avatar is missing. So 3 seats with
        // 1 unresolved view give 2 avatars to animate.
        holdSeats.forEachIndexed { _, jaldeVik ->
            avatarView.add((currentSeatsTemplate?.getSeatViewByUid(jaldeVik.micUid) as BaseGameMatchingSeatView?)?.getAvatarView() ?: return@forEachIndexed)
        }
        coinsCollectAnimComp?.playCollect({
            // The callback can fire after the view is gone, so game setup is skipped unless the
            // fragment is still active.
            if (!isFragmentActive()) {
                return@playCollect
            }
            // An unrecognized gameType maps to null, and the previous game type is then left as it
            // was.
            UnoGameType.fromGameType(roomGameInfo.gameType)?.let { unoViewModel?.setGameType(it) }
            unoViewModel?.setResultListener(gameStart)
            // Switching to GAMING hands control to the game screen and stops the READY branch from
            // running again.
            unoFlowViewModel.changeState(UnoRoomGameState.GAMING)
        }, collectTo = binding.vMatchingTitle.coinsIcon, collectFrom = *avatarView.toTypedArray())
    }

    companion object
}
