/*
 * Builds a gift panel in which a ViewPager2 of gift pages is paired with a TabLayout, and the last
 * page position is always treated as the backpack. loadData first clears a gift selection chosen
 * by action, then observes the available gift types for fromScene. Each result replaces giftTypes
 * and the adapter's tabs, then jumps to the result's selected index. Page changes store
 * currentPagePosition, which getGiftItemView and the tab colouring both read. The tab listeners
 * only restyle tabs and report clicks.
 */
package com.lanlatix.weparty.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.gift.backpack.GiftBackpackFragment
import app.gift.binding.BackpackBinding as FragmentGiftPanelBinding
import app.gift.binding.TabTitleBinding
import com.lanlatix.weparty.gift.stat.GiftPanelStatEvent
import com.lanlatix.weparty.gift.viewmodel.GiftPanelViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageAction
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.data.lazyUnsynchronized as lazyNone
import pager.GiftPageAdapter
import pager.ViewPagerTab
import app.util.resource.ResourceUtil

class GiftPanelFragment : BaseFragment(R.layout.fragment_gift_panel) {
    private val binding by viewBinding(FragmentGiftPanelBinding::bind)
    /**
     * The owner is the activity, so this view model is shared with other fragments of the same
     * activity, as giftViewModel is.
     */
    private val giftPanelViewModel: GiftPanelViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GiftViewModelFactory() }
    )
    private val giftViewModel by activityViewModels<GiftViewModel>(factoryProducer = { GiftViewModelFactory() })
    private val adapter by lazyNone { GiftPageAdapter(this) }
    /**
     * Kept in the same order as the tabs given to the adapter, so a tab position indexes the
     * matching type for stat reporting.
     */
    private var giftTypes: MutableList<GiftPageType> = ArrayList()
    private var currentPagePosition: Int = 0

    /**
     * Set from outside the class; loadData maps it through GiftPageAction.fromValue to pick which
     * selection to clear.
     */
    var action: Int = 0

    /**
     * Passed to every page fragment and to getAvailableGiftTypes.
     */
    var fromScene: Int = 0

    private fun getGiftPageTab(type: GiftPageType): ViewPagerTab {
        if (type == GiftPageType.BACKPACK) {
            // The backpack tab has title resource 0, since its tab view is never given a title by
            // updateTabView.
            return ViewPagerTab(0) { GiftBackpackFragment.newInstance(fromScene) }
        }
        return ViewPagerTab(
            titleRes = when (type) {
                GiftPageType.ACTIVITY -> R.string.gift_activity_gift_title
                GiftPageType.VIP -> R.string.gift_vip_gift_title
                GiftPageType.EXCLUSIVE -> R.string.gift_exclusive_title
                GiftPageType.CUSTOMIZE -> R.string.gift_customize_gift_title
                GiftPageType.FLAG -> R.string.gift_country_title
                GiftPageType.RECENTLY -> R.string.gift_recently_gift_title
                GiftPageType.LUCKY -> R.string.gift_lucky_gift_title
                GiftPageType.SVIP -> R.string.gift_svip_gift_title
                GiftPageType.MEMBER -> R.string.gift_member_gift_title
                GiftPageType.TRICK -> R.string.gift_trick_gift_title
                GiftPageType.NORMAL -> R.string.gift_normal_gift_title
                GiftPageType.FRUIT -> R.string.gift_fruit_gift_title
                else -> R.string.gift_normal_gift_title
            }
        ) { GiftPageFragment.newInstance(type, fromScene) }
    }


    private fun getGiftPageTabs(list: List<GiftPageType>): List<ViewPagerTab> =
        ArrayList<ViewPagerTab>().apply {
            list.forEach { type ->
                add(getGiftPageTab(type))
            }
        }

    /**
     * Backpack tabs and tabs without a custom view are left untouched. The title is only rewritten
     * when name is given, so the selection callbacks recolour without changing text.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, name: String? = null, isBackPack: Boolean = false) {
        if (isBackPack) {
            return
        }
        val tabView = tab?.customView ?: return
        val tabBinding = TabTitleBinding.bind(tabView)
        if (name != null) {
            tabBinding.tabTitle.text = name
        }
        if (isSelected) {
            tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        } else {
            tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
        }
    }

    /**
     * Asks the adapter for the fragment at the current page as a GiftPageFragment and returns null
     * when that lookup yields none.
     */
    fun getGiftItemView(gift: GiftInfo): View? =
        adapter.getFragment(currentPagePosition, GiftPageFragment::class.java)?.getGiftItemView(gift)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = adapter
        // With autoRefresh true the tabs are rebuilt when the adapter reports a data change, so
        // each setTabs call re-runs this block. With smoothScroll false, tab clicks jump straight
        // to the page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            if (position == adapter.itemCount - 1) {
                tab.setCustomView(R.layout.item_gift_tab_empty)
            } else {
                tab.setCustomView(R.layout.item_gift_tab)
            }
            // Colour at creation follows currentPagePosition, which onPageSelected keeps up to
            // date.
            val isSelected = currentPagePosition == position
            updateTabView(tab, isSelected, ResourceUtil.getString(adapter.getTab(position).titleRes), position == adapter.itemCount - 1)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, true, isBackPack = tab.position == adapter.itemCount - 1)
                // getOrNull skips reporting for a position that has no entry in giftTypes.
                val selectedList = giftTypes.getOrNull(tab.position) ?: return
                // 礼物panel的tab 数据上报
                GiftPanelStatEvent.reportTabClick(selectedList)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, isBackPack = (tab?.position == adapter.itemCount - 1))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 不需要做任何处理
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPagePosition = position
                // The backpack icon is fully opaque only while the last page is shown and half
                // transparent otherwise.
                if (position == adapter.itemCount - 1) {
                    binding.backpackIv.alpha = 1f
                } else {
                    binding.backpackIv.alpha = 0.5f
                }
            }
        })
        binding.backpackIv.setOnClickListener {
            // Jumps to the backpack page without animation.
            binding.viewPager.setCurrentItem(adapter.itemCount - 1, false)
        }
    }

    override fun loadData() {
        super.loadData()
        val pageAction = GiftPageAction.fromValue(action)
        when (pageAction) {
            GiftPageAction.SHOW_TIME_LIMITED_GIFT -> {
                // 需要清空礼物
                giftViewModel.clearNormalPageSelection()
            }
            GiftPageAction.SHOW_FRUIT_TAB -> {
                // 清空水果礼物状态
                giftViewModel.clearFruitGiftSelection()
            }
            else -> {}
        }
        // Observed with the view lifecycle, so updates stop when the view is destroyed.
        giftPanelViewModel.getAvailableGiftTypes(fromScene).observe(viewLifecycleOwner) { result ->
            val list = result.types
            // Cleared before adding so that a repeated emission replaces the old types instead of
            // appending to them.
            giftTypes.clear()
            giftTypes.addAll(list)
            adapter.setTabs(getGiftPageTabs(list))
            // Runs after setTabs, so that selectedIndex refers to the new page list.
            binding.viewPager.setCurrentItem(result.selectedIndex, false)
        }
    }
}
