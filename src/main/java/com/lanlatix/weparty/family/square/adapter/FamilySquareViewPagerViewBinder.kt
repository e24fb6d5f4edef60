/*
 * Binds a row holding a tab strip and a ViewPager of fragments inside a nested-scrolling layout.
 * Each view holder first registers its root with the divide-view listener. It then builds a
 * FragmentTabAdapter owned by the host fragment and links tabs to pages with TabLayoutMediator,
 * which gives every tab a custom view. Binding swaps the adapter's tab list and moves the pager to
 * the item's default position. Tab styling goes through updateTabView, called when the mediator
 * creates a tab and again on each select and unselect event.
 */
package com.lanlatix.weparty.family.square.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.family.databinding.FamilyRankTabBinding
import app.family.databinding.ItemFamilySquareViewPagerBinding
import resource.toColor as color
import app.util.resource.ResourceUtil.getString
import activity.intToInt
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import family.model.FamilyViewPagerTabs
import pager.FragmentTabAdapter

class FamilySquareViewPagerViewBinder(
    private val fragment: Fragment,
    private val l: RVNestedScrollingLayout.DivideViewListener
) : MultiTypeItemBinder<FamilyViewPagerTabs, FamilySquareViewPagerViewBinder.ViewHolder>() {

    /**
     * Inner so that it can reach the binder's fragment and listener.
     */
    inner class ViewHolder(binding: ItemFamilySquareViewPagerBinding) : BindingViewHolder<ItemFamilySquareViewPagerBinding>(binding) {

        /**
         * Starts with no tabs; bind2 supplies them later, and the mediator reads each title from
         * it by position.
         */
        private val adapter: FragmentTabAdapter by lazyUnsynchronized {
            FragmentTabAdapter(fragment, emptyList())
        }

        init {
            // Each new holder calls this, so the listener keeps the root of whichever holder was
            // created last.
            l.setDivideView(binding.root)
            binding.run {
                viewPager.adapter = adapter
                // For each tab the mediator populates, a fresh custom view is inflated, and
                // position 0 is styled as selected to match the pager's first page.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    val tabBinding = FamilyRankTabBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
                    tab.customView = tabBinding.root
                    updateTabView(tab, position == 0, getString(adapter.getTab(position).titleRes))
                }.attach()
                // Selection events only restyle the tab; no text is passed, so the title set by
                // the mediator stays.
                tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        updateTabView(tab, true)
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        updateTabView(tab, false)
                    }
                })
            }
        }

        /**
         * Returns early when the tab has no custom view. Otherwise it rebinds that view, and sets
         * the text only when one is given.
         */
        private fun updateTabView(tab: TabLayout.Tab, selected: Boolean ,text:String? = null) {
            val customView = tab.customView ?: return
            val bindingTab = FamilyRankTabBinding.bind(customView)
            text?.let { bindingTab.text.text = it }
            if (selected) {
                bindingTab.text.setTextColor(R.color.color_FFFFEBA2.color())
                bindingTab.icon.setImageResource(com.lanlatix.weparty.family.R.drawable.family_rank_tab_selected_ic)
                // The selected tab gets height 51 through intToInt, against 45 when unselected.
                // The params object is reassigned to the view so that it lays itself out again
                // with the new height.
                bindingTab.root.layoutParams.apply {
                    height = 51.intToInt()
                }.also {
                    bindingTab.root.layoutParams = it
                }
            } else {
                bindingTab.text.setTextColor(R.color.color_B3FFEBA2.color())
                bindingTab.icon.setImageResource(com.lanlatix.weparty.family.R.drawable.family_rank_tab_normal_ic)
                bindingTab.root.layoutParams.apply {
                    height = 45.intToInt()
                }.also {
                    bindingTab.root.layoutParams = it
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind2(item: FamilyViewPagerTabs) {
            adapter.tabs = item.tabs
            // When defaultTabPos is not 0, the page change reaches the tab strip through the
            // mediator, and the select listener then restyles the tab created as unselected.
            binding.viewPager.currentItem = item.defaultTabPos
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemFamilySquareViewPagerBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyViewPagerTabs) {
        holder.bind2(item)
    }
}
