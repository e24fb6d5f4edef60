/*
 * Bottom dialog that shows rank lists in a three-page ViewPager2 linked to a time tab bar. The
 * type field chooses the content background color and is passed to each page's
 * RankTop5DetailFragment. initViews builds the pager, the tabs and the selection styling, and only
 * then applies the background. Each tab has its own custom view, whose title, color and weight are
 * refreshed by updateTimeTabView.
 */
package com.lanlatix.weparty.rank.rankdialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.rank.binding.RankBottomBinding as FragmentRankBottomDialogBinding
import app.rank.binding.RankTimeTabBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.rank.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RankBottomDialogFragment : BottomDialogFragment(R.layout.fragment_rank_bottom_dialog) {

    /**
     * Types 1 and 2 each have their own background color, and any other value uses the default.
     * RankBottomDialogFragment_IBinder copies the RANK_TYPE argument into this field.
     */
    var type = 0

    private val binding: FragmentRankBottomDialogBinding by viewBinding(FragmentRankBottomDialogBinding::bind)

    /**
     * Example: type 2 gives color_FF081123, while type 0 or 7 both fall through to color_FF092223.
     */
    private fun getBottomColorResId() = when (type) {
        1 -> com.lanlatix.weparty.R.color.color_FF280005
        2 -> com.lanlatix.weparty.R.color.color_FF081123
        else -> com.lanlatix.weparty.R.color.color_FF092223
    }

    private fun setResFromType() {
        binding.contentLayout.setBackgroundResource(getBottomColorResId())
    }

    private fun setUpTimeTabLayout() {
        // With three pages, a limit of 2 keeps every page created, whichever page is current.
        binding.vpRankBottom.offscreenPageLimit = 2
        pageAdapter = PageAdapter()
        binding.vpRankBottom.adapter = pageAdapter
        binding.vpRankBottom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        // The mediator makes one tab per adapter item (three in all), and each tab inflates its
        // own custom view. Only position 0 starts styled as selected, and the titles for positions
        // 0, 1 and 2 are set here once.
        TabLayoutMediator(binding.tabLayoutTime, binding.vpRankBottom) { tab, position ->
            tab.customView = RankTimeTabBinding.inflate(LayoutInflater.from(context), null, false).root
            updateTimeTabView(tab, position == 0, when (position) {
                0 -> ResourceUtil.getString(R.string.rank_daily_capital_first)
                1 -> ResourceUtil.getString(R.string.rank_weekly_capital_first)
                2 -> ResourceUtil.getString(R.string.rank_monthly_capital_first)
                else -> ResourceUtil.getString(R.string.rank_daily_capital_first)
            })
        }.attach()
        binding.tabLayoutTime.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // No title is passed on selection, so the title set when the tab was created stays;
            // only the color and weight change.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTimeTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTimeTabView(tab, false, null)
            }
        })
    }

    /**
     * Binds to the tab's existing custom view; a null tab or a tab with no custom view is ignored.
     * A null title keeps the current text.
     */
    private fun updateTimeTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String? = null) {
        tab?.customView?.let {
            val tabBinding = RankTimeTabBinding.bind(it)
            title?.let { tabBinding.tabTitle.text = it }
            // The background view is hidden for both the selected and the unselected state.
            tabBinding.timeTabBg.visibility = View.GONE
            if (isSelected) {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE793))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tabBinding.tabTitle.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_4DFFE793))
                tabBinding.tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    private lateinit var pageAdapter: PageAdapter
    /**
     * The pager and tabs are set up before the background color is applied, and both steps use the
     * view binding.
     */
    override fun initViews() {
        super.initViews()
        setUpTimeTabLayout()
        setResFromType()
    }

    inner class PageAdapter : BaseFragmentPagerAdapter(this@RankBottomDialogFragment) {
        override fun getPageTitle(position: Int): String {
            return ""
        }

        /**
         * Positions 0, 1 and 2 map to time index 0, 1 and 2, each with the dialog's type. Any
         * other position falls back to index 0.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> {
                    RankTop5DetailFragment.newInstance(1, type)
                }

                2 -> {
                    RankTop5DetailFragment.newInstance(2, type)
                }

                else -> {
                    RankTop5DetailFragment.newInstance(0, type)
                }
            }
        }

        override fun getItemCount(): Int = 3

        /**
         * Position plus 1000 gives item ids 1000, 1001 and 1002 for the three pages.
         */
        override fun getItemId(position: Int): Long {
            return position + 1000L
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    companion object {
        const val TAG = "RankBottomDialogFragment"
        /**
         * Stores type as an int under RANK_TYPE, which is the key the argument binder reads back.
         */
        fun newInstance(type: Int) = RankBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("RANK_TYPE", type)
            }
        }
    }
}
