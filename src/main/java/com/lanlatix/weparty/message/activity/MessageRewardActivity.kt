/*
 * Shows the activity reward list held by MessageViewModel in a vertical RecyclerView. onPreCreate
 * sets up the layout, layout manager and adapter, and the observer feeds each non-empty emission
 * into the adapter, then scrolls to the last row.
 */
package com.lanlatix.weparty.message.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.message.sessiondetail.RewardInfoViewBinder
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import app.common.data.lazyUnsynchronized
import message.binding.MessageRewardInfoBinding
import app.message.model.ActivityRewardInfo
import statusbar.StatusBarUtil

class MessageRewardActivity : BaseActivity(){

    private val binding by lazy(LazyThreadSafetyMode.NONE) { MessageRewardInfoBinding.inflate(layoutInflater) }
    /**
     * Assigned only in onPreCreate; the delayed scroll in the observer reads it.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }

    private val listAdapter: MultiTypeListAdapter<ActivityRewardInfo> by lazyUnsynchronized { MultiTypeListAdapter() }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        linearLayoutManager = LinearLayoutManager(this)
        binding.rewardListRecycler.layoutManager = linearLayoutManager
        listAdapter.register(ActivityRewardInfo::class.java, RewardInfoViewBinder(this))
        binding.rewardListRecycler.adapter = listAdapter
    }


    override fun initObservers() {
        // Null or empty emissions are skipped, so the rows already shown stay in place.
        messageViewModel.activityRewardList.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // The list is shown reversed and then scrolled to its last index: [a, b, c]
                // displays as [c, b, a] with the view scrolled to a, the source's first element.
                listAdapter.setItems(list.reversed())
                // The scroll is posted with a 10 ms delay instead of running directly after
                // setItems.
                binding.rewardListRecycler.postDelayed({
                    linearLayoutManager.scrollToPositionWithOffset(listAdapter.itemCount - 1, 0)
                }, 10)
            }
        }
    }
}
