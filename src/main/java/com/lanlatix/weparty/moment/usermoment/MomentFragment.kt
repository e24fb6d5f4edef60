/*
 * Shows a two-page moment screen whose pager holds a square list and a follow list, linked to a
 * tab bar through TabLayoutMediator. initViews builds the adapter, tabs and click handlers, and
 * observeViewModel binds the message dot and registers this fragment with momentManager until
 * onDestroyView. A published moment moves the pager back to the square page, and resuming while
 * the follow tab's hidden dot is visible moves it to the follow page. The mediator and the tab
 * listener both style titles through updateTabView.
 */
package com.lanlatix.weparty.moment.usermoment

import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.module.moment.dot.hiddenDot
import com.lanlatix.weparty.module.moment.dot.numDot
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.manager.momentManager
import com.lanlatix.weparty.moment.usermoment.pub.MomentPublishActivity
import com.lanlatix.weparty.moment.usermoment.square.MomentListFragment
import com.lanlatix.weparty.widget.skin.skinObserveData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import activity.disableOverScroll
import app.moment.databinding.DotTitleItemBinding
import app.moment.databinding.MomentMainBinding as FragmentMomentBinding
import app.moment.listener.MomentPublishListener
import app.util.resource.ResourceUtil
import kotlinx.coroutines.launch

class MomentFragment : BaseFragment(R.layout.fragment_moment), MomentPublishListener {

    override fun isLazyInit(): Boolean = true
    override fun isLazyLoad(): Boolean = true

    private lateinit var tabAdapter: TabAdapter

    private val binding: FragmentMomentBinding by viewBinding(FragmentMomentBinding::bind)

    /**
     * Does nothing when the tab or its custom view is null. Otherwise it rewrites the title and
     * styles it as 21sp bold when selected or 16sp normal when not.
     */
    private fun updateTabView(tab: TabLayout.Tab?, selected: Boolean, title: String) {
        val itemBinding = tab?.customView?.let { DotTitleItemBinding.bind(it) } ?: return
        itemBinding.tvTitle.text = title
        if (selected) {
            itemBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            itemBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            itemBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            itemBinding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun initViews() {
        super.initViews()
        activity?.let {
            val layoutParams = binding.spaceStatusBar.layoutParams
            layoutParams.height = DensityUtil.getStatusBarHeight(it)
            binding.spaceStatusBar.layoutParams = layoutParams
        }
        tabAdapter = TabAdapter()
        binding.momentListViewPage.adapter = tabAdapter
        // The pager does not save its own state, so a recreated view starts from the item set
        // below.
        binding.momentListViewPage.isSaveEnabled = false
        // The pager's first child is its inner RecyclerView, and overscroll is turned off only
        // when the child really is one.
        binding.momentListViewPage.getChildAt(0).let {
            if (it is RecyclerView) {
                it.disableOverScroll()
            }
        }
        // Each tab gets the tab_moment_list custom view. Only the follow tab observes hiddenDot.
        TabLayoutMediator(binding.tabLayout, binding.momentListViewPage, true, true) { tab, index ->
            tab.setCustomView(R.layout.tab_moment_list)
            if (index == TAB_INDEX_FOLLOW) {
                tab.customView?.let {
                    DotTitleItemBinding.bind(it).dotView.observeDot(this@MomentFragment, hiddenDot())
                }
            }
            // Marks index 0 as selected at creation, which matches the initial setCurrentItem(0)
            // further down.
            updateTabView(tab, index == 0, tabAdapter.getPageTitle(index))
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, true, tabAdapter.getPageTitle(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, false, tabAdapter.getPageTitle(tab.position))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // With taps at 1000 ms and 1250 ms the gap is 250, within 300, so the list scrolls
                // up. A third tap at 1600 ms is 350 after the second and does not.
                val currentTime = System.currentTimeMillis()
                // A quick second tap on the current tab scrolls its list back to the top
                if (currentTime - lastTabClickTime <= 300L) {
                    (tabAdapter.getFragment(binding.momentListViewPage.currentItem) as? MomentListFragment)?.scrollToTop()
                }
                lastTabClickTime = currentTime
            }
        })
        binding.momentListViewPage.setCurrentItem(0, false)
        binding.ivMessage.setOnClickListener {
            activity?.let {
                Router.instance.createRequest(it, "/moment/moment_msg").navigate()
            }
        }
        binding.ivPubMoment.setOnClickListener {
            startActivity(Intent(context, MomentPublishActivity::class.java))
        }
        binding.ivTopBg.observeSkin(viewLifecycleOwner, skinObserveData())
    }

    override fun observeViewModel() {
        // The dot is observed with the fragment itself as owner. The momentManager listener added
        // next is removed in onDestroyView.
        binding.messageDotView.observeDot(this, numDot())
        momentManager.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        momentManager.removeListener(this)
    }

    override fun onMomentPublished(topicDetail: TopicDetailInfo) {
        // The page switch runs on the main dispatcher inside lifecycleScope, so it is dropped once
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatcher.main()) {
            binding.momentListViewPage.setCurrentItem(0, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume. The switch to the follow page happens without animation.
        if (hiddenDot().isVisible()) {
            binding.momentListViewPage.setCurrentItem(1, false)
        }
    }

    inner class TabAdapter : BaseFragmentStateAdapter(this@MomentFragment) {
        override fun getItemCount(): Int = 2

        /**
         * Position 0 gets list type 1 and every other position gets type 2. topHeight is the tab
         * bar's height at the moment the page is created.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == TAB_INDEX_SQUARE) {
                MomentListFragment.newInstance(1, topHeight = binding.tabLayout.height)
            } else {
                MomentListFragment.newInstance(2, topHeight = binding.tabLayout.height)
            }
        }

        fun getFragment(position: Int): BaseFragment? {
            // Looks the page up in childFragmentManager by the tag "f" plus the position. It
            // returns null when no fragment with that tag exists yet.
            return childFragmentManager.findFragmentByTag("f$position") as BaseFragment?
        }

        /**
         * Any index other than the two constants falls back to the following title.
         */
        override fun getPageTitle(position: Int): String {
            return when (position) {
                TAB_INDEX_SQUARE -> ResourceUtil.getString(R.string.moment_list_tab_square)
                TAB_INDEX_FOLLOW -> ResourceUtil.getString(R.string.moment_list_tab_following)
                else -> ResourceUtil.getString(R.string.moment_list_tab_following)
            }
        }
    }

    /**
     * Time in milliseconds of the last reselect. It starts at 0, so the first reselect is never
     * within 300 ms.
     */
    private var lastTabClickTime = 0L

    companion object {
        /**
         * These pager indices select each page's list type, title and dot.
         */
        const val TAB_INDEX_SQUARE = 0
        const val TAB_INDEX_FOLLOW = 1
    }
}
