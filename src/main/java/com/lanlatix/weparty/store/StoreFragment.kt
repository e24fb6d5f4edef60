/*
 * Shows one store tab as a two-column grid of goods, and lets the user buy, preview and send them.
 * The list comes from an activity-scoped StoreViewModel. loadData and pull-to-refresh request
 * goods for the current store type and good type, and observeViewModel keeps only results tagged
 * with that same pair, showing goods, an empty placeholder or a network-error placeholder. Item
 * clicks arrive through StoreGoodsActionListener. A purchase passes a confirm dialog and, for pair
 * goods, a picker, then reaches startBuy, which sends rings through the couple checks in buyRing
 * and buys everything else directly. Each purchase result is reported as a stat event before any
 * feedback is shown.
 */
package com.lanlatix.weparty.store

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.StoreType
import com.lanlatix.weparty.store.data.StoreListErrorEmptyType
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.util.StoreDialogFactory
import com.lanlatix.weparty.store.util.StoreItemDiffCallback
import com.lanlatix.weparty.store.util.showBuySuccessDialog
import com.lanlatix.weparty.store.util.showConfirmBuyDialog
import com.lanlatix.weparty.store.util.showWalletIfInsufficient
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.store.binding.GoodListBinding
import app.ui.decoration.EdgeSpacingDecoration
import app.ui.decoration.GridSpacingDecoration
import store.callback.OnGoodsClickListener
import store.callback.StoreGoodsActionListener
import app.util.resource.ResourceUtil
import store.ui.EmptyErrorAdapter
import store.ui.GoodsAdapter
import app.store.item.StoreListErrorEmptyData
import app.store.item.StoreListItem
import app.store.item.StoreListItemData
import app.store.item.StorePairGoodItemData
import app.store.ui.StoreGoodsAdapter
import app.util.LongUtil
import viewmodel.ToastHelper

/**
 * Implements StoreGoodsActionListener so that StoreGoodsAdapter, registered in initViews with this
 * fragment, can forward buy, preview and send clicks back here.
 */
class StoreFragment : BaseFragment(R.layout.fragment_store), StoreGoodsActionListener {

    private val binding by viewBinding(GoodListBinding::bind)

    /**
     * Scoped to the activity, so every StoreFragment in the same activity shares one instance and
     * one goods stream. That is why observeViewModel filters results by store type and good type.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    /**
     * Created on first access. Calls on it go through ?., so a null value from CoupleModule
     * silently skips the couple request.
     */
    private val coupleViewModel by lazyUnsynchronized { CoupleModule.observeProposal(this) }

    private val backpackViewModel by lazyUnsynchronized { BackpackModule.createPanel(this) }

    /**
     * One adapter serves both the goods cards and the one-item empty or error placeholder.
     * StoreItemDiffCallback is what submitList uses to compare old and new items.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<StoreListItem>(StoreItemDiffCallback())
    }

    /**
     * Raw StoreType value; a value with no matching StoreType falls back to Normal through
     * storeType below.
     */
    var type = StoreType.Normal.type

    /**
     * Raw StoreGoodType value, read through storeGoodType below.
     */
    var goodType = StoreGoodType.CAR.type

    /**
     * Sent as the extra argument of getStoreGoodList only when the good type is RING; every other
     * type passes null.
     */
    private val newCpVersion = 2

    /**
     * Example: a goodType with no matching StoreGoodType yields CAR, so the tab loads the car list
     * instead of failing.
     */
    private val storeGoodType: StoreGoodType
        get() = StoreGoodType.fromType(goodType) ?: StoreGoodType.CAR

    private val storeType: StoreType
        get() = StoreType.fromType(type) ?: StoreType.Normal

    /**
     * Requires a positive intimacy id; without one it opens the love house with the
     * be-couple-first toast. With one, it loads the current user's couple info and picks a path by
     * status. Couple status runs the invite check and then buys. Proposed status refuses with a
     * toast. A level above zero sends a proposal instead of buying. Anything else opens the love
     * house with the level-not-reached toast.
     */
    private fun buyRing(goodsInfo: StoreGoodsInfo, isPairGood: Boolean) {
        if (LongUtil.isPositive(CoupleModule.getIntimacyId())) {
            // A failed lookup only shows the result as a toast, and no stat event is reported
            // because no purchase was attempted.
            coupleViewModel?.getCoupleUserInfo(ProfileModule.getCurrentUid())?.observe(viewLifecycleOwner) {
                when(it) {
                    is Result2.Failure -> ToastHelper.showResult(it)
                    is Result2.Success -> {
                        val coupleUserInfo = it.data
                        if (LoveHouseType.isCoupleStatus(coupleUserInfo.status)) {
                            // The callback's Boolean, named it, is used twice: its negation is the
                            // buy flag, and after success it decides whether the ring proposal is
                            // shown. The inner observer names its value buyRlt, so it still refers
                            // to this Boolean.
                            CoupleModule.checkInviteCondition(InviteProposalScene.NORMAL, false, RingInfo.storeGoodsInfoToRingInfo(goodsInfo)) {
                                storeViewModel.buyGood(goodsInfo.id, goodsInfo.goldCoins.toLong(), goodsInfo.goodsType, !it).observe(viewLifecycleOwner) { buyRlt ->
                                    if (buyRlt is Result2.Success) {
                                        // The stat report comes before any toast or navigation, on
                                        // both the success and the failure path.
                                        val statEvent = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                                        statEvent.btnParam.set(StoreStatEvent.Btn.PURCHASE)
                                        statEvent.purchaseResultParam.set(CommonEventValue.Result.SUCCESS)
                                        statEvent.report()
                                        if (isPairGood) {
                                            ToastHelper.showToastRes(R.string.store_send_success)
                                        }
                                        if (it) {
                                            // The ring is marked inUserPackage because the
                                            // purchase has just succeeded.
                                            CoupleModule.showRingProposal(RingInfo.storeGoodsInfoToRingInfo(goodsInfo).apply { inUserPackage = true }, InviteProposalScene.NORMAL)
                                        } else {
                                            gotoLoveHouse()
                                        }
                                    } else {
                                        val statEvent = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                                        statEvent.btnParam.set(StoreStatEvent.Btn.PURCHASE)
                                        statEvent.purchaseResultParam.set(CommonEventValue.Result.FAILED)
                                        statEvent.report()
                                        // Passes the failed result and the activity, which is null
                                        // if the fragment is detached.
                                        showWalletIfInsufficient(buyRlt, activity)
                                    }
                                }
                            }
                        } else if (coupleUserInfo.status == LoveHouseType.Proposed.status) {
                            // Proposed status ends here with a toast and no purchase.
                            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_cp_proposal_cant_buy_ring))
                        } else if (coupleUserInfo.level > 0) {
                            // This branch is reached when the status is neither couple nor
                            // Proposed but the level is above zero; it proposes with this ring
                            // instead of buying it.
                            CoupleModule.sendProposal(RingInfo.storeGoodsInfoToRingInfo(goodsInfo), InviteProposalScene.NORMAL)
                        } else {
                            gotoLoveHouse(true)
                        }
                    }
                }
            }
        } else {
            gotoLoveHouse(false)
        }
    }

    /**
     * levelNotReach picks the toast. True shows the level message, false shows the be-couple-first
     * message, and null (the default) shows none. Navigation to the love house follows in all
     * three cases while the fragment is attached.
     */
    private fun gotoLoveHouse(levelNotReach: Boolean? = null) {
        levelNotReach?.let {
            val text = if (it) {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_cp_level_not_reach)
            } else {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_be_couple_first)
            }
            ToastHelper.showToast(text)
        }
        // Passes the current user's uid under extra_cp_uid. When the fragment is detached,
        // activity is null and nothing navigates.
        activity?.let { activity ->
            Router.instance.createRequest(activity, "/love_house")
                .withParam("extra_cp_uid", ProfileModule.getCurrentUid())
                .navigate()
        }
    }

    /**
     * A good counts as a pair when it has at least one child good, and a null list counts as
     * empty. So a good with exactly one child is treated as a pair here, but the pair dialogs
     * reject it because they need two.
     */
    private fun isPairGoods(info: StoreGoodsInfo) = !info.childGoodsList.isNullOrEmpty()

    /**
     * Lets the user pick exactly one child good of a pair to buy and send. With fewer than two
     * children it shows a no-pair toast instead of a dialog.
     */
    private fun showBuyPairGoodDialog(storeGoodsInfo: StoreGoodsInfo) {
        val activity = activity ?: return
        // A null child list counts as size 0, so the !! below is only reached when the list
        // exists.
        if ((storeGoodsInfo.childGoodsList?.size ?: 0) >= 2) {
            val contentView = RecyclerView(activity)
            val listAdapter = MultiTypeListAdapter<StorePairGoodItemData>().apply {
                register(StorePairGoodItemData::class.java, GoodsAdapter(object : OnGoodsClickListener {
                    override fun onItemClick(item: StorePairGoodItemData) {
                        // Tapping the item that is already selected does nothing, so no rows are
                        // redrawn.
                        if (item.selected) return
                        // Single selection: select the clicked item and clear the previous one
                        val updateIndexList = mutableListOf<Int>()
                        // Items are matched by goods id. Example: with A selected among A, B, C, a
                        // tap on C selects index 2 and clears index 0, so only positions 0 and 2
                        // are redrawn.
                        currentList2.forEachIndexed { index, any ->
                            (any as? StorePairGoodItemData)?.let {
                                if (it.goodsInfo.id == item.goodsInfo.id) {
                                    it.selected = true
                                    updateIndexList.add(index)
                                } else if (it.selected) {
                                    it.selected = false
                                    updateIndexList.add(index)
                                }
                            }
                        }
                        updateIndexList.forEach {
                            notifyItemChanged(it)
                        }
                    }
                }))
            }
            // Each child becomes a wrapper item that carries its own selected flag, and the click
            // handler changes that flag in place.
            listAdapter.setItems(storeGoodsInfo.childGoodsList!!.map { StorePairGoodItemData(it) })
            contentView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            contentView.adapter = listAdapter
            contentView.addItemDecoration(EdgeSpacingDecoration(8f, 0f, 0f))
            val dialog = CommonDialog.Builder()
                .themeColor(CommonThemeColor.RED.value)
                .topIcon(com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic)
                .title(ResourceUtil.getString(R.string.store_choose_give_cp_good))
                .titleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
                .customView(contentView)
                .cancelable(true)
                .onConfirm {
                    // Keeps the last selected item it finds. If nothing is selected, confirming
                    // does nothing.
                    var selectedGoodsInfo: StoreGoodsInfo? = null
                    for (item in listAdapter.currentList2) {
                        if (item is StorePairGoodItemData) {
                            if (item.selected) {
                                selectedGoodsInfo = item.goodsInfo
                            }
                        }
                    }
                    if (selectedGoodsInfo != null) {
                        // isPairGood set to true makes startBuy show a send-success toast rather
                        // than the buy-success dialog.
                        startBuy(selectedGoodsInfo, true)
                    }
                }
                .canceledOnTouchOutside(true)
                .build()
            // Shown on the activity's fragment manager rather than on childFragmentManager.
            dialog.show(activity.supportFragmentManager)
        } else {
            ToastHelper.showToastRes(R.string.store_no_pair_good)
        }
    }

    /**
     * Same single-selection picker as showBuyPairGoodDialog, but confirming previews the chosen
     * child instead of buying it.
     */
    private fun showChoosePairGoodToReviewDialog(storeGoodsInfo: StoreGoodsInfo) {
        val activity = activity ?: return
        if ((storeGoodsInfo.childGoodsList?.size ?: 0) >= 2) {
            val contentView = RecyclerView(activity)
            val listAdapter = MultiTypeListAdapter<StorePairGoodItemData>().apply {
                register(StorePairGoodItemData::class.java, GoodsAdapter(object : OnGoodsClickListener {
                    override fun onItemClick(item: StorePairGoodItemData) {
                        if (item.selected) return
                        // Single selection: select the clicked item and clear the previous one
                        val updateIndexList = mutableListOf<Int>()
                        currentList2.forEachIndexed { index, any ->
                            (any as? StorePairGoodItemData)?.let {
                                if (it.goodsInfo.id == item.goodsInfo.id) {
                                    it.selected = true
                                    updateIndexList.add(index)
                                } else if (it.selected) {
                                    it.selected = false
                                    updateIndexList.add(index)
                                }
                            }
                        }
                        updateIndexList.forEach {
                            notifyItemChanged(it)
                        }
                    }
                }))
            }
            listAdapter.setItems(storeGoodsInfo.childGoodsList!!.map { StorePairGoodItemData(it) })
            contentView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            contentView.adapter = listAdapter
            contentView.addItemDecoration(EdgeSpacingDecoration(8f, 0f, 0f))
            val dialog = CommonDialog.Builder()
                .themeColor(CommonThemeColor.RED.value)
                .topIcon(com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic)
                .title(ResourceUtil.getString(R.string.store_select_one_test_wear))
                .titleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
                .customView(contentView)
                .cancelable(true)
                .onConfirm {
                    var selectedGoodsInfo: StoreGoodsInfo? = null
                    for (item in listAdapter.currentList2) {
                        if (item is StorePairGoodItemData) {
                            if (item.selected) {
                                selectedGoodsInfo = item.goodsInfo
                            }
                        }
                    }
                    if (selectedGoodsInfo != null) {
                        // createReviewDialog may return null, and then no preview starts.
                        StoreDialogFactory.createReviewDialog(selectedGoodsInfo, 0)?.startPreview(childFragmentManager)
                    }
                }
                .canceledOnTouchOutside(true)
                .build()
            dialog.show(activity.supportFragmentManager)
        } else {
            ToastHelper.showToastRes(R.string.store_no_pair_good)
        }
    }

    /**
     * Replaces the whole list with one placeholder item, which spans both grid columns through the
     * span lookup in initViews.
     */
    private fun showListEmptyView() {
        listAdapter.setItems(listOf(StoreListErrorEmptyData(StoreListErrorEmptyType.ListEmpty)))
    }

    private fun showNetErrorView() {
        listAdapter.setItems(listOf(StoreListErrorEmptyData(StoreListErrorEmptyType.NetError)))
    }

    /**
     * Rings go through buyRing and its couple checks. Every other type is bought directly with its
     * id, its gold-coin price as a Long and its goods type.
     */
    private fun startBuy(goodsInfo: StoreGoodsInfo, isPairGood: Boolean) {
        if (goodsInfo.goodsType == StoreGoodType.RING.type) {
            buyRing(goodsInfo, isPairGood)
        } else {
            storeViewModel.buyGood(goodsInfo.id, goodsInfo.goldCoins.toLong(), goodsInfo.goodsType).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    val statEvent = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statEvent.btnParam.set(StoreStatEvent.Btn.PURCHASE)
                    statEvent.purchaseResultParam.set(CommonEventValue.Result.SUCCESS)
                    statEvent.report()

                    // Pair goods are sent to the partner, so a toast replaces the buy-success
                    // dialog.
                    if (isPairGood) {
                        ToastHelper.showToastRes(R.string.store_send_success)
                    } else {
                        showBuySuccessDialog(goodsInfo, childFragmentManager)
                    }
                } else {
                    val statEvent = StoreStatEvent(CommonEventValue.Action.BTN_CLICK)
                    statEvent.btnParam.set(StoreStatEvent.Btn.PURCHASE)
                    statEvent.purchaseResultParam.set(CommonEventValue.Result.FAILED)
                    statEvent.report()
                    showWalletIfInsufficient(it, activity)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // Adapters are chosen by item class, which lets goods cards and placeholders share one
        // list.
        listAdapter.register(StoreListItemData::class.java, StoreGoodsAdapter(this))
        listAdapter.register(StoreListErrorEmptyData::class.java, EmptyErrorAdapter())

        // A goods card takes one of the two columns, and any other item, such as a placeholder,
        // takes both. getOrNull sends an out-of-range position to the full-width branch instead of
        // throwing.
        val gridLayoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (listAdapter.currentList2.getOrNull(position) is StoreListItemData) {
                        1
                    } else {
                        2
                    }
                }

            }
        }
        binding.goodList.apply {
            adapter = listAdapter
            layoutManager = gridLayoutManager
            // Leaves 8 dp between cards horizontally and vertically, no spacing on the outer
            // edges, and 40 dp extra below the last row.
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = 2,
                    spacing = DensityUtil.dpToPx(8f),
                    verticalSpacing = DensityUtil.dpToPx(8f),
                    includeEdge = false,
                    lastRowExtraBottom = DensityUtil.dpToPx(40f)
                )
            )
        }
        // Only pull-to-refresh is enabled. It requests the same list as loadData, and
        // observeViewModel ends the refresh when the matching result arrives.
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshListener { storeViewModel.getStoreGoodList(storeGoodType, storeType, if (storeGoodType == StoreGoodType.RING) newCpVersion else null) }
        }
    }

    override fun loadData() {
        super.loadData()

        // The extra argument is newCpVersion for rings and null for every other good type.
        storeViewModel.getStoreGoodList(storeGoodType, storeType, if (storeGoodType == StoreGoodType.RING) newCpVersion else null)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        storeViewModel.getStoreGoods().observe(viewLifecycleOwner) {
            // Null emissions are ignored.
            it ?: return@observe
            // The triple holds store type, good type and result. Results meant for another tab
            // sharing this ViewModel are dropped, and they leave this tab's refresh running.
            if (it.first == storeType && it.second == storeGoodType) {
                binding.refreshLayout.finishRefresh()
                val result = it.third
                if (result is Result2.Success) {
                    // A successful but null or empty list shows the empty placeholder; any
                    // non-success result shows the network-error placeholder.
                    if (result.data.isNullOrEmpty()) {
                        showListEmptyView()
                    } else {
                        // Raw goods are wrapped as StoreListItemData, the only item type that
                        // takes a single grid column.
                        listAdapter.submitList(result.data.map { i -> StoreListItemData(i) }, true)
                    }
                } else {
                    showNetErrorView()
                }
            }
        }
    }

    /**
     * In the Love store, couple state is checked first. With no couple uids, an invite dialog
     * leads to the love house. A couple-only good with no intimacy id gets a similar dialog.
     * Otherwise, and in every other store, a confirm dialog leads to the pair picker or to
     * startBuy.
     */
    override fun onBuyClick(storeGoodsInfo: StoreGoodsInfo) {
        if (storeType == StoreType.Love) {
            coupleViewModel?.getCoupleUids()?.observe(viewLifecycleOwner) {
                if (it.isEmpty()) {
                    CommonDialog.Builder()
                        .themeColor(CommonThemeColor.RED.value)
                        .message(ResourceUtil.getString(R.string.store_no_intimacy_buy_tip))
                        .confirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite))
                        .onConfirm {
                            gotoLoveHouse()
                        }
                        .cancelable(true)
                        .build()
                        .show(childFragmentManager)
                } else {
                    // A good whose intimacy type is Couple also needs an intimacy id, even when
                    // couple uids exist.
                    if (storeGoodsInfo.intimacyType == GoodIntimacyType.Couple.type && CoupleModule.getIntimacyId() == null) {
                        CommonDialog.Builder()
                            .themeColor(CommonThemeColor.RED.value)
                            .message(ResourceUtil.getString(R.string.store_no_cp_buy_tip))
                            .confirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite))
                            .onConfirm {
                                gotoLoveHouse()
                            }
                            .cancelable(true)
                            .build()
                            .show(childFragmentManager)
                        // Stops here, so the confirm dialog below is not shown.
                        return@observe
                    }
                    // Inside this branch storeType is Love, so the theme is always red.
                    val themeColor = if (storeType == StoreType.Love) CommonThemeColor.RED else CommonThemeColor.WHITE
                    showConfirmBuyDialog(storeGoodsInfo, childFragmentManager, themeColor) {
                        if (isPairGoods(storeGoodsInfo)) {
                            showBuyPairGoodDialog(storeGoodsInfo)
                        } else {
                            startBuy(storeGoodsInfo, false)
                        }
                    }
                }
            }
        } else {
            // Here storeType is not Love, so the theme is always white.
            val themeColor = if (storeType == StoreType.Love) CommonThemeColor.RED else CommonThemeColor.WHITE
            showConfirmBuyDialog(storeGoodsInfo, childFragmentManager, themeColor) {
                if (isPairGoods(storeGoodsInfo)) {
                    showBuyPairGoodDialog(storeGoodsInfo)
                } else {
                    startBuy(storeGoodsInfo, false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs after super.onCreate and before the view is created.
        Router.instance.inject(this)
    }

    /**
     * Pair goods first ask which child to preview; other goods open the preview directly.
     */
    override fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo) {
        if (isPairGoods(storeGoodsInfo)) {
            showChoosePairGoodToReviewDialog(storeGoodsInfo)
        } else {
            StoreDialogFactory.createReviewDialog(storeGoodsInfo, 0)?.startPreview(childFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only the first, with the page derived from the good type.
        val statEvent = StoreStatEvent(CommonEventValue.Action.SHOW)
        statEvent.pageParam.set(StoreStatEvent.toPage(storeGoodType))
        statEvent.report()
    }

    /**
     * Creates the send dialog from a route path and passes the goods info as a Parcelable
     * argument. If the route yields null, the ?. chain shows nothing.
     */
    override fun onSendClick(storeGoodsInfo: StoreGoodsInfo) {
        val activity = activity ?: return
        (Router.instance.createInstanceByPath("/send_store_good") as BaseDialogFragment?)
            ?.apply {
                arguments = Bundle().apply {
                    putParcelable("extra_store_good_info", storeGoodsInfo)
                }
            }
            ?.show(activity.supportFragmentManager)
    }

    companion object {
        /**
         * Stores the store type and good type as ints under extra_type and extra_good_type in the
         * new fragment's arguments.
         */
        fun create(storeGoodType: StoreGoodType, storeType: Int): StoreFragment {
            return StoreFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_type", storeType)
                    putInt("extra_good_type", storeGoodType.type)
                }
            }
        }
    }
}
