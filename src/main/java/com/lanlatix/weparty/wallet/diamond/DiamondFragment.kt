/*
 * Shows the user's diamond balance and a list of diamond exchange options, and runs an exchange
 * after the user confirms it. onResume asks WalletViewModel for the balance and the list. The
 * observers in observeViewModel then draw the count text, the list rows or a single placeholder
 * row. A row tap opens a confirm dialog, which calls exchange. The exchange-result observer hides
 * the loading view, shows a toast and requests both the balance and the list again. One adapter
 * holds either exchange rows or one placeholder row.
 */
package com.lanlatix.weparty.wallet.diamond

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType
import app.binding.wallet.DiamondBalanceBinding as FragmentDiamondBinding
import com.lanlatix.weparty.wallet.view.DiamondListAdapter
import com.lanlatix.weparty.wallet.view.ExchangeErrorAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import app.common.data.LazyUtils
import app.common.data.Result2 as Result
import app.wallet.ui.WalletItemDiffCallback
import app.common.stub.DiamondExchangeListItem
import app.common.stub.ExchangeListErrorEmptyItem
import app.common.stub.ExchangeListItem
import web.links.WebUrls
import app.recharge.GoldDiamondConfigInfo
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class DiamondFragment : BaseFragment(R.layout.fragment_diamond), DiamondListAdapter.DiamondListener {

    private val binding: FragmentDiamondBinding by ViewBindings.viewBinding(this) { FragmentDiamondBinding.bind(it) }

    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    /**
     * Built once on first use; the diff callback lets setItems update only the rows that changed.
     */
    private val listAdapter: MultiTypeListAdapter<ExchangeListItem> by LazyUtils.lazyUnsynchronized { MultiTypeListAdapter(WalletItemDiffCallback()) }

    private fun requestDiamondExchangeList() {
        // Sends the app's version code, converted to Long, with the request.
        walletViewModel.getDiamondTransferGoldConfig(AppContextHolder.versionCode.toLong())
    }

    private fun showExchangeListDisableView() {
        listAdapter.setItems(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.DisableExchange)))
    }
    /**
     * Each of these replaces the whole list with one placeholder row whose type names the case.
     */
    private fun showExchangeListEmptyView() {
        listAdapter.setItems(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.ExchangeListEmpty)))
    }

    private fun showExchangeNetErrorView() {
        listAdapter.setItems(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.NetError)))
    }

    private fun updateMyDiamondCount(diamond: Long) {
        binding.diamondCount.text = diamond.toString()
    }

    override fun initViews() {
        super.initViews()
        // Maps each item class to the adapter that draws it; these must be registered before
        // setItems gets rows of either class.
        listAdapter.register(DiamondExchangeListItem::class.java, DiamondListAdapter(this))
        listAdapter.register(ExchangeListErrorEmptyItem::class.java, ExchangeErrorAdapter())

        // The list is only set up while the fragment has an activity.
        activity?.apply {
            binding.diamondList.let {
                it.adapter = listAdapter
                it.layoutManager = LinearLayoutManager(this)
            }
        }

        binding.faqClickArea.setOnClickListener {
            // Ignores clicks that arrive after the fragment has lost its activity.
            val activity = activity ?: return@setOnClickListener
            Router.createRequest(activity, "/web/full_screen").putString("extra_url", WebUrls.walletFaq2Url).start()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        walletViewModel.diamondLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                updateMyDiamondCount(result.data)
            } else if (result is Result.Failure) {
                // A failure with an empty message shows nothing and keeps the last count on
                // screen.
                if (result.error.msg.isNotEmpty()) {
                    ToastHelper.showToast(result.error.msg)
                }
            }
        }

        walletViewModel.rechargeListLiveData.observe(viewLifecycleOwner) { rechargeListResult ->
            if (rechargeListResult is Result.Success) {
                // Both null and empty data show the empty row, and any result that is not Success
                // shows the network-error row.
                if (rechargeListResult.data.isNullOrEmpty()) {
                    showExchangeListEmptyView()
                } else {
                    listAdapter.setItems(rechargeListResult.data.map {
                        DiamondExchangeListItem(it)
                    })
                }
            } else {
                showExchangeNetErrorView()
            }
        }

        // Runs on success and on failure, so the loading view started in onExchangeClick always
        // ends here.
        walletViewModel.rechargeFlagLiveData.observe(viewLifecycleOwner) { growthRecordResult ->
            dismissLoading()
            ToastHelper.showResult(growthRecordResult)
            walletViewModel.getMyDiamondCount()
            requestDiamondExchangeList()
        }
    }

    override fun onExchangeClick(diamondConfigInfo: GoldDiamondConfigInfo) {
        // The exchange starts only on the positive button, and the item id is converted to Long.
        val dialog = CommonDialog.Builder().setContent(ResourceUtil.getString(R.string.wallet_exchange_confirm_tip)).setOnPositiveClick {
            showLoading()
            walletViewModel.exchange(diamondConfigInfo.id.toLong())
        }.setShowCancel(true).build()
        dialog.show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Both are fetched again on every resume, so the screen matches the server when the user
        // returns.
        walletViewModel.getMyDiamondCount()
        requestDiamondExchangeList()
    }
}
