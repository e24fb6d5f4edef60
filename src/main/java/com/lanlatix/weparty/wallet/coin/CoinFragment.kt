/*
 * Runs the wallet coin page, which shows the coin balance, a banner carousel, and either a native
 * Google recharge grid or an embedded web pay channel. When the view is created it asks the shared
 * WalletViewModel whether third-party pay is open, and the answer chooses the native or the web
 * branch. The native branch sets up the Google channel and then requests the recharge list, which
 * comes back through luckyCoinsListLiveData as product items or a single full-width error or empty
 * item. The banner list merges the server's wallet banners with one locally built entry from the
 * recharge package config. Purchases go through onRechargeClick, which logs a stat event, shows
 * loading and observes buyProduct.
 */
package com.lanlatix.weparty.wallet.coin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.web.bridge.NativeMessage
import app.banner.ui.BannerAdapter
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.module.wallet.data.RechargeListEmptyError
import com.lanlatix.weparty.util.handleLink as openUrl
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.component.RechargeDailyComp
import com.lanlatix.weparty.wallet.data.RechargeListErrorEmptyType
import com.lanlatix.weparty.wallet.datasource.local.WalletLocalService
import com.lanlatix.weparty.wallet.guide.RechargeGuide
import com.lanlatix.weparty.wallet.pay.getPayManager
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import com.lanlatix.weparty.wallet.stat.PayStatMapper
import com.lanlatix.weparty.wallet.view.RechargeBenefitsPopup
import com.lanlatix.weparty.wallet.view.RechargeEmptyErrorBinder
import com.lanlatix.weparty.wallet.view.RechargeItemViewBinder
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModel
import com.lanlatix.weparty.wallet.viewmodel.WalletViewModelFactory
import com.lanlatix.weparty.webview.WebViewFragment
import com.lanlatix.weparty.webview.jsbridge.data.NativeMessageType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.binding.wallet.RechargePageBinding
import app.ui.decoration.GridSpacingDecoration
import app.wallet.ui.ExchangeItemDiffCallback
import app.common.stub.RechargeListErrorEmptyItem
import app.common.stub.RechargeListItem
import app.common.stub.RechargeProductItem
import web.links.WebUrls
import app.recharge.PayChannelCountrySelectData
import app.recharge.ProductInfo
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setGone
import activity.setVisible

class CoinFragment : BaseFragment(R.layout.fragment_coin), RechargeItemViewBinder.RechargeListener {

    /**
     * Marker URL for the locally built banner; a banner click carrying it opens the recharge
     * package dialog instead of following a link.
     */
    companion object {
        const val CHARGE_URL = "coin_charge"

        /**
         * Column count of the recharge grid; error and empty items take all of it so they fill the
         * row.
         */
        private const val RECHARGE_LIST_SPAN = 2
    }

    private val binding by ViewBindings.viewBinding(this, RechargePageBinding::bind)

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData.
     */
    private val walletViewModel: WalletViewModel by activityViewModels {
        WalletViewModelFactory()
    }

    /**
     * The result can be null; every use here goes through a safe call.
     */
    private val rechargePackageViewModel by lazyUnsynchronized {
        OperationModule.getActivityViewModel(requireActivity())
    }

    /**
     * Set by the recharge package config observer and appended as the last banner each time wallet
     * banners arrive.
     */
    private var chargeBannerInfo: BannerInfo? = null

    /**
     * Created on the first web channel display and then reused, so later calls show the same
     * WebViewFragment instance.
     */
    private var webChannelView: WebViewFragment? = null

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RechargeListItem>(ExchangeItemDiffCallback())
    }

    /**
     * Also nullable; its text LiveData is only observed when present.
     */
    private val countryViewModel by lazyUnsynchronized {
        ProfileModule.observeUserInfo(requireActivity())
    }

    /**
     * Starts empty; walletBannerLiveData replaces its data with the merged banner list.
     */
    private val bannerAdapter by lazyUnsynchronized {
        BannerAdapter(emptyList())
    }

    private fun initBanner() {
        binding.banner.apply {
            setLoopTime(3000)
            addBannerLifecycleObserver(this@CoinFragment)
            setBannerRound(DensityUtil.dp2px(12f).toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.apply {
                radius =  DensityUtil.dp2px(5f)
                // 设置默认颜色
                normalColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF)
                normalWidth = DensityUtil.dp2px(5f)
                // 设置选中的颜色
                selectedColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white)
                // 设置选中时的宽度
                selectedWidth = DensityUtil.dp2px(6f)
            }
        }
        // Clicks react only to BannerInfo entries with a non-empty icon; a config banner with no
        // icon for the current language is shown but ignores taps.
        binding.banner.setOnBannerListener { data, _ ->
            if (data is BannerInfo) {
                val url = data.url
                if (data.icon.isNotEmpty()) {
                    if (url == CHARGE_URL) {
                        (Router.createInstanceByPath("/operation/recharge_package") as BaseDialogFragment?)?.apply {
                            val args = Bundle()
                            args.putInt("extra_source", 3)
                            arguments = args
                        }?.show(childFragmentManager)
                    } else {
                        // The click is ignored when the fragment is no longer attached to an
                        // activity.
                        activity?.let { openUrl(it, data.url) }
                    }
                }
            }
        }
    }

    private fun showChannelView(isNative: Boolean) {
        if (isNative) {
            showNativeChannelView()
        } else {
            showWebChannelView()
        }
    }

    private fun showNativeChannelView() {
        binding.clNativeChannel.visibility = View.VISIBLE
        binding.flWebChannel.visibility = View.GONE

        // On success the Google list is requested and arrives through luckyCoinsListLiveData;
        // server code 1002 shows the Google-not-installed item, and any other failure shows the
        // network error item.
        walletViewModel.setupPayChannel(PayChannel.Google).observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                walletViewModel.getRechargeList(PayChannel.Google)
            } else if (result is Result2.Failure) {
                if (result.error.serverCode == 1002) {
                    showRechargeUnSupportView()
                } else {
                    showRechargeNetErrorView()
                }
            }
        }
    }

    /**
     * Each of these three helpers replaces the whole list with one item, which the span lookup
     * stretches across both columns.
     */
    private fun showRechargeListEmptyView() {
        listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.RechargeListEmpty)))
    }

    private fun showRechargeNetErrorView() {
        listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.NetError)))
    }

    private fun showRechargeUnSupportView() {
        listAdapter.submitList(listOf(RechargeListErrorEmptyItem(RechargeListErrorEmptyType.GoogleNoInstall)))
    }

    private fun showWebChannelView() {
        binding.clNativeChannel.visibility = View.GONE
        binding.flWebChannel.visibility = View.VISIBLE

        if (webChannelView == null) {
            webChannelView = WebViewFragment()
        }
        webChannelView?.replaceAndShow(childFragmentManager, R.id.fl_web_channel, WebUrls.walletUrl)
    }

    private fun updateMyCoinCount(coinCount: Long) {
        binding.tvCoinCount.text = "$coinCount"
    }

    /**
     * Returns null when the item at that position is not a product, for example an error or empty
     * placeholder.
     */
    fun getRechargeItem(position: Int): RechargeProductItem? {
        return listAdapter.get(position) as? RechargeProductItem
    }

    override fun initComponents() {
        super.initComponents()
        // Needs walletViewModel and the binding, so it runs here rather than before views are
        // bound.
        RechargeDailyComp(this, binding, walletViewModel).register()
    }

    override fun initViews() {
        super.initViews()
        initBanner()
        // Binders are chosen by item class; product clicks come back to this fragment through
        // RechargeListener.
        listAdapter.register(RechargeProductItem::class.java, RechargeItemViewBinder(this))
        listAdapter.register(RechargeListErrorEmptyItem::class.java, RechargeEmptyErrorBinder())
        binding.rvRechargeList.apply {
            adapter = listAdapter
            val gridLayoutManager = GridLayoutManager(context, RECHARGE_LIST_SPAN)
            // Span lookup: a list holding one NetError item gives position 0 a span of 2, a full
            // row; products take 1 each, two per row; out-of-range positions fall back to 1.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val data = listAdapter.currentList
                    if (position < 0 || position >= data.size) return 1
                    val item = data[position]
                    return if (item is RechargeListErrorEmptyItem) RECHARGE_LIST_SPAN else 1
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingDecoration(RECHARGE_LIST_SPAN, DensityUtil.dp2px(5f), DensityUtil.dp2px(8f), false)
            )
        }

        binding.viewFaqClickArea.setOnClickListener {
            // Clicks are ignored once the fragment is detached from its activity.
            val activity = activity ?: return@setOnClickListener
            Router.createRequest(activity, "/web/full_screen")
                .withString("extra_url", WebUrls.walletFaq0Url)
                .start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes RechargeGuide.attach from onViewCreated and clears the callback, so the guide
        // does not outlive this view.
        RechargeGuide.dismiss()
        RechargeGuide.setRechargeCallback(null)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The success value is shown as the coin balance, with null shown as 0; failures only
        // toast when the server message is non-empty.
        walletViewModel.getDownloadSize().observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                updateMyCoinCount(result.data ?: 0L)
            } else if (result is Result2.Failure) {
                if (result.error.msg.isNotEmpty()) {
                    ToastHelper.show(result.error.msg)
                }
            }
        }

        walletViewModel.thirdPayOpenLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success && result.data) {
                showChannelView(isNative = false)
            } else {
                showChannelView(isNative = true)
            }
        }

        // An empty-list error shows the empty item; every other failure and any non-Success,
        // non-Failure state shows the network error item.
        walletViewModel.luckyCoinsListLiveData.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                listAdapter.submitList(it.data)
            } else if (it is Result2.Failure) {
                if (it.error is RechargeListEmptyError) {
                    showRechargeListEmptyView()
                } else {
                    showRechargeNetErrorView()
                }
            } else {
                showRechargeNetErrorView()
            }
        }

        // The WALLET_COIN config becomes a banner with the icon for the current language tag; a
        // null config clears it. Wallet banners are then requested again, so the merge below
        // reruns with the new entry.
        rechargePackageViewModel?.getConfigsByEntrance()?.get(EntranceType.WALLET_COIN)?.observe(viewLifecycleOwner) { config ->
            // 获取配置了自己加入ICON
            chargeBannerInfo = config?.run {
                BannerInfo(0L, getIcon(LocaleManagerHolder.getInstance()?.languageTag).orEmpty(), CHARGE_URL, 0L, 0L, null)
            }
            walletViewModel.getWalletBanner()
        }

        // Tells the web channel to refresh its products; nothing happens while the web channel has
        // not been created.
        walletViewModel.luckyCoinsEntranceLiveData.observe(viewLifecycleOwner) { isGained ->
            if (isGained) {
                webChannelView?.webView?.broadcastNativeMessage(NativeMessage(NativeMessageType.MSG_REFRESH_PRODUCT.msgType, null))
            }
        }

        // Each country change is stored as the last pay channel country and forwarded to the web
        // page as a country-select message.
        countryViewModel?.textLiveData?.observe(viewLifecycleOwner) {
            WalletLocalService.lastPayChannelCountry = it
            webChannelView?.webView?.broadcastNativeMessage(NativeMessage(NativeMessageType.MSG_COUNTRY_SELECT.msgType, PayChannelCountrySelectData(it)))
        }

        // A failure adds no server banners, but the charge banner can still be shown alone; if
        // nothing is left, the carousel is hidden.
        walletViewModel.walletBannerLiveData.observePending(viewLifecycleOwner) {
            val bannerList = mutableListOf<BannerInfo>()
            if (it is Result2.Success) {
                if (it.data.isNotEmpty()) {
                    bannerList.addAll(it.data)
                }
            } else if (it is Result2.Failure) {

            }
            chargeBannerInfo?.let { bannerList.add(it) }
            if (bannerList.isNotEmpty()) {
                bannerAdapter.setData(bannerList)
                binding.banner.setVisible()
            } else {
                binding.banner.setGone()
            }
        }
    }

    override fun onRechargeClick(productInfo: ProductInfo) {
        // The stat event is sent before the attached-activity check, so a click is logged even
        // when the purchase cannot start.
        val event = PayStatEvent(CommonEventValue.Action.BTN_CLICK)
        event.btnKey.setValue(PayStatEvent.Btn.RECHARGE)
        event.typeKey.setValue(PayStatMapper.fromChannelValue(productInfo.channel))
        event.amountKey.setValue(productInfo.coin)
        event.currencyKey.setValue(productInfo.priceCurrencyCode)
        event.send()
        AttributionModule.init()
        val activity = activity ?: return

        showLoading()
        // Each result hides the loading indicator and releases the pay manager; corner-marked
        // products then reload the Google list.
        walletViewModel.buyProduct(activity, productInfo).observe(viewLifecycleOwner) {
            dismissLoading()
            getPayManager().release()

            // 带角标的商品，购买结束后刷新充值列表
            if (productInfo.isCornerMarked()) {
                walletViewModel.getRechargeList(PayChannel.Google)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; loadConfigs re-triggers the config observer, which in turn
        // refreshes the wallet banners.
        walletViewModel.clearDownload()
        rechargePackageViewModel?.loadConfigs()
        AttributionModule.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Its result reaches thirdPayOpenLiveData, which decides between the native and web
        // channel views.
        walletViewModel.checkThirdPayOpen()
        // 进入钱包页面时刷新订单
        getPayManager().release()
        RechargeGuide.attach(this)
    }

    override fun showCoinDetailDialog(productInfo: ProductInfo, anchorView: View) {
        val context = requireContext()
        // Confirming in the popup reuses onRechargeClick, so the stat event and purchase flow are
        // the same as a direct tap.
        val popup = RechargeBenefitsPopup(context, productInfo, 0) {
            onRechargeClick(productInfo)
        }
        popup.showAt(anchorView)
    }
}
