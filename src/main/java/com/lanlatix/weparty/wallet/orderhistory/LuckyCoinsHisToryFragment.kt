/*
 * Shows the lucky coins history list in a fragment. initViews registers two row types on one
 * multi-type adapter and wires pull-to-refresh. loadData and every refresh ask WalletViewModel for
 * up to `limit` records. The observer in observeViewModel stops the refresh spinner and replaces
 * the whole list with either record rows or a single empty or error row. Load-more is disabled, so
 * the list never grows beyond one request's results.
 */
package com.lanlatix.weparty.wallet.orderhistory

import android.annotation.SuppressLint
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.wallet.LuckyCoinsHistoryBinding
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.common.stub.LuckyCoinsHistoryItem
import app.common.stub.OrderHistoryListErrorEmptyItem
import app.ui.decoration.SpaceItemDecoration as ItemSpacingDecoration
import activity.dp
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.weparty.wallet.view.EmptyErrorAdapter
import com.lanlatix.weparty.wallet.view.LuckyCoinsRecordAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory

/**
 * The lint warning is suppressed because every update here redraws the whole list with
 * notifyDataSetChanged instead of item-level notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class LuckyCoinsHisToryFragment : BaseFragment(R.layout.fragment_lucky_coins_history) {

    private val binding by viewBinding(LuckyCoinsHistoryBinding::bind)
    private val listAdapter by lazyUnsynchronized { MultiTypeAdapter() }
    private val walletViewMode by viewModels<WalletViewModel> { WalletViewModelFactory() }

    /**
     * Page size sent with every request; no offset is kept, so each refresh asks for the same
     * first 100 records.
     */
    private var limit = 100

    private fun getLuckyCoinsList() {
        // The lucky coins currency value is converted to Int to serve as the currency argument of
        // the request.
        walletViewMode.getLuckyCoinsList(Currency.LuckyCoins.value.toInt(),limit)
    }

    private fun showErrorEmptyView(type: OrderHistoryListErrorEmptyType = OrderHistoryListErrorEmptyType.ListEmpty) {
        // Replaces any earlier records with one placeholder row, so a failed refresh after a
        // successful one clears the old list.
        listAdapter.items = listOf(OrderHistoryListErrorEmptyItem(type))
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(LuckyCoinsHistoryItem::class.java, LuckyCoinsRecordAdapter())
        listAdapter.register(OrderHistoryListErrorEmptyItem::class.java, EmptyErrorAdapter())

        binding.luckyCoinsList.run {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@LuckyCoinsHisToryFragment.context)
            addItemDecoration(ItemSpacingDecoration(8.dp, 40.dp))
        }
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { getLuckyCoinsList() }
    }

    override fun loadData() {
        super.loadData()
        getLuckyCoinsList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Scoped to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        walletViewMode.gameCoinsListLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            when (result) {
                is Result2.Success -> {
                    val records = result.data
                    // A null list and an empty list both show ListEmpty, and return@observe skips
                    // building rows.
                    if (records.isNullOrEmpty()) {
                        showErrorEmptyView(OrderHistoryListErrorEmptyType.ListEmpty)
                        return@observe
                    }
                    val luckyCoinsList = mutableListOf<LuckyCoinsHistoryItem>()
                    result.data.forEach {
                        luckyCoinsList.add(LuckyCoinsHistoryItem(it))
                    }
                    listAdapter.items = luckyCoinsList
                    listAdapter.notifyDataSetChanged()
                }

                else -> {
                    // Any result that is not Success shows NetError.
                    showErrorEmptyView(OrderHistoryListErrorEmptyType.NetError)
                }
            }
        }
    }
}
