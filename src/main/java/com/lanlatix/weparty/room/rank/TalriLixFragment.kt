/*
 * Shows one room ranking list in a pull-to-refresh RecyclerView and lets the user flip between
 * today and yesterday, or this week and last week, with one button. onCreate reads the period from
 * the arguments. initViews then applies it: it sets the label and icon and requests the list
 * through refreshRank, which also copies the period into a view model shared with the parent
 * fragment. observeViewModel puts each result into the adapter as one top-three row followed by
 * the remaining entries, and posts coins and rank to the shared view model. The fragment passes
 * itself to both row binders as the UserProfileCallbacks that supply medals and marks.
 */
package com.lanlatix.weparty.room.rank

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import com.lanlatix.weparty.room.rank.adapter.OtherRankViewBinder
import com.lanlatix.weparty.room.rank.adapter.Top3RankViewBinder
import com.lanlatix.weparty.room.rank.data.TalriLixType
import com.lanlatix.weparty.room.rank.viewmodel.TalriLixViewModel2 as TalriLixDialogViewModel
import com.lanlatix.weparty.room.rank.viewmodel.TalriLixViewModel
import app.common.data.Result2 as RequestResult
import app.common.data.lazyUnsynchronized
import databinding.FragmentRoomRankBinding
import medal.view.MedalDisplayConfig
import talrilix.RankInfo
import talrilix.Top3RankUsers
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class TalriLixFragment : BaseFragment(R.layout.fragment_room_rank), UserProfileCallbacks {

    internal val binding by viewBinding(FragmentRoomRankBinding::bind)

    private val viewModel: TalriLixViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the parent shares this instance; the first access throws
     * if the fragment is not attached to a parent fragment.
     */
    private val dialogViewModel: TalriLixDialogViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val adapter by lazyUnsynchronized { MultiTypeListAdapter<Any>() }
    /**
     * The period on screen. Each result carries the period it was loaded for, and that is compared
     * with this value so responses for a period the user has left are not shown.
     */
    var talriLixType = TalriLixType.THIS_WEEK
        private set

    private val medalViewModel by lazyUnsynchronized { MedalModule.getMedalObserver(requireActivity()) }
    private val rankViewModel by lazyUnsynchronized { RankModule.getRankTopLiveData(this) }

    /**
     * Toggles only within a pair: TODAY and YESTERDAY swap, THIS_WEEK and LAST_WEEK swap. Any
     * other type leaves the button doing nothing.
     */
    private fun switchDate() {
        when (talriLixType) {
            TalriLixType.TODAY -> {
                switchToYesterday()
            }

            TalriLixType.YESTERDAY -> {
                switchToToday()
            }

            TalriLixType.THIS_WEEK -> {
                switchToLastWeek()
            }

            TalriLixType.LAST_WEEK -> {
                switchToThisWeek()
            }

            else -> {

            }
        }
    }

    /**
     * The shared view model gets the new period before the request starts, so the parent already
     * sees the period that the next result will carry.
     */
    private fun refreshRank() {
        dialogViewModel.rankType = talriLixType
        viewModel.getTalriLixList(talriLixType)
    }

    /**
     * Each switch function assigns the type before calling refreshRank so the request and the
     * stale-result check both use the new period. Past periods get the backward icon and current
     * periods get the forward icon.
     */
    private fun switchToLastWeek() {
        talriLixType = TalriLixType.LAST_WEEK
        binding.dateTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_last_week)
        binding.dateSwitchIv.setImageResource(R.drawable.room_rank_switch_date_backward_ic)
        refreshRank()
    }

    private fun switchToThisWeek() {
        talriLixType = TalriLixType.THIS_WEEK
        binding.dateTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_this_week)
        binding.dateSwitchIv.setImageResource(R.drawable.room_rank_switch_date_forward_ic)
        refreshRank()
    }

    private fun switchToToday() {
        talriLixType = TalriLixType.TODAY
        binding.dateTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_today)
        binding.dateSwitchIv.setImageResource(R.drawable.room_rank_switch_date_forward_ic)
        refreshRank()
    }

    private fun switchToYesterday() {
        talriLixType = TalriLixType.YESTERDAY
        binding.dateTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yesterday)
        binding.dateSwitchIv.setImageResource(R.drawable.room_rank_switch_date_backward_ic)
        refreshRank()
    }

    override fun getMedalList(userInfo: UserInfo, callback: (List<MedalDisplayConfig>) -> Unit) {
        // The caller is always answered, with no medals when the fragment is inactive or no medal
        // source or data exists.
        if (!isFragmentActive()) {
            callback(emptyList())
            return
        }
        medalViewModel?.getUserMedals(userInfo)?.observe(viewLifecycleOwner) { medalList ->
            callback(medalList ?: emptyList())
        } ?: callback(emptyList())
    }

    /**
     * Gives 0 when the fragment is inactive, when no result has arrived, or when the last result
     * is for another period. For example, after switching to LAST_WEEK and before its response
     * arrives, a THIS_WEEK result still held gives 0.
     */
    fun getRoomCoins(): Long {
        if (!isFragmentActive()) return 0

        return viewModel.rankLiveData.value?.rankList?.first?.let { rankType ->
            if (rankType != talriLixType) {
                return@let 0
            }

            viewModel.rankLiveData.value?.coins ?: 0
        } ?: 0
    }

    /**
     * Uses the same rules as getRoomCoins but reads the rank; it is 0 in the same cases.
     */
    fun getTalriLix(): Int {
        if (!isFragmentActive()) return 0

        return viewModel.rankLiveData.value?.rankList?.first?.let { rankType ->
            if (rankType != talriLixType) {
                return@let 0
            }

            viewModel.rankLiveData.value?.rank ?: 0
        } ?: 0
    }

    override fun getUserProfileMarkList(
        uid: Long,
        targetUidList: List<Long>?,
        position: String?,
        callback: (List<MarkItem>) -> Unit
    ) {
        // The callback runs only when targets are given and a mark source exists; with no targets
        // the caller gets no answer. Null marks are removed before the list is handed over.
        if (!targetUidList.isNullOrEmpty()) {
            rankViewModel?.loadMarks(uid, targetUidList, position)?.observe(viewLifecycleOwner) {
                callback(it.filterNotNull())
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Only pull-to-refresh is active; with load-more disabled, onLoadMore below is never
        // needed.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                refreshRank()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {

            }
        })

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rankList.layoutManager = linearLayoutManager
        // Rows are matched by item class: the single Top3RankUsers header, then one RankInfo row
        // per remaining entry.
        adapter.register(Top3RankUsers::class.java, Top3RankViewBinder(this))
        adapter.register(RankInfo::class.java, OtherRankViewBinder(this))
        binding.rankList.adapter = adapter

        binding.dateSwitchIv.setOnClickListener {
            switchDate()
        }

        // 根据传进来的榜单类型初始化
        when (talriLixType) {
            // Each branch also calls refreshRank(), which makes the first load. This relies on
            // onCreate having already set talriLixType.
            TalriLixType.TODAY -> {
                switchToToday()
            }
            TalriLixType.YESTERDAY -> {
                switchToYesterday()
            }
            TalriLixType.THIS_WEEK -> {
                switchToThisWeek()
            }
            TalriLixType.LAST_WEEK -> {
                switchToLastWeek()
            }
            else -> {

            }
        }

        // Fades vTopBg in as the first item scrolls away, and keeps it fully opaque once that item
        // is off screen.
        binding.rankList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
                if (firstPosition <= 0) {
                    linearLayoutManager.findViewByPosition(0)?.let { firstItemView ->
                        val offset = firstItemView.height - firstItemView.bottom
                        // Example: on a 1080 px wide screen TOP_SCROLL_HEIGHT is 288, so an offset
                        // of 144 gives alpha 0.5; offsets past 288 clamp to 1.
                        val alpha = (offset / TOP_SCROLL_HEIGHT).coerceIn(0f, 1f)
                        binding.vTopBg.alpha = alpha
                    }
                    // While item 0 is still visible, the click listener set in the else branch is
                    // removed.
                    binding.vTopBg.setOnClickListener(null)
                } else {
                    binding.vTopBg.alpha = 1f
                    // Consume clicks while the top background is fully shown
                    binding.vTopBg.setOnClickListener {
                    }
                }
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.rankLiveData.observe(viewLifecycleOwner) { rankListData ->
            binding.refreshLayout.finishRefresh()

            val rankType = rankListData.rankList.first
            // For a result from an earlier period, the parent gets zero coins and rank and the
            // list keeps its current items.
            if (rankType != talriLixType) {
                dialogViewModel.postCoins(0)
                dialogViewModel.postRank(0)
            } else {
                dialogViewModel.postCoins(rankListData.coins)
                dialogViewModel.postRank(rankListData.rank)

                val list = rankListData.rankList.second
                if (list is RequestResult.Success) {
                    val data = list.data
                    val rankList = arrayListOf<Any>()
                    // The header always holds three entries, padded with placeholders numbered 1
                    // to 3. With two entries the header shows both plus one placeholder and no
                    // other rows follow; with five entries it holds the first three, and entries 3
                    // and 4 become their own rows.
                    val topRank3 = listOf(
                            data.getOrNull(0) ?: RankInfo(0, UserInfo.create(0, ""), 1),
                            data.getOrNull(1) ?: RankInfo(0, UserInfo.create(0, ""), 2),
                            data.getOrNull(2) ?: RankInfo(0, UserInfo.create(0, ""), 3),
                    )
                    rankList.add(Top3RankUsers(topRank3))
                    if (data.size > 3) {
                        rankList.addAll(data.subList(3, data.size))
                    }
                    adapter.setItems(rankList)
                } else if (list is RequestResult.Failure) {
                    // On a failure a toast is shown and the items already displayed stay as they
                    // were.
                    ToastHelper.showFailure(list)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-TalriLixType argument falls back to THIS_WEEK. This has to be set
        // before initViews, which applies it and makes the first request.
        val type = arguments?.getSerializable(KEY_ROOM_RANK_TYPE) as? TalriLixType
        talriLixType = type ?: TalriLixType.THIS_WEEK
    }

    companion object {
        private const val KEY_ROOM_RANK_TYPE = "key_room_rank_type"
        /**
         * This is computed once, when the companion is first loaded. It scales 100 units of a
         * 375-unit-wide layout to the screen width.
         */
        private val TOP_SCROLL_HEIGHT = (DensityUtil.screenWidth() / 375F) * 100

        /**
         * The type is stored in the arguments rather than a field, so it is read again in onCreate
         * when the fragment is recreated.
         */
        fun newInstance(talriLixType: TalriLixType): TalriLixFragment {
            val talriLixFragment = TalriLixFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ROOM_RANK_TYPE, talriLixType)
            talriLixFragment.arguments = bundle
            return talriLixFragment
        }
    }
}
