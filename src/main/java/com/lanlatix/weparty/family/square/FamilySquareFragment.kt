/*
 * Builds the family square screen as one RecyclerView with two rows: a header that fetches
 * resources through the download view model, and a pager of daily, weekly and season rank
 * fragments. The RecyclerView is placed inside a nested-scrolling layout. The fragment is passed
 * to the pager row's binder both as its host and as the DivideViewListener, so a divide view
 * reported back is forwarded to that layout. newInstance stores the starting tab in the arguments,
 * and the lazy default position reads it when the views are built.
 */
package com.lanlatix.weparty.family.square

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.home.TopTabMode
import com.lanlatix.weparty.family.home.rank.FamilyDailyRankFragment
import com.lanlatix.weparty.family.home.rank.FamilyMonthRankFragment
import com.lanlatix.weparty.family.home.rank.FamilyWeeklyRankFragment
import com.lanlatix.weparty.family.square.adapter.FamilyHeaderViewBinder
import com.lanlatix.weparty.family.square.adapter.FamilySquareViewPagerViewBinder
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import app.family.databinding.NestedRecyclerBinding
import family.viewmodel.FamilyViewModelFactory
import app.room.cpstar.FamilyHeaderItem
import statusbar.StatusBarUtil
import family.model.FamilyViewPagerTabs
import app.common.data.lazyUnsynchronized as unsyncLazy
import pager.ViewPagerTab

class FamilySquareFragment : BaseLazyFragment(R.layout.fragment_family_square),
    RVNestedScrollingLayout.DivideViewListener {

    private val binding by viewBinding(NestedRecyclerBinding::bind)

    /**
     * The owner lambda scopes this instance to the activity, so it is shared with other fragments
     * of that activity. The season view model below is scoped to this fragment alone.
     */
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel>({ requireActivity() }) {
        FamilyViewModelFactory()
    }

    private val familySessionViewModel by viewModels<FamilySeasonViewModel> {
        FamilyViewModelFactory()
    }

    private val adapter by unsyncLazy { DefaultListAdapter() }

    /**
     * If there are no arguments or no stored key, the position is 0, which is the daily tab in the
     * list built below.
     */
    private val defaultTabPos by unsyncLazy { arguments?.getInt(KEY_TAB_POS) ?: 0 }

    private val downloadViewModel by viewModels<DownloadViewModel>()

    private val familyHomeViewModel by activityViewModels<FamilyHomeViewModel> { FamilyViewModelFactory() }

    override fun initViews() {
        super.initViews()

        // Push the scrolling layout below the status bar
        (binding.rvNestedScrollingLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin +=
            StatusBarUtil.getStatusBarHeight(requireContext())

        binding.rvNestedScrollingLayout.setRecyclerView(binding.rvList)

        // The download is observed with the view lifecycle, so observation ends when the view is
        // destroyed. The callback runs only for a non-empty result; null or empty results are
        // dropped.
        adapter.register(FamilyHeaderItem::class.java, FamilyHeaderViewBinder { url, callBack ->
            downloadViewModel.downloadResource(url).observe(viewLifecycleOwner) {
                val string = it?.use()
                if (string?.isNotEmpty() == true) {
                    callBack(string)
                }
            }
        })
        adapter.register(
            FamilyViewPagerTabs::class.java,
            FamilySquareViewPagerViewBinder(this, this)
        )
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        // The order sets the rows, with the header first and the pager second. The tab order maps
        // positions, so 0 is daily, 1 is weekly and 2 is season.
        adapter.items = (
            arrayListOf(
                FamilyHeaderItem,
                FamilyViewPagerTabs(
                    arrayListOf(
                        ViewPagerTab(R.string.family_daily) { FamilyDailyRankFragment.newInstance() },
                        ViewPagerTab(R.string.family_square_weekly_tab) { FamilyWeeklyRankFragment.newInstance() },
                        ViewPagerTab(R.string.family_season) { FamilyMonthRankFragment.newInstance() },
                    ), defaultTabPos
                )
            )
        )
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // This resets the shared top tab mode to Normal each time the screen returns to the
        // foreground.
        familyHomeViewModel.setTopTabMode(TopTabMode.Normal)
    }

    override fun setDivideView(view: View) {
        binding.rvNestedScrollingLayout.setDivideView(view)
    }

    companion object {
        private const val KEY_TAB_POS = "key_tab_pos"
        /**
         * Use this factory so the tab position survives fragment re-creation through the arguments
         * bundle.
         */
        fun newInstance(tabPos: Int): FamilySquareFragment {
            val fragment = FamilySquareFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TAB_POS, tabPos)
            fragment.arguments = bundle
            return fragment
        }
    }
}
