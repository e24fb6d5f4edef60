package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The music panel's pages, one fragment per tab, built when the pager first shows them.
 */
class MusicPagerAdapter(private val host: Fragment, private val tabs: List<ViewPagerTab>) : FragmentStateAdapter(host) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].creator()

    fun getTab(position: Int): ViewPagerTab = tabs[position]

    /**
     * The page's fragment once the pager has added it (FragmentStateAdapter tags it "f" + its
     * item id), when it is a cls; else null.
     */
    fun <T> findFragment(position: Int, cls: Class<T>): T? {
        val fragment = host.childFragmentManager.findFragmentByTag("f" + getItemId(position))
        return if (cls.isInstance(fragment)) cls.cast(fragment) else null
    }
}
