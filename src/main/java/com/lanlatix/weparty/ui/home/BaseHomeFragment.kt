/*
 * Base home screen: subclasses supply the pager, tab strip and root container and fill the tabs in
 * initTabs, then initViews links a non-swipeable ViewPager2 to the TabLayout, styles each tab's
 * icon by selection and jumps to a starting tab taken from the launching intent or the user
 * profile. observeViewModel subscribes to anchor messages, medal awards and a reward signal, each
 * of which opens a dialog. When the game list first arrives, the page of the user's current game
 * is loaded into an invisible WebView placed behind the content. That WebView is held in
 * preLoadWebView until the next onResume or onDestroyView removes and destroys it.
 */
package com.lanlatix.weparty.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import anchor.AnchorMessage
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.binding2.LayoutMainTabNormalBinding
import app.game.center.GameDataSource
import app.home.state.HomeTabState
import app.log.Logger3
import app.reward.notify.PlayerBackRewardSource
import room.info.RoomRepository
import app.room.notify.DiffableItem
import app.calnenor.CalneNorEntrance as PlayCenterEntrance
import viewmodel.ToastHelper
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.location.viewmodel.LocationViewModel
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.ui.tab.HomeTab
import com.lanlatix.weparty.ui.tab.Tab
import com.lanlatix.weparty.ui.tab.TabProvider
import com.lanlatix.weparty.ui.tab.allTabs
import com.lanlatix.weparty.widget.skin.SkinResourceStatus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.text.toIntOrNull

abstract class BaseHomeFragment : BaseFragment, TabProvider {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * Created in initViews; being lateinit, any read before initViews throws.
     */
    private lateinit var homePagerAdapter: HomePagerAdapter
    abstract val vpContent: ViewPager2
    abstract val tlTab: TabLayout
    abstract val root: ViewGroup

    @SuppressLint("ClickableViewAccessibility")
    @CallSuper
    override fun initViews() {
        // Runs before the adapter is built and before getCount and getTab are read below, so
        // subclasses must have their tabs ready here.
        initTabs()

        homePagerAdapter = HomePagerAdapter(this, this@BaseHomeFragment)
        // Keeps one page on each side of the current one alive.
        vpContent.offscreenPageLimit = 1
        vpContent.adapter = homePagerAdapter
        // The pager neither saves nor restores its page; the starting page is chosen by
        // switchToTab on every initViews.
        vpContent.isSaveEnabled = false

        // 只允许通过点击 tab 修改 Page
        vpContent.isUserInputEnabled = false

        (vpContent.getChildAt(0) as? RecyclerView)?.let {
            // getChildAt(0) is the pager's inner RecyclerView; a cache as large as the tab count
            // keeps every page's view instead of rebinding it. If the child is not a RecyclerView,
            // the cast yields null and this step is skipped.
            it.setItemViewCacheSize(getCount())
        }

        // With autoRefresh true, tabs are rebuilt when the adapter data changes. With smoothScroll
        // false, a tab click jumps straight to its page.
        TabLayoutMediator(tlTab, vpContent, true, false) { tab, position ->
            // 默认选中第0个
            tab.setCustomView(R.layout.layout_main_tab_normal)
            val itemView = tab.customView ?: return@TabLayoutMediator
            val binding = LayoutMainTabNormalBinding.bind(itemView)
            // If getTab returns null, the tab keeps the plain layout, with no onConfigureTab call
            // and no initial styling.
            onConfigureTab(getTab(position) ?: return@TabLayoutMediator, binding)
            // Styling assumes position 0 starts selected; a later selection change restyles
            // through the listener below.
            updateTabView(tab, position == 0, position)
        }.attach()

        tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position indexes allTabs directly, as getPositionBy does, so the pager
                // order must match allTabs; a null tab counts as position 0.
                HomeTabState.currentTab = allTabs[tab?.position ?: 0].type
                updateTabView(tab, true, tab?.position ?: 0)
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, tab?.position ?: 0)
            }
        })
        // 切换到 Tab
        switchToTab(getInitHomeTabBy(activity?.intent))
    }

    private fun getInitHomeTabBy(intent: Intent?): HomeTab {
        // The extra is a string. For example, "2" gives 2, while a missing or non-numeric value
        // gives -1, which defers to the profile's homeTab, or 0 when there is no user info.
        val index = intent?.getStringExtra("extra_home_tab_index")?.toIntOrNull() ?: -1
        val userHomeTab = if (index == -1) {
            ProfileModule.getCurrentUserInfo()?.homeTab ?: 0
        } else index
        return HomeTab.fromIndex(userHomeTab)
    }

    private fun getPositionBy(tab: HomeTab): Int {
        // Returns -1 when no entry in allTabs has this type.
        return allTabs.indexOfFirst { it.type == tab }
    }

    private fun switchToTab(tab: HomeTab) {
        if (!isFragmentActive()) {
            return
        }
        val position = getPositionBy(tab)
        if (position != -1) {
            // Without animation. The mediator moves the tab selection with the page, which fires
            // onTabSelected and updates HomeTabState and the icons.
            vpContent.setCurrentItem(position, false)
        }
    }

    /**
     * Hook for subclasses to fill in a tab's view; does nothing by default.
     */
    open fun onConfigureTab(tab: Tab, binding: LayoutMainTabNormalBinding) {

    }

    /**
     * Binds the custom view again on each call and switches the icon's skin between SELECTED and
     * NORMAL.
     */
    fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, position: Int) {
        tab?.customView?.let { itemView ->
            val binding = LayoutMainTabNormalBinding.bind(itemView)
            if (selected) {
                binding.icon.setSkinStyle(SkinResourceStatus.SELECTED)
            } else {
                binding.icon.setSkinStyle(SkinResourceStatus.NORMAL)
            }
        }
    }

    /**
     * Built on first use; the result may be null, so every use goes through a safe call.
     */
    private val anchorViewModel by lazyUnsync {
        AnchorModule.getOwnerController(this)
    }

    private val medalViewModel by lazyUnsync {
        MedalModule.getMedalObserver(this)
    }

    /**
     * Scoped to this fragment.
     */
    private val locationViewModel: LocationViewModel by viewModels()

    override fun observeViewModel() {
        super<BaseFragment>.observeViewModel()
        // Bound to viewLifecycleOwner, so the subscription ends with the view.
        anchorViewModel?.anchorMessagesLiveData?.observe(viewLifecycleOwner) {
            handleAnchorMessage(it)
        }
        // The messages the server holds come in once the home screen shows (the head one is announced).
        anchorViewModel?.getAnchorMessages()

        observeMedal()

        // Each emission opens the rate-app dialog.
        operationViewModel?.rewardSignal?.observe(viewLifecycleOwner) {
            showRateAppDialog()
        }

        // 首次拿到玩法列表后，在底层隐藏预加载用户当前游戏对应的页面
        playCenterViewModel?.let { centerxxx ->
            centerxxx.getGameDataList().observe(viewLifecycleOwner, object : Observer<List<DiffableItem>> {
                override fun onChanged(value: List<DiffableItem>) {
                    // One-shot: the observer removes itself on the first list, even when a check
                    // below ends early, so a preload is tried at most once per observeViewModel
                    // call.
                    playCenterViewModel?.getGameDataList()?.removeObserver(this)

                    // Any missing link (user, game type, lucky game type, entrance type) stops the
                    // preload.
                    val userInfo = ProfileModule.getCurrentUserInfo() ?: return
                    val gameType = userInfo.gameType ?: return
                    val decorType = DecorType.fromValue(gameType)
                    val luckGameType = LuckyGameType.fromDecorType(decorType) ?: return

                    val calneNorType = luckGameType.getCalneNorType() ?: return

                    // Picks the first entrance whose type matches the user's game.
                    val entrance = value.filterIsInstance<PlayCenterEntrance>().firstOrNull { calneNorType == it.type } ?: return
                    val url = entrance.url

                    if(url.isNullOrEmpty()) {
                        return
                    }
                    // Uses the activity as context. JavaScript and DOM storage are turned on so
                    // the page's scripts can run and cache while hidden.
                    val shtml = WebView(requireActivity())
                    shtml.setWebViewClient(WebViewClient())
                    shtml.getSettings().setDomStorageEnabled(true)
                    shtml.getSettings().setJavaScriptEnabled(true)
                    shtml.getSettings().setUseWideViewPort(true)
                    shtml.getSettings().setDefaultTextEncodingName("utf-8")
                    shtml.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)

                    // -1 is MATCH_PARENT. Index 0 puts the view under the other children of root,
                    // and alpha 0 hides it while it loads.
                    val layoutParm = ViewGroup.LayoutParams(-1, -1)
                    root.addView(shtml, 0, layoutParm)
                    shtml.alpha = 0.0f

                    shtml.loadUrl(url)
                    // Kept so onResume or onDestroyView can remove and destroy it.
                    preLoadWebView = shtml
                }
            })
        }
    }

    private fun replyAnchorMessage(message: AnchorMessage, code: AnchorMessageReplyCode) {
        // The reply's result is shown as a toast.
        anchorViewModel?.replyAnchorMessage(message.id, message.type, code)?.observe(viewLifecycleOwner) {
            ToastHelper.showResult(it)
        }
    }

    private fun handleAnchorMessage(message: AnchorMessage) {
        val type = AnchorMessageType.fromValue(message.type)
        when (type) {
            // Only these two types open the reply dialog; all others are ignored.
            AnchorMessageType.SUPER_GIFT_ENERGY_BOX, AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER -> {
                OperationModule.showReplyDialog(childFragmentManager, message) { msg, replayCode ->
                    replyAnchorMessage(msg, replayCode)
                }
            }
            else -> {}
        }
    }

    private fun observeMedal() {
        medalViewModel?.getMedalData()?.observe(viewLifecycleOwner) {
            // Any dialog whose tag starts with the medal prefix blocks a new one, so an award that
            // comes in while one is shown is dropped, not queued.
            val dialog = childFragmentManager.fragments.firstOrNull { f -> f.tag?.startsWith("Medal_Achieve_Dialog") == true }
            if (dialog != null && dialog.isAdded) {
                return@observe
            }
            val dialogFragment =
                Router.instance.createInstanceByPath("/medal_achieve") as BaseDialogFragment?
            dialogFragment?.apply {
                this.arguments = Bundle().apply {
                    putLong("extra_medal_id", it.medalId)
                    putString("extra_medal_url", it.url)
                    putString("extra_medal_dynamic_Url", it.dynamicUrl)
                    putInt("extra_medal_level", it.level)
                    putInt("extra_medal_sub_level", it.userSubLevel)
                    putString("extra_medal_name", it.name)
                    putString("extra_medal_desc", it.getDescStr())
                }
            }?.show(childFragmentManager, "Medal_Achieve_Dialog_" + it.medalId)
        }
    }

    private fun showRateAppDialog() {
        val activity = activity ?: return
        val dialogFragment =
            Router.instance.createInstanceByPath("/operation/rateApp") as BaseDialogFragment?
        dialogFragment?.apply {
            // Shown on the activity's fragment manager, not on this fragment's child manager.
            show(activity.supportFragmentManager)
        }
    }

    private var preLoadWebView: WebView? = null

    override fun onResume() {
        super.onResume()
        // The view is taken out of root and released on the first resume after it is created.
        preLoadWebView?.let {
            root.removeView(it)
            it.destroy()
        }
        preLoadWebView = null
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView while root is still reachable.
        preLoadWebView?.let {
            root.removeView(it)
            it.destroy()
        }
        preLoadWebView = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every report result is logged.
        locationViewModel.reportLocation().observe(viewLifecycleOwner) {
            Logger3.info("tag_location_report", "report location in home,", it)
        }
    }

    abstract fun initTabs()

    /**
     * requireActivity throws if the fragment is detached, so the first access must happen while it
     * is attached; the same holds for the two properties below.
     */
    val roomAttrViewModel : RoomRepository by lazyUnsync { RoomModule.getRoomWidget(requireActivity()) }

    val operationViewModel: PlayerBackRewardSource? by lazyUnsync {
        OperationModule.getBannerViewModel(requireActivity())
    }

    private val playCenterViewModel: GameDataSource? by lazyUnsync {
        RoomModule.getRoomOverlay(requireActivity())
    }

}
