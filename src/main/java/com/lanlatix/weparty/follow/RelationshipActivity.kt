/*
 * Hosts a two-page pager with a tab bar, where page 0 shows FansListFragment and page 1 shows
 * FollowListFragment. Router.inject in beforeCreate fills pageIndex from the launch intent, and
 * onPreCreate then builds the views, attaches the tabs at that index and jumps straight to that
 * page.
 */
package com.lanlatix.weparty.follow

import activity.disableOverScroll
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import follow.binding.RelationshipActivityBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil

class RelationshipActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RelationshipActivityBinding.inflate(layoutInflater)
    }

    val relationPageAdapter by lazyUnsynchronized { RelationPageAdapter() }

    // 0: 粉丝, 1: 关注
    var pageIndex = 0

    override fun beforeCreate() {
        super.beforeCreate()
        // Fills pageIndex from the intent; onPreCreate reads it to choose the starting tab and
        // page.
        Router.inject(this)
    }

    override fun onPreCreate() {
        StatusBarUtil.applyStatusBar(this)
        setContentView(binding.root)
        binding.viewPager.adapter = relationPageAdapter
        // With saving off the pager does not restore its own position on recreation, so the start
        // page always comes from pageIndex.
        binding.viewPager.setSaveEnabled(false)
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        binding.tabLayout.attachViewPager(binding.viewPager, relationPageAdapter, pageIndex)
        // smoothScroll is false so the chosen page appears directly, with no slide from page 0.
        binding.viewPager.setCurrentItem(pageIndex, false)
    }

    inner class RelationPageAdapter : BaseFragmentPagerAdapter(this@RelationshipActivity) {

        override fun getItemCount(): Int {
            // Fixed at two pages, matching the 0/1 mapping used by getPageTitle and
            // createFragment.
            return 2
        }

        override fun getPageTitle(position: Int): String {
            return if (position == 0) {
                ResourceUtil.getString(R.string.follow_str_fans)
            } else {
                ResourceUtil.getString(R.string.follow_str_following)
            }
        }

        override fun createFragment(position: Int): Fragment {
            // Any position other than 0 yields the following list, so only 0 selects fans.
            return if (position == 0) FansListFragment() else FollowListFragment()
        }
    }
}
