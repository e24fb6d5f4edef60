/*
 * Maintains the in-room game banner and opens the game screens behind it. Several view-model
 * observations each decide whether one entry type should be shown, and they add or remove it
 * through addNorveDor and removeGameEntry. gameEntrancesMap allows one entry per NorveDorType,
 * while gameEntrances keeps display order; both are changed together before the list goes to
 * norveDorAdapter. Rocket level changes are copied into the entry already shown rather than
 * replacing it. A banner click is dispatched on the entry's class to a web popup, a routed dialog
 * or a full-screen web page.
 */
package com.lanlatix.weparty.room.game

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.locale.language.currentLanguage
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.GameViewModelFactory
import com.lanlatix.weparty.operation.OperationViewModelFactory
import com.lanlatix.weparty.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.profile.decorate.data.DecorType
import com.lanlatix.weparty.room.RoomContext
import com.lanlatix.weparty.room.game.data.NorveDorType
import com.lanlatix.weparty.webview.UserInfoItem
import gameadapter.GameEntranceAdapter
import gameentry.GameEntry
import gameentry.GreedyProEntry
import gameentry.LuckyFruitEntry
import gameentry.RechargePackageEntry
import gameentry.RocketEntry
import gameentry.SlotEntry
import resource.ResourceUtils
import app.common.data.Result2 as ApiResult
import weburl.WebUrls

/**
 * Shows one banner entry per NorveDorType on gameFloatView; the view is made visible when an
 * entry is added and hidden once no entries remain.
 */
class GameComp(lifecycleOwner: LifecycleOwner, private val gameFloatView: RoomGameDragView) : ViewComponent(lifecycleOwner) {

    /**
     * Created on first use. The ?. calls below mean a null view model silently skips its observer
     * or refresh.
     */
    private val gameViewModel by lazy {
        GameViewModelFactory.createGameViewModel(viewModelStoreOwner)
    }

    /**
     * Unlike the other view models, this one is scoped to activityViewModelStoreOwner, so its
     * state is shared at activity level.
     */
    private val rechargePackageViewModel by lazy {
        OperationViewModelFactory.createRechargePackageViewModel(activityViewModelStoreOwner)
    }

    private val rouletteViewModel by lazy {
        GameViewModelFactory.createRouletteViewModel(viewModelStoreOwner)
    }

    private val rocketViewModel by lazy {
        GameViewModelFactory.createRocketViewModel(viewModelStoreOwner)
    }

    /**
     * Entries in the order they were first added; kept in step with gameEntrancesMap and handed to
     * the adapter as its data.
     */
    private val gameEntrances = arrayListOf<GameEntry>()

    /**
     * Lookup by type, used to reject a second entry of the same type and to find the entry to
     * remove or update.
     */
    private val gameEntrancesMap = hashMapOf<NorveDorType, GameEntry>()

    /**
     * Starts empty and receives gameEntrances through setData after each add or remove.
     */
    private val norveDorAdapter: GameEntranceAdapter by lazy {
        GameEntranceAdapter(arrayListOf())
    }

    /**
     * Runs observeEntryData again, which also reads RoomContext.roomId() again; observeViewModel
     * is not re-run here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        observeEntryData()
    }

    private fun addNorveDor(entry: GameEntry) {
        // This runs before the duplicate check, so even a rejected duplicate makes the view
        // visible.
        gameFloatView.visibility = View.VISIBLE
        // An existing entry of this type is kept and the new values are dropped;
        // updateNorveDorEntry changes values in place.
        if (gameEntrancesMap[entry.type] != null) return
        gameEntrancesMap[entry.type] = entry
        gameEntrances.add(entry)
        norveDorAdapter.setData(gameEntrances)
    }

    private fun setupBanner() {
        val banner = gameFloatView.getViewBinding().banner
        // The banner auto-scrolls every 6000 ms, and it is bound to this component's
        // lifecycleOwner.
        banner.setInterval(6000L)
        banner.bindLifecycle(lifecycleOwner)

        banner.setIndicator(gameFloatView.getViewBinding().indicator, false)
        banner.setAdapter(norveDorAdapter)

        banner.setOnBannerClickListener { data, _ ->
            handleBannerClick(data)
        }
    }

    private fun handleBannerClick(data: Any?) {
        when (data) {
            is LuckyFruitEntry -> {
                // The integer multiplication runs before the division, so precision is kept. For a
                // 1080 px screen: 1080 * 1203 = 1299240, and 1299240 / 750 = 1732 px.
                val width = DensityUtil.getScreenWidth() * 1203 / 750
                val popup = UserInfoItem().setWidth(width).build()
                popup?.showUrl(fragmentManager, WebUrls.luckyFruitUrl())
            }
            is RechargePackageEntry -> {
                // If the route yields null, nothing is shown.
                val fragment = FragmentRouter.routeTo("/operation/recharge_package") as BaseDialogFragment?
                fragment?.let {
                    val bundle = Bundle()
                    // Tells the recharge package dialog which source opened it; here the source
                    // value is 1.
                    bundle.putInt("extra_source", 1)
                    fragment.arguments = bundle
                    fragment.show(fragmentManager)
                }
            }
            is SlotEntry -> {
                // With no host activity, the click does nothing.
                activity?.let {
                    FragmentRouter.route(it, "/web/full_screen")
                        .withExtra("extra_url", WebUrls.fullScreenUrl())
                        .navigate()
                }
            }
            is RocketEntry -> {
                val fragment = FragmentRouter.routeTo("/game/rocket") as BaseDialogFragment?
                fragment?.let {
                    fragment.show(fragmentManager)
                }
            }
            is GreedyProEntry -> {
                // Same scaling with a different ratio. For a 1080 px screen: 1080 * 1178 / 750 =
                // 1696 px.
                val width = DensityUtil.getScreenWidth() * 1178 / 750
                val popup = UserInfoItem().setWidth(width).build()
                popup?.showUrl(fragmentManager, WebUrls.greedyProUrl())
            }
        }
    }

    private fun observeEntryData() {
        // On Success, isEnabled decides between adding and removing the entry; a Failure removes
        // it.
        gameViewModel?.luckyFruitEnabled()?.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    if (it.data.data!!.isEnabled) {
                        val entry = LuckyFruitEntry(
                            ResourceUtils.getUriForResourceId(com.lanlatix.weparty.room.R.drawable.lucky_fruit_entry_ic).toString(),
                            AabViewUtil.getString(R.string.game_luck_fruit)
                        )
                        addNorveDor(entry)
                    } else {
                        removeGameEntry(NorveDorType.LUCKY_FRUIT)
                    }
                }
                is ApiResult.Failure -> {
                    removeGameEntry(NorveDorType.LUCKY_FRUIT)
                }
            }
        }
        // Reloads recharge package data; its entry state is observed in observeViewModel.
        rechargePackageViewModel?.refresh()
        // The roulette and rocket observers are registered only when a room id is known.
        RoomContext.roomId()?.let { roomId ->
            rouletteViewModel?.rechargeStatus(roomId)?.observe(viewLifecycleOwner) {
                if (it is ApiResult.Success) {
                    val status = it.data
                    // The roulette is a dialog, not a banner entry. It opens on every Success
                    // emission that is open and has at least one package.
                    val enabled = status.isOpen && status.packages.size > 0
                    if (enabled) {
                        showRouletteDialog()
                    }
                }
            }
        }
        gameViewModel?.slotEnabled()?.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    if (it.data.data!!.isEnabled) {
                        val entry = SlotEntry(
                            ResourceUtils.getUriForResourceId(com.lanlatix.weparty.room.R.drawable.room_slot_entry_ic).toString()
                        )
                        addNorveDor(entry)
                    } else {
                        removeGameEntry(NorveDorType.SLOT)
                    }
                }
                is ApiResult.Failure -> {
                    removeGameEntry(NorveDorType.SLOT)
                }
            }
        }
        RoomContext.roomId()?.let { roomId ->
            rocketViewModel?.rocketState(roomId, false)?.observe(viewLifecycleOwner) {
                // A null or disabled state removes the entry. Because addNorveDor ignores a type
                // that is already shown, a later level or count here does not replace the entry;
                // the rocketLevel observer updates it instead.
                if (it != null && it.isEnabled) {
                    val entry = RocketEntry(it.level, it.count)
                    addNorveDor(entry)
                } else {
                    removeGameEntry(NorveDorType.ROCKET)
                }
            }
        }
        // Greedy Pro is shown only while that decor is owned. A missing key in the returned map
        // counts as not owned.
        gameViewModel?.decorStates(listOf(DecorType.GREEDY_PRO.value))?.observe(viewLifecycleOwner) { decorStates ->
            val state = decorStates[DecorType.GREEDY_PRO.value]
            if (state != null && state.isOwned) {
                val entry = GreedyProEntry(
                    ResourceUtils.getUriForResourceId(com.lanlatix.weparty.room.R.drawable.room_greedy_pro_entry_ic).toString()
                )
                addNorveDor(entry)
            } else {
                removeGameEntry(NorveDorType.GREEDY_PRO)
            }
        }
    }

    private fun observeViewModel() {
        rechargePackageViewModel?.entryStates()?.get(EntranceType.ROOM_OPERATION)?.observe(viewLifecycleOwner) {
            // A null state removes the entry. Otherwise the title is picked by the current
            // language tag.
            if (it == null) {
                removeGameEntry(NorveDorType.RECHARGE_PACKAGE)
            } else {
                val entry = RechargePackageEntry(
                    it.getTitle(currentLanguage().languageTag())
                )
                addNorveDor(entry)
            }
        }
        rocketViewModel?.rocketLevel()?.observe(viewLifecycleOwner) {
            // The pair's first value supplies the level and its second the count. This only
            // updates an existing rocket entry and never adds one.
            val entry = RocketEntry(it.first.level, it.second)
            updateNorveDorEntry(NorveDorType.ROCKET, entry)
        }
    }

    private fun removeGameEntry(removeEntry: NorveDorType) {
        // Removing a type that is not shown leaves the lists untouched, but the emptiness check
        // below still runs.
        val removed = gameEntrancesMap.remove(removeEntry)
        if (removed != null) {
            gameEntrances.remove(removed)
            norveDorAdapter.setData(gameEntrances)
        }
        if (gameEntrances.isEmpty()) {
            gameFloatView.visibility = View.GONE
        }
    }

    // Copies the new values into the entry already shown; does nothing if that type is not shown.
    private fun updateNorveDorEntry(type: NorveDorType, newEntry: GameEntry) {
        // Both objects must be of the class matching the type. On a mismatch the method returns
        // without notifying the adapter.
        val exisEntry = gameEntrancesMap[type] ?: return
        when (type) {
            NorveDorType.LUCKY_FRUIT -> {
                val oldEntry = exisEntry as? LuckyFruitEntry ?: return
                val entry = newEntry as? LuckyFruitEntry ?: return
                oldEntry.iconUrl = entry.iconUrl
                oldEntry.title = entry.title
            }
            NorveDorType.RECHARGE_PACKAGE -> {
                val oldEntry = exisEntry as? RechargePackageEntry ?: return
                val entry = newEntry as? RechargePackageEntry ?: return
                oldEntry.title = entry.title
            }
            NorveDorType.SLOT -> {
                val oldEntry = exisEntry as? SlotEntry ?: return
                val entry = newEntry as? SlotEntry ?: return
                oldEntry.iconUrl = entry.iconUrl
            }
            NorveDorType.ROCKET -> {
                val oldEntry = exisEntry as? RocketEntry ?: return
                val entry = newEntry as? RocketEntry ?: return
                oldEntry.level = entry.level
                oldEntry.count = entry.count
            }
            NorveDorType.GREEDY_PRO -> {
                val oldEntry = exisEntry as? GreedyProEntry ?: return
                val entry = newEntry as? GreedyProEntry ?: return
                oldEntry.iconUrl = entry.iconUrl
            }
            else -> {
            }
        }
        // notifyDataSetChanged is enough here because only fields of the existing entries changed,
        // not the list itself.
        norveDorAdapter.notifyDataSetChanged()
    }

    private fun showRouletteDialog() {
        val fragment = FragmentRouter.routeTo("/game/roulette") as BaseDialogFragment?
        fragment?.let {
            val bundle = Bundle()
            // Falls back to 0L if the room id is no longer available when the dialog opens.
            bundle.putLong("extra_room_id", RoomContext.roomId() ?: 0L)
            fragment.arguments = bundle
            fragment.show(fragmentManager)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Wires the banner to norveDorAdapter before the observers start filling it.
        setupBanner()
        observeViewModel()
        observeEntryData()
    }
}
