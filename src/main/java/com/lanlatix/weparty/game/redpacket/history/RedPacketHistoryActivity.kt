/*
 * Shows one room's red packet history as a list. onPreCreate sets the content view, registers
 * RedPacketHistoryAdapter for RedPacketHistoryRecord items and attaches the adapter with a linear
 * layout. initObservers asks RedPacketViewModel for the history of roomId. observeViewModel turns
 * the history LiveData into either a filled list or the empty view. roomId is the state shared
 * with RedPacketHistoryActivity_IBinder, which writes it from the intent.
 */
package com.lanlatix.weparty.game.redpacket.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import app.common.data.Result2
import app.game.binding.RedPacketHistoryBinding
import statusbar.StatusBarUtil
import kotlin.LazyThreadSafetyMode

class RedPacketHistoryActivity: BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RedPacketHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Stays 0 unless RedPacketHistoryActivity_IBinder.bind finds a room id in the intent; the
     * request in initObservers uses whatever value it holds at that moment.
     */
    var roomId = 0L

    private val listAdapter by lazy {
        MultiTypeAdapter()
    }

    private val redPacketViewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }

    private fun showEmptyState() {
        binding.emptyView.showEmpty(R.drawable.common_list_empty_ic, textRes = R.string.commonui_list_empty)
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        listAdapter.register(RedPacketHistoryRecord::class.java, RedPacketHistoryAdapter())
        binding.historyList.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@RedPacketHistoryActivity)
        }
    }

    override fun initObservers() {
        redPacketViewModel.getRedPacketHistory(roomId)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        redPacketViewModel.getHistoryLiveData().observe(this) {
            when (it) {
                is Result2.Success -> {
                    // An empty success is handled like a failure: the empty view is shown and the
                    // adapter's items are left as they were.
                    if (it.data.isEmpty()) {
                        showEmptyState()
                        return@observe
                    }
                    // Each non-empty success replaces the whole list, so a full data-set refresh
                    // is used rather than per-item updates.
                    listAdapter.items = it.data
                    listAdapter.notifyDataSetChanged()
                }

                is Result2.Failure -> {
                    showEmptyState()
                }
            }
        }
    }
}
