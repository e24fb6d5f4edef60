/*
 * Shows the list of requests to join a family and lets the viewer agree to or reject each one.
 * onPreCreate sets up the views and the pull-to-refresh listener, and initObservers starts the
 * first load. Each load appends the delivered rows to the records list, which is also the
 * adapter's item list. The FamilyApplyAdapter row binder gets this activity, which implements
 * FamilyEventListener, so the agree and reject overrides run on row clicks. Each override sends a
 * review to the view model, then changes the record's status in place and redraws the matching
 * rows.
 */
package com.lanlatix.weparty.family.apply

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.data.FamilyApplyStatus
import com.lanlatix.weparty.module.family.data.FamilyReviewOp
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.family.databinding.FamilyJoinApplyBinding
import app.family.apply.FamilyApplyAdapter
import app.room.cpstar.FamilyJoinApply
import family.events.FamilyEventListener
import family.viewmodel.FamilyViewModelFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class FamilyJoinApplyActivity : BaseActivity(), FamilyEventListener {
    /**
     * Inflated on first use, which happens in onPreCreate through setContentView(binding.root).
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyJoinApplyBinding.inflate(layoutInflater) }
    private val familyManagerViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(this) }
    private val adapter by lazyUnsynchronized { DefaultListAdapter() }
    /**
     * This same list object is given to the adapter as its items, so whatever is added here is
     * what the list shows.
     */
    private val records = ArrayList<FamilyJoinApply>()

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparentStatusBar(this)
        setContentView(binding.root)
        // Only pull-to-refresh is turned on, so onLoadMore below never needs to do anything.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshEvent) {
                // Load more is disabled for this list.
            }

            // Each pull starts a new observation of getApplyJoinFamilyRecords through
            // loadFamilyJoinApplyRecords.
            override fun onRefresh(refreshLayout: RefreshEvent) {
                loadFamilyJoinApplyRecords()
            }
        })
        binding.applyList.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        // Rows of type FamilyJoinApply are drawn by FamilyApplyAdapter, which is handed this
        // activity as its FamilyEventListener.
        adapter.register(FamilyJoinApply::class.java, FamilyApplyAdapter(this))
        binding.applyList.adapter = adapter
    }

    override fun initObservers() {
        super.initObservers()
        // The first load runs here, after onPreCreate has set up the adapter and the refresh
        // layout.
        loadFamilyJoinApplyRecords()
    }

    private fun loadFamilyJoinApplyRecords() {
        familyManagerViewModel.getApplyJoinFamilyRecords().observe(this) {
            // Rows are appended to records rather than replacing them, and all rows are then
            // redrawn with notifyDataSetChanged.
            records.addAll(it)
            adapter.items = records
            adapter.notifyDataSetChanged()
            // The check uses the batch just delivered (it), not the accumulated records, to choose
            // between the empty view and a plain finishRefresh.
            if (it.isEmpty()) {
                binding.refreshLayout.finishRefreshWithNoMoreData()
                binding.emptyView.showEmpty(
                    R.drawable.common_session_list_empty_ic,
                    R.string.commonui_no_message
                )
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override fun onAgreeFamilyJoinApplyClick(record: FamilyJoinApply) {
        super.onAgreeFamilyJoinApplyClick(record)
        // On success the record object is changed in place. Every adapter position holding a
        // FamilyJoinApply with the same id is then redrawn. For example, a match only at index 3
        // leads to a single notifyItemChanged(3).
        familyManagerViewModel.review(record.id, FamilyReviewOp.AGREE).observe(this) {
            when (it) {
                is Result2.Success -> {
                    record.status = FamilyApplyStatus.PASSED.status
                    adapter.items.mapIndexedNotNull { index, any ->
                        if (any is FamilyJoinApply && any.id == record.id) index else null
                    }.forEach { index -> adapter.notifyItemChanged(index) }
                }

                is Result2.Failure -> {
                    // On failure the record keeps its old status, and only a toast is shown.
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    override fun onRejectFamilyJoinApplyClick(record: FamilyJoinApply) {
        super.onRejectFamilyJoinApplyClick(record)
        // Follows the same steps as the agree path but sends REJECT and sets the status to
        // REJECTED.
        familyManagerViewModel.review(record.id, FamilyReviewOp.REJECT).observe(this) {
            when (it) {
                is Result2.Success -> {
                    record.status = FamilyApplyStatus.REJECTED.status
                    adapter.items.mapIndexedNotNull { index, any ->
                        if (any is FamilyJoinApply && any.id == record.id) index else null
                    }.forEach { index -> adapter.notifyItemChanged(index) }
                }

                is Result2.Failure -> {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }
}
