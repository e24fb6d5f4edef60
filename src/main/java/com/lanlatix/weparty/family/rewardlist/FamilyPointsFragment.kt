/*
 * Shows a vertical list of per-user reward points built from the weekly family rank config. The
 * base class drives the order: initViews registers the row binder and attaches the adapter and
 * layout manager, then loadData observes the rank view model and replaces the rows when a result
 * arrives. Only successful results touch the list.
 */
package com.lanlatix.weparty.family.rewardlist

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as clickWithTrigger
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel
import app.common.data.LazyUtils
import app.common.data.Result2
import app.family.databinding.FamilyContributorsBinding
import web.links.WebUrls
import family.viewmodel.FamilyViewModelFactory

class FamilyPointsFragment : BaseLazyFragment(R.layout.fragment_family_points_list) {

    companion object {
        fun newInstance() = FamilyPointsFragment()
    }

    private val binding by viewBinding(FamilyContributorsBinding::bind)

    private val familySeasonViewModel: FamilySeasonViewModel by viewModels { FamilyViewModelFactory() }

    private val familyRankViewModel: FamilyRankViewModel by viewModels { FamilyViewModelFactory() }

    private val listAdapter by LazyUtils.lazyUnsynchronized {
        DefaultListAdapter()
    }

    override fun initViews() {
        super.initViews()

        // The binder must be registered before rows are bound, so the adapter can draw each
        // FamilyPointItem.
        listAdapter.register(FamilyPointItem::class.java, FamilyPointItemViewBinder())
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        // Opens the family rule page through the full-screen web route, passing its URL under
        // "extra_url".
        binding.tvWeeklyPoints.clickWithTrigger {
            Router.createRequest(requireContext(), "/web/full_screen").putExtra(
                "extra_url",
                WebUrls.familyRuleUrl,
            ).start()
        }
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner ties updates to the view's lifetime; a result that is
        // not Success leaves the current rows unchanged.
        familyRankViewModel.getWeeklyConfig().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                // Each reward entry becomes one row, and only its first reward supplies the icon
                // and count: with two rewards the second is ignored, and with none both are null.
                val listData = it.data.userRewardInfo.map {
                    FamilyPointItem(
                        it.coins,
                        it.rewards.firstOrNull()?.rewardResourceUrl,
                        it.rewards.firstOrNull()?.getCountDesc(),
                        it.avatar,
                        it.name
                    )
                }
                listAdapter.setItems(listData)
                // Rebinds every row no matter what setItems changed.
                listAdapter.notifyDataSetChanged()
            }
        }

    }

}
