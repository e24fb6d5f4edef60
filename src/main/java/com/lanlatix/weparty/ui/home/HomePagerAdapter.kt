/*
 * Supplies one page fragment per home tab to the ViewPager2, with item ids taken from the tab
 * type's hash. createFragment reuses a fragment already held by the child fragment manager and
 * wraps the room list page when a second-floor config loads. Any other case falls back to
 * EmptyFragment.
 */
package com.lanlatix.weparty.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.ui.tab.HomeTab
import com.lanlatix.weparty.ui.tab.TabProvider
import com.lanlatix.weparty.widget.secondfloorview.SecondFloorConfigLoader
import com.lanlatix.weparty.widget.secondfloorview.SecondFloorWrapperFragment

class HomePagerAdapter(private val tabs: TabProvider, private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    companion object {
    }

    // FragmentStateAdapter tags its fragments with "f" + item id
    private fun findFragment(position: Int): BaseFragment? {
        return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as BaseFragment?
    }

    /**
     * An id that is not found here lets FragmentStateAdapter discard that page's saved fragment.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.getTabs().find { itemId == it.hashCode().toLong() } != null
    }

    override fun createFragment(position: Int): Fragment {
        // An existing tagged fragment is removed at once and returned, so the adapter can add it
        // again without a duplicate tag.
        val fragment = findFragment(position)
        if (fragment != null) {
            this.fragment.childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
            return fragment
        }

        val tab = tabs.getTab(position)
        // Only the room list page is wrapped, and only when the loader returns a config; otherwise
        // the plain tab fragment is built.
        return if (tab?.type == HomeTab.ROOM_LIST) {
            SecondFloorConfigLoader.load()?.let {
                SecondFloorWrapperFragment.newInstance(it) {
                    tab.fragmentBuilder.invoke()
                }
            } ?: tab.fragmentBuilder.invoke()
        } else {
            tab?.fragmentBuilder?.invoke()
        } ?: EmptyFragment()
    }

    override fun getItemCount(): Int {
        return tabs.getCount()
    }

    override fun getItemId(position: Int): Long {
        // A position with no tab gets id 0.
        return tabs.getTab(position)?.type?.hashCode()?.toLong() ?: 0L
    }
}
