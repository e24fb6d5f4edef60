/*
 * Shows a horizontally scrolling list of reward items for one reward tab. The tab index must be
 * set before initViews runs, because it is handed once to the item adapter there. Reward data
 * comes from a view model scoped to the parent fragment. Each update picks the list stored under
 * this tab's index and replaces the adapter's items with it.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import app.game.binding.RewardListBinding as FragmentRocketLevelRewardBinding
import com.lanlatix.weparty.game.rocket.adapter.RocketRewardTabAdapter
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRoundPagerViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.common.data.lazyUnsynchronized

class LevelRewardFragment : BaseFragment(R.layout.fragment_rocket_level_reward) {
    
    private val binding: FragmentRocketLevelRewardBinding by viewBinding { FragmentRocketLevelRewardBinding.bind(it) }
    
    /**
     * While this is null, the observer ignores every update.
     */
    var tabIndex: TopRewardTabIndex? = null

    /**
     * Each update clears and refills this same list before passing it to the adapter.
     */
    private val rewardList = arrayListOf<RewardDetailData>()

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RewardDetailData>()
    }

    /**
     * Scoped to the parent fragment, so every child fragment using this owner gets the same
     * instance.
     */
    private val rocketViewModel by viewModels<RocketRoundPagerViewModel>(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        GameViewModelFactory()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(
            RewardDetailData::class.java,
            RocketRewardTabAdapter(tabIndex, (DensityUtil.getScreenWidth() * 0.9f).toInt())
        )
        binding.rewardRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rewardRv.adapter = listAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rocketViewModel.rewardDetailsLiveData.observe(viewLifecycleOwner) {
            val tabIndex = tabIndex ?: return@observe
            // A tab with no entry in the map gets an empty list, which clears any rewards already
            // shown.
            val rewardList = it[tabIndex.index] ?: emptyList()
            this.rewardList.clear()
            this.rewardList.addAll(rewardList)
            listAdapter.setItems(this.rewardList)
        }
    }
}
