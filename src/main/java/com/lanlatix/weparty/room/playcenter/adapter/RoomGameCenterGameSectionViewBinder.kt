/*
 * Renders one game-center section of a multi-type list: a tab strip, a row of operator icons, a
 * mini-slot shortcut with a key counter, and a grid of game entries. Each bind runs tabs,
 * operators, mini slot and then entrances, and the section's currentTab decides which adapter
 * fills the grid. Tabs are rebuilt only on the first bind or when the second tab appears or
 * disappears. Selection made from code is guarded so that tabCallback fires only for user taps,
 * and clicks are passed to the constructor callbacks.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entrance.EntranceClickListener
import app.playcenter.getPlayCenterIcon
import app.playcenter.getPlayCenterTitle
import app.calnenor.RoomGameCenterGameSection as GameSection
import app.calnenor.CalneNorEntrance as PlayCenterEntrance
import app.room.binding.GameCenterSectionBinding
import app.room.binding.ItemPlayCenterTitleOperatorBinding
import app.room.binding.LuckyGameTypeBinding
import app.room.binding.LuckyGameTypeTabBinding
import app.room.binding.PlayCenterEntranceBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import app.util.click.setClickListener as setOnFastClickListener
import app.util.click.setClickListener as setOnThrottleClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.profile.util.SVipPrivilegeChecker
import com.lanlatix.weparty.module.room.data.CalneNorOperatorType
import com.lanlatix.weparty.room.datasource.local.LuckyGameRoomLocalService
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.google.android.material.tabs.TabLayout
import viewmodel.ToastHelper

/**
 * Entrance clicks on tab 0 go to listener, operator icons and the mini slot go to
 * operatorCallback, user tab changes send their position to tabCallback, and tab 1 items go to
 * gameClickCallback; a null callback makes that click do nothing.
 */
internal class RoomGameCenterGameSectionViewBinder(
    private val listener: EntranceClickListener,
    private val operatorCallback: OperatorClickListener?,
    private val tabCallback: ((Int) -> Unit)?,
    private val gameClickCallback: ((LuckyGameType) -> Unit)?,
) : MultiTypeItemBinder<GameSection, RoomGameCenterGameSectionViewBinder.ViewHolder>() {

    companion object {}

    inner class ViewHolder(
        binding: GameCenterSectionBinding,
        private val context: Context,
    ) : BindingViewHolder<GameCenterSectionBinding>(binding) {
        /**
         * Returns without changing anything when the tab or its custom view is null; otherwise it
         * rebinds the existing custom view rather than inflating a new one.
         */
        private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
            val customBinding = tab?.customView?.let { LuckyGameTypeTabBinding.bind(it) } ?: return
            if (selected) {
                customBinding.tab.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
                customBinding.tab.setTypeface(null, Typeface.BOLD)
            } else {
                customBinding.tab.setTextColor(ResourceUtil.getColorByRes(R.color.color_CCCCCC))
                customBinding.tab.setTypeface(null, Typeface.NORMAL)
            }
        }
        /**
         * Per-holder state that describes what this holder's TabLayout currently contains, which
         * matters because holders are reused across items.
         */
        private var tabsInitialized = false
        // Set while a tab is selected from code so the tab callback is not fired.
        private var ignoreTabSelection = false
        /**
         * Holds the isGameRoomTabVisible value used at the last rebuild, because a change means
         * the tab count must change.
         */
        private var lastHasLuckyGame = false
        fun bind(data: GameSection) {
            bindTabs(data)
            setupOperators(data)
            setupMiniSlot(data)
            bindEntrances(data)
        }
        private fun bindTabs(section: GameSection) {
            // Example: a first bind with the flag false builds one tab; a later bind with the flag
            // true sees a change and rebuilds with two tabs.
            val visibilityChanged = lastHasLuckyGame != section.isGameRoomTabVisible
            if (!tabsInitialized || visibilityChanged) {
                tabsInitialized = true
                lastHasLuckyGame = section.isGameRoomTabVisible
                // Old listeners are dropped before the tabs are rebuilt, so exactly one listener
                // remains after each rebuild.
                binding.tabLayout.clearOnTabSelectedListeners()
                binding.tabLayout.removeAllTabs()
                // Tab 0 is always present and tab 1 only when the game-room tab is visible; these
                // indices match the cases in bindEntrances.
                val tabs = mutableListOf(
                    ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_play_lucky_game)
                )
                if (section.isGameRoomTabVisible) {
                    tabs.add(ResourceUtil.getString(com.lanlatix.weparty.room.R.string.room_type_lucky_game))
                }
                tabs.forEachIndexed { index, tabName ->
                    val tab = binding.tabLayout.newTab()
                    val customBinding = LuckyGameTypeTabBinding.inflate(
                        LayoutInflater.from(context),
                        null,
                        false
                    )
                    customBinding.tab.text = tabName
                    tab.customView = customBinding.root
                    binding.tabLayout.addTab(tab)
                    // The initial style is set directly here because the selection listener is not
                    // registered until all tabs are added.
                    val isSelected = index == section.currentTab
                    updateTabStyle(tab, isSelected)
                }
                // Registered after the tabs are added, so the automatic selection of the first
                // added tab does not reach tabCallback.
                binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Restyling happens before the guard, so a selection made from code is
                        // still highlighted.
                        updateTabStyle(tab, true)
                        if (ignoreTabSelection) return
                        tab?.run { tabCallback?.invoke(position) }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        updateTabStyle(tab, false)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            }
            // Example: after a rebuild the first tab is selected, so currentTab 1 selects tab 1
            // here with the callback suppressed. If currentTab has no tab, getTabAt gives null and
            // the selection stays as it is.
            if (binding.tabLayout.selectedTabPosition != section.currentTab) {
                ignoreTabSelection = true
                binding.tabLayout.getTabAt(section.currentTab)?.select()
                ignoreTabSelection = false
            }
        }

        private fun setupOperators(section: GameSection) {
            // Cleared on every bind, so operator views are recreated from the current list and do
            // not pile up on a reused holder.
            binding.operatorContainer.removeAllViews()
            val operatorList = section.operatorList
            // A null or empty list hides the whole container.
            if (operatorList?.isNotEmpty() == true) {
                binding.operatorContainer.setVisible()
                operatorList.forEach { operationItem ->
                    val itemBinding = ItemPlayCenterTitleOperatorBinding.inflate(LayoutInflater.from(context))
                    itemBinding.ivOperator.setImageResource(operationItem.operatorIconRes)
                    // A null notice flag is treated as false.
                    itemBinding.viewOperatorDot.setVisibleIf(operationItem.showOperatorINotice == true)
                    itemBinding.root.setOnFastClickListener {
                        operatorCallback?.onOperatorClick(operationItem.type, operationItem.operatorData)
                    }
                    binding.operatorContainer.addView(itemBinding.root)
                }
            } else {
                binding.operatorContainer.setGone()
            }
        }
        private fun setupMiniSlot(section: GameSection) {
            binding.gameRoomLayout.setVisibleIf(section.miniSlotConfigInfo != null)
            // The listener is set even while the area is hidden, and the 1000L argument is passed
            // to the throttled click helper.
            binding.gameRoomLayout.setOnThrottleClickListener(1000L) {
                operatorCallback?.onOperatorClick(CalneNorOperatorType.MINI_SLOT)
            }
            section.miniSlotConfigInfo?.let {
                val num = it.keyNum
                if (num < 1) {
                    binding.keyNum.setGone()
                } else {
                    binding.keyNum.setVisible()
                    // Example: 0 or less hides the counter, 5 shows "5", and 150 shows "99+".
                    binding.keyNum.text = if (num > 99) "99+" else "$num"
                }
            }
        }

        private fun bindEntrances(section: GameSection) {
            binding.games.apply {
                // A new layout manager and adapter are created on every bind, so switching tabs
                // fully replaces the grid contents.
                when (section.currentTab) {
                    0 -> {
                        layoutManager = GridLayoutManager(context, 4)
                        adapter = EntranceAdapter(section.personalGameList, listener)
                    }
                    1 -> {
                        // Columns equal the item count clamped to 1..4: 0 items give 1, 2 give 2,
                        // and 7 give 4 columns over two rows.
                        val spanCount = section.luckyGameRoomList.size.coerceIn(1, 4)
                        layoutManager = GridLayoutManager(context, spanCount)
                        adapter = GameRoomGameListAdapter(section.luckyGameRoomList, gameClickCallback)
                    }
                    else -> {
                        layoutManager = GridLayoutManager(context, 4)
                        adapter = EntranceAdapter(emptyList(), listener)
                    }
                }
            }
        }
    }

    /**
     * The parent's context is kept in the holder for inflating tab and operator views and for
     * building grid layout managers.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            GameCenterSectionBinding.inflate(inflater, parent, false),
            parent.context
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GameSection) {
        holder.bind(item)
    }

    /**
     * Lists lucky-game types for tab 1 and hands the click callback to each holder.
     */
    class GameRoomGameListAdapter(
        private val games: List<LuckyGameType>,
        private val onGameClick: ((LuckyGameType) -> Unit)?,
    ) :
        RecyclerView.Adapter<GameRoomGameListAdapter.GameViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            val binding =
                LuckyGameTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GameViewHolder(binding)
        }
        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            holder.bind(games[position], onGameClick)
        }
        override fun getItemCount(): Int = games.size
        class GameViewHolder(binding: LuckyGameTypeBinding) :
            BindingViewHolder<LuckyGameTypeBinding>(binding) {
            fun bind(gameType: LuckyGameType, onGameRoomClick: ((LuckyGameType) -> Unit)?) {
                // Returns before touching any view when the type has no play-center mapping.
                val type = gameType.getCalneNorType() ?: return
                // The permission and new-tag state are read once at bind time and captured by the
                // click listener below.
                val hasProbabilityGameRoom = getLuckyGamePermissionManager().isPermissionGranted()
                val showNewTag = LuckyGameRoomLocalService.isShowNewTag(gameType)
                binding.ivGameBg.setImageDrawable(ResourceUtil.getDrawable(type.getPlayCenterIcon()))
                binding.ivGameRoomTag.setVisible()
                binding.ivNewTag.setVisibleIf(hasProbabilityGameRoom && showNewTag)
                binding.root.setOnFastClickListener {
                    // With permission, a shown new tag is cleared in storage and hidden before the
                    // callback runs. Without permission, a toast with the minimum level is shown
                    // and the callback is not invoked.
                    if (hasProbabilityGameRoom) {
                        if (showNewTag) {
                            LuckyGameRoomLocalService.clearNewTag(gameType)
                            binding.ivNewTag.setGone()
                        }
                        onGameRoomClick?.invoke(gameType)
                    } else {
                        ToastHelper.showToast(
                            ResourceUtil.getString(
                                com.lanlatix.weparty.room.R.string.room_play_lucky_game_tips,
                                SVipPrivilegeChecker.minProbabilityGameRoomLevel
                            )
                        )
                    }
                }
                binding.ivLock.setVisibleIf(!hasProbabilityGameRoom)
                binding.tvGameName.text = ResourceUtil.getString(type.getPlayCenterTitle())
            }
        }
    }

    /**
     * Lists play-center entrances for tab 0 and forwards clicks to the shared listener.
     */
    class EntranceAdapter(
        private val games: List<PlayCenterEntrance>,
        private val listener: EntranceClickListener,
    ) :
        RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceViewHolder {
            val binding =
                PlayCenterEntranceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EntranceViewHolder(binding)
        }
        override fun onBindViewHolder(holder: EntranceViewHolder, position: Int) {
            holder.bind(games[position], listener)
            // The item width is overwritten on every bind from the shared width calculation and
            // truncated to Int; the params exist because the view was inflated against its parent.
            holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                width = PlayCenterItemAdapter.calculateItemWidth().toInt()
            }
        }
        override fun getItemCount(): Int = games.size
        class EntranceViewHolder(binding: PlayCenterEntranceBinding) :
            BindingViewHolder<PlayCenterEntranceBinding>(binding) {
            fun bind(entrance: PlayCenterEntrance, listener: EntranceClickListener) {
                binding.icon.setImageDrawable(
                    ResourceUtil.getDrawable(
                        entrance.type.getPlayCenterIcon(entrance.subType)
                    )
                )
                binding.entranceText.text =
                    ResourceUtil.getString(entrance.type.getPlayCenterTitle(entrance.subType))
                // The dot is hidden when no dot data is present, so a reused holder does not keep
                // the previous entry's dot.
                entrance.dotEntity?.let {
                    binding.dot.applyDot(it)
                } ?: binding.dot.setGone()
                // A plain click listener with no throttling, unlike the other click handlers here.
                binding.root.setOnClickListener { listener.onEntranceClick(entrance) }
            }
        }
    }
}
