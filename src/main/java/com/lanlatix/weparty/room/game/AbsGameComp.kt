/*
 * Keeps a list of game entrances for a room and shows them as pages of a looping banner inside a
 * panel that appears while the list is non-empty. Several view models feed it through LiveData
 * observers: a show/hide config map, the recharge-package config, rocket entry and level events,
 * and money-tree round and coin data. Each observer either adds an entrance, updates it in place,
 * or removes it by NorveDorType. The `entrances` list and `entranceMap` must change together, and
 * only the add and remove helpers touch them. A countdown timer schedules a rocket resync from the
 * seconds the rocket events report before the next round.
 */
package com.lanlatix.weparty.room.game

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import commonui.recycler.base.BaseBannerAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.commonui.widget.banner.Banner
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.game.data.NorveDorType
import com.lanlatix.weparty.room.guide.GameOpenGuide
import app.room.entrance.NorveDor
import app.room.entrance.GreedyBoxEntrance
import app.room.entrance.GreedyProEntrance
import app.room.entrance.Lucky77Entrance
import app.room.entrance.LuckyFruitEntrance
import app.room.entrance.LuckyGameLevelEntrance
import app.room.entrance.LuckyProEntrance
import app.room.entrance.RalraLiaEntrance
import app.room.entrance.RechargePackageEntrance
import app.room.entrance.RocketCrushEntrance
import app.room.entrance.RocketEntrance
import app.room.entrance.SlotEntrance
import app.room.entrance.SlotProEntrance
import app.room.entrance.AllaLixEntrance
import norvedor.NorveDorAdapter
import guide.GuideManager
import guide.GuideReader
import app.common.data.lazyUnsynchronized
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil.getString
import util.UriUtil.getResUri as resourceIdToUri
import web.links.WebUrls

/**
 * V is the view type of the panel that subclasses expose through dynamicView; this class only
 * shows and hides that panel.
 */
abstract class AbsGameComp<V : View>(
    lifecycleOwner: LifecycleOwner,
    protected val dynamicLayers: DynamicLayers<*, *>,
) : BaseRoomComp(lifecycleOwner) {
    /**
     * Scoped to viewModelStoreOwner and may be null, so every use goes through a safe call;
     * nothing is created until onImmediateLoad first reads it.
     */
    protected val gameViewModel by lazyUnsynchronized {
        GameModule.getGameTipProvider(viewModelStoreOwner)
    }
    /**
     * Scoped to the host activity rather than viewModelStoreOwner, so the first access throws
     * through requireHostActivity if no activity is attached.
     */
    private val rechargePackageViewModel by lazyUnsynchronized {
        OperationModule.getActivityViewModel(requireHostActivity())
    }
    private val rocketViewModel by lazyUnsynchronized {
        GameModule.getGameLaunchProvider(viewModelStoreOwner)
    }
    /**
     * Activity-scoped like the recharge model, so components in the same activity get the same
     * money-tree round state.
     */
    protected val ralraLiaViewModel by lazyUnsynchronized {
        GameModule.getGameRewardProvider(requireHostActivity())
    }

    /**
     * Insertion order here is the order of the banner pages; a removed entrance leaves the others
     * in their relative order.
     */
    @JvmField
    protected val entrances = arrayListOf<NorveDor>()
    /**
     * Holds at most one entrance per type and is checked both to skip duplicate adds and to find
     * the object that updateEntrance mutates.
     */
    @JvmField
    protected val entranceMap = hashMapOf<NorveDorType, NorveDor>()

    /**
     * Shown on every add and hidden once the list becomes empty; subclasses supply it.
     */
    protected abstract val dynamicView: IDynamicView<V>
    /**
     * Created lazily with an empty list and filled through setData, so setupBanner can bind it
     * before any entrance exists.
     */
    val entranceAdapter: NorveDorAdapter by lazyUnsynchronized {
        NorveDorAdapter(arrayListOf())
    }

    /**
     * At most one rocket countdown is pending, because startCountdown cancels the previous one
     * before storing the new timer.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        // 注册 Room Guide
        hostActivity?.let { GameOpenGuide.attach(it) }
    }

    /**
     * Shows the panel before the duplicate check, so a repeated add of an existing type still
     * makes the panel visible but keeps the old entrance object and its data.
     */
    protected fun addEntrance(entrance: NorveDor) {
        // 显示 game panel
        dynamicView.show()

        // 已经存在就不添加了
        if (null !== entranceMap[entrance.type]) {
            // A later entrance of an existing type is dropped here; callers that need fresh
            // values, such as the rocket and money-tree observers, call updateEntrance instead.
            return
        }
        entrances.add(entrance)
        entranceMap[entrance.type] = entrance
        // The whole list is pushed again, so the adapter rebinds every page after each add.
        entranceAdapter.setData(entrances)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent re-runs the full load: the guide check, the rocket resync, and a fresh
        // isGameShow observation.
        onImmediateLoad()
    }

    /**
     * Runs the room-guide check first, then asks the rocket model to sync with the room owner,
     * then rebuilds the show-config entrances and refreshes the money-tree round.
     */
    override fun onImmediateLoad() {
        // Show Room Guide
        showRoomGuide()

        syncRoomTime()
        gameViewModel?.let {
            // A null LiveData skips all show-config entrances for this load, while
            // refreshRalraLiaIfEnabled below still runs.
            val liveData = it.isGameShow(
                listOf(
                    DecorType.LUCKY_FRUIT_GAME,
                    DecorType.JACKPOT_SLOT,
                    DecorType.SUPER_ROCKET,
                    // fetched into the shared show-config cache, where the money tree manager
                    // looks before it passes on the tree's pushes
                    DecorType.SHOW_CONFIG_MONEY_TREE,
                ),
            ) ?: return@let
            // Each block reads one key from the emitted map; a key absent from the map reads as
            // null and takes the remove branch, the same as an entry whose show flag is false.
            liveData.observe(viewLifecycleOwner) {
                // 抽水果
                it[DecorType.LUCKY_FRUIT_GAME]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            // Bundled drawable turned into a resource Uri string, so the entrance
                            // carries an image address rather than a resource id.
                            val icon = resourceIdToUri(R.drawable.lucky_fruit_entry_ic).toString()
                            val title = getString(com.lanlatix.weparty.R.string.game_luck_fruit)
                            val entrance = LuckyFruitEntrance(icon, title)
                            // On a later emission that still shows the game, addEntrance finds the
                            // type already mapped, so the title and icon from the first emission
                            // stay in place.
                            addEntrance(entrance)
                        } else {
                            removeEntrance(NorveDorType.LUCKY_FRUIT)
                        }
                    }
                // 贪婪pro
                it[DecorType.GREEDY_PRO]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.room_greedy_pro_entry_ic).toString()
                            addEntrance(GreedyProEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.GREEDY_PRO)
                        }
                    }
                // 贪婪盒子
                it[DecorType.GREEDY_BOX]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.room_greedy_box_entry_ic).toString()
                            addEntrance(GreedyBoxEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.GREEDY_BOX)
                        }
                    }
                // 老虎机
                it[DecorType.JACKPOT_SLOT]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.room_slot_pro_entry_ic).toString()
                            addEntrance(SlotProEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.SLOT_PRO)
                        }
                    }
                it[DecorType.GAME_TAB_SWITCH]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.room_lucky_game_level_entry_ic).toString()
                            addEntrance(LuckyGameLevelEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.LUCKY_GAME_LEVEL)
                        }
                    }
                it[DecorType.LUCKY_PRO]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.lucky_pro_entry_ic).toString()
                            addEntrance(LuckyProEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.LUCKY_PRO)
                        }
                    }
                it[DecorType.GAME_ENABLE_PERSONAL_FRUIT_LOTTERY]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.lucky77_entry_ic).toString()
                            addEntrance(Lucky77Entrance(icon))
                        } else {
                            removeEntrance(NorveDorType.LUCKY77)
                        }
                    }
                it[DecorType.ROCKET_CRUSH]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            val icon = resourceIdToUri(R.drawable.rocket_crush_entry_ic).toString()
                            addEntrance(RocketCrushEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.ROCKET_CRUSH)
                        }
                    }
                it[DecorType.SUPER_ROCKET]
                    .let { magicBoxGiftInfo ->
                        if (magicBoxGiftInfo != null && magicBoxGiftInfo.show) {
                            // Unlike the other show-config entrances, this icon comes from the
                            // config itself, and a missing URL becomes an empty string instead of
                            // a bundled drawable.
                            val icon = magicBoxGiftInfo.iconUrl ?: ""
                            addEntrance(AllaLixEntrance(icon))
                        } else {
                            removeEntrance(NorveDorType.SUPER_ROCKET)
                        }
                    }
            }
        }
        // Runs after the observer is registered, not after it fires, so it does not wait for the
        // show-config data.
        refreshRalraLiaIfEnabled()
    }

    override fun onPostInit() {
        // A null config for the room-operation entrance removes the recharge entrance; a non-null
        // one adds it, and later configs do not replace its icon because the type is already
        // mapped.
        rechargePackageViewModel?.getConfigsByEntrance()?.get(EntranceType.ROOM_OPERATION)?.observe(viewLifecycleOwner) {
            if (null == it) {
                removeEntrance(NorveDorType.RECHARGE_PACKAGE)
            } else {
                // The icon is picked by the current locale's language tag, with an empty string
                // when the locale holder or the icon is missing.
                val entrance = RechargePackageEntrance(it.getIcon(LocaleManagerHolder.getInstance()?.languageTag) ?: "")
                addEntrance(entrance)
            }
        }

        // Rocket and money-tree observers are registered here, after the recharge observer, and
        // only once per onPostInit call.
        observeRocket()
    }

    fun showRoomGuide() {
        // Once the game-open guide label is recorded as shown, the guide is never requested again
        // for this room.
        if (GuideReader.isShown("label_room_guide_game_open")) {
            return
        }
        GuideManager.show("room_guide_type_game_open")
    }

    protected fun refreshRalraLiaIfEnabled() {
        // The round is reset only while a game is running; otherwise the money-tree model keeps
        // its current round.
        if (GameModule.isGameRunning()) {
            ralraLiaViewModel?.resetRound()
        }
    }

    fun observeRocket() {
        rocketViewModel?.getRocketEvents()?.observe(viewLifecycleOwner) {
            // Zero or negative seconds mean no next round is scheduled, so no countdown starts.
            if (it.nextRoundStartSec <= 0) return@observe
            if (isHostInvalid) {
                // Adds a fixed two-second margin to the reported wait; for example,
                // nextRoundStartSec = 5 gives 2,000 + 5 × 1,000 = 7,000 ms.
                val raceDeltaMs = 2_000L + it.nextRoundStartSec * 1_000L
                startCountdown(raceDeltaMs)
            }
        }

        // watch the rocket button.
        rocketViewModel?.getEntryInfo()?.observe(viewLifecycleOwner) {
            if (null != it && it.show) {
                // A shown rocket entry adds the entrance the first time and then rewrites its
                // level and progress in place, so the banner page keeps its position.
                if (entranceMap[NorveDorType.ROCKET] == null) {
                    addEntrance(RocketEntrance(it.level, it.progress))
                } else {
                    updateEntrance(NorveDorType.ROCKET, RocketEntrance(it.level, it.progress))
                }
            } else {
                removeEntrance(NorveDorType.ROCKET)
            }
        }
        rocketViewModel?.getRocketLevelChanges()?.observe(viewLifecycleOwner) {
            // Level changes only update an existing rocket entrance; if the entry has not been
            // shown yet, updateEntrance returns without adding one.
            updateEntrance(NorveDorType.ROCKET, RocketEntrance(it.first.level, it.second))
        }


        ralraLiaViewModel?.let { scope ->
            scope.observeRoundData().observe(viewLifecycleOwner) {
                // A hidden round removes the money-tree entrance; a shown round starts the round
                // in the model, and the entrance itself is created by the coin-progress observer
                // below.
                if (!it.show) {
                    removeEntrance(NorveDorType.MONEY_TREE)
                } else {
                    scope.startRound()
                }
            }

            scope.observeCoinProgress().observe(viewLifecycleOwner) {
                val type = NorveDorType.MONEY_TREE
                val existEntrance = entranceMap[type]
                val level = it.first
                val coins = it.second
                // The unlock flag is read from the last round data at the moment coins change and
                // counts as false until round data has arrived.
                val unlock = scope.observeRoundData().value?.ralraLiaUnLock ?: false
                if (existEntrance == null) {
                    addEntrance(RalraLiaEntrance(level, coins, unlock))
                } else {
                    updateEntrance(type, RalraLiaEntrance(level, coins, unlock))
                }
            }
        }
    }

    private fun refreshRocketCountdown() {
        // Runs when the countdown finishes and resyncs only if the host is still invalid at that
        // moment.
        if (!isHostInvalid) {
            return
        }
        syncRoomTime()
    }


    protected fun syncRoomTime() {
        // Without an owner uid nothing is requested; the uid is converted to Long before it is
        // passed to openRocket.
        RoomModule.getOwnerUid()?.also {
            rocketViewModel?.openRocket(it.toLong())
        }
    }

    protected fun removeEntrance(type: NorveDorType) {
        // The panel check below runs even when the type was not present, so removing an absent
        // type can still hide an already empty panel.
        entranceMap.remove(type)?.also {
            entrances.remove(it)
            entranceAdapter.setData(entrances)
        }
        // Hiding depends only on the list being empty, so the panel stays visible while any
        // entrance remains.
        if (entrances.isEmpty()) {
            // 隐藏 game panel
            dynamicView.hide()
        }
    }

    fun updateEntrance(type: NorveDorType, entrance: NorveDor) {
        // Updating a type that is not mapped does nothing at all, including no adapter refresh.
        val existEntrance = entranceMap[type] ?: return
        // Each branch copies only the fields that can change for that type into the existing
        // object, so the list and map keep the same instance.
        when (type) {
            NorveDorType.LUCKY_FRUIT -> {
                // If either the stored or the new entrance is not the class expected for the type,
                // the method returns before notifying the adapter.
                val oldInfo = existEntrance as? LuckyFruitEntrance ?: return
                val newInfo = entrance as? LuckyFruitEntrance ?: return
                oldInfo.icon = newInfo.icon
                oldInfo.title = newInfo.title
            }

            NorveDorType.RECHARGE_PACKAGE -> {
                val oldInfo = existEntrance as? RechargePackageEntrance ?: return
                val newInfo = entrance as? RechargePackageEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.SLOT -> {
                val oldInfo = existEntrance as? SlotEntrance ?: return
                val newInfo = entrance as? SlotEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.ROCKET -> {
                val oldInfo = existEntrance as? RocketEntrance ?: return
                val newInfo = entrance as? RocketEntrance ?: return
                oldInfo.rocketLevel = newInfo.rocketLevel
                oldInfo.progress = newInfo.progress
            }

            NorveDorType.GREEDY_PRO -> {
                val oldInfo = existEntrance as? GreedyProEntrance ?: return
                val newInfo = entrance as? GreedyProEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.GREEDY_BOX -> {
                val oldInfo = existEntrance as? GreedyBoxEntrance ?: return
                val newInfo = entrance as? GreedyBoxEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.LUCKY_GAME_LEVEL -> {
                val oldInfo = existEntrance as? LuckyGameLevelEntrance ?: return
                val newInfo = entrance as? LuckyGameLevelEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.LUCKY_PRO -> {
                val oldInfo = existEntrance as? LuckyProEntrance ?: return
                val newInfo = entrance as? LuckyProEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.SLOT_PRO -> {
                val oldInfo = existEntrance as? SlotProEntrance ?: return
                val newInfo = entrance as? SlotProEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.ROCKET_CRUSH -> {
                val oldInfo = existEntrance as? RocketCrushEntrance ?: return
                val newInfo = entrance as? RocketCrushEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.SUPER_ROCKET -> {
                val oldInfo = existEntrance as? AllaLixEntrance ?: return
                val newInfo = entrance as? AllaLixEntrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.LUCKY77 -> {
                val oldInfo = existEntrance as? Lucky77Entrance ?: return
                val newInfo = entrance as? Lucky77Entrance ?: return
                oldInfo.icon = newInfo.icon
            }

            NorveDorType.MONEY_TREE -> {
                val oldInfo = existEntrance as? RalraLiaEntrance ?: return
                val newInfo = entrance as? RalraLiaEntrance ?: return
                oldInfo.level = newInfo.level
                oldInfo.progress = newInfo.progress
                oldInfo.unLock = newInfo.unLock
            }
        }
        // In-place field changes are invisible to the adapter until this full refresh redraws
        // every page.
        entranceAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guide is released before the timer is cancelled, and both happen after the base
        // component is destroyed.
        GameOpenGuide.release()
        // Stops a pending rocket timer so it cannot call back into this component after
        // destruction.
        cancelCountdown()
    }

    fun setupBanner(banner: Banner<*, *>) {
        // The layouts' banner is untyped; it shows the entrance pages.
        @Suppress("UNCHECKED_CAST")
        val entranceBanner = banner as Banner<NorveDor, NorveDorAdapter>
        // Each banner page stays on screen for 6,000 ms before the banner advances.
        entranceBanner.setLoopTime(6_000L)
        entranceBanner.setAdapter(entranceAdapter)
        // Clicks go through onBannerItemClick, which picks the action from the runtime class of
        // the clicked entrance.
        entranceBanner.setOnBannerListener { data: NorveDor?, position: Int -> onBannerItemClick(data, position) }
    }

    private fun onBannerItemClick(data: Any?, position: Int) {
        // A null item or an entrance class with no branch here does nothing.
        when (data) {
            is LuckyFruitEntrance -> {
                GameModule.launchLuckyGame(DecorType.LUCKY_FRUIT_GAME)
            }

            is RechargePackageEntrance -> {
                Router.createInstanceByPath<BaseDialogFragment>("/operation/recharge_package")
                    ?.also { target ->
                        target.arguments = Bundle().apply {
                            // The recharge dialog is opened with an extra_source value of 1 in its
                            // arguments; if no dialog exists for the route, nothing is shown.
                            putInt("extra_source", 1)
                        }
                        target.show(fragmentManager)
                    }
            }

            is SlotEntrance -> {
                GameModule.launchLuckyGame(DecorType.JACKPOT)
            }

            is RocketEntrance -> {
                // Room -> Rocket page.
                Router.createInstanceByPath<BaseDialogFragment>("/game/rocket")?.also {
                    it.show(fragmentManager)
                }
            }

            is GreedyProEntrance -> {
                // Room -> 开启贪婪pro页面.
                GameModule.launchLuckyGame(DecorType.GREEDY_PRO)
            }

            is GreedyBoxEntrance -> {
                GameModule.launchLuckyGame(DecorType.GREEDY_BOX)
            }
            is SlotProEntrance -> {
                GameModule.launchLuckyGame(DecorType.JACKPOT_SLOT)
            }
            is LuckyGameLevelEntrance -> {
                // Opens the full-screen web page with the lucky-game URL, but only while a host
                // activity is attached.
                hostActivity?.let { activity ->
                    Router.createRequest(activity, "/web/full_screen")
                        .putString("extra_url", WebUrls.luckyGameUrl)
                        .navigate()
                }
            }
            is LuckyProEntrance -> {
                GameModule.launchLuckyGame(DecorType.LUCKY_PRO)
            }

            is RocketCrushEntrance -> {
                GameModule.launchLuckyGame(DecorType.ROCKET_CRUSH)
            }

            is Lucky77Entrance -> {
                GameModule.launchLuckyGame(DecorType.GAME_ENABLE_PERSONAL_FRUIT_LOTTERY)
            }

            is AllaLixEntrance -> {
                hostActivity?.let { activity ->
                    Router.createRequest(activity, "/operation/allaLix").navigate()
                }
            }

            is RalraLiaEntrance -> {
                //摇钱树
                Router.createInstanceByPath<BaseDialogFragment>("/game/money_tree/panel")?.let {
                    it.show(fragmentManager)
                }
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it keeps the component only through the explicit
     * comp reference.
     */
    internal class GameCountDownTimer(millisInFuture: Long, private val comp: AbsGameComp<*>) :
        CountDownTimer(millisInFuture, 1000L) {
        /**
         * No per-second work is done; only completion matters.
         */
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // Completion after the 1,000 ms ticks leads to refreshRocketCountdown, which may start
            // another sync.
            comp.refreshRocketCountdown()
        }
    }

    private fun startCountdown(raceDeltaMs: Long) {
        // Cancelling first means a new rocket event replaces any earlier countdown instead of
        // running alongside it.
        cancelCountdown()
        GameCountDownTimer(raceDeltaMs, this)
            .also {
                countDownTimer = it
            }.start()
    }

    private fun cancelCountdown() {
        // Clearing the field after cancel lets a later startCountdown begin from a clean state.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
