package com.lanlatix.weparty.rank.ranklist

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.rank.RankListErrorEmptyData
import app.rank.RankListResult
import app.rank.binding.RankMainBinding
import com.google.android.material.appbar.AppBarLayout
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.viewmodel.RankViewModelFactory
import diff.ItemDiffCallback
import kotlin.math.abs

/**
 * One time page (0 daily, 1 weekly, 2 monthly) of the rank board screen (RankActivity): the top
 * three, the rows after them and the user's own row, for a range (0 global, 1 country, 3 region)
 * and a board type (0 party, 1 gifters, 2 stars, 50 lucky game).
 */
class RankListFragment : BaseFragment(R.layout.fragment_rank_list), RankListAdapter.RankListConfig {

    companion object {
        private const val EXTRA_RANGE = "extra_range"
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_TIME = "extra_time"
        private const val EXTRA_START_TIME = "extra_start_time"

        fun newInstance(range: Int, type: Int, time: Int, startTime: Long): RankListFragment {
            return RankListFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_RANGE, range)
                    putInt(EXTRA_TYPE, type)
                    putInt(EXTRA_TIME, time)
                    putLong(EXTRA_START_TIME, startTime)
                }
            }
        }
    }

    private val binding by viewBinding(RankMainBinding::bind)
    private val viewModel: RankListViewModel by viewModels { RankViewModelFactory() }
    private val listAdapter by lazy { MultiTypeListAdapter<ItemDiffCallback>() }
    private var controller: RankListController? = null

    private var range = 3
    private var type = 1
    private var time = 0
    private var boardTime = System.currentTimeMillis()
    private var boardDate: String? = null

    /** Users of one country all share its flag, so only the global and region boards show flags. */
    override fun canShowCountryFlag(): Boolean = range != 1

    /** The star board counts the diamonds received; the others count coins. */
    override fun needShowDiamond(): Boolean = type == 2

    override fun initViews() {
        super.initViews()
        range = arguments?.getInt(EXTRA_RANGE, range) ?: range
        type = arguments?.getInt(EXTRA_TYPE, type) ?: type
        time = arguments?.getInt(EXTRA_TIME, time) ?: time
        boardTime = arguments?.getLong(EXTRA_START_TIME, boardTime) ?: boardTime
        controller = RankListController(this, binding)
        binding.rvRankList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRankList.adapter = listAdapter
        listAdapter.register(RankListErrorEmptyData::class.java, EmptyStateAdapter())
        applyStyle()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadRankList() }
    }

    override fun loadData() {
        super.loadData()
        loadRankList()
    }

    override fun observeViewModel() {
        viewModel.getRankListLiveData().observe(viewLifecycleOwner) { it?.let(::showRankList) }
    }

    private fun loadRankList() {
        if (type == 50) {
            viewModel.getGameRankList(range, type, boardTime, boardDate)
        } else {
            viewModel.getRankList(range, type, time, boardTime, boardDate)
        }
    }

    /** Rows of the game board use the game row, the other boards the normal row; the layouts follow the type. */
    private fun applyStyle() {
        val rowBinder = if (type == 50) {
            NormalRankAdapter(requireActivity(), canShowCountryFlag())
        } else {
            RankListAdapter(requireActivity()).setConfig(this)
        }
        listAdapter.register(RankListItemData::class.java, rowBinder)
        controller?.switchMode(type)
        // The controller hands its first value to the top three's and own row's diamond option, its second to their flag.
        controller?.updateVisibility(needShowDiamond(), canShowCountryFlag())
    }

    /** The first three go to the top three, the rest to the list; an empty or failed first load shows its row. */
    private fun showRankList(result: RankListResult) {
        binding.refreshLayout.finishRefresh()
        controller?.bindRankList(result.rankList)
        controller?.bindMyRank(result.mineRankInfo)
        val rest = result.rankList.drop(3)
        when {
            !result.expanded && result.rankList.isEmpty() ->
                listAdapter.submitList(listOf(RankListErrorEmptyData(RankListErrorEmptyType.NetError)))
            result.rankList.isEmpty() ->
                listAdapter.submitList(listOf(RankListErrorEmptyData(RankListErrorEmptyType.ListEmpty)))
            else -> listAdapter.submitList(rest)
        }
    }

    /** The date picker of the screen chose another day: this page shows that day's board. */
    fun reloadDataByChangeTime(timeStamp: Long, date: String) {
        boardTime = timeStamp
        boardDate = date
        if (isViewBindingValid()) loadRankList()
    }

    fun updateUIStyleByRange(range: Int) {
        this.range = range
        if (!isViewBindingValid()) return
        applyStyle()
        loadRankList()
    }

    fun updateUIStyleByType(type: Int) {
        this.type = type
        if (!isViewBindingValid()) return
        applyStyle()
        loadRankList()
    }

    /** Reports how far the app bar has scrolled away (0 shown .. 1 collapsed by a fifth of its range). */
    fun setOnAppBarScrollChangeListener(onScrollChange: (Float) -> Unit) {
        if (!isViewBindingValid()) return
        val behavior = (binding.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is AppBarLayout.Behavior && behavior.topAndBottomOffset != 0) {
            behavior.topAndBottomOffset = 0
        }
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val rangeTop = (appBarLayout.totalScrollRange * 0.2f).coerceAtLeast(1f)
            onScrollChange.invoke((abs(verticalOffset) / rangeTop).coerceIn(0f, 1f))
        }
    }
}
