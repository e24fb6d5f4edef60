/*
 * Shows a scrolling list of level-up records that the user can pull to refresh and, when the view
 * model reports more, page through. Layout, list and refresh callbacks are set up in onPreCreate.
 * Each records emission from UpgradeLevelHistoryViewModel stops the refresh spinners and replaces
 * the list. Tapping an avatar opens that user's profile.
 */
package com.lanlatix.weparty.level

import activity.dp
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.level.binding.UpgradeLevelRecordBinding
import app.level.config.LevelUpOtherRecord
import app.ui.decoration.SpaceItemDecoration
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import statusbar.StatusBarUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.level.adapter.UpgradeNoticeAdapter
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import com.lanlatix.weparty.level.viewmodel.UpgradeLevelHistoryViewModel
import app.common.data.lazyUnsynchronized as fastLazy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.LazyThreadSafetyMode

class UpgradeLevelRecordActivity : BaseActivity(), UpgradeNoticeAdapter.AvatarClickListener{

    private val binding by lazy(LazyThreadSafetyMode.NONE) { UpgradeLevelRecordBinding.inflate(layoutInflater) }
    private val historyViewModel by viewModels<UpgradeLevelHistoryViewModel> { LevelViewModelFactory() }
    private val listAdapter by fastLazy { MultiTypeListAdapter<LevelUpOtherRecord>() }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The status bar is made transparent above, so the top bar is pushed down by the bar's
        // height to keep it from sitting under the status bar.
        binding.topBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        // Every LevelUpOtherRecord row is drawn by UpgradeNoticeAdapter, with this activity
        // receiving its avatar clicks.
        listAdapter.register(LevelUpOtherRecord::class.java, UpgradeNoticeAdapter(this))
        binding.recordRv.apply {
            layoutManager = LinearLayoutManager(this@UpgradeLevelRecordActivity)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(20.dp))
        }
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            // Load-more stays off until an emission reports hasMore as true.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    historyViewModel.loadRecords()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    historyViewModel.loadMore()
                }
            })
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initListeners() {
        super.initListeners()
        historyViewModel.recordsLiveData.observe(this) {
            // Both spinners are stopped on every emission, since it may answer either a refresh or
            // a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(historyViewModel.hasMore)
            // A null list throws here because of the non-null assertion.
            listAdapter.submitList(it!!)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Starts the first load, whose result reaches the recordsLiveData observer.
        historyViewModel.loadRecords()
    }

    override fun onAvatarClick(uid: Long) {
        // A uid of 0 opens nothing.
        if(uid == 0L) return
        Router.instance.createRequest(this, "/userProfile").withLong("extra_uid", uid).navigate()
    }
}
