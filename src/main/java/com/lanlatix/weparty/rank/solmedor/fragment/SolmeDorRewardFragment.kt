/*
 * Shows a vertical list of reward entries for the screen. initViews pushes the title image down,
 * registers the item binder, and attaches a vertical LinearLayoutManager and the adapter to the
 * RecyclerView. loadData then observes the view model's reward list and hands each emitted list to
 * the adapter, which compares it with the current one through RewardListDiffCallback.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRewardBinding
import app.room.util.SolmeDorRewardData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.adapter.SolmeDorRewardItemViewBinder
import com.lanlatix.weparty.rank.solmedor.viewmodel.SolmeDorViewModel
import diff.ItemDiffCallback
import diff.RewardListDiffCallback

class SolmeDorRewardFragment : BaseFragment(R.layout.fragment_wealth_honor_reward) {

    private val binding: FragmentSolmeDorRewardBinding by viewBinding(FragmentSolmeDorRewardBinding::bind)

    companion object {
        fun newInstance() = SolmeDorRewardFragment()
    }

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * and is shared by nothing outside this fragment.
     */
    private val solmeDorRewardViewModel: SolmeDorViewModel by viewModels()

    /**
     * Created on first use without locking, so it should only be touched from the main thread; it
     * belongs to the fragment instance rather than to the view.
     */
    private val adapter: MultiTypeListAdapter<ItemDiffCallback> by lazyUnsynchronized {
        MultiTypeListAdapter(RewardListDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        // Place the title below the status bar and the top bar
        (binding.ivTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The margin is the sum of two pixel heights; for example, a 72px status bar plus a
            // 144px top bar gives a 216px top margin.
            topMargin =
                DensityUtil.statusBarHeight(requireActivity()) + ResourceUtil.getDimensionPixelSize2(
                    com.lanlatix.weparty.R.dimen.common_top_bar_height
                )
            // Setting the params back makes the view request a new layout, so the changed margin
            // is applied.
            binding.ivTitle.layoutParams = this
        }
        // The binder is registered before the adapter is attached, so SolmeDorRewardData items
        // can be bound when the first list arrives.
        adapter.register(SolmeDorRewardData::class.java, SolmeDorRewardItemViewBinder())
        binding.honorReward.layoutManager =
            LinearLayoutManager(binding.honorReward.context, RecyclerView.VERTICAL, false)
        binding.honorReward.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not receive updates twice.
        solmeDorRewardViewModel.getSolmeDorRewardDataList().observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
