/*
 * Runs the single-match waiting screen of a room game. It builds the top bar, coin, bet and gift
 * components, places the seats template in a child fragment, and waits for the flow state to
 * become READY. On READY it asks the room game model to join as audience and turns the reply into
 * start data keyed by the room owner's uid. It then plays a coin animation from each seated user's
 * avatar to the bet coins icon, sets the game type and result listener, and moves the flow to
 * GAMING. The seats template and coin component are stored in fields during view setup and read
 * later, when the game is entered.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra.page

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import app.coin.collect.CoinCollectComponent
import app.zalvovo.bridge.ItemSpacingDecoration
import app.zalvovo.bridge.toStartGameData as buildStartGameData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronisedLazy
import app.log.Logger3
import app.room.binding.RoomOverlayBinding3
import app.room.viewmodel.ChatRoomViewModel
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.module.gamehub.ralsatra.RalsatraModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.comp.RoomGameTopBar
import com.lanlatix.weparty.room.chatroom.page.ralsatra.RalsatraDynamicLayerFactory
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewIds as ralsatraLayerViewIds
import com.lanlatix.weparty.room.chatroom.page.ralsatra.comp.BetsCountCoinsComp
import com.lanlatix.weparty.room.chatroom.page.ralsatra.comp.RalsatraGiftComboComp
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ralsatra.viewmodel.RalsatraRoomGameState
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameGiftComp
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.game.ralsatra.RalsatraSingleMatchingSeatsTemplate
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import viewmodel.ToastHelper
import web.links.WebUrls

class RalsatraSingleMatchFragment : BaseFragment(R.layout.fragment_room_game_ralsatra_single_match) {
    private val binding by viewBinding<RoomOverlayBinding3> { RoomOverlayBinding3.bind(it) }
    /**
     * Created on first access from the host activity, without locking; it may be null, so every
     * use goes through a safe call.
     */
    private val ralsatraViewModel by unsynchronisedLazy { RalsatraModule.createView(requireActivity()) }
    /**
     * Both models are scoped to the activity, so the flow state and game info are shared with
     * other screens in the same activity.
     */
    private val ralsatraFlowViewModel by activityViewModels<RalsatraFlowViewModel> { RoomViewModelFactory() }
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }
    /**
     * Resolved from the enclosing ChatRoomFragment; used here only to refresh when start data
     * cannot be built.
     */
    private val eventViewModel by parentFragmentViewModels<ChatRoomViewModel>(ChatRoomFragment::class.java)

    private var topBarComp: RoomGameTopBar? = null
    /**
     * Set in initViews and read in enterGame to disable the seat button and look up seat avatar
     * views.
     */
    private var currentSeatsTemplate: BaseGameMatchingSeatsTemplate? = null
    /**
     * Null until initComponents runs; enterGame reads it to play the collect animation.
     */
    private var coinsCollectAnimComp: CoinCollectComponent? = null
    private lateinit var dynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>

    /**
     * Reads the current game info first so it can be passed unchanged to the second step; if there
     * is none, no join request is made. Each call starts a new join request, observed for as long
     * as the view exists.
     */
    private fun enterGame() {
        val originalGameInfo = roomGameViewModel.fetchCurrentGameInfo()
        if (originalGameInfo == null) {
            Logger3.warn("tag_game_ralsatra", "enterGame fail, for roomGameInfo is null")
            return
        }

        // 直接获取 startGameData
        roomGameViewModel.audienceJoin().observe(viewLifecycleOwner) { result ->
            if (result is Result2.Failure) {
                ToastHelper.showFailure(result)
            } else if (result is Result2.Success) {
                // The owner uid serves as the room id. Null or 0 counts as invalid, and the
                // attempt then ends with only a log entry and no toast.
                val roomId = RoomModule.getOwnerUid()
                if (roomId != null && roomId != 0L) {
                    val startGameData = result.data?.buildStartGameData(roomId)
                    if (startGameData != null) {
                        enterGame(startGameData, originalGameInfo)
                    } else {
                        Logger3.warn("tag_game_ralsatra", "audienceEnterGame fail, for startGameData is null")
                        ToastHelper.showToastRes(R.string.room_enter_fail_for_get_game_info_fail)
                        eventViewModel.refresh()
                    }
                } else {
                    Logger3.warn("tag_game_ralsatra", "audienceEnterGame fail, for roomId($roomId) is invalid")
                }
            }
        }
    }

    override fun initComponents() {
        super.initComponents()
        val curGame = Game.RALSATRA
        // The rule action opens the full-screen web route with the rule URL, but only while an
        // activity is attached. The close action observes the close request and hands its result
        // to showFailure.
        topBarComp = RoomGameTopBar(this, curGame, binding.vTopBar, showRule = {
            activity?.also { activity ->
                Router.route(activity, "/web/full_screen")
                    .putExtra("extra_url", WebUrls.ralsatraRuleUrl)
                    .start()
            }
        }, onCloseGame = {
            roomGameViewModel.close().observe(viewLifecycleOwner) {
                ToastHelper.showFailure(it)
            }
        }).apply {
            register()
            setTitle(Game.titleOf(curGame))
        }
        BetsCountCoinsComp(this, binding.vMatchingTitle).register()
        CoinCollectComponent(this, binding.vCoinsCollect).also {
            it.register()
            coinsCollectAnimComp = it
        }

        RoomGameGiftComp(this, binding.sendGiftNoticeView).register()
        RalsatraGiftComboComp(this, dynamicLayers).register()
    }

    override fun initViews() {
        // Assigned before super.initViews() because RalsatraGiftComboComp in initComponents reads
        // dynamicLayers, and reading a lateinit property before assignment throws.
        dynamicLayers = DynamicLayers(this, binding.root, ralsatraLayerViewIds, RalsatraDynamicLayerFactory())
        super.initViews()
        // Offsets the top bar by the status bar height so it sits below the status bar.
        binding.vTopBar.root.also {
            it.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DensityUtil.statusBarHeight(requireActivity())
            }
        }
        // The template is stored in currentSeatsTemplate first, then put into the seat container
        // with replace, so any fragment already in that container is swapped out rather than
        // stacked.
        val seatsTemp = RalsatraSingleMatchingSeatsTemplate().also {
            currentSeatsTemplate = it
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.matching_mic_seat_fragment, seatsTemp)
            .commit()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only READY acts, and every other state is ignored, so each READY emission starts one
        // join attempt.
        ralsatraFlowViewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                RalsatraRoomGameState.READY -> { enterGame() }
                else -> {}
            }
        }
    }

    /**
     * Disables the seat button, then animates coins from each occupied seat's avatar to the title
     * coin icon. Seats with no matching view or avatar in the template are dropped. Example: three
     * occupied seats, one with no view, give two animation sources; with no seated users there are
     * none.
     */
    private fun enterGame(startGameData: ItemSpacingDecoration, originalGameInfo: RoomGameInfo) {
        currentSeatsTemplate?.enableOpBtn(false)
        val micUserIcons = roomGameViewModel.getOccupiedSeats().values
            .filter { !it.isSeatEmpty }
            .mapIndexedNotNull { _, seat -> (currentSeatsTemplate?.getSeatViewByUid(seat.micUid) as BaseGameMatchingSeatView?)?.getAvatarView() }

        coinsCollectAnimComp?.playCollect(onFinish = {
            if (!isFragmentActive()) return@playCollect
            RalsatraGameType.fromValue(originalGameInfo.gameType)?.let { ralsatraViewModel?.setGameType(it) }
            ralsatraViewModel?.setResultListener(startGameData)
            ralsatraFlowViewModel.changeState(RalsatraRoomGameState.GAMING)
        }, collectTo = binding.vMatchingTitle.coinsIcon, collectFrom = *micUserIcons.toTypedArray())
    }

    companion object
}
