/*
 * Shows a ranking screen with three rows of tabs: a type row, a range row, and a page row bound to
 * a ViewPager2 of three ranking-list fragments. beforeCreate works out the range, type, sub-page
 * and start time from the route and RankModule. It builds the type row only after the view model
 * reports whether type 50 is shown. onPreCreate wires the top bar, range row and pager. Tab or
 * date changes update the activity's fields, restyle the tabs and push the new value to each page
 * fragment that already exists; fragments created later read the same fields in createFragment.
 */
package com.lanlatix.weparty.rank

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.rank.binding.ActivityRankBinding
import app.rank.binding.RankAreaTabBinding
import app.rank.binding.RankTimeTabBinding
import app.rank.binding.RankTypeTabBinding
import app.util.resource.ResourceUtil
import activity.intToInt as dpToPx
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.rank.rankdialog.RankBottomDialogFragment
import com.lanlatix.weparty.rank.ranklist.RankListFragment
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.viewmodel.RankViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import statusbar.StatusBarUtil
import rank.RankUiUtils
import web.links.WebUrls

/**
 * 榜单主页面。
 */
class RankActivity : BaseActivity() {

  companion object {
    /**
     * Range ids shown in the range row: two ids when the rank state is 1, otherwise the single id
     * 3.
     */
    private val shortTabs = listOf(0, 1)
    private val fullTabs = listOf(3)
    /**
     * Sub-rank type for each pager position; the index is the page position and the value is
     * passed to the fragment and used as its item id.
     */
    val pageTypes = listOf(0, 1, 2)
  }

  /**
   * Public fields that beforeCreate reads after Router.inject(this); a null value falls back to
   * the defaults passed to RankUiUtils or to the current time.
   */
  var rankKind: Int? = null

  var rankSubKind: Int? = null

  var launchTime: Long? = null

  /**
   * Range id of the selected range tab; beforeCreate resets it from the rank state before any tab
   * is built from it.
   */
  private var range: Int = 3

  /**
   * Selected ranking type (1, 2, 0 or 50); it drives the colors, icons, reward button action and
   * the type given to new fragments.
   */
  private var currentType: Int = 1

  private var selectedRank: Int = 0

  /**
   * Start time for the lists; it is replaced on each date pick so that fragments created later
   * load the picked day.
   */
  private var startTime: Long = System.currentTimeMillis()

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRankBinding.inflate(layoutInflater) }

  /**
   * Ids that back the range row, where position i maps to visibleTabs[i].
   */
  private var visibleTabs: List<Int> = fullTabs

  // 类型 50 为幸运游戏榜，由接口结果决定是否追加
  private val tabOrder: MutableList<Int> = mutableListOf(1, 2, 0)

  /**
   * Adapter whose createFragment reads range, currentType and startTime at creation time, not at
   * construction.
   */
  private val pagerAdapter = TabPagerAdapter()

  private val rankListViewModel: RankListViewModel by viewModels { RankViewModelFactory() }

  override fun onPreCreate() {
    super.onPreCreate()
    StatusBarUtil.setTransparent(this)
    setContentView(binding.root)
    binding.clTopBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
      topMargin = StatusBarUtil.getStatusBarHeight(this@RankActivity)
    }
    binding.ivBack.setOnClickListener { finish() }
    // Type 50 opens a full-screen web route with the lucky-game URL; every other type shows the
    // bottom dialog for the current type.
    binding.ivRankReward.setOnClickListener {
      if (currentType == 50) {
        Router.createRequest(this, "/web/full_screen")
          .putExtra("extra_url", WebUrls.luckyGameUrl)
          .navigate()
      } else {
        val dialog = RankBottomDialogFragment.newInstance(currentType)
        dialog.show(supportFragmentManager, "RankBottomDialogFragment")
      }
    }
    binding.ivRankCalendar.setOnClickListener { openDatePicker() }
    setupTimeTabs()
    setupPager()
  }

  override fun beforeCreate() {
    super.beforeCreate()
    Router.inject(this)
    // Rank state 1 selects the short range list starting at range 0; any other state uses the
    // single range 3.
    if (RankModule.getRankState() == 1) {
      range = 0
      visibleTabs = shortTabs
    } else {
      range = 3
      visibleTabs = fullTabs
    }
    currentType = RankUiUtils.parseTabType(rankKind, 1)
    selectedRank = RankUiUtils.parseRankType(rankSubKind, 0)
  val providedTime = launchTime ?: System.currentTimeMillis()
  // A missing, zero or negative launch time falls back to now.
  startTime = if (providedTime > 0) providedTime else System.currentTimeMillis()
  // The type row is built inside this observer, so its tabs appear only once the flag is
  // delivered; true appends type 50 after 1, 2, 0 before the row is built.
  rankListViewModel.getWealthChargeVisibleLiveData().observe(this) { visible ->
    if (visible) {
      tabOrder.add(50)
    }
    setupTopTabs()
  }
  // Asks the view model for the game tab state, which feeds the observer above.
  rankListViewModel.getGameTabState()
  }

  /**
   * Builds one range tab per id in visibleTabs, preselecting the tab whose id equals range, then
   * syncs range with the row's selected position.
   */
  private fun setupTimeTabs() {
    visibleTabs.forEach { rangeId ->
      val tab = binding.topTabLayout.newTab()
      val tabItemBinding = RankAreaTabBinding.inflate(LayoutInflater.from(this), null, false)
      tabItemBinding.tabTitle.text = RankUiUtils.getRankTitle(rangeId)
      // The divider shows only when there is more than one range tab to separate.
      if (visibleTabs.size > 1) {
        tabItemBinding.vLine.visible()
      } else {
        tabItemBinding.vLine.gone()
      }
      tab.customView = tabItemBinding.root
      binding.topTabLayout.addTab(tab, range == rangeId)
      styleTimeTab(tab, range == rangeId)
    }
    binding.topTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        updateTimeSelection()
        styleTimeTab(tab, true)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        styleTimeTab(tab, false)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    })
    updateTimeSelection()
  }

  private fun setupPager() {
    // With three pages, a limit of 2 keeps every page alive once created, so getFragmentAt can
    // find all of them when range, type or date changes.
    binding.vpRank.offscreenPageLimit = 2
    // Swiping is off; pages change only through the page tab row linked by TabLayoutMediator.
    binding.vpRank.setUserInputEnabled(false)
    binding.vpRank.adapter = pagerAdapter
    binding.vpRank.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val fragment = pagerAdapter.getFragmentAt(position)
        if (fragment is RankListFragment) {
          binding.rankTransitionTopIv.alpha = 1f
          // Each newly selected page resets the header image to opaque, then fades it by the
          // page's app-bar offset; an offset of 0.25 gives alpha 0.75.
          fragment.setOnAppBarScrollChangeListener { offset ->
            binding.rankTransitionTopIv.alpha = 1 - offset
          }
        }
      }
    })
    // The mediator inflates a 25dp custom tab for each page, titled from its page type and
    // highlighted when the type equals selectedRank.
    TabLayoutMediator(binding.timeTabLayout, binding.vpRank) { tab, position ->
      val tabSubItemBinding = RankTimeTabBinding.inflate(LayoutInflater.from(this), null, false)
      tab.customView = tabSubItemBinding.root
      (tab.customView as ConstraintLayout).updateLayoutParams {
        height = 25.dpToPx()
      }
      styleTabWithText(tab, pageTypes[position] == selectedRank, RankUiUtils.getCapitalTitle(pageTypes[position]))
    }.attach()
    binding.timeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        styleTabWithText(tab, true)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        styleTabWithText(tab, false)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    })
    // If selectedRank is not in pageTypes (for example 5), indexOf gives -1 and the pager stays on
    // its first page.
    val targetIndex = pageTypes.indexOf(selectedRank).takeIf { it >= 0 } ?: return
    binding.vpRank.setCurrentItem(targetIndex)
  }

  /**
   * Selected range tabs scroll long text, turn bold and white, and show the divider when there are
   * several tabs.
   */
  private fun styleTimeTab(tab: TabLayout.Tab?, selected: Boolean) {
    tab ?: return
    val customView = tab.customView ?: return
    val view = RankAreaTabBinding.bind(customView)
    if (selected) {
      view.tabTitle.setMarqueeEnable(true, TextUtils.TruncateAt.END)
      view.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF))
      view.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      if (visibleTabs.size > 1) {
        view.vLine.visible()
      } else {
        view.vLine.gone()
      }
    } else {
      view.tabTitle.setMarqueeEnable(false, TextUtils.TruncateAt.END)
      view.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
      view.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      // Unselected tabs hide the divider as INVISIBLE, so it keeps its space and the tab width
      // does not change on selection.
      view.vLine.visibility = View.INVISIBLE
    }
  }

  private fun getTopBarColor() = when (currentType) {
    1 -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_240300)
    2 -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_290031)
    50 -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_240D36)
    else -> ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_000638)
  }

  /**
   * Adds a type tab for each entry of tabOrder and preselects the tab equal to currentType. Type
   * 50 gets its own title color and underline drawable. Runs on each emission of the visibility
   * flag.
   */
  private fun setupTopTabs() {
    tabOrder.forEach { type ->
      val tab = binding.typeTabLayout.newTab()
      val tabItemBinding = RankTypeTabBinding.inflate(LayoutInflater.from(this), null, false)
      tabItemBinding.tabTitle.text = RankUiUtils.getTabName(type)
      if (type == 50) {
        tabItemBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE500))
        tabItemBinding.vLine.background = ResourceUtil.getDrawable(com.lanlatix.weparty.R.drawable.common_yellow_radius_1dot5_bg)
      }
      tab.customView = tabItemBinding.root
      binding.typeTabLayout.addTab(tab, type == currentType)
      styleTopTab(tab, type == currentType)
    }
    binding.typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        applyTopTabSelection()
        styleTopTab(tab, true)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        styleTopTab(tab, false)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    })
    // If currentType is not in tabOrder (for example 50 when the flag was false), indexOf is -1,
    // getTabAt returns null and nothing is selected here.
    val index = tabOrder.indexOf(currentType)
    binding.typeTabLayout.getTabAt(index)?.select()
    applyTopTabSelection()
  }

  private fun openDatePicker() {
    // A start time of 0 opens the picker at the current time.
    val baseTime = if (startTime == 0L) System.currentTimeMillis() else startTime
    val fragment = WheelDatePickerDialogFragment.newInstance(baseTime, ResourceUtil.getString(R.string.rank_switch_to_the_list_date))
    fragment.setSelectBirthdayCallback(object : WheelDatePickerDialogFragment.SelectBirthdayCallback {
      override fun onDateSelected(timeStamp: Long, yymmddStr: String) {
        applyDate(timeStamp, yymmddStr)
      }
    })
    fragment.show(supportFragmentManager, WheelDatePickerDialogFragment.TAG)
  }

  /**
   * Stores the picked time for fragments created later and reloads each existing page with both
   * the timestamp and the formatted date.
   */
  private fun applyDate(timeStamp: Long, date: String) {
    startTime = timeStamp
    repeat(pageTypes.size) { position ->
      val fragment = pagerAdapter.getFragmentAt(position)
      if (fragment is RankListFragment) {
        fragment.reloadDataByChangeTime(timeStamp, date)
      }
    }
  }

  /**
   * Pushes the current range to each existing page; pages not yet created get it from
   * createFragment.
   */
  private fun notifyRangeChanged() {
    repeat(pageTypes.size) { position ->
      val fragment = pagerAdapter.getFragmentAt(position)
      if (fragment is RankListFragment) {
        fragment.updateUIStyleByRange(range)
      }
    }
  }

  /**
   * Same push as notifyRangeChanged, but for the current type.
   */
  private fun notifyTypeChanged() {
  repeat(pageTypes.size) { position ->
      val fragment = pagerAdapter.getFragmentAt(position)
      if (fragment is RankListFragment) {
        fragment.updateUIStyleByType(currentType)
      }
    }
  }

  /**
   * Styles a page tab; text is given only when the mediator builds the tab, so selection changes
   * keep the existing title.
   */
  private fun styleTabWithText(tab: TabLayout.Tab?, selected: Boolean, text: String? = null) {
    tab ?: return
    val customView = tab.customView ?: return
    val view = RankTimeTabBinding.bind(customView)
    text?.let { view.tabTitle.text = it }
    if (selected) {
      view.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_8C3B00))
      view.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      view.timeTabBg.visibility = View.VISIBLE
    } else {
      view.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
      view.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      view.timeTabBg.visibility = View.INVISIBLE
    }
  }

  private fun getTopIconRes() = when (currentType) {
    1 -> R.drawable.rank_lion_top
    2 -> R.drawable.rank_rose_top
    50 -> R.drawable.rank_game_top
    else -> R.drawable.rank_car_top
  }

  private fun getRightIconRes() = when (currentType) {
    1 -> R.drawable.rank_right1_topgifter
    2 -> R.drawable.rank_right1_topstar
    50 -> R.drawable.rank_lucky_game_reward
    else -> R.drawable.rank_right1_topparty
  }

  private fun styleTopTab(tab: TabLayout.Tab?, selected: Boolean) {
    tab ?: return
    val customView = tab.customView ?: return
    val view = RankTypeTabBinding.bind(customView)
    if (selected) {
      view.tabTitle.setMarqueeEnable(true, TextUtils.TruncateAt.END)
      view.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      view.vLine.visibility = View.VISIBLE
    } else {
      view.tabTitle.setMarqueeEnable(false, TextUtils.TruncateAt.END)
      view.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      view.vLine.visibility = View.GONE
    }
  }

  /**
   * Maps the selected type tab back to a type id, falling back to 1 when no valid tab is selected.
   * It then updates the time controls, reward icon, background color, header image and every
   * existing page.
   */
  private fun applyTopTabSelection() {
    val order = tabOrder
    val index = binding.typeTabLayout.selectedTabPosition
    currentType = if (index in order.indices) order[index] else 1
    updateTopBarVisibility(currentType)
    binding.ivRankReward.setImageResource(getRightIconRes())
    binding.rootContainer.setBackgroundColor(getTopBarColor())
    binding.rankTransitionTopIv.setImageResource(getTopIconRes())
    notifyTypeChanged()
  }

  private fun updateTimeSelection() {
    val list = visibleTabs
    val index = binding.topTabLayout.selectedTabPosition
    // Maps the selected range tab to its id; with the short list, position 1 gives range 1, and an
    // invalid position falls back to 3.
    range = if (index in list.indices) list[index] else 3
    notifyRangeChanged()
  }

  /**
   * Type 50 hides the page tabs and the date picker button; every other type shows both.
   */
  private fun updateTopBarVisibility(type: Int) {
    if (type == 50) {
      binding.timeTabLayout.visibility = View.GONE
      binding.ivRankCalendar.visibility = View.GONE
    } else {
      binding.timeTabLayout.visibility = View.VISIBLE
      binding.ivRankCalendar.visibility = View.VISIBLE
    }
  }

  /**
   *适配成ViewPage适配器
   */
  inner class TabPagerAdapter : BaseFragmentPagerAdapter(this) {
    override fun getItemCount(): Int {
      return pageTypes.size
    }

    /**
     * Each new page gets the range, type and start time current at the moment it is created,
     * together with its own page type.
     */
    override fun createFragment(position: Int): Fragment {
      return RankListFragment.newInstance(
        range,
        currentType,
        pageTypes[position],
        startTime
      )
    }

    override fun getPageTitle(position: Int): String {
      return RankUiUtils.getCapitalTitle(pageTypes[position])
    }

    /**
     * Using the page type as the item id makes the fragment tags f0, f1 and f2, which
     * getFragmentAt relies on.
     */
    override fun getItemId(position: Int): Long {
      return pageTypes[position].toLong()
    }

    /**
     * Finds a page by the "f" + itemId tag that FragmentStateAdapter gives its fragments; returns
     * null when that page has not been created yet.
     */
    fun getFragmentAt(position: Int): BaseFragment? {
      return supportFragmentManager.findFragmentByTag("f${getItemId(position)}") as BaseFragment?
    }
  }
}
