/*
 * Shows a bottom dialog listing fuel contributions with their total score. initViews reads
 * rankingIndex and contributionList, so both must already be set, for example by
 * Router.instance.inject in onCreate. rankingIndex picks the title and the row adapter, and the
 * list fills the adapter. The summed total is shown with US grouping separators.
 */
package com.lanlatix.weparty.operation.allalix.dialog

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.operation.allalix.data.FuelContribution
import com.lanlatix.weparty.operation.R
import app.ui.binding.PointsDialogBinding
import app.util.resource.ResourceUtil
import allalix.ui.FuelContributionAdapter
import java.util.Locale

class UserContributionDialogFragment : BottomDialogFragment(R.layout.dialog_super_rocket_user_contribution) {

    private val binding: PointsDialogBinding by viewBinding(PointsDialogBinding::bind)

    override val dimAmount: Float
        get() = 0.7f

    /**
     * 0 selects the "my fuel value" title and any other value selects the room title. The same
     * value is also passed to FuelContributionAdapter.
     */
    var rankingIndex: Int = 0

    var contributionList: ArrayList<FuelContribution>? = null

    private val listAdapter = MultiTypeListAdapter<FuelContribution>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvTitle.text =
            ResourceUtil.getString(if (rankingIndex == 0) com.lanlatix.weparty.R.string.super_rocket_my_fuel_value else com.lanlatix.weparty.R.string.super_rocket_room_fuel_value)
        listAdapter.register(FuelContribution::class.java, FuelContributionAdapter(rankingIndex))
        binding.rvPointsTask.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Stays 0 when no list was supplied, so the total then reads 0. For example, scores 1200
        // and 34000 are displayed as 35,200.
        var points = 0L
        contributionList?.let {
            listAdapter.setItems(it)
            for (item in it) {
                points += item.score
            }
        }
        binding.tvPoints.text = String.format(Locale.US, "%,d", points)
    }
}
