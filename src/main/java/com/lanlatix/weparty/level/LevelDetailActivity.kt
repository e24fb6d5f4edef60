/*
 * Shows a user's level details in one vertical RecyclerView with a multi-type adapter, switching
 * between two top-bar titles (tab 0 and tab 1) whose list, section tabs and position-to-tab index
 * all come from LevelViewModel LiveData. Scrolling the list fades the top bar background and moves
 * the horizontal section strip; tapping a strip tab scrolls the list instead. The levelIds list
 * links the two: it maps each adapter position to the strip tab to highlight. Claiming a birthday
 * bag updates that row in place. Upgrading another user goes through a search dialog, a confirm
 * dialog, upgradeLevel, and then a reload.
 */
package com.lanlatix.weparty.level

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.level.adapter.LevelBagListItemViewBinder
import com.lanlatix.weparty.level.adapter.LevelCustomGiftAdapter
import com.lanlatix.weparty.level.adapter.LevelCustomProfileAdapter
import com.lanlatix.weparty.level.adapter.LevelGiftSectionAdapter
import com.lanlatix.weparty.level.adapter.LevelGridAdapter
import com.lanlatix.weparty.level.adapter.LevelLabelRewardListViewBinder
import com.lanlatix.weparty.level.adapter.LevelMicDecorationAdapter
import com.lanlatix.weparty.level.adapter.LevelMiscViewBinder
import com.lanlatix.weparty.level.adapter.LevelMomentAdapter
import com.lanlatix.weparty.level.adapter.LevelPictureViewBinder
import com.lanlatix.weparty.level.adapter.LevelPlaceholderAdapter
import com.lanlatix.weparty.level.adapter.LevelProfileEffectAdapter
import com.lanlatix.weparty.level.adapter.LevelRankViewBinder
import com.lanlatix.weparty.level.adapter.LevelRewardAdapter
import com.lanlatix.weparty.level.adapter.LevelRewardAdapter2
import com.lanlatix.weparty.level.adapter.LevelRoomThemeAdapter
import com.lanlatix.weparty.level.adapter.LevelSubtitleAdapter
import com.lanlatix.weparty.level.adapter.LevelUpgradeAnimAdapter
import com.lanlatix.weparty.level.adapter.LevelVehicleListViewBinder
import com.lanlatix.weparty.level.adapter.MedalAdapter
import com.lanlatix.weparty.level.adapter.PlaceholderAdapter
import com.lanlatix.weparty.level.data.LevelStatus
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.search.SearchModule
import com.google.android.material.tabs.TabLayout
import kotlin.LazyThreadSafetyMode
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.level.AlwaysSameItem
import app.level.AlwaysSameItem2
import app.level.BaseLevelImageData
import app.level.CustomIdListData
import app.level.CustomIdListItem2
import app.level.DiffItem
import app.level.LevelBirthdayBagListItem
import app.level.LevelCountItem
import app.level.LevelDataItem
import app.level.LevelIndexItem
import app.level.LevelItem
import app.level.LevelItem2
import app.level.LevelListItem
import leveldata.LevelMiscItem
import app.level.LevelRankData
import app.level.LevelRewardListItem
import app.level.LevelTextItem
import app.level.LevelTitleData
import app.level.LevelUpgradeLevelListItem
import app.level.LevelUserInfoData
import app.level.MedalListData
import app.level.RewardListItem
import app.level.TypeOnlyItem
import app.level.VehicleList
import app.level.binding.LevelDetailBinding
import app.level.binding.TitleTabItemBinding
import app.level.callback.RewardDetailListener
import leveldiff.LevelDiffCallback
import app.log.Logger3 as Logger
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import activity.resetTypeface
import activity.setBold
import activity.setGone
import activity.setVisible
import activity.setVisibleIf

class LevelDetailActivity : BaseActivity(), RewardDetailListener {
    /**
     * Inflated lazily without locking, so it must first be touched on the main thread; initViews
     * does this through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LevelDetailBinding.inflate(layoutInflater)
    }

    private val levelViewModel by viewModels<LevelViewModel> { LevelViewModelFactory() }

    private val listAdapter: MultiTypeListAdapter<DiffItem> by lazyUnsynchronized {
        MultiTypeListAdapter(LevelDiffCallback())
    }

    /**
     * The index is an adapter position and the value is the strip tab index to highlight for that
     * row, with -1 meaning no tab. It is refilled from levelIdsLiveData for tab 0 and from
     * scrollIdsLiveData for tab 1.
     */
    private val levelIds = mutableListOf<Int>()
    private val searchViewModel by lazyUnsynchronized { SearchModule.getSearchHelper(this) }
    /**
     * Set by onRewardDetail and read when search results arrive. While it is null, search results
     * are ignored.
     */
    private var currentReward: RewardDetailData? = null

    /**
     * Set when a strip tab is tapped, so the next scroll pass that reaches the strip only moves
     * the indicator and skips restyling once, then clears it.
     */
    private var isTabClickScrolling = false

    /**
     * 0 or 1, the active top-bar title. The tab-0 observers drop LiveData updates while it is not
     * 0.
     */
    private var selectedTab = 0

    /**
     * Filled by Router.injectParams in beforeCreate. A null or 0 value stops loadData.
     */
    var uid: Long? = null

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The status bar is made transparent, so the title is padded down by its height to avoid
        // sitting under it.
        binding.topBar.titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        binding.topBar.rule.setImageResource(R.drawable.level_ic_help)
        binding.topBar.rule.setClickListener {
            // Built through its no-arg constructor with no arguments.
            val dialog = LevelIntroDialog::class.java.newInstance()
            dialog.arguments = null
            dialog.show(supportFragmentManager)
        }
        updateLeftTitle()
        updateRightTitle()

        binding.topBar.titleLeft.setClickListener {
            selectedTab = 0
            loadTab(0)
        }
        binding.topBar.titleRight.setClickListener {
            selectedTab = 1
            // Only the right title passes isUserAction, which makes loadTab scroll to the level
            // position found by the view model instead of the top.
            loadTab(1, true)
        }

        binding.topBar.back.setClickListener {
            finish()
        }

        // Each item class is bound to one view binder. The classes of the items submitted from the
        // view model decide which row layout is used.
        listAdapter.register(LevelUserInfoData::class.java, LevelRewardBinder())
        listAdapter.register(LevelRankData::class.java, LevelRankViewBinder())
        listAdapter.register(LevelDataItem::class.java, LevelSubtitleAdapter())
        listAdapter.register(MedalListData::class.java, MedalAdapter(this))
        listAdapter.register(LevelBirthdayBagListItem::class.java, LevelBagListItemViewBinder{
            receiveRewards(it)
        })
        listAdapter.register(LevelUpgradeLevelListItem::class.java, LevelRewardAdapter2(this))
        listAdapter.register(VehicleList::class.java, LevelVehicleListViewBinder())
        listAdapter.register(CustomIdListData::class.java, LevelGiftSectionAdapter())
        listAdapter.register(LevelIndexItem::class.java, LevelCustomProfileAdapter())
        listAdapter.register(LevelItem::class.java, LevelRoomThemeAdapter())
        listAdapter.register(LevelCountItem::class.java, LevelCustomGiftAdapter())
        listAdapter.register(LevelRewardListItem::class.java, LevelRewardAdapter(this))
        listAdapter.register(RewardListItem::class.java, LevelLabelRewardListViewBinder())
        listAdapter.register(TypeOnlyItem::class.java, LevelUpgradeAnimAdapter())
        listAdapter.register(LevelItem2::class.java, PlaceholderAdapter())
        listAdapter.register(LevelTextItem::class.java, LevelPlaceholderAdapter())
        listAdapter.register(LevelListItem::class.java, LevelMicDecorationAdapter())
        listAdapter.register(AlwaysSameItem2::class.java, LevelMomentAdapter())
        listAdapter.register(AlwaysSameItem::class.java, LevelProfileEffectAdapter())
        listAdapter.register(CustomIdListItem2::class.java, LevelGridAdapter())
        listAdapter.register(BaseLevelImageData::class.java, LevelPictureViewBinder())
        listAdapter.register(LevelMiscItem::class.java, LevelMiscViewBinder())
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvContent.layoutManager = manager
        binding.rvContent.adapter = listAdapter
        binding.tabTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // Tabs without a LevelTitleData tag are ignored. A negative position still
                // highlights the tab but does not move the list.
                val titleData = tab.tag as? LevelTitleData ?: return
                if (titleData.position >= 0) {
                    manager.scrollToPositionWithOffset(titleData.position, 0)
                }
                // Set after the jump, so the onScrolled call it triggers sees the flag.
                // updateTabSelection below already styles the tapped tab.
                isTabClickScrolling = true
                updateTabSelection(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting re-runs the jump, so tapping the current tab returns to the start of
                // its section.
                onTabSelected(tab)
            }
        })

        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                val topBarPosition = levelViewModel.topBarFadePosition()
                if (topBarPosition != -1 && firstVisibleItemPosition <= topBarPosition) {
                    val view = manager.findViewByPosition(topBarPosition)
                    if (view != null) {
                        // This equals view.top, so alpha is how far the row has scrolled above the
                        // top as a share of its height. For example, height 200 and top -50 give
                        // 0.25; top 0 or higher clamps to 0; top -200 or lower clamps to 1.
                        val offsetPx = view.bottom - view.height
                        val alpha = -offsetPx / view.height.toFloat()
                        binding.vTopBarBg.alpha = alpha.coerceIn(0f, 1f)
                    }
                } else {
                    binding.vTopBarBg.alpha = 1f
                }
                val tabPosition = levelViewModel.tabSwitchPosition()
                // The strip stays hidden until the first visible row reaches tabSwitchPosition. A
                // value of -1 keeps it hidden.
                if (tabPosition == -1 || firstVisibleItemPosition < tabPosition) {
                    hideTabLayout()
                    return
                } else {
                    showTabLayout()
                    // On tab 1, when the last visible row lies past levelIds and the list is at
                    // its end, the last id is used so the final section can be highlighted. For
                    // example, with size 10, last visible 12 and the list at its end, levelIds[9]
                    // is used.
                    val levelId = if (lastVisibleItemPosition >= levelIds.size && selectedTab == 1) {
                        if (isListAtEnd(binding.rvContent)) {
                            levelIds.lastOrNull()
                        } else {
                            levelIds.getOrNull(firstVisibleItemPosition)
                        }
                    } else {
                        levelIds.getOrNull(firstVisibleItemPosition)
                    }
                    // A position outside levelIds (null) or -1 leaves the strip as it is.
                    if (levelId != null && levelId != -1) {
                        // Moves the indicator without selecting the tab, so onTabSelected is not
                        // fired from scrolling.
                        binding.tabTitle.setScrollPosition(levelId, 0f, true)
                        if (isTabClickScrolling) {
                            isTabClickScrolling = false
                        } else {
                            updateTabSelection(levelId)
                        }
                    }
                }
            }
        })
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Parameters such as uid are injected before creation, so they are set by the time
        // loadData runs.
        Router.injectParams(this)
    }

    override fun observeViewModel() {
        // The tabs are not observed on their own. They are rebuilt from the current tabsLiveData
        // value only when the id list changes.
        levelViewModel.levelIdsLiveData().observe(this) {
            if (selectedTab != 0) return@observe
            levelIds.clear()
            levelIds.addAll(it)
            val tabs = levelViewModel.tabsLiveData().value
            if (tabs != null) {
                renderTabs(tabs)
            }
        }
        levelViewModel.itemsLiveData().observe(this) { items ->
            if (selectedTab != 0) return@observe
            listAdapter.submitList(items)
        }
        searchViewModel?.searchResults?.observe(this) {
            if (it == null) {
                return@observe
            }
            // All of these must hold: a non-null, non-empty result, a pending reward, and userInfo
            // on the first entry. Only that first entry is offered for confirmation.
            val upgradeRewardItem = currentReward ?: return@observe
            if (it.isEmpty()) {
                return@observe
            }
            val searchUserInfo = it[0].userInfo ?: return@observe
            CommonDialog.Builder()
                .setMessage(
                    ResourceUtil.getString(
                        R.string.level_level_upgrade_confirm_tip,
                        searchUserInfo.name,
                        upgradeRewardItem.rewardResourceId
                    )
                ).setCancelable(true)
                .setOnConfirm {
                    // The target is the searched user's uid, and the level argument is the
                    // reward's id.
                    upgradeOtherLevel(searchUserInfo.uid, upgradeRewardItem.id)
                }
                .show(supportFragmentManager)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // BaseActivity runs loadData after observeViewModel.
    }

    private fun renderTabs(tabs: List<LevelTitleData>) {
        // Tabs are added with addTab(tab, false) and styled as unselected, so rebuilding fires no
        // selection and starts with no tab highlighted. An empty list hides the strip.
        binding.tabTitle.removeAllTabs()
        if (tabs.isEmpty()) {
            hideTabLayout()
            return
        }
        showTabLayout()
        tabs.forEach { tabData ->
            val tab = binding.tabTitle.newTab()
            // Inflated against tab.view for layout params but not attached to it; customView
            // attaches it.
            val tabBinding = TitleTabItemBinding.inflate(
                LayoutInflater.from(this),
                tab.view,
                false
            )
            tab.customView = tabBinding.root
            tabBinding.tvTitle.text = tabData.title
            // The select listener reads this tag to find the section's list position.
            tab.tag = tabData
            styleTab(tab, false)
            binding.tabTitle.addTab(tab, false)
        }
    }

    private fun loadTab(tab: Int, isUserAction: Boolean = false) {
        // Only switches to snapshots already held by the view model and fetches nothing. If a
        // LiveData has no value yet, that part is skipped and levelIds stays empty.
        levelIds.clear()
        if (tab == 0) {
            if (binding.rvContent.layoutManager != null) {
                (binding.rvContent.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    0
                )
            }
            levelViewModel.levelIdsLiveData().value?.let {
                levelIds.addAll(it)
            }
            val tabs = levelViewModel.tabsLiveData().value
            if (tabs != null) {
                renderTabs(tabs)
            }
            levelViewModel.itemsLiveData().value?.let {
                listAdapter.submitList(it, true)
            }
        }
        if (tab == 1) {
            if (binding.rvContent.layoutManager != null && isUserAction) {
                // The scroll is posted, so it runs after the submitList below has been applied.
                levelViewModel.contentItemsLiveData().value?.let { items ->
                    updateListAsync(items)
                }
            } else {
                (binding.rvContent.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    0
                )
            }
            levelViewModel.scrollIdsLiveData().value?.let {
                levelIds.addAll(it)
            }
            // Posted so the strip is rebuilt after the current pass. It reads
            // levelViewModel.tabs() instead of tabsLiveData.
            binding.tabTitle.post {
                refreshTabs()
            }
            levelViewModel.contentItemsLiveData().value?.let {
                listAdapter.submitList(it, true)
            }
        }
        updateLeftTitle()
        updateRightTitle()
    }

    private fun refreshTabs() {
        renderTabs(levelViewModel.tabs())
        // Highlights the first section tab after the rebuild.
        updateTabSelection(0)
    }

    // True when the last item is shown and at least 75% of it is visible.
    fun isListAtEnd(recyclerView: RecyclerView): Boolean {
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val lastVisiblePosition = lm.findLastVisibleItemPosition()
        if (lastVisiblePosition == (recyclerView.adapter?.itemCount ?: 0) - 1) {
            val lastView = lm.findViewByPosition(lastVisiblePosition)
            if (lastView != null) {
                val bottomThreshold = 0.75f
                // This is the part of the last row above the list's bottom edge. For example, a
                // height of 1000 and a top of 850 with a row height of 200 give 150/200 = 0.75,
                // which returns true. An empty adapter compares -1 with -1, but
                // findViewByPosition(-1) is null, so it returns false.
                val visibleHeight = recyclerView.height - lastView.top
                val visibleRatio = visibleHeight / lastView.height.toFloat()
                return visibleRatio >= bottomThreshold
            }
        }
        return false
    }

    override fun loadData() {
        if (uid == null || uid == 0L) {
            Logger.i("LevelDetailActivity", "loadData return, for uid is 0.")
            return
        }
        // Only triggers the fetch. Results come back through the LiveData observed in
        // observeViewModel.
        levelViewModel.loadLevelData(uid!!)
    }

    private fun updateListAsync(levelList: List<DiffItem>) {
        // Posted twice, through the list and then through the strip, so the scroll is queued
        // behind the list update and layout that follow in loadTab.
        binding.rvContent.post {
            postUpdateList(levelList)
        }
    }

    private fun postUpdateList(levelList: List<DiffItem>) {
        binding.tabTitle.post {
            scrollToListPosition(levelList)
        }
    }

    private fun scrollToListPosition(levelList: List<DiffItem>) {
        val position = levelViewModel.findLevelPosition(levelList)
        val layoutManager = binding.rvContent.layoutManager as LinearLayoutManager
        // Puts the row before the found position at the top. For example, position 5 shows row 4
        // first. The 50 px nudge then runs the scroll listener so the strip syncs.
        layoutManager.scrollToPositionWithOffset(position - 1, 0)
        binding.rvContent.smoothScrollBy(0, 50)
    }

    private fun receiveRewards(level: Int) {
        levelViewModel.receiveReward(level, false).observe(this) {
            if (it is Result.Success) {
                // Looks for the first bag row with this level and marks it and its gifts as
                // ALREADY_GET in place. If no row matches, changedIndex stays 0 and row 0 is
                // rebound.
                val iterator = listAdapter.currentList2.iterator()
                var changedIndex = 0
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is LevelBirthdayBagListItem && item.level == level) {
                        item.status = LevelStatus.ALREADY_GET
                        for (mItem in item.giftList) {
                            mItem.receiveStatus = LevelStatus.ALREADY_GET
                        }
                        changedIndex = index
                        break
                    }
                    index++
                }
                listAdapter.notifyItemChanged(changedIndex)
                ToastHelper.showToastRes(AppR.string.commonui_take_reward_success)
            } else if (it is Result.Failure) {
                ToastHelper.showResult(it)
            }
        }
    }

    override fun onRewardDetail(rewardItem: RewardDetailData) {
        currentReward = rewardItem
        // Opened by router path with extra_scene 2. If the path resolves to no fragment, nothing
        // is shown, but currentReward stays set.
        val instance = Router.createInstanceByPath("/search_dialog") as BaseDialogFragment?
        if (instance != null) {
            instance.arguments = Bundle().apply {
                putInt("extra_scene", 2)
            }
            instance.show(supportFragmentManager)
        }
    }

    private fun updateTitleStyles() {
        binding.topBar.titleLeft.setTextColor(
            ResourceUtil.getColorByRes(
                if (selectedTab == 0) {
                    // A title is white only when its tab is selected and its indicator is visible.
                    // Otherwise it uses the dimmed color.
                    if (binding.topBar.leftIndicator.isVisible) AppR.color.white else AppR.color.color_99FFFFFF
                } else {
                    AppR.color.color_99FFFFFF
                }
            )
        )
        binding.topBar.titleRight.setTextColor(
            ResourceUtil.getColorByRes(
                if (selectedTab == 1) {
                    if (binding.topBar.rightIndicator.isVisible) AppR.color.white else AppR.color.color_99FFFFFF
                } else {
                    AppR.color.color_99FFFFFF
                }
            )
        )
        // The left title gets bold 18sp only in this case. Every other state, including tab 0 with
        // a hidden indicator, makes the right title bold 18sp.
        if (selectedTab == 0 && binding.topBar.leftIndicator.isVisible) {
            binding.topBar.titleLeft.setBold()
            binding.topBar.titleRight.resetTypeface()
            binding.topBar.titleLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.topBar.titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            binding.topBar.titleLeft.resetTypeface()
            binding.topBar.titleRight.setBold()
            binding.topBar.titleLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.topBar.titleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
    }

    private fun updateLeftTitle() {
        binding.topBar.titleLeft.setVisible()
        // The indicator follows selectedTab, while both titles always stay visible.
        binding.topBar.leftIndicator.setVisibleIf(selectedTab == 0)
        updateTitleStyles()
    }

    private fun updateRightTitle() {
        binding.topBar.titleRight.setVisible()
        binding.topBar.rightIndicator.setVisibleIf(selectedTab == 1)
        updateTitleStyles()
    }

    private fun showTabLayout() {
        binding.tabTitle.setVisible()
        // Showing the strip also re-applies the title styles.
        updateLeftTitle()
        updateRightTitle()
    }

    private fun hideTabLayout() {
        binding.tabTitle.setGone()
    }

    private fun updateTabSelection(position: Int) {
        // Any position outside 0 until tabCount leaves every tab styled as unselected.
        val count = binding.tabTitle.tabCount
        for (index in 0 until count) {
            styleTab(binding.tabTitle.getTabAt(index), index == position)
        }
    }

    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        tab ?: return
        val customView = tab.customView ?: return
        // Re-binds the custom view inflated in renderTabs. Tabs without a custom view are skipped.
        val tabBinding = TitleTabItemBinding.bind(customView)
        if (selected) {
            tabBinding.tvTitle.setTypeface(null, Typeface.BOLD)
            tabBinding.tvTitle.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_FF523408))
            tabBinding.root.setBackgroundResource(R.drawable.level_tab_selected)
        } else {
            tabBinding.tvTitle.setTypeface(null, Typeface.NORMAL)
            tabBinding.tvTitle.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_CCFFFFFF))
            tabBinding.root.setBackgroundResource(R.drawable.level_tab_normal)
        }
    }
    private fun upgradeOtherLevel(targetUid: Long, level: Long) {
        levelViewModel.upgradeLevel(targetUid, level).observe(this) {
            ToastHelper.showResult(it)
            if(it is Result.Success) {
                // On success this reloads data for this activity's uid, not for targetUid.
                loadData()
            }
        }
    }
}
