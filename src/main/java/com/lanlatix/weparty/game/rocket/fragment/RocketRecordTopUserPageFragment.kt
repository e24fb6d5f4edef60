/*
 * Shows a vertical list of top users for one rocket round and level, with an empty-state view when
 * the list is empty. newInstance stores round and level as arguments, and the rocketRoundNum and
 * rocketLevel fields hold them. loadData passes both fields to a view model shared with the parent
 * fragment and feeds the result into the adapter.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.lazyUnsynchronized
import app.game.binding.TopUserListBinding as FragmentRocketRecordTopUserPageBinding
import app.rocket.RocketRankUserInfo
import activity.setVisibleIf
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.adapter.RocketTopRankAdapter
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRecordTopUserPageViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory

class RocketRecordTopUserPageFragment : BaseFragment(R.layout.fragment_rocket_record_top_user_page) {

    private val binding by viewBinding(FragmentRocketRecordTopUserPageBinding::bind)

    // Shared with the parent fragment so all pages use the same records view model.
    private val recordsViewModel by viewModels<RocketRecordTopUserPageViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { GameViewModelFactory() }
    )
    /**
     * Created on first access without locking, so it should only be touched from the main thread.
     */
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<RocketRankUserInfo>() }

    /**
     * Stays 0 unless set from the arguments before loadData queries the view model.
     */
    var rocketRoundNum: Int = 0

    var rocketLevel: Int = 0

    override fun initViews() {
        super.initViews()
        binding.emptyErrorView.showEmpty(
            com.lanlatix.weparty.R.drawable.common_content_empty_ic,
            com.lanlatix.weparty.R.string.commonui_list_empty
        )

        // Items of type RocketRankUserInfo are drawn by RocketTopRankAdapter.
        listAdapter.register(RocketRankUserInfo::class.java, RocketTopRankAdapter())

        binding.rvTopUser.also {
            it.adapter = listAdapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        recordsViewModel.getRewardUserListLD(rocketRoundNum, rocketLevel).observe(viewLifecycleOwner) {
            listAdapter.setItems(it)
            // An empty list shows the empty view, while three users hide it.
            binding.emptyErrorView.setVisibleIf(it.isEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    companion object {

        fun newInstance(round: Int, level: Int): RocketRecordTopUserPageFragment {
            val fragment = RocketRecordTopUserPageFragment()
            // These keys must match the ones the argument binder reads.
            fragment.arguments = Bundle().also { bundle ->
                bundle.putInt("extra_rocket_round", round)
                bundle.putInt("extra_rocket_level", level)
            }
            return fragment
        }
    }
}
