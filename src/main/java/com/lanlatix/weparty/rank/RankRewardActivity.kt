/*
 * Shows the rewards for one leaderboard type in a vertical RecyclerView over a background chosen
 * for that type. The router fills rankType from the launch intent. The view model is asked for
 * that type's reward data, and each list it publishes replaces the adapter's items. Three data
 * classes are mapped to their own view binders, so one list can mix time, detail and tips rows.
 */
package com.lanlatix.weparty.rank

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.rank.reward.viewholder.RewardGroupViewBinder
import com.lanlatix.weparty.rank.reward.viewholder.RankRewardTimeViewBinder
import com.lanlatix.weparty.rank.reward.viewholder.RewardSummaryViewBinder
import com.lanlatix.weparty.rank.viewmodel.RankRewardViewModel
import com.lanlatix.weparty.rank.viewmodel.RankViewModelFactory
import kotlin.LazyThreadSafetyMode
import app.rank.binding.RankRewardBinding
import app.rank.RankRewardDetailData
import app.rank.RankRewardTimeData
import app.rank.RankRewardTipsData
import statusbar.StatusBarUtil

class RankRewardActivity : BaseActivity() {

    companion object {
        /**
         * Maps a rank type to its background: 0 is party, 1 is gift and 2 is star. Any other
         * value, such as 3 or -1, falls back to the gift image, the same one the default type 1
         * gets.
         */
        private fun getRewardBackgroundRes(rankType: Int) = when (rankType) {
            0 -> R.drawable.rank_reward_party_bg
            1 -> R.drawable.rank_reward_gift_bg
            2 -> R.drawable.rank_reward_star_bg
            else -> R.drawable.rank_reward_gift_bg
        }
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RankRewardBinding.inflate(layoutInflater) }

    private val rankRewardViewModel by viewModels<RankRewardViewModel> { RankViewModelFactory() }

    private val adapter = MultiTypeAdapter()

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.view)
        binding.topBar.setToTransparentMode()
        binding.topBar.setTitleTextColor(com.lanlatix.weparty.R.color.color_FFFFFF)
        // Reads rankType as it stands at this moment, so the background matches the launch type
        // only if injection has already run.
        binding.view.setBackgroundResource(getRewardBackgroundRes(rankType))
        // Each item class in the list must be one of these three to have a binder that renders it.
        adapter.register(RankRewardTimeData::class.java, RankRewardTimeViewBinder())
        adapter.register(RankRewardDetailData::class.java, RewardGroupViewBinder())
        adapter.register(RankRewardTipsData::class.java, RewardSummaryViewBinder())
        binding.rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvContent.adapter = adapter
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Copies launch-intent extras into this activity's fields, here rankType.
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        rankRewardViewModel.rewardData.observe(this) { data ->
            adapter.setItems(data!!)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Starts the load; the result comes back through the observer registered in initObservers,
        // not as a return value.
        rankRewardViewModel.getRewardData(rankType)
    }

    // 排行榜类型
    var rankType: Int = 1
}
