package pager

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A tabbed pager's pages, one fragment per [ViewPagerTab]; the tabs may be set after the pager
 * got the adapter (the family square's rank pages, the family home's two pages).
 */
class FragmentTabAdapter : FragmentStateAdapter {

    constructor(fragment: Fragment, tabs: List<ViewPagerTab>) : super(fragment) {
        this.tabs = tabs
    }

    constructor(activity: FragmentActivity, tabs: List<ViewPagerTab>) : super(activity) {
        this.tabs = tabs
    }

    var tabs: List<ViewPagerTab> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value.toList()
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].creator()

    fun getTab(position: Int): ViewPagerTab = tabs[position]
}
