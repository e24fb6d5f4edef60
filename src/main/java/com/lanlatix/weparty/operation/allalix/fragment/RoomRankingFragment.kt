/*
 * Shows a ranking board held by the activity-scoped AllaLixMainViewModel, with a time chooser
 * attached to vChooseTime. loadData asks the view model to refresh the board. The board's observer
 * then redraws the list through updateUI. That method either shows the empty-state image or hands
 * the entries to a multi-type adapter in a vertical list, with fixed spacing under each row.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.dp
import activity.setGone
import activity.setVisible
import app.ui.binding.RankingListBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.comp.ChooseTimeComp
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import allalix.ui.TalriLixAdapter

class RoomRankingFragment : BaseFragment(R.layout.fragment_super_rocket_room_ranking) {

    private val binding by viewBinding(RankingListBinding::bind)
    /**
     * Scoped to the activity, unlike the flow pages' parent-scoped model, so the board is shared
     * with other fragments of the same activity.
     */
    private val viewModel by activityViewModels<AllaLixMainViewModel>()
    private val listAdapter = MultiTypeListAdapter<TalriLixInfo>()

    override fun initComponents() {
        super.initComponents()
        with(binding) {
            ChooseTimeComp(this@RoomRankingFragment, vChooseTime).register()
        }
    }

    override fun initViews() {
        super.initViews()
        // TalriLixInfo is registered before the adapter is attached, so the item class has a
        // binder by the time the first list is submitted.
        listAdapter.register(TalriLixInfo::class.java, TalriLixAdapter(this))
        binding.rvRanking.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(8.dp))
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.refreshTalriLixBoard()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted value is ignored; updateUI reads talriLixBoard.value, which is the same
        // value during this callback.
        viewModel.talriLixBoard.observe(viewLifecycleOwner) {
            updateUI()
        }
    }

    private fun updateUI() {
        val rankBoard = viewModel.talriLixBoard.value
        val list = rankBoard?.list
        // A null board, a null list and an empty list all take the empty-state branch.
        if (list.isNullOrEmpty()) {
            binding.ivNull.setVisible()
            // Submitting an empty list clears rows left from an earlier board, so none show behind
            // the empty image.
            listAdapter.submitList(emptyList())
        } else {
            binding.ivNull.setGone()
            listAdapter.submitList(list)
        }
    }

    /**
     * Only a bottom gap is added, the last row included. Callers pass pixels, for example 8.dp.
     */
    inner class SpacingItemDecoration(@JvmField val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = spacing
        }
    }
}
