/*
 * Shows a tab layout and ViewPager as one row of the family detail list. Each holder sets up an
 * initially empty fragment tab adapter, links the tabs to the pager, registers its root as the
 * divide view with the nested scrolling listener and gets an activity-scoped
 * NestedScrollViewModel. On bind, the item's tabs replace the adapter's tabs. A posted step then
 * selects the item's default tab and, if tabs exist, hands the root to the view model.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.common.data.lazyUnsynchronized
import app.family.databinding.FamilyViewPagerBinding
import app.nestedscroll.NestedScrollViewModel
import app.util.resource.ResourceUtil
import app.viewmodel2.FloatViewModelFactory
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import family.model.FamilyViewPagerTabs
import pager.FragmentTabAdapter as FamilyPagerAdapter
import androidx.fragment.app.Fragment

internal class FamilyViewPagerViewBinder(
    private val fragment: Fragment,
    private val scrollingListener: RVNestedScrollingLayout.DivideViewListener?
) : MultiTypeItemBinder<FamilyViewPagerTabs, FamilyViewPagerViewBinder.ViewHolder>() {
    inner class ViewHolder(
        binding: FamilyViewPagerBinding
    ) : BindingViewHolder<FamilyViewPagerBinding>(binding) {
        var item: FamilyViewPagerTabs? = null
        /**
         * Created on first access in init with no tabs; bind later swaps in the item's tabs.
         */
        val adapter: Lazy<FamilyPagerAdapter> = lazyUnsynchronized{
            FamilyPagerAdapter(fragment, emptyList())
        }
        private var viewModel: NestedScrollViewModel? = null

        init {
            // With a null listener, no divide view is registered.
            scrollingListener?.setDivideView(binding.root)
            binding.viewPager.adapter = adapter.value
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()
            // Scoped to the hosting activity, so every holder in that activity shares one
            // NestedScrollViewModel instance.
            viewModel = ViewModelProvider(
                fragment.requireActivity(),
                FloatViewModelFactory()
            )[NestedScrollViewModel::class.java]
        }

        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            // The title comes from the adapter's tab at this position, so the adapter's tabs must
            // already cover every position the mediator asks for.
            tab.text = ResourceUtil.getString(adapter.value.getTab(position).titleRes)
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FamilyViewPagerTabs) {
            this.item = item
            adapter.value.tabs = item.tabs
            // Posted so the selection runs after this bind returns, once the pager has the new tab
            // list.
            binding.viewPager.post {
                selectItem(item)
            }
        }

        private fun selectItem(item: FamilyViewPagerTabs) {
            binding.viewPager.setCurrentItem(item.defaultTabPos)
            binding.viewPager.setCurrentItem(item.defaultTabPos, false)
            // Only a pager that has tabs is passed to the view model as the child view.
            if (item.tabs.isNotEmpty()) {
                viewModel?.dispatchChildView(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyViewPagerTabs) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = FamilyViewPagerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
