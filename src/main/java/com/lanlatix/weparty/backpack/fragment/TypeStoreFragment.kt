/*
 * Shows a ViewPager2 of backpack pages under a TabLayout, one page per goods type code. index
 * chooses the list that drives page count, titles and page fragments: 0 means backpackList with
 * BackpackFragment pages, and any other value means backpackUsingList with
 * BackpackUsingTabFragment pages. initViews builds the adapter, attaches the tabs, then opens
 * goodType's tab; a popup picker feeds its chosen type back through switchTab.
 */
package com.lanlatix.weparty.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import activity.disableOverScroll
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as click
import com.lanlatix.weparty.backpack.R
import backpack.binding.BackpackPageBinding as FragmentTypeBackpackBinding
import backpack.binding.TabTitleBinding
import com.lanlatix.weparty.backpack.dialog.SelectGoodsTypePopup
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import goods.getTitle

class TypeStoreFragment : BaseFragment(R.layout.fragment_type_backpack) {

	/**
	 * 0 为背包列表，其他为使用中列表
	 */
	var index = 0

	private val binding: FragmentTypeBackpackBinding by viewBinding(FragmentTypeBackpackBinding::bind)

	/**
	 * Type code whose tab is opened first; it comes from the "extra_backpack_type" argument.
	 */
	var goodType = 0

	/**
	 * Current tab position, updated by the tab listener and switchTab and passed to the popup as
	 * its initial choice.
	 */
	private var selectedTab = 0

	private lateinit var storePageAdapter: StorePageAdapter

	// 各 Tab 对应的商品类型
	val backpackList = listOf(
		0, 2, 1, 3, 7, 8, 4, 5, 6, 12
	)

	/**
	 * A type's list position is its tab position; indexOf reverses the mapping, so codes must stay
	 * unique.
	 */
	val backpackUsingList = listOf(
		2, 1, 3, 4, 5, 6, 8, 9, 10, 11, 12
	)


	/**
	 * Falls back to type 0 or 1 when position lies outside the active list.
	 */
	private fun getTabFragment(position: Int): BaseFragment {
		return if (index == 0) {
			BackpackFragment.newInstance(backpackList.getOrNull(position) ?: 0)
		} else {
			BackpackUsingTabFragment.newInstance(backpackUsingList.getOrNull(position) ?: 1)
		}
	}

	private fun initTabs() {
		val viewPager = binding.viewPager
		// attach() needs the adapter, which initViews sets earlier; tab 0 starts styled as
		// selected.
		TabLayoutMediator(binding.tabLayout, viewPager, true, false) { tab, position ->
			tab.setCustomView(R.layout.layout_backpack_tab)
			updateTabView(tab, position == 0, storePageAdapter.getPageTitle(position))
		}.attach()
		binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				selectedTab = tab?.position ?: 0
				updateTabView(tab, true)
			}

			override fun onTabUnselected(tab: TabLayout.Tab?) {
				updateTabView(tab, false)
			}

			override fun onTabReselected(tab: TabLayout.Tab?) {
			}
		})
	}

	/**
	 * 切换Tab
	 */
	private fun switchTab(type: Int?) {
		type ?: return
		// With index 0, type 7 gives tab 4; a type not in the list, or an index other than 0 or 1,
		// gives tab 0.
		selectedTab = when (index) {
			0 -> {
				backpackList.indexOf(type).takeIf { it >= 0 } ?: 0
			}

			1 -> {
				backpackUsingList.indexOf(type).takeIf { it >= 0 } ?: 0
			}

			else -> {
				0
			}
		}
		binding.viewPager.setCurrentItem(selectedTab, false)
	}

	override fun initViews() {
		storePageAdapter = StorePageAdapter()
		binding.viewPager.adapter = storePageAdapter
		// With the pager's own state saving off, the starting page is set by switchTab(goodType)
		// below.
		binding.viewPager.isSaveEnabled = false
		(binding.viewPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()
		initTabs()
		switchTab(goodType)
		binding.showMoreIcon.click {
			// Flipping the arrow and hiding the tabs mark the popup as open; the callback undoes
			// both.
			binding.showMoreIcon.scaleY = -1f
			binding.tabLayout.setGone()
			binding.categoryText.setVisible()
			val popup = SelectGoodsTypePopup(
				requireContext(), selectedTab, index,
				backpackList,
				backpackUsingList
			) { type ->
				if (!isViewBindingValid()) return@SelectGoodsTypePopup
				binding.showMoreIcon.scaleY = 1f
				binding.tabLayout.setVisible()
				binding.categoryText.setGone()
				switchTab(type)
			}
			popup.showPopup(binding.showMoreIcon)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Argument injection; TypeStoreFragment_IBinder reads index and goodType from the keys
		// newInstance writes.
		Router.inject(this)
	}

	inner class StorePageAdapter :
		BaseFragmentStateAdapter(this@TypeStoreFragment) {

		override fun getPageTitle(position: Int): String {
			val type = if (index == 0) {
				backpackList.getOrNull(position)
			} else {
				backpackUsingList.getOrNull(position)
			}
			return (type ?: 0).getTitle()
		}

		override fun createFragment(position: Int): Fragment {
			return getTabFragment(position)
		}

		override fun getItemCount(): Int {
			return if (index == 0) {
				backpackList.size
			} else {
				backpackUsingList.size
			}
		}
	}

	fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String? = null) {
		// A null title only restyles, as the tab listener does; tabs without a custom view are
		// left alone.
		tab?.customView?.let {
			val containerBinding = TabTitleBinding.bind(it)
			title?.let { containerBinding.titleText.text = it }
			if (selected) {
				containerBinding.titleText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
				containerBinding.titleText.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_tab_selected_bg)
			} else {
				containerBinding.titleText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_777777))
				containerBinding.titleText.setBackgroundResource(0)
			}
		}
	}

	companion object {
		fun newInstance(index: Int, type: Int): TypeStoreFragment {
			val fragment = TypeStoreFragment()
			fragment.arguments = Bundle().apply {
				putInt("extra_backpack_index", index)
				putInt("extra_backpack_type", type)
			}
			return fragment
		}
	}

}
