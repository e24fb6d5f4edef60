/*
 * Shows a room's gift record as a total-coin figure above a list that mixes gift entries and time
 * entries, all supplied by RoomGiftRecordViewModel. initViews wires the multi-type adapter and the
 * pull-to-refresh layout, loadData asks for the first load, and observeViewModel binds the view
 * model's LiveData to the views. Pull-down and pull-up both call loadGiftRecord. The refresh and
 * load-more indicators are closed by the observers rather than the listener, so the view model's
 * emissions drive the layout's state.
 */
package com.lanlatix.weparty.roomtask.help

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.roomtask.R
import app.roomtask.binding.GiftRecordBinding
import com.lanlatix.weparty.roomtask.help.viewmodel.RoomGiftRecordViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import app.ui.decoration.SpaceItemDecoration
import zentario.ZentaRioGiftAdapter
import zentario.ZentaRioTimeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

class GiftRecordFragment: BaseFragment(R.layout.fragment_gift_record) {
    private val binding by viewBinding(GiftRecordBinding::bind)
    /**
     * One adapter serves both row types; which item binder renders a row depends on the class of
     * each item in the list.
     */
    private var giftRecordAdapter: MultiTypeAdapter = MultiTypeAdapter()

    private val roomGiftRecordViewModel by viewModels<RoomGiftRecordViewModel>()
    override fun initViews() {
        super.initViews()
        // Both classes must be registered before items are set, otherwise the adapter has no
        // binder for those rows.
        giftRecordAdapter.register(GiftRecordItemData::class.java, ZentaRioGiftAdapter())
        giftRecordAdapter.register(GiftTimeItemData::class.java, ZentaRioTimeAdapter())
        binding.rvGiftRecord.adapter = giftRecordAdapter
        binding.rvGiftRecord.layoutManager = LinearLayoutManager(context)
        binding.rvGiftRecord.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(8f)))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)

        // The footer is only available once the refresh layout is attached
        binding.refreshLayout.apply {
            // If the layout is already attached, the footer can be styled now; otherwise styling
            // waits for the attach callback.
            if (isAttachedToWindow) {
                refreshFooter?.let { footer ->
                    if (footer is ClassicsFooter) {
                        footer.setAccentColor(-1)
                    }
                }
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // The listener removes itself first, so the footer styling runs only on
                        // the first attach.
                        this@apply.removeOnAttachStateChangeListener(this)
                        this@GiftRecordFragment.binding.refreshLayout.refreshFooter?.let { footer ->
                            if (footer is ClassicsFooter) {
                                footer.setAccentColor(-1)
                            }
                        }
                    }
                    override fun onViewDetachedFromWindow(view: View) {}
                })
            }
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener{
            // Both callbacks make the same loadGiftRecord call with no argument, so the view model
            // decides what refresh versus load-more fetches.
            override fun onRefresh(refreshLayout: RefreshEvent) {
                roomGiftRecordViewModel.loadGiftRecord()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {

                roomGiftRecordViewModel.loadGiftRecord()
            }

        })
    }

    override fun loadData() {
        super.loadData()
        roomGiftRecordViewModel.loadGiftRecord()

    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomGiftRecordViewModel.summary.observe(viewLifecycleOwner) {
            binding.tvAllCoins.text = it.allCoin.toString()
        }
        // Each emission replaces the whole list, hence the full notifyDataSetChanged.
        // finishLoadMore runs on every emission, including those caused by a refresh.
        roomGiftRecordViewModel.giftRecordList.observe(viewLifecycleOwner) {
            giftRecordAdapter.setItems(it)
            giftRecordAdapter.notifyDataSetChanged()
            binding.refreshLayout.finishLoadMore()
        }
        // A true value shows the refresh header through autoRefresh, and a false value closes it.
        roomGiftRecordViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.refreshLayout.autoRefresh()
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
    }
}
