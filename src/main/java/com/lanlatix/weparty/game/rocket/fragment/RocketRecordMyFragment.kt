/*
 * Shows the user's rocket reward records in a list with pull-to-refresh and load-more. The
 * fragment routes refresh and load-more gestures from the refresh layout to RocketRecordsViewModel
 * and renders every list that recordsLiveData emits. Each emission stops both the refresh and
 * load-more spinners, so spinner state follows the data stream rather than the request calls. Only
 * the load-more call returns its own LiveData, and it is used solely to signal the end of paging.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import app.game.binding.RankDataBinding as FragmentRocketRecordMyBinding
import com.lanlatix.weparty.game.rocket.adapter.RocketRecordItemViewBinder
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordsViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.scwang.smart.refresh.footer.ClassicsFooter
import app.rocket.RocketRewardRecord
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import app.common.data.lazyUnsynchronized

class RocketRecordMyFragment : BaseFragment(R.layout.fragment_rocket_record_my) {
    companion object {
        fun newInstance() = RocketRecordMyFragment()
    }

    private val binding: FragmentRocketRecordMyBinding by ViewBindings.viewBinding(this, FragmentRocketRecordMyBinding::bind)
    private val recordsViewModel: RocketRecordsViewModel by viewModels(factoryProducer = { GameViewModelFactory() })

    /**
     * Built on first access without locking, so it relies on being touched only from the main
     * thread.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RocketRewardRecord>()
    }

    private fun loadMoreData() {
        // A true value marks the last page, so setNoMoreData stops the footer from requesting
        // more; false leaves paging open.
        recordsViewModel.loadMoreRocketRewardRecord().observe(viewLifecycleOwner) {
            if (it) {
                binding.refreshLayout.setNoMoreData(true)
            }
        }
    }

    private fun refreshData() {
        // Results arrive through recordsLiveData in observeViewModel, not through a return value.
        recordsViewModel.refresh()
    }

    override fun initViews() {
        super.initViews()

        // The binder must be registered before setItems runs, or the adapter has no view for
        // RocketRewardRecord items.
        listAdapter.register(
            RocketRewardRecord::class.java,
            RocketRecordItemViewBinder()
        )

        binding.recordRv.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // The footer only exists once the refresh layout is attached
        val refreshLayout = binding.refreshLayout
        if (refreshLayout.isAttachedToWindow) {
            (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(0xFFFFFFFF.toInt())
        } else {
            refreshLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener on first attach makes the accent colour apply only
                    // once.
                    refreshLayout.removeOnAttachStateChangeListener(this)
                    (binding.refreshLayout.refreshFooter as? ClassicsFooter)?.setAccentColor(0xFFFFFFFF.toInt())
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {
                loadMoreData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // The first page is fetched through the same refresh path the pull gesture uses.
        refreshData()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission replaces the whole list and ends both spinners, whichever gesture started
        // the request.
        recordsViewModel.recordsLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            listAdapter.setItems(it)
        }
    }
}
