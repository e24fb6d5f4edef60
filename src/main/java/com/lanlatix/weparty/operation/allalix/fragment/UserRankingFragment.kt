/*
 * Shows a ranked list of users from a view model shared by the hosting activity. Loading asks the
 * view model to refresh the board, and an observer on userRankBoard redraws the list whenever the
 * board value changes. A missing or empty list hides the rows behind the ivNull placeholder, and
 * each row gets bottom spacing from SpaceItemDecoration.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RankingBinding
import activity.intToInt as toPx
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.comp.ChooseTimeComp
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import allalix.ui.UserRankAdapter

class UserRankingFragment : BaseFragment(R.layout.fragment_super_rocket_user_ranking) {

    private val binding by viewBinding(RankingBinding::bind)
    /**
     * Scoped to the activity, so other fragments of the same activity share this board and its
     * refresh.
     */
    private val viewModel by activityViewModels<AllaLixMainViewModel>()
    private val listAdapter = MultiTypeListAdapter<UserRankInfo>()

    /**
     * Reads the board's current value, not the observer's argument, and submits an empty list for
     * a null board or list so that old rows are cleared.
     */
    private fun updateUI() {
        val userRankBoard = viewModel.userRankBoard.value
        val list = userRankBoard?.list
        if (list.isNullOrEmpty()) {
            binding.ivNull.setVisible()
            listAdapter.submitList(emptyList())
        } else {
            binding.ivNull.setGone()
            listAdapter.submitList(list)
        }
    }

    override fun initComponents() {
        super.initComponents()
        ChooseTimeComp(this, binding.chooseTime).register()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(UserRankInfo::class.java, UserRankAdapter(this))
        binding.rvRanking.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(8.toPx()))
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.refreshUserRankBoard()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and binding is
        // not touched afterwards.
        viewModel.userRankBoard.observe(viewLifecycleOwner) {
            updateUI()
        }
    }

    /**
     * Sets only the bottom offset, so every item, the last one included, is followed by
     * bottomSpace pixels.
     */
    inner class SpaceItemDecoration(val bottomSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = bottomSpace
        }
    }
}
