/*
 * Shows guard records in a two-column grid, loaded through a view model shared with the parent
 * fragment, with pull-to-refresh and paging. initViews sets up the adapter, grid and refresh
 * listener. loadData asks for the first page. observeViewModel hands each emitted list to the
 * adapter and stops the refresh spinners. Load-more stays off until the view model's hasMore
 * allows it.
 */
package com.lanlatix.weparty.brilelio

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import app.common.data.LazyUtils
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import brilelio.databinding.TreasureListBinding
import brilelio.reward.GuardRecordAdapter
import brilelio.reward.OnAvatarClickListener
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioHistoryViewModel
import activity.floatToInt
import treasuredata.GuardRecordItem
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

class TreasureHistoryFragment : BaseFragment(R.layout.fragment_treasure_history), OnAvatarClickListener {
    private val binding : TreasureListBinding by ViewBindings.viewBinding(this, TreasureListBinding::bind)
    private val adapter: MultiTypeListAdapter<GuardRecordItem> by LazyUtils.lazyUnsynchronized { MultiTypeListAdapter() }
    /**
     * Scoped to the parent fragment, so this fragment shares one view model instance with its host
     * and throws if it is not hosted inside a fragment.
     */
    private val viewModel: BrileLioHistoryViewModel by viewModels(::requireParentFragment)

    override fun clickAvatar(uid: Long) {
        // A uid of 0 opens no profile.
        if (uid == 0L) {
            return
        }
        // Without an attached activity there is nothing to navigate from, so the click is dropped.
        val activity = activity ?: return
        Router.instance.createRequest(activity, "/userProfile")
            .putExtra("extra_uid", uid)
            .navigate()
    }

    override fun initViews() {
        super.initViews()
        // Registered before the adapter is attached so GuardRecordItem rows already have a binder,
        // and avatar taps come back to clickAvatar.
        adapter.register(GuardRecordItem::class.java, GuardRecordAdapter(this))
        binding.rvTreasures.adapter = adapter
        binding.rvTreasures.run {
            layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingDecoration(SPAN_COUNT, 0, 12.5f.floatToInt(), false)
            )
        }
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more starts disabled and is switched on only by the observer below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener( object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                viewModel.loadHistory()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {
                viewModel.loadMore()
            }

        })
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadHistory()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.historyLiveData.observe(viewLifecycleOwner) {list ->
            binding.refreshLayout.finishRefresh()
            // Both are finished on every emission, since the list does not say whether a refresh
            // or a load-more produced it.
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(viewModel.hasMore)
            adapter.submitList(list)
        }
    }

    companion object {
        private const val SPAN_COUNT = 2
        const val TAG = "TreasureHistoryFragment"
    }
}
