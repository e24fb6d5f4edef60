/*
 * Shows a room member contribution rank list for one time tab. The first three entries go into
 * fixed header holders, the remaining entries go into a multi-type RecyclerView adapter, and the
 * viewer's own rank goes into a bottom row that is shown only when they are not on mic. Loading
 * starts from loadData or pull-to-refresh, and both ask the view model for the tab's list. The
 * LiveData result then drives resultGetRankList, which fills the holders and the list and swaps in
 * empty or error placeholders. Row holders call back into this fragment for member info, profile
 * navigation and the gift panel.
 */
package com.lanlatix.weparty.rank.roommember.view

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.rank.constant.TimeTabIndex
import com.lanlatix.weparty.rank.ranklist.EmptyStateAdapter
import com.lanlatix.weparty.rank.roommember.viewmodel.RoomMemberContribRankViewModel
import com.google.android.material.appbar.AppBarLayout
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import app.level.dashboard.RoomMemberInfo
import app.rank.RankListErrorEmptyData
import app.rank.RankListResult
import app.rank.binding.RankListBinding
import app.util.resource.ResourceUtil
import activity.intToFloat
import viewmodel.ToastHelper
import solmedor.callback.SolmeDorMemberCallback
import kotlin.math.abs

class RoomMemberContribRankListFragment :
    BaseFragment(com.lanlatix.weparty.rank.R.layout.room_member_contrib_rank_list_frag), SolmeDorMemberCallback {

    private val binding by viewBinding(RankListBinding::bind)
    private val listAdapter by lazy { MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback()) }
    private val viewModel by viewModels<RoomMemberContribRankViewModel>()

    private val isLazyLoad: Boolean = true

    /**
     * Read lazily from the arguments written by newInstance; if the argument is absent, fromIndex
     * receives null.
     */
    private val timeTabIndex: TimeTabIndex by lazy {
        TimeTabIndex.fromIndex(arguments?.getInt(EXTRA_TIME_TAB_INDEX))
    }
    private var top1VH: RankMemberItemViewHolder? = null
    private var top2VH: RankMemberItemViewHolder? = null
    private var top3VH: RankMemberItemViewHolder? = null
    /**
     * Stays null when the user is on mic, so the later bind call on it is skipped.
     */
    private var myRankVH: RankMemberItemBinder? = null

    override fun isLazyLoad(): Boolean = isLazyLoad

    override fun initViews() {
        super.initViews()
        binding.layoutTops.apply {
            top1VH = RankMemberItemViewHolder(layout1Binding.root, timeTabIndex)
                .setListener(this@RoomMemberContribRankListFragment)
            top2VH = RankMemberItemViewHolder(layout2Binding.root, timeTabIndex)
                .setListener(this@RoomMemberContribRankListFragment)
            top3VH = RankMemberItemViewHolder(layout3Binding.root, timeTabIndex)
                .setListener(this@RoomMemberContribRankListFragment)
        }

        // Mic state is read only here, so the own-rank row keeps this visibility until the views
        // are initialised again.
        val isOnMic = RoomModule.isSelfOnMic()
        binding.myRank.root.isVisible = !isOnMic
        if (!isOnMic) {
            myRankVH = RankMemberItemBinder(binding.myRank, timeTabIndex).setListener(this)
        }
        listAdapter.register(
            RankListItemData::class.java,
            RankMemberAdapter(timeTabIndex).setListener(this)
        )
        listAdapter.register(
            RankListErrorEmptyData::class.java,
            EmptyStateAdapter(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
        )

        binding.rvRankList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRankList.adapter = listAdapter
        // Only pull-to-refresh is enabled, and each refresh re-requests the whole list for the
        // tab.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshListData()
        }
    }

    override fun loadData() {
        super.loadData()
        refreshListData()
    }

    private fun refreshListData() {
        viewModel.getRankList(timeTabIndex)
    }

    override fun observeViewModel() {
        viewModel.rankListLiveData.observe(viewLifecycleOwner) {
            resultGetRankList(it)
        }
    }

    private fun resultGetRankList(result: RankListResult) {
        // The refresh indicator is stopped first so that it also stops on the early error return
        // below.
        binding.refreshLayout.finishRefresh()
        myRankVH?.bind(result.mineRankInfo)
        // getOrNull passes null for missing ranks; with two entries, for example, top3VH is bound
        // with null.
        top1VH?.bind(result.rankList.getOrNull(0))
        top2VH?.bind(result.rankList.getOrNull(1))
        top3VH?.bind(result.rankList.getOrNull(2))
        // With 10 entries, indices 3 to 9 become seven list rows; with 3 or fewer entries, the
        // list is cleared because the headers already hold them.
        val size = result.rankList.size
        if (size <= 3) {
            listAdapter.setItems(ArrayList())
        } else {
            listAdapter.setItems(result.rankList.subList(3, size))
        }

        // A result whose expanded flag is false is handled as a failure. With no entries, the
        // error placeholder replaces the list and handling stops; otherwise the rows just bound
        // stay and only a toast is shown.
        if (!result.expanded) {
            if (result.rankList.isEmpty()) {
                showError()
                return
            } else {
                // 局部刷新，提示刷新失败即可
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_net_error)
            }
        }

        // This step is reached for an empty result only when expanded is true, because a failed
        // empty result returned above.
        if (size <= 0) {
            showEmpty()
        }
    }

    /**
     * A single placeholder item, drawn by the EmptyStateAdapter registered in initViews for
     * RankListErrorEmptyData.
     */
    private fun showEmpty() {
        val list = ArrayList<ItemDiffCallback>()
        list.add(RankListErrorEmptyData(RankListErrorEmptyType.ListEmpty))
        listAdapter.setItems(list)
    }

    private fun showError() {
        val list = ArrayList<ItemDiffCallback>()
        list.add(RankListErrorEmptyData(RankListErrorEmptyType.NetError))
        listAdapter.setItems(list)
    }

    /**
     * Looks the uid up in the view model's userLevels map and returns null when the uid is absent.
     */
    override fun getUserRoomMemberInfo(uid: Long): RoomMemberInfo? {
        return viewModel.userLevels[uid]
    }

    override fun goUserProfile(uid: Long) {
        Router.createRequest(requireContext(), "/userProfile")
            .putLong("extra_uid", uid)
            .navigate()
    }

    override fun onGiftClicked(uid: Long) {
        val act = activity ?: return
        // If no instance is created for the path, the gift panel is silently not shown.
        val panel = Router.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?
            ?: return
        val bundle = Bundle()
        bundle.putLongArray("extra_uids", longArrayOf(uid))
        panel.arguments = bundle
        panel.show(act.supportFragmentManager, "SendGiftPanel")
    }

    /**
     * The runnable runs 80 ms after it is posted, so it first checks that the fragment is still
     * active before touching the views.
     */
    private val scrollTopRunnable = Runnable {
        if (!isFragmentActive) return@Runnable
        binding.rvRankList.scrollToPosition(0)
        binding.appBarLayout.setExpanded(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes a still-pending scroll runnable when the view lifecycle ends, so it cannot run
        // against a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.rvRankList.removeCallbacks(scrollTopRunnable)
            }
        })
    }

    fun setOnAppBarScrollChangeListener(onScrollChange: (Float) -> Unit) {
        // Without a valid binding, the method returns without registering the listener or
        // resetting the app bar.
        if (!isViewBindingValid) return
        val layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            // An offset of 0 puts the app bar back at its top position before the delayed scroll
            // to the list start.
            if (behavior.topAndBottomOffset != 0) {
                behavior.topAndBottomOffset = 0
            }
        }

        binding.rvRankList.postDelayed(scrollTopRunnable, 80)

        // 监听滚动
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 阈值取总可滚动距离的0.2，且不超过57
            val rangeTop = (appBarLayout.totalScrollRange * 0.2f).coerceAtMost(57.intToFloat())
            // The ratio of the scrolled distance to the threshold is clamped to 0 to 1. For
            // example, if rangeTop is 40, an offset of -20 reports 0.5 and an offset of -60
            // reports 1.
            val abs = abs(verticalOffset) / rangeTop
            onScrollChange.invoke(abs.coerceIn(0f, 1f))
        }
    }

    companion object {
        private const val EXTRA_TIME_TAB_INDEX: String = "extra_time_tab_index"

        /**
         * Stores the tab index in the arguments so that timeTabIndex can read it back after the
         * fragment is recreated.
         */
        fun newInstance(tabIndex: Int): RoomMemberContribRankListFragment {
            return RoomMemberContribRankListFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TIME_TAB_INDEX, tabIndex)
                }
            }
        }
    }
}
