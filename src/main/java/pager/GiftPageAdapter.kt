package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The gift panel's pages, one fragment per tab; the tabs come later (setTabs) from the gift types
 * the panel may show.
 */
class GiftPageAdapter(private val host: Fragment) : FragmentStateAdapter(host) {

    private var tabs: List<ViewPagerTab> = emptyList()

    fun setTabs(tabs: List<ViewPagerTab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].creator()

    fun getTab(position: Int): ViewPagerTab = tabs[position]

    /**
     * The page's fragment once the pager has added it (FragmentStateAdapter tags it "f" + its
     * item id), when it is a cls; else null.
     */
    fun <T> getFragment(position: Int, cls: Class<T>): T? {
        val fragment = host.childFragmentManager.findFragmentByTag("f" + getItemId(position))
        return if (cls.isInstance(fragment)) cls.cast(fragment) else null
    }
}
