/*
 * Runs the Ludo matching screen inside a room: the top bar, the bet coin count, the coin-collect
 * animation, gift notices and a single or team seat template picked from the game type.
 * observeViewModel drives it: game info updates retitle the bar and swap the seat template until
 * gaming starts, and a READY flow state calls enterGame. enterGame joins as audience, builds start
 * data, then flies occupied seats' avatars into the coins icon; only when that animation completes
 * is ludoViewModel configured and the flow moved to GAMING. initComponents reads dynamicLayers, so
 * initViews must assign it first or the lateinit read throws.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo.page

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.room.viewmodel.ChatRoomViewModel
import app.coin.collect.CoinCollectComponent
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.GameRuleTab
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.comp.RoomGameTopBar
import com.lanlatix.weparty.room.chatroom.page.ludo.GiftLayerFactory
import com.lanlatix.weparty.room.chatroom.page.ludo.giftViewIds
import com.lanlatix.weparty.room.chatroom.page.ludo.comp.BetsCountCoinsComp
import com.lanlatix.weparty.room.chatroom.page.ludo.comp.LudoGiftComboComp
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoFlowViewModel
import com.lanlatix.weparty.room.chatroom.page.ludo.viewmodel.LudoRoomGameState
import com.lanlatix.weparty.room.databinding.FragmentRoomGameLudoSingleMatchBinding
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.gift.view.RoomGameGiftComp
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoSingleMatchingSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoTeamMatchingSeatsTemplate
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUnSyn
import app.zalvovo.bridge.ItemSpacingDecoration as StartGameData
import app.zalvovo.bridge.toStartGameData
import app.log.Logger3
import ludo.viewmodel.LudoViewModel2 as LudoViewModel
import viewmodel.ToastHelper
import web.links.WebUrls

class LudoSingleMatchFragment : BaseFragment(R.layout.fragment_room_game_ludo_single_match) {

    companion object

    private val binding by viewBinding(FragmentRoomGameLudoSingleMatchBinding::bind)

    // Ludo 游戏 viewmodel
    private val ludoViewModel: LudoViewModel? by lazyUnSyn {
        // May be null; every use goes through ?., so a null result skips game configuration and
        // title building, and the title falls back to Game.getTitle.
        LudoModule.observeStatus(requireActivity())
    }

    // 房间游戏 viewmodel
    private val roomGameViewModel by activityViewModels<RoomGameViewModel> { RoomViewModelFactory() }

    // Ludo 流程状态 viewmodel
    private val ludoFlowViewModel by activityViewModels<LudoFlowViewModel> { RoomViewModelFactory() }

    // 优先使用 ChatRoomFragment 的 ViewModelStore，找不到时使用 Activity 的
    private val eventViewModel: ChatRoomViewModel by ViewModelLazy(
        ChatRoomViewModel::class,
        {
            // Falls back to the activity when no ChatRoomFragment ancestor exists; activity!!
            // throws if the fragment is detached at that moment.
            val owner: ViewModelStoreOwner =
                ParentFragmentViewModelFinder.find(this, ChatRoomFragment::class.java) ?: activity!!
            owner.viewModelStore
        },
        {
            val application = activity?.application
                ?: throw IllegalStateException("ViewModel can be accessed only when Fragment is attached")
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
    )

    /**
     * The template last placed in matching_mic_seat_fragment; the switch methods compare against
     * it, and enterGame uses it to find seat avatars.
     */
    private var currentSeatsTemplate: BaseGameMatchingSeatsTemplate? = null
    private var topBarComp: RoomGameTopBar? = null
    /**
     * Assigned in initComponents; while null, enterGame's playCollect is skipped, so its
     * completion callback never runs and the flow never reaches GAMING.
     */
    private var coinsCollectAnimComp: CoinCollectComponent? = null
    /**
     * Built in initViews and read by LudoGiftComboComp in initComponents.
     */
    private lateinit var dynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>

    /**
     * Audience entry path, triggered by the READY state; it stops early without current game info
     * because the later ludoViewModel setup needs its type and modes.
     */
    private fun enterGame() {
        // 没拿到GameInfo，说明不对劲
        val roomGameInfo = roomGameViewModel.fetchCurrentGameInfo() ?: run {
            Logger3.warn("tag_game_ludo", "enterGame fail, for roomGameInfo is null")
            return
        }

        // 观众加入游戏
        roomGameViewModel.audienceJoin().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Failure -> ToastHelper.showFailure(result)
                is Result2.Success -> {
                    val roomId = RoomModule.getOwnerUid()
                    // A zero owner uid is rejected the same way as null, since it cannot identify
                    // the room for the start data.
                    if (roomId == null || roomId == 0L) {
                        Logger3.warn("tag_game_ludo", "audienceEnterGame fail, for roomId(${roomId}) is invalid")
                        return@observe
                    }

                    var startGameData = result.data?.toStartGameData(roomId)

                    // 没有开局数据时做个容错
                    if (startGameData == null) {
                        Logger3.warn("tag_game_ludo", "audienceEnterGame fail, for startGameData is null")
                        ToastHelper.showToastRes(R.string.room_enter_fail_for_get_game_info_fail)
                        // 直接刷新房间
                        eventViewModel.refresh()
                        return@observe
                    }

                    // Hands off to the overload, which runs the coin animation and only then
                    // switches state.
                    enterGame(startGameData, roomGameInfo)
                }
            }
        }
    }

    /**
     * Seat operation buttons are disabled first so seats cannot be changed while coins fly.
     */
    private fun enterGame(startGameData: StartGameData, gamInfo: RoomGameInfo) {
        currentSeatsTemplate?.enableOpBtn(false)

        // Occupied seats minus empty ones, mapped to avatar views; a seat whose uid has no view in
        // the current template is dropped, e.g. four occupied entries with one empty and one
        // unmatched give two avatars.
        val leaveSeats = roomGameViewModel.getOccupiedSeats()
            .values.filterNot {
                // 过滤有效座位
                it.isSeatEmpty
            }.mapIndexedNotNull { _, item ->
                // 找不到座位视图就不飞这个人
                (currentSeatsTemplate?.getSeatViewByUid(item.micUid) as BaseGameMatchingSeatView?)?.getAvatarView()
            }

        // Arguments are the completion callback, the coins icon as destination and the avatars
        // spread as vararg sources.
        coinsCollectAnimComp?.playCollect(
            {
                // The callback fires after the animation, when the fragment may already be gone,
                // so configuration is skipped unless it is still active.
                if (isFragmentActive()) {
                    // Each fromValue result that is null leaves that ludoViewModel setting
                    // untouched instead of failing.
                    LudoGameType.fromValue(gamInfo.gameType)?.let {
                        ludoViewModel?.setGameType(it)
                    }
                    LudoGameMode.fromValue(gamInfo.gameMode)?.let {
                        ludoViewModel?.setGameMode(it)
                    }
                    LudoMagicMode.fromValue(gamInfo.gameMagicMode)?.let {
                        ludoViewModel?.setMagicMode(it)
                    }
                    ludoViewModel?.setResultListener(startGameData)
                    // GAMING is set last, after type, modes and result listener are in place.
                    ludoFlowViewModel.changeState(LudoRoomGameState.GAMING)
                }
            },
            binding.layoutBetsCountCoins.ivCoins,
            *leaveSeats.toTypedArray()
        )
    }

    /**
     * Returns early if a single template is already shown, so repeated game info updates do not
     * recreate it; replace swaps whatever template sits in the container.
     */
    private fun switchToSingleMatchingSeatTemplate() {
        if (currentSeatsTemplate is LudoSingleMatchingSeatsTemplate) {
            return
        }
        val matchSeatsTemplate = LudoSingleMatchingSeatsTemplate()
        currentSeatsTemplate = matchSeatsTemplate
        childFragmentManager.beginTransaction()
            .replace(R.id.matching_mic_seat_fragment, matchSeatsTemplate).commit()
    }

    /**
     * Same guard and replacement as the single switch, for the team layout.
     */
    private fun switchToTeamMatchingSeatTemplate() {
        if (currentSeatsTemplate is LudoTeamMatchingSeatsTemplate) {
            return
        }
        val matchSeatsTemplate = LudoTeamMatchingSeatsTemplate()
        currentSeatsTemplate = matchSeatsTemplate
        childFragmentManager.beginTransaction()
            .replace(R.id.matching_mic_seat_fragment, matchSeatsTemplate).commit()
    }

    override fun initComponents() {
        super.initComponents()
        val game = Game.LUDO

        // TopBarComp
        topBarComp = RoomGameTopBar(this, game, binding.vTopBar, showRule = {
            activity?.let { hostActivity ->
                val roomGameInfo = roomGameViewModel.fetchCurrentGameInfo()
                // Opens the full-screen web page with the rule tab chosen from the current game
                // mode; with no game info the mode passed to fromValue is null.
                Router.createRequest(
                    context = hostActivity,
                    path = "/web/full_screen"
                ).putExtra(
                    key = "extra_url",
                    value = "${WebUrls.ludoRuleUrl}?index=${GameRuleTab.fromMode(LudoGameMode.fromValue(roomGameInfo?.gameMode)).tab}"
                ).start()
            }
        }, onCloseGame = {
            roomGameViewModel.close().observe(viewLifecycleOwner) {
                ToastHelper.showFailure(it)
            }
        }).also { it.register() }

        // 标题, 需要区分单人和组队
        val roomGameInfo = roomGameViewModel.fetchCurrentGameInfo()
        // The title needs type, mode and magic mode, so without game info only the plain Ludo
        // title is shown.
        if (roomGameInfo != null) {
            topBarComp?.setTitle(
                ludoViewModel?.buildRoomTitle(
                    roomGameInfo.gameType,
                    roomGameInfo.gameMode,
                    roomGameInfo.gameMagicMode
                ) ?: Game.getTitle(game)
            )
        } else {
            topBarComp?.setTitle(Game.getTitle(game))
        }

        // 投注筹码数量展示
        BetsCountCoinsComp(this, binding.layoutBetsCountCoins).also { it.register() }
        // Kept in a field because enterGame drives its playCollect animation.
        coinsCollectAnimComp = CoinCollectComponent(this, binding.layoutCoinsCollectAnim).also {
            it.register()
        }
        // 礼物公告
        RoomGameGiftComp(this, binding.sendGiftNoticeView).apply { register() }
        // Depends on dynamicLayers already being built by initViews.
        LudoGiftComboComp(this, dynamicLayers).apply { register() }
    }

    override fun initViews() {
        val viewIds = giftViewIds
        val giftLayerFactory = GiftLayerFactory()

        // Created before super.initViews so the layers exist before any base-class view setup and
        // before initComponents.
        dynamicLayers = DynamicLayers(
            this,
            binding.root,
            viewIds,
            giftLayerFactory
        )
        super.initViews()
        // 适配沉浸式状态栏
        binding.vTopBar.root.run {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Pushes the top bar below the status bar for the immersive layout.
                topMargin = DensityUtil.getStatusBarHeight(requireActivity())
            }
        }

        val roomGameInfo = roomGameViewModel.fetchCurrentGameInfo()
        // Only an explicit TEAM type selects the team template; missing game info defaults to
        // single.
        if (roomGameInfo != null && roomGameInfo.gameType == LudoGameType.TEAM.type) {
            // 组队
            switchToTeamMatchingSeatTemplate()
        } else {
            // 单人，各看各的
            switchToSingleMatchingSeatTemplate()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 游戏信息更新通知
        roomGameViewModel.gameInfoLiveData.observe(viewLifecycleOwner) {
            // Null updates carry nothing to show and are dropped.
            it ?: return@observe

            // Once gaming, title and seat template are left alone so the layout is not swapped
            // mid-game.
            if (it.isGaming) {
                // 已经在游戏里面, 不处理
                return@observe
            }

            // 同步更新上边状态
            topBarComp?.setTitle(
                ludoViewModel?.buildRoomTitle(
                    it.gameType,
                    it.gameMode,
                    it.gameMagicMode
                ) ?: Game.getTitle(Game.LUDO)
            )

            // 同步更新下面状态
            if (it.gameType == LudoGameType.TEAM.type) {
                // 组队
                switchToTeamMatchingSeatTemplate()
            } else {
                // 单人，各看各的
                switchToSingleMatchingSeatTemplate()
            }
        }

        // 游戏状态通知
        ludoFlowViewModel.state.observe(viewLifecycleOwner) { it ->
            when (it) {
                // Only READY acts here; every other state is ignored by this fragment.
                LudoRoomGameState.READY -> {
                    // 进入游戏
                    enterGame()
                }

                else -> {}
            }
        }
    }
}
