/*
 * Shows a horizontal list of reward package items in a bubble when the shared rocketStatusInfo
 * targets this instance's position. Each new rocketStatusInfo value runs showPackageInfo. That
 * method dismisses the bubble for null info, a package id of 0 or the other position. Otherwise it
 * fetches the package data and opens the bubble at info.x and info.y. Tapping the bubble writes
 * ShowRewardPackageInfo(0L) back to the view model and dismisses it.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.dp
import app.common.data.Result2
import app.allalix.model.ShowRewardPackageInfo
import app.ui.binding.PackageBubbleBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.allalix.data.RewardPackageData
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import allalix.ui.RewardPackageAdapter

/**
 * showOnlyForCurrentPosition is compared with info.isInRoom, so each instance handles only one of
 * the two positions. It defaults to the not-in-room side.
 */
class RewardPackageComp(
    lifecycleOwner: LifecycleOwner,
    val binding: PackageBubbleBinding,
    private val showOnlyForCurrentPosition: Boolean = false
) : ViewComponent(lifecycleOwner) {
    private val viewModel by activityViewModels<AllaLixMainViewModel>()
    private val adapter = MultiTypeListAdapter<RewardPackageData>()

    private fun setupRecycler() {
        adapter.register(RewardPackageData::class.java, RewardPackageAdapter())
        binding.packageList.apply {
            this.adapter = this@RewardPackageComp.adapter
            layoutManager = LinearLayoutManager(binding.packageList.context, RecyclerView.HORIZONTAL, false)
            // Passes 5.dp to the decoration, so every item except the first gets a 5 dp gap on its
            // left.
            addItemDecoration(SpacingItemDecoration(5.dp))
        }
        binding.root.setOnClickListener {
            viewModel.setRocketStatusInfo(ShowRewardPackageInfo(0L))
            binding.root.dismiss()
        }
    }

    fun showPackageInfo() {
        val info = viewModel.rocketStatusInfo.value
        // Only info meant for this position (in room or not) is shown here
        if (info == null || info.packageId == 0L || info.isInRoom != showOnlyForCurrentPosition) {
            binding.root.dismiss()
            return
        }
        // Each call starts a new fetch, so an earlier fetch can still deliver after a newer info
        // has been set.
        viewModel.fetchRewardPackageInfo(info.packageId).observe(viewLifecycleOwner) {
            val list = (it as? Result2.Success<List<RewardPackageData>>)?.data
            // Skip results that no longer belong to the info being shown
            if (info == viewModel.rocketStatusInfo.value) {
                // A failed or empty result leaves the bubble untouched: it is neither shown nor
                // dismissed.
                if (!list.isNullOrEmpty()) {
                    adapter.addAllAndSubmit(list) {
                        // Showing waits for the submit callback, so the bubble opens only after
                        // the list has been handed to the adapter.
                        binding.root.show(info.x, info.y, binding.content, binding.arrow)
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.rocketStatusInfo.observe(viewLifecycleOwner) {
            showPackageInfo()
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupRecycler()
        observeViewModel()
    }

    inner class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            outRect.left = if (position == 0) 0 else spacing // 第一个项目不设置左侧间距
            outRect.right = 0 // 所有项目不需要右侧间距
        }
    }
}
