/*
 * Shows the user's game-coin balance and a list of coin exchange options, and lets the user
 * confirm an exchange. Each resume clears the upload state and requests the exchange config. The
 * config result fills one multi-type list with option rows, a single empty row or a single
 * network-error row. Tapping an option opens a confirm dialog; confirming shows loading and calls
 * coinExchange. The exchange result hides loading, shows a toast and reloads the list, while the
 * balance from getUploadSize is written into a text view.
 */
package com.lanlatix.weparty.wallet.gamecoins

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.data.ExchangeListErrorEmptyType
import app.binding.wallet.GameCoinsPageBinding as FragmentGameCoinsBinding
import com.lanlatix.weparty.wallet.view.ExchangeErrorAdapter
import com.lanlatix.weparty.wallet.view.GameCoinsExchangeAdapter
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.wallet.ui.CoinItemDiffCallback
import app.common.stub.ExchangeGameCoinsListItem
import app.common.stub.ExchangeListErrorEmptyItem
import app.common.stub.ExchangeListItem
import app.log.Logger3 as Logger
import app.recharge.GoldGameCoinsConfigInfo
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import web.links.WebUrls

class GameCoinsFragment :
    BaseFragment(R.layout.fragment_game_coins),GameCoinsExchangeAdapter.OnExchangeClickListener {
    private val binding by viewBinding(FragmentGameCoinsBinding::bind)
    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }
    /**
     * Built on first access; both row types must be registered in initViews before any observer
     * calls setItems.
     */
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<ExchangeListItem>(CoinItemDiffCallback()) }


    override fun initViews() {
        super.initViews()
        listAdapter.register(
            ExchangeGameCoinsListItem::class.java,
            GameCoinsExchangeAdapter(this)
        )
        listAdapter.register(
            ExchangeListErrorEmptyItem::class.java,
            ExchangeErrorAdapter()
        )
        // The list is only wired up while an activity is attached, and that activity serves as the
        // layout manager's context.
        activity?.let { context ->
            binding.rvDiamondList.adapter = listAdapter
            binding.rvDiamondList.layoutManager = LinearLayoutManager(context)
        }
        binding.viewFaqClickArea.setOnClickListener {
            // Opens the full-screen web route with the wallet FAQ address as extra_url; nothing
            // happens if the fragment is detached.
            activity?.let { context ->
                Router.instance.createRequest(context, "/web/full_screen").withExtra(
                    "extra_url", WebUrls.walletFaq1Url
                ).navigate()
            }

        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.getUploadSize().observe(viewLifecycleOwner, Observer {
            Logger.info(
                "tag_wallet",
                "GameCoinsFragment myGameCoinsCount:$it"
            )
            // A Success carrying null is shown as 0. A Failure toasts only when its message is
            // non-empty. Any other result is only logged.
            if(it is Result2.Success<Long?>){
                updateMyGameCoinsCount(it.data ?: 0L)
            } else if (it is Result2.Failure){
                if (it.error.msg.isNotEmpty()){
                    ToastHelper.showToast(it.error.msg)
                }
            }
        })

        walletViewModel.goldTransferConfigLiveData.observe(viewLifecycleOwner, Observer {
            // A Success with a null or empty list shows the single empty row. Every non-Success
            // result replaces the list with the network-error row.
            if (it is Result2.Success<List<GoldGameCoinsConfigInfo>>) {
                val list = it.data
                if (list.isNullOrEmpty()) {
                    showExchangeListEmptyView()
                }else{
                    listAdapter.setItems(list.map {item ->
                        ExchangeGameCoinsListItem(item)
                    })
                }
            } else {
                showExchangeNetErrorView()
            }
        })
        walletViewModel.rechargeAllowedLiveData.observe(viewLifecycleOwner, Observer {
            // Ends the loading started in onExchangeClick, then clears the upload state and
            // re-requests the list so it reflects the finished exchange.
            dismissLoading()
            ToastHelper.showResult(it)
            walletViewModel.clearUpload()
            requestGameCoinsExchangeList()
        })
    }

    /**
     * Set the view to display when the list is empty and show it.
     */
    private fun showExchangeListEmptyView() {
        listAdapter.setItems(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.GameCoinsExchangeListEmpty)))
    }

    /**
     * Set the exchange page to display a network error view and show it.
     */
    private fun showExchangeNetErrorView() {
        listAdapter.setItems(listOf(ExchangeListErrorEmptyItem(ExchangeListErrorEmptyType.NetError)))
    }



    private fun updateMyGameCoinsCount( walletBalance: Long){
        // Written as a plain decimal with no grouping, so 1500 shows as "1500".
        binding.tvGameCoinsCount.text = "$walletBalance"
    }

    override fun onExchangeClick(gameCoinsConfigInfo: GoldGameCoinsConfigInfo) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.wallet_game_coins_exchange_confirm_tip))
            .setOnConfirm {
                showLoading()
                // Runs only when the dialog is confirmed; loading stays visible until
                // rechargeAllowedLiveData emits.
                walletViewModel.coinExchange(gameCoinsConfigInfo.id.toLong())
            }
            .setCancelable(true)
            .build()
            .show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page refetches the exchange list.
        walletViewModel.clearUpload()
        requestGameCoinsExchangeList()
    }

    private fun requestGameCoinsExchangeList(){
        // The app's version code is passed as the exchange type argument.
        val exchangeType = AppContextHolder.versionCode.toLong()
        walletViewModel.getGoldTransferGameCoinsConfig(exchangeType)
    }

}
