/*
 * Shows a bottom panel with the room's games in a grid, the user's game coin balance and a coin
 * reward animation, and sends each click to a game launch, a create dialog, a reward dialog or a
 * routed page. initViews registers one binder for entrance items and one for game sections, and
 * sets up a grid of GRIDLAYOUT_COUNT spans. loadData starts the wallet, game hub and play-center
 * loads and may show a one-time new-user reward dialog. observeViewModel pushes each loaded list
 * into the adapter, may open one requested entrance once, and writes the coin balance. The
 * adapters call back into this panel through the three listener interfaces it implements.
 */
package com.lanlatix.weparty.room.game

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.diff.DiffCallback as ItemDiffCallback
import app.effect.listener.EffectListener
import app.effect.svga.SVGAEffectEntity
import app.room.notify.ReceiveStatusListener as ConsumptionItem
import app.room.notify.DiffableItem
import app.log.Logger3
import app.calnenor.CalneNorEntrance as PlayCenterEntrance
import app.calnenor.CalneNorTitle as PlayCenterTitle
import app.calnenor.RoomGameCenterEntrance
import app.calnenor.RoomGameCenterGameSection
import app.room.binding.GameCoinBinding as FragmentRoomGameCenterPanelBinding
import app.util.resource.ResourceUtil
import app.entrance.EntranceClickListener
import app.badge.stats.StatsRepository as IWalletView
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.gamehub.GameHubViewModel
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.CalneNorOperatorType
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.RoomGameLocalService
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.playcenter.adapter.GameClickListener
import com.lanlatix.weparty.room.playcenter.adapter.OperatorClickListener
import com.lanlatix.weparty.room.playcenter.adapter.PlayCenterGameAdapter
import com.lanlatix.weparty.room.playcenter.adapter.RoomGameCenterGameSectionViewBinder
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.ToastHelper.showFailureToast
import viewmodel.ToastHelper.showToast
import web.links.WebUrls
import activity.setVisible as visible
import activity.intToFloat
import java.util.Locale
import kotlin.math.floor

class RoomGameCenterPanelFragment : BottomDialogFragment(R.layout.fragment_room_game_center_panel),
    EntranceClickListener, OperatorClickListener, GameClickListener {
    override val fgTag: String = TAG
    private val binding by viewBinding(FragmentRoomGameCenterPanelBinding::bind)

    /**
     * Filled from the "game_room_type" argument in initViews. It is set back to null only after a
     * matching entrance has been opened, so a later list emission can still retry if the first
     * list had no match.
     */
    var autoOpenGameType: CalneNorType? = null

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<DiffableItem>(ItemDiffCallback())
    }
    private val playCenterViewModel: CalneNorViewModel by activityViewModels { RoomViewModelFactory() }
    /**
     * May be null; every use is a safe call, so with null the balance is neither loaded nor shown.
     */
    private val walletViewModel: IWalletView? by lazyUnsynchronized { WalletModule.getWalletView(this) }
    private val gameHubViewModel: GameHubViewModel by activityViewModels()
    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val roomGameViewModel: RoomGameViewModel by activityViewModels { RoomViewModelFactory() }
    /**
     * The owner is the activity, so this seat model is shared with the activity, while
     * memberViewModel is scoped to this fragment.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() }
    )

    override fun initViews() {
        super.initViews()

        // valueOf throws on a name that is not a CalneNorType constant.
        autoOpenGameType = arguments?.getString("game_room_type")?.let { CalneNorType.valueOf(it) }

        // Entrance items get the game hub info map and the view lifecycle owner, so they can
        // follow hub data while the view exists.
        listAdapter.register(RoomGameCenterEntrance::class.java, PlayCenterGameAdapter(
            this,
            gameHubViewModel.gameHubInfoMap,
            viewLifecycleOwner
        ))
        // Section items get this panel twice as listeners, plus callbacks for switching the
        // section tab and for picking a lucky game room.
        listAdapter.register(RoomGameCenterGameSection::class.java, RoomGameCenterGameSectionViewBinder(
            this,
            this,
            ::updateGameSectionTab,
            ::onGameRoomGameClick
        ))
        binding.roomGameRecycler.apply {
            layoutManager = GridLayoutManager(this@RoomGameCenterPanelFragment.context, GRIDLAYOUT_COUNT, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With 12 spans, an entrance takes ROOM_GAME_COUNT = 4, so three entrances
                        // fill a row (3 × 4 = 12). Sections and any other item take the full row.
                        return when (listAdapter.getCurrentItems().getOrNull(position)) {
                            is RoomGameCenterEntrance -> ROOM_GAME_COUNT
                            is RoomGameCenterGameSection -> GRIDLAYOUT_COUNT
                            else -> GRIDLAYOUT_COUNT
                        }
                    }
                }
            }
            adapter = listAdapter
        }

        // Opens wallet tab 1. On the first tap ever it also opens the coin FAQ page on top; the
        // stored flag keeps that FAQ page to a single showing.
        binding.coinSpaceView.setOnClickListener {
            Router.createRequest(requireActivity(), "/wallet")
                .putInt("extra_tab", 1)
                .navigate()

            val gameLocal = RoomGameLocalService
            if (!gameLocal.hadJumpGameCoinRule) {
                Router.createRequest(requireActivity(), "/web/full_screen")
                    .putString("extra_url", WebUrls.walletFaq1Url)
                    .navigate()
                gameLocal.hadJumpGameCoinRule = true
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // 加载游戏的充值币数量
        Logger3.d(TAG, "loadData getMyGameCoinsCount performed")
        // The balance result comes back through getUploadSize, which observeViewModel subscribes
        // to.
        walletViewModel?.clearUpload()
        gameHubViewModel.loadGameHubInfos()
        playCenterViewModel.getRoomGameData(false)

        // A lucky game buyer whose panel has not yet been auto-opened returns early, so the
        // new-user reward check is skipped for that load.
        if (ProfileModule.getCurrentUserInfo()?.isLuckyGameBuyUser() == true && !AccountLocalService.hasAutoOpenGamePanel) return
        val roomLocal = RoomLocalService
        val newUserRewardCoin = roomLocal.roomNewUserRewardCoin
        // Shown only for a nonzero stored reward that has not been shown yet. The shown flag is
        // set only inside the dismiss callback, so if the fragment is no longer active at dismiss,
        // the dialog can come back on a later load.
        if (newUserRewardCoin != 0L && !roomLocal.showRoomNewUserReward) {
            val dialog = NewUserRewardDialog().also {
                it.arguments = Bundle().apply { putLong("extra_reward_coin", newUserRewardCoin) }
            }
            dialog.setDismissCallback {
                // showAnim uses this panel's view binding, so the animation and the flag are
                // skipped once the fragment is no longer active.
                if (!dialog.isFragmentActive) return@setDismissCallback
                showAnim(newUserRewardCoin)
                RoomLocalService.showRoomNewUserReward = true
            }
            dialog.show(childFragmentManager)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces all adapter items. The auto-open check waits 800 ms in the view
        // lifecycle scope, so it is cancelled if the view is destroyed first.
        playCenterViewModel.getGameDataList().observe(viewLifecycleOwner) { list ->
            listAdapter.setItems(list)
            if (autoOpenGameType == null) return@observe
            viewLifecycleOwner.lifecycleScope.launch {
                delay(800)
                val autoOpenEntrance = list.firstOrNull { it is PlayCenterEntrance && autoOpenGameType == it.type } as PlayCenterEntrance?
                if (autoOpenEntrance != null) {
                    autoOpenGameType = null
                    onEntranceClick(autoOpenEntrance)
                    // hasAutoOpenGamePanel is written one second after the entrance opens; if the
                    // view is destroyed within that second, the coroutine is cancelled and the
                    // flag stays unset.
                    delay(1000)
                    AccountLocalService.hasAutoOpenGamePanel = true
                }
            }
        }
        // A Success with null data changes nothing, and a Failure with an empty message shows no
        // toast.
        walletViewModel?.getUploadSize()?.observe(viewLifecycleOwner) {
            Logger3.d(TAG, "observe myGameCoinsCount:$it")
            when(it) {
                is Result2.Success -> it.data?.let(::updateMyGameCoinsCount)
                is Result2.Failure -> if (it.error.msg.isNotEmpty()) showToast(it.error.msg)
            }
        }
    }

    override fun onEntranceClick(data: PlayCenterEntrance) {
        // Only types that map to a room, mic or panel lucky game are handled; clicks on any other
        // entrance type do nothing here.
        if (data.type in LuckyGameType.roomGames().mapNotNull { it.calneNorType }
            || data.type in LuckyGameType.micGames().mapNotNull { it.calneNorType }
            || data.type in LuckyGameType.panelGames().mapNotNull { it.calneNorType }
        ) {
            val type = LuckyGameType.fromCalneNorType(data.type)?.decorType
            if (type != null) {
                // The launch callback dismisses this panel.
                GameModule.launchLuckyGame(type) {
                    dismiss()
                }
                // For a type in the enabled list whose config is enabled, the "new" mark is
                // cleared and the type's visible child dot under the play-center dot is hidden.
                if (data.type in LuckyGameType.enabledGames().filter { it.config.isEnabled }.mapNotNull { it.calneNorType }) {
                    LuckyGameType.fromCalneNorType(data.type)?.let {
                        RoomLocalService.setLuckyGameNew(it, false)
                    }
                    val dot: Dot? = playCenterViewModel.getPlayCenterDot().childrenMap[data.type]
                    if (dot != null && dot.isVisible()) {
                        dot.show(HiddenDot(false))
                    }
                }
            }
        }
    }

    override fun onGameClick(game: Game, type: CalneNorType) {
        // Picks the create dialog by game: LUDO uses TEAM for LUDO_TEAM and MATCH otherwise, UNO
        // and RALSATRA always use MATCH, and other games open nothing. Each dialog goes on the
        // parent fragment manager, so it is not a child of this panel.
        fun doStartGame() {
            when (game) {
                Game.LUDO -> {
                    val path = "/ludo/create_dialog"
                    val dialog = Router.createInstanceByPath(path) as BaseDialogFragment?
                    dialog?.apply {
                        arguments = Bundle().apply {
                            putInt(
                                "extra_game_type", when (type) {
                                    CalneNorType.LUDO_TEAM -> LudoGameType.TEAM.type
                                    else -> LudoGameType.MATCH.type
                                }
                            )
                        }
                        show(this@RoomGameCenterPanelFragment.parentFragmentManager)
                    }
                }
                Game.UNO -> {
                    val path = "/uno/create_dialog"
                    val dialog = Router.createInstanceByPath(path) as BaseDialogFragment?
                    dialog?.apply {
                        arguments = Bundle().apply { putInt("extra_game_type", UnoGameType.MATCH.type) }
                        show(this@RoomGameCenterPanelFragment.parentFragmentManager)
                    }
                }
                Game.RALSATRA -> {
                    val path = "/ralsatra/create_dialog"
                    val dialog = Router.createInstanceByPath(path) as BaseDialogFragment?
                    dialog?.apply {
                        arguments = Bundle().apply { putInt("extra_game_type", RalsatraGameType.MATCH.type) }
                        show(this@RoomGameCenterPanelFragment.parentFragmentManager)
                    }
                }
                else -> {}
            }
        }

        // Only room managers can start a game; anyone else gets a toast and nothing is requested.
        if (!memberViewModel.isCurrentUserManager()) {
            showToast(ResourceUtil.getString(R.string.room_only_admin_can_start))
            return
        }
        // Each click subscribes a new observer to the LiveData returned by startGame. A failure
        // always shows its toast, but a GameAppVersionOldCanPlayGameError still goes on to open
        // the create dialog.
        roomGameViewModel.startGame(game).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    doStartGame()
                }
                is Result2.Failure -> {
                    showFailureToast(it)
                    if (it.error is GameAppVersionOldCanPlayGameError) {
                        doStartGame()
                    }
                }
            }
        }
    }

    /**
     * MINI_SLOT launches that lucky game and dismisses the panel, LUCKY_GAME_REWARD goes to
     * dealTypeGameReward, LUCKY_GAME_RANK opens the rank page with type 50, and other types are
     * ignored.
     */
    override fun onOperatorClick(type: CalneNorOperatorType, data: ConsumptionItem?) {
        when (type) {
            CalneNorOperatorType.MINI_SLOT -> {
                GameModule.launchLuckyGame(DecorType.MINI_SLOT) {
                    dismiss()
                }
            }
            CalneNorOperatorType.LUCKY_GAME_REWARD -> {
                dealTypeGameReward(data)
            }
            CalneNorOperatorType.LUCKY_GAME_RANK -> {
                activity?.let {
                    Router.createRequest(it, "/rank")
                        .putInt("extra_rank_type", 50)
                        .navigate()
                }
            }
            else -> {}
        }
    }

    /**
     * Switches the room mic mode to the lucky game room for the chosen game, then closes the
     * panel.
     */
    private fun onGameRoomGameClick(type: LuckyGameType) {
        roomSeatViewModel.changeRoomMicMode(
            micMode = RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM,
            gameType = type.type
        )
        dismiss()
    }

    private fun dealTypeGameReward(adapterItem: ConsumptionItem?) {
        // A null item, or a reward info with nothing left to receive, opens the lucky game web
        // page; with no context it returns silently.
        if (adapterItem == null || adapterItem is GameActivityRewardInfo && !adapterItem.hasRewardToReceived()) {
            Router.createRequest(context ?: return, "/web/full_screen")
                .putString("extra_url", WebUrls.luckyGameUrl)
                .navigate()

        } else {
            // Any other non-null item that is not a GameActivityRewardInfo falls through and
            // nothing happens.
            if (adapterItem is GameActivityRewardInfo) {
                (Router.createInstanceByPath("/room/reward_dialog") as BaseDialogFragment?)?.also {
                    it.arguments = Bundle().apply {
                        putParcelable("extra_reward_data", adapterItem.translateToRewardDetail())
                    }
                    // On a true result, the first title item that has a LUCKY_GAME_REWARD operator
                    // is changed in place: its notice is cleared and its status set to 1. That row
                    // is then rebound with notifyItemChanged, and the return stops the search
                    // after this first match.
                    it.setClickCallback { result ->
                        if (result is Boolean && result == true) {
                            listAdapter.getCurrentItems().forEachIndexed { index, item ->
                                if (item is PlayCenterTitle) {
                                    item.operatorList?.forEach { operator ->
                                        if (operator.type == CalneNorOperatorType.LUCKY_GAME_REWARD) {
                                            operator.showOperatorINotice = false
                                            operator.operatorData?.changeReceiveStatus(1)
                                            listAdapter.notifyItemChanged(index)
                                            return@setClickCallback
                                        }
                                    }
                                }
                            }
                        }
                    }
                }?.show(childFragmentManager)
            }
        }
    }

    /**
     * The text rises from 0 to -16, passed through intToFloat, over 600 ms. Its alpha fades in
     * during the first third, holds, and fades out in the last third.
     */
    private fun showAddCoinAnim(view: TextView) {
        val translateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, (-16).intToFloat())
        val alpha = PropertyValuesHolder.ofKeyframe(
            View.ALPHA,
            Keyframe.ofFloat(0.0f, 0f),
            Keyframe.ofFloat(0.33f, 1f),
            Keyframe.ofFloat(0.67f, 1f),
            Keyframe.ofFloat(1f, 0f)
        )
        ObjectAnimator.ofPropertyValuesHolder(view, translateY, alpha).apply {
            duration = 600
            start()
        }
    }

    /**
     * Rounds down to one decimal, never up. Example: 1_250_999 gives 1.250999, then 12.50999,
     * floor 12, so "1.2M". Example: 999_999 gives "999.9K", not "1.0M". Values below 1000,
     * negative ones included, are printed as they are.
     */
    private fun Long.formatNumber(): String {
        return when {
            this >= 1_000_000 -> {
                // 对于百万级以上的数字，以百万为单位缩写，保留一位小数并向下取整
                val value = this / 1_000_000.0
                String.format(Locale.US, "%.1fM", floor(value * 10) / 10)
            }
            this >= 1_000 -> {
                // 对于千级以上的数字，以千为单位缩写，保留一位小数并向下取整
                val value = this / 1_000.0
                String.format(Locale.US, "%.1fK", floor(value * 10) / 10)
            }
            else -> {
                // 对于千级以下的数字，直接返回数字本身
                "$this"
            }
        }
    }

    /**
     * Plays the SVGA coin effect from assets, mirrored in right-to-left layouts. When the effect
     * completes, it sets the "+amount" text and runs the rise-and-fade animation. On an error it
     * only logs, so the amount text is never shown.
     */
    fun showAnim(coinAmount: Long) {
        binding.addCoinEffect.visible()
        if (DensityUtil.isRtl()) binding.addCoinEffect.scaleX = -1f
        binding.addCoinEffect.enqueue(SVGAEffectEntity(
            path = "room_collect_game_coin.svga",
            pathType = PathType.ASSERT,
            listener = object : EffectListener {
                override fun onError(errorCode: Int) {
                    Logger3.e("GameCenterPanel", "play svga fail, code: $errorCode")
                }
                override fun onComplete() {
                    // Completion can arrive after the panel is gone; the check stops the binding
                    // from being touched then.
                    if (!isFragmentActive) return
                    binding.addGameCoinText.text = "+${coinAmount.formatNumber()}"
                    showAddCoinAnim(binding.addGameCoinText)
                }
            }
        ))
    }

    /**
     * Replaces the first section with a copy that holds the new tab, giving the adapter a new list
     * with a changed item rather than a change made in place. A tab that is already current, or a
     * list with no section, makes no change.
     */
    private fun updateGameSectionTab(tab: Int) {
        val items = listAdapter.getCurrentItems().toMutableList()
        val index = items.indexOfFirst { it is RoomGameCenterGameSection }
        if (index >= 0) {
            val section = items[index] as RoomGameCenterGameSection
            if (section.currentTab == tab) return
            items[index] = section.copy(currentTab = tab)
            listAdapter.setItems(items)
        }
    }

    private fun updateMyGameCoinsCount(coinsCount: Long) {
        binding.gameCoinText.text = coinsCount.formatNumber()
    }

    companion object {
        const val TAG = "RoomGameCenterPanelFragment"
        /**
         * GRIDLAYOUT_COUNT = 3 × 4 = 12 spans.
         */
        const val LUCKY_GAME_COUNT = 3
        const val ROOM_GAME_COUNT = 4
        const val GRIDLAYOUT_COUNT = LUCKY_GAME_COUNT * ROOM_GAME_COUNT
    }
}
