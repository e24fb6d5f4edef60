/*
 * Shows five ranked users in five fixed cards. newInstance stores timeType and type in the
 * arguments, and Router.inject copies them into the fields during onCreate. The later hooks read
 * only the fields: initViews styles the cards from RankResources, loadData requests the previous
 * period's list, and observeViewModel gives each card the list entry at its index.
 */
package com.lanlatix.weparty.rank.rankdialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.rank.binding.RankTop5Binding
import app.rank.resources.RankResources
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.rank.resource.Top
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.rankdialog.viewmodel.RankTop5ViewModel
import com.lanlatix.weparty.rank.viewmodel.RankViewModelFactory

/**
 * Written from its callers (RankBottomDialogFragment's pages and RankTop5DetailFragment_IBinder):
 * one time page (0 daily, 1 weekly, 2 monthly) of the bottom dialog, the five first users of the
 * board type on the global board for the last period, each card with its place's background and mark
 * (RankResources).
 */
class RankTop5DetailFragment : BaseFragment(R.layout.fragment_rank_top5_detail) {

    companion object {
        fun newInstance(timeType: Int, type: Int): RankTop5DetailFragment {
            return RankTop5DetailFragment().apply {
                arguments = Bundle().apply {
                    // These keys are read back by Router.inject in onCreate, not by a direct
                    // arguments lookup in this class.
                    putInt("time_type", timeType)
                    putInt("type", type)
                }
            }
        }
    }

    /** Filled from the arguments by Router.inject (RankTop5DetailFragment_IBinder). */
    var type = 0
    var timeType = 0

    private val binding by viewBinding(RankTop5Binding::bind)
    private val viewModel: RankTop5ViewModel by viewModels { RankViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the fields already hold the arguments when the base class
        // and every later hook use them.
        Router.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        super.initViews()
        // The card order is the rank order, with index 0 as first place. The background, mark and
        // title values below are matched by index, so those lists must keep this order and a
        // length of five.
        val cards = listOf(binding.user1Card, binding.user2Card, binding.user3Card, binding.user4Card, binding.user5Card)
        binding.top5Title.setText(RankResources.lastPeriodStringRes(timeType))
        val backgrounds = listOf(RankResources.userTop1Background(timeType), RankResources.userTop2Background(timeType),
            RankResources.userTop3Background(timeType), RankResources.userTop45Background(timeType), RankResources.userTop5Background(timeType))
        val marks = listOf(RankResources.top1Mark(type), RankResources.top2Mark(type), RankResources.top3Mark(type),
            RankResources.top4Mark(type), RankResources.top5Mark(type))
        cards.forEachIndexed { index, card ->
            card.setAvatarBg(backgrounds[index])
            card.setMarkBg(marks[index])
            // Top.fromValue(index + 1) turns the zero-based index into the place; for example,
            // index 3 gives Top value 4.
            card.setMarkName(RankResources.periodAdjectiveRes(timeType), RankResources.rankTitleRes(Top.fromValue(index + 1)))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val cards = listOf(binding.user1Card, binding.user2Card, binding.user3Card, binding.user4Card, binding.user5Card)
        // getOrNull passes null to any card past the list's end. For example, with three users,
        // cards four and five get setUserInfo(null).
        viewModel.rankList.observe(viewLifecycleOwner) { list ->
            cards.forEachIndexed { index, card -> card.setUserInfo(list.getOrNull(index)) }
        }
    }

    override fun loadData() {
        super.loadData()
        val lastPeriod = RankResources.previousPeriodMillis(timeType)
        // The leading 0 picks the global board, and the same previous-period millis fill both time
        // arguments after timeType.
        viewModel.getRankList(0, type, timeType, lastPeriod, lastPeriod)
    }
}
