/*
 * Shows the current user's contribution scores as a vertical list, or an empty view when there are
 * no scores or the load fails. initViews builds the layout, pull-to-refresh and list adapter.
 * initObservers then calls observeScores, and each pull-to-refresh goes through the same
 * observeScores path. Every delivered result first ends the refresh spinner. It then switches
 * between the list and the empty view, and for non-empty data it replaces the adapter's items.
 */
package com.lanlatix.weparty.family.score

import app.common.data.Result2 as ApiResult
import common.lazyMf
import app.ui.decoration.SpaceItemDecoration
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import kotlin.LazyThreadSafetyMode
import familymodel.FamilyContributeItem
import familyadapter.FamilyContributeViewBinder
import familyfactory.FamilyRankViewModelFactory
import familybinding.FamilyMyContributeScoreBinding
import immersion.applyImmersion
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refreshlistener.OnRefreshLoadMoreListener

class FamilyMyContributeScoreActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyMyContributeScoreBinding.inflate(layoutInflater) }
    private val adapter by lazyMf { BaseListAdapter() }

    private val familySeasonViewModel: FamilySeasonViewModel by viewModels { FamilyRankViewModelFactory() }

    override fun initViews() {
        super.initViews()
        applyImmersion()
        setContentView(binding.root)
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is turned off, so pull-to-refresh is the only gesture that reaches this
        // listener and onLoadMore stays empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                observeScores()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // no-op
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Spacing is 8dp converted to pixels for both values, so the gap scales with screen
        // density.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(8f), DensityUtil.dp(8f)))
        // The item binder must be registered before items are set, so FamilyContributeItem rows
        // can be matched to a binder.
        adapter.register(FamilyContributeItem::class.java, FamilyContributeViewBinder())
        binding.recyclerView.adapter = adapter
    }

    override fun initObservers() {
        super.initObservers()
        observeScores()
    }

    private fun showContent() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setEmpty(
            com.lanlatix.weparty.R.drawable.commonui_record_empty_ic,
            com.lanlatix.weparty.R.string.commonui_list_empty
        );
    }

    private fun observeScores() {
        familySeasonViewModel.myContributeScores().observe(this) {
            // Finishes the refresh before checking the result type, so the spinner also stops on
            // failure, on empty data and on any other result.
            binding.refreshLayout.finishRefresh()
            when (it) {
                is ApiResult.Success -> {
                    // A successful but empty result shows the same empty view as a failure, so the
                    // list is never left visible with stale rows.
                    if (it.data.isEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                        adapter.setItems(it.data)
                        adapter.notifyDataSetChanged()
                    }
                }
                is ApiResult.Failure -> {
                    // A failure shows only the generic empty icon and text, with no separate error
                    // message.
                    showEmpty()
                }
                else -> Unit
            }
        }
    }
}
