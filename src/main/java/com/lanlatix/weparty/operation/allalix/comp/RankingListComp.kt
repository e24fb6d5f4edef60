/*
 * Shows either a user ranking or a room ranking fragment in a container, chosen by the rank tab
 * index held in the activity-scoped view model, and restyles the two tab headers to match.
 * onCreate wires the tab clicks, which only write 0 or 1 into the view model, and then observes
 * the index. Each emitted index runs showTab, which resolves a fragment by router path, styles the
 * headers and replaces the container's content. The view model's index is the only shared state,
 * so the tabs never restyle themselves directly.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.graphics.Typeface
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.RoomTabBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel

class RankingListComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RoomTabBinding,
    @IdRes private val containerId: Int
) : ViewComponent(lifecycleOwner) {
    private val viewModel by activityViewModels<AllaLixMainViewModel>()

    /**
     * Must run before observeViewModel so the default index is already set when observation
     * starts.
     */
    private fun setupViews() {
        binding.userTabBg.apply {
            // A scaleX of -1 mirrors the tab backgrounds horizontally in right-to-left layouts.
            scaleX = if (DensityUtil.isRTL()) -1f else 1f
            setOnClickListener {
                viewModel.setRankTabIndex(0)
            }
        }
        binding.roomTabBg.apply {
            scaleX = if (DensityUtil.isRTL()) -1f else 1f
            setOnClickListener {
                viewModel.setRankTabIndex(1)
            }
        }
        // Seeds the user tab as the default selection, so the first observed value opens the user
        // ranking.
        viewModel.setRankTabIndex(0)
    }

    /**
     * Every call builds a new fragment instance, so switching tabs recreates the ranking page
     * instead of reusing the old one.
     */
    fun showTab() {
        // Only 0 selects the user ranking; 1 or any other value, including null, falls through to
        // the room ranking path.
        val f = when(viewModel.rankTabIndex.value) {
            0 -> {
                (Router.instance.createInstanceByPath("/operation/allaLix/userRanking") as BaseFragment?) ?: EmptyFragment()
            }
            else -> {
                (Router.instance.createInstanceByPath("/operation/allaLix/roomRanking") as BaseFragment?) ?: EmptyFragment()
            }
        }.also {
            // The selected tab gets the gradient text and bold style, and the other tab has its
            // gradient cleared with empty lists and its style set back to normal.
            when(viewModel.rankTabIndex.value) {
                0 -> {
                    binding.userTabBg.isSelected = true
                    binding.roomTabBg.isSelected = false
                    binding.userTabName.setGradientColors(
                        listOf(
                            ResourceUtil.getColorByRes(R.color.color_FFDFBA),
                            ResourceUtil.getColorByRes(R.color.white)
                        ), listOf(0f, 1f)
                    )
                    binding.userTabName.setTypeface(binding.userTabName.typeface, Typeface.BOLD)
                    binding.roomTabName.setGradientColors(emptyList(), emptyList())
                    binding.roomTabName.setTypeface(Typeface.create(binding.roomTabName.typeface, Typeface.NORMAL))
                }
                else -> {
                    binding.userTabBg.isSelected = false
                    binding.roomTabBg.isSelected = true

                    binding.userTabName.setGradientColors(emptyList(), emptyList())
                    binding.userTabName.setTypeface(Typeface.create(binding.userTabName.typeface, Typeface.NORMAL))
                    binding.roomTabName.setGradientColors(
                        listOf(
                            ResourceUtil.getColorByRes(R.color.color_FFDFBA),
                            ResourceUtil.getColorByRes(R.color.white)
                        ), listOf(0f, 1f)
                    )
                    binding.roomTabName.setTypeface(binding.roomTabName.typeface, Typeface.BOLD)
                }
            }
        }
        // Replace removes whatever fragment the container held, so only one ranking page is
        // attached at a time.
        fragmentManager.beginTransaction().replace(containerId, f).commit()
    }

    private fun observeViewModel() {
        viewModel.rankTabIndex.observe(viewLifecycleOwner) {
            showTab()
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        observeViewModel()
    }
}
