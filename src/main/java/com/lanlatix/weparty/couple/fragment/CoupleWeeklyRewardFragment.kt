/*
 * Shows the couple weekly reward list together with the user's love value. The companion factory
 * puts the rank info on the instance; initViews sets up a single-column RecyclerView whose adapter
 * draws CoupleWeeklyRewardListData items with CoupleRewardPreviewAdapter. loadData observes the
 * activity-scoped CoupleViewModel and rebuilds the list whenever a successful reward result
 * arrives.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleRewardPreviewAdapter
import com.lanlatix.weparty.couple.adapter.GridSpacingItemDecoration
import com.lanlatix.weparty.couple.data.CoupleWeeklyRewardListData
import com.lanlatix.weparty.couple.data.DiffItemCallback
import com.lanlatix.weparty.couple.databinding.FragmentCoupleWeeklyRewardBinding
import com.lanlatix.weparty.couple.dialog.CoupleWeekRewardDialog
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.data.CoupleRankInfo
import app.couple.adapter.CoupleItemDiffCallback
import app.common.data.Result2
import app.common.data.lazyUnsynchronized

class CoupleWeeklyRewardFragment : BaseFragment(R.layout.fragment_couple_weekly_reward) {

    companion object {
        /**
         * The rank info is set on the new instance's field while the bundle stays empty, so the
         * arguments carry nothing for it.
         */
        fun newInstance(rankInfo: CoupleRankInfo?): CoupleWeeklyRewardFragment {
            val bundle = Bundle()
            val fragment = CoupleWeeklyRewardFragment()
            fragment.selfRankInfo = rankInfo
            fragment.arguments = bundle
            return fragment
        }
    }

    private var selfRankInfo: CoupleRankInfo? = null

    var userUid = 0L

    private val binding: FragmentCoupleWeeklyRewardBinding by viewBinding(FragmentCoupleWeeklyRewardBinding::bind)

    private val listAdapter: MultiTypeListAdapter<DiffItemCallback> by lazyUnsynchronized { MultiTypeListAdapter(CoupleItemDiffCallback()) }

    /**
     * With a span count of 1 and vertical orientation, the grid lays the rewards out as a single
     * column.
     */
    private val gridLayoutManager: GridLayoutManager by lazyUnsynchronized { GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false) }

    /**
     * Scoped to the activity, so this fragment gets the view model instance held by the activity
     * rather than one of its own.
     */
    private val coupleViewModel: CoupleViewModel by viewModels({requireActivity()}, factoryProducer = {CoupleViewModelFactory()})

    private val dataListAll = ArrayList<DiffItemCallback>()


    override fun initViews() {
        super.initViews()
        binding.rv.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(GridSpacingItemDecoration())
            // With no item animator, list replacements redraw without change animations.
            itemAnimator = null
        }
        listAdapter.register(CoupleWeeklyRewardListData::class.java, CoupleRewardPreviewAdapter())
        binding.ivQuestion.setOnClickListener {
            CoupleWeekRewardDialog().show(childFragmentManager)
        }
        // The love value is left unset when newInstance received null.
        selfRankInfo?.let {
            binding.tvCpLoveValue.text = "${it.loveValue}"
        }
    }

    override fun loadData() {
        super.loadData()
        coupleViewModel.getCpUserLevelRewards().observe(viewLifecycleOwner) {
            // Only a Success result changes the list, and any other result leaves the shown
            // rewards in place. When the inner data is null, the observer returns before clearing,
            // so the previous list also stays.
            if (it is Result2.Success) {
                val rewardList = it.data.data?: return@observe
                // Clearing first makes each emission replace the list: a second result of 3
                // rewards leaves 3 items, not 6.
                dataListAll.clear()
                rewardList.forEach {
                    dataListAll.add(CoupleWeeklyRewardListData(it))
                }
                listAdapter.setItems(dataListAll)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

}
