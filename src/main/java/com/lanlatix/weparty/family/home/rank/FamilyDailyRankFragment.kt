/*
 * Shows one day's family ranking and lets the user page between days with two arrow buttons. Each
 * day change updates the date label and the forward arrow state, then requests that day's rank.
 * The list and the user's own family row are filled from the result.
 */
package com.lanlatix.weparty.family.home.rank

import android.os.Bundle
import activity.dp
import activity.setVisible as visible
import app.common.data.Result2 as Result
import com.lanlatix.frame.util.DateUtils2.formatDate
import com.lanlatix.weparty.module.family.data.ContributeType
import com.lanlatix.weparty.module.family.data.FamilyRankType
import com.lanlatix.weparty.family.home.rank.FamilyRankItemData as FamilyRankItem
import viewmodel.ToastHelper

class FamilyDailyRankFragment : BaseFamilyRankFragment() {
    /**
     * Epoch milliseconds of the day being shown; it starts at now and moves in whole days.
     */
    private var date: Long = System.currentTimeMillis()

    private fun refreshRank() {
        val requestDate = date
        familyRankViewModel.getFamilyDailyRank(formatDate(requestDate)).observe(viewLifecycleOwner) {
            // The date is captured per request, so a late response for a day the user has already
            // paged away from is ignored.
            if (requestDate != date) return@observe
            when (it) {
                is Result.Failure -> {
                    showEmptyView()
                    ToastHelper.showFailure(it)
                }
                is Result.Success -> {
                    it.data.rankList.let { list ->
                        if (list.isEmpty()) {
                            showEmptyView()
                        } else {
                            val data = mutableListOf<Any>()
                            val familyList = list.map { rankInfo ->
                                FamilyRankItem(rankInfo, FamilyRankType.DAILY)
                            }
                            data.addAll(familyList)
                            listAdapter.setItems(data)
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                    // This runs even when the list is empty, so the own-family row still updates.
                    myFamilyRankComp.showMyRank(it.data.myFamilyRank, this)
                }
                else -> {}
            }
        }
    }

    private fun showDate(timestamp: Long) {
        val oneDay = 1000 * 60 * 60 * 24
        binding.endSwitchIv.apply {
            // The forward arrow is disabled when the next day would lie past now. For example,
            // with timestamp = now − 1h the arrow is disabled; one step back gives now − 25h, and
            // now − 1h is not greater than now, so it is enabled.
            if (timestamp + oneDay > System.currentTimeMillis()) {
                alpha = 0.4f
                isEnabled = false
            } else {
                alpha = 1f
                isEnabled = true
            }
        }
        binding.tvTime.text = formatDate(timestamp)
        binding.startSwitchIv.visible()
        refreshRank()
    }

    override val contributeType: Int
        get() = ContributeType.DAY.type

    override fun initViews() {
        super.initViews()
        binding.tvTime.setPadding(50.dp.toInt(), binding.tvTime.paddingTop, 50.dp.toInt(), binding.tvTime.paddingBottom)
        binding.startSwitchIv.setOnClickListener {
            // Steps back by 86,400,000 ms; there is no lower bound.
            date -= 24 * 60 * 60 * 1000
            showDate(date)
        }
        binding.endSwitchIv.setOnClickListener {
            date += 24 * 60 * 60 * 1000
            showDate(date)
        }
    }

    override fun loadData() {
        super.loadData()
        // The first load shows the day held in date, which starts as the current day.
        showDate(date)
    }

    companion object {
        fun newInstance(): FamilyDailyRankFragment {
            val fragment = FamilyDailyRankFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
