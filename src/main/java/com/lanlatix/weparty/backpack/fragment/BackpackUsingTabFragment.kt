/*
 * Shows the goods of one backpack tab as a two-column grid, with a full-width placeholder when the
 * tab has nothing or a load fails. Pull-to-refresh and each successful use toggle call
 * refreshPackages on the activity-scoped BackpackViewModel. Results come back through its LiveData
 * observers, which stop the spinner, filter by the tab's type and replace the adapter's items. The
 * item adapter calls back into this fragment through PackageTabListener for use toggling and
 * privilege links, and ringPreviewClick opens a routed dialog.
 */
package com.lanlatix.weparty.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.backpack.adapter.BackpackEmptyAdapter
import app.backpack.adapter.BackpackItemDiffCallback
import app.backpack.adapter.PrivilegeGoodsAdapter
import app.backpack.item.BackpackEmptyItem
import app.backpack.item.BackpackItem
import app.backpack.item.BackpackUsingItem
import app.backpack.listener.PackageTabListener
import app.store.goods.UserGoodInfo2
import app.store.goods2.StoreGoodsApi
import app.common.data.Result2
import app.common.data.LazyUtils.createLazy
import app.ui.decoration.GridSpacingDecoration
import backpack.binding.BackpackListBinding2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.data.BackpackGoodType
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.PrivilegeActivityType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import viewmodel.ToastHelper
import web.links.WebUrls

class BackpackUsingTabFragment : BaseFragment(R.layout.fragment_backpack), PackageTabListener {

    companion object {
        /**
         * Stores the tab number under "extra_using_tab_type"; the numbers that matter are the ones
         * getTabGoodsList switches on.
         */
        fun newInstance(tabType: Int) : BackpackUsingTabFragment {
            val fragment = BackpackUsingTabFragment()
            val bundle = Bundle()
            bundle.putInt("extra_using_tab_type", tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Selects the filter in getTabGoodsList: 1–6 and 8–11 each keep one goods type, 12 keeps
     * everything else, and any other value, 7 included, keeps the whole list.
     */
    var type = 1

    private val binding: BackpackListBinding2 by viewBinding(BackpackListBinding2::bind)

    /**
     * Shared with the host activity, so every tab instance observes and refreshes the same package
     * data.
     */
    private val backpackViewModel: BackpackViewModel by activityViewModels()
    private val storeViewModel: StoreGoodsApi? by createLazy { StoreModule.getStoreViewModel(requireActivity()) }

    // 列表
    private val listAdapter by lazy { MultiTypeListAdapter<BackpackItem>(BackpackItemDiffCallback()) }

    override fun initViews() {
        super.initViews()

        val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // 列表配置grid
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Goods cells take one of the two spans, and the empty or error placeholder takes
                // both, so it fills the row. A position outside currentList2 also gets the full
                // width.
                val item = listAdapter.currentList2.getOrNull(position) ?: return 2
                return if(item is BackpackUsingItem) 1 else 2
            }
        }

        listAdapter.register(BackpackUsingItem::class.java, PrivilegeGoodsAdapter(this,
            childFragmentManager,
        ))
        // Only these two item classes are registered, matching the only items this fragment ever
        // passes to setItems.
        listAdapter.register(BackpackEmptyItem::class.java, BackpackEmptyAdapter())

        binding.recyclerView.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            // With no animator, clear and setItems swap the cells at once instead of animating the
            // changes.
            itemAnimator = null
            // The first argument must stay equal to the layout manager's span count of 2, or the
            // spacing would not line up with the columns.
            addItemDecoration(GridSpacingDecoration(2, 8f.dp(), 8f.dp(), true))
        }

        binding.refreshLayout.apply {
            setOnRefreshListener {
                backpackViewModel.refreshPackages()
            }
            // Only pull-to-refresh exists; each refresh reloads the whole package list rather than
            // appending a page.
            setEnableLoadMore(false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        backpackViewModel.apply {
            getUsingItemsLiveData().observe(viewLifecycleOwner) {
                // Both observers stop the spinner, so it ends on whichever update arrives first,
                // success or failure.
                binding.refreshLayout.finishRefresh()
                val dataList = getTabGoodsList(it)
                // An empty result goes straight to the placeholder; for example, type 3 with only
                // car items yields no themes and shows Empty.
                if (dataList.isEmpty()) {
                    showBackpackListEmptyView()
                    return@observe
                }
                listAdapter.clear()
                listAdapter.setItems(dataList)
            }
            // Holds the NetError placeholder after a failed load and an empty list after a good
            // one, so only a failure shows the error.
            getBackpackGroupsLiveData().observe(viewLifecycleOwner) {
                binding.refreshLayout.finishRefresh()
                if (it.isNotEmpty()) showBackpackNetErrorView()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    // 过滤当前tab数据
    private fun getTabGoodsList(list: List<BackpackUsingItem>): List<BackpackUsingItem> {
        return when (type) {
            1 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.CAR.type }
            2 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.FRAME.type }
            3 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.THEME.type }
            4 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.ENTRY_EFFECTS.type }
            5 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.CHAT_BUBBLE.type }
            6 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.HOME_DYNAMIC.type }
            8 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.RING.type }
            9 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.MIC_VOICEPRINT.type }
            10 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.MOMENT_BACKGROUND_CARD.type }
            11 -> list.filter { it.packageInfo.goodsType == BackpackGoodType.INFORMATION_CARD.type }
            // Tab 12 collects every type the other tabs do not show, so an item of a goods type
            // missing from these ten still appears somewhere.
            12 -> list.filter { !(it.packageInfo.goodsType == BackpackGoodType.CAR.type
                    || it.packageInfo.goodsType == BackpackGoodType.FRAME.type
                    || it.packageInfo.goodsType == BackpackGoodType.THEME.type
                    || it.packageInfo.goodsType == BackpackGoodType.ENTRY_EFFECTS.type
                    || it.packageInfo.goodsType == BackpackGoodType.CHAT_BUBBLE.type
                    || it.packageInfo.goodsType == BackpackGoodType.HOME_DYNAMIC.type
                    || it.packageInfo.goodsType == BackpackGoodType.MIC_VOICEPRINT.type
                    || it.packageInfo.goodsType == BackpackGoodType.INFORMATION_CARD.type
                    || it.packageInfo.goodsType == BackpackGoodType.RING.type
                    || it.packageInfo.goodsType == BackpackGoodType.MOMENT_BACKGROUND_CARD.type)
            }
            else -> list
        }
    }

    // 显示空数据
    private fun showBackpackListEmptyView() {
        // A single placeholder item, drawn full width by the span lookup in initViews.
        listAdapter.setItems(listOf(BackpackEmptyItem(BackpackListErrorEmptyType.Empty)))
    }

    // 显示网络错误
    private fun showBackpackNetErrorView() {
        listAdapter.setItems(listOf(BackpackEmptyItem(BackpackListErrorEmptyType.NetError)))
    }

    // 特权更多按钮点击
    override fun goMoreBtnClick(activityType: Int) {
        // Returns without doing anything once the fragment is detached, since Router needs an
        // activity.
        val activity = activity ?: return
        // VIP and SVIP open different web pages, LEVEL opens the current user's level page, and
        // any other activity type is ignored.
        if (activityType == PrivilegeActivityType.VIP.type) {
            Router.build(activity, "/web/full_screen")
                .putString("extra_url", WebUrls.vipUrl).navigate()
        } else if (activityType == PrivilegeActivityType.SVIP.type) {
            Router.build(activity, "/web/full_screen")
                .putString("extra_url", WebUrls.svipUrl).navigate()
        } else if (activityType == PrivilegeActivityType.LEVEL.type) {
            Router.build(activity, "/levelDetail")
                .putLong("extra_uid", ProfileModule.currentUid).navigate()
        }
    }

    // 点击使用
    override fun onUsingTabUseBtnClick(userGoodInfo: UserGoodInfo2) {
        // A good in the UN_UNS state is switched on, and any other status is switched off, so the
        // same button toggles.
        val opType = if (userGoodInfo.status == GoodUseStatus.UN_UNS.status) UserGoodOpType.USE else UserGoodOpType.NO_USE
        // If no store view model is available, the click does nothing. Each click starts a new
        // observation tied to the view's lifecycle.
        storeViewModel?.updateUserGoodCount(userGoodInfo.goodsId, opType, userGoodInfo.goodsType)?.observe(viewLifecycleOwner) {
            // The toast shows every result, failures included, but only success triggers a reload.
            ToastHelper.showResult(it)
            if(it is Result2.Success) {
                // 刷新背包
                backpackViewModel.refreshPackages()
            }
        }
    }

    fun ringPreviewClick(storeGoodsInfo: UserGoodInfo2) {
        val activity = activity ?: return
        (Router.createInstanceByPath("/ring_review") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                // Both URLs are passed as they are, and a null value is stored as null.
                putString("extra_dynamic_url", storeGoodsInfo.dynamicResourceUrl)
                putString("extra_resource_url", storeGoodsInfo.url)
            }
        }?.show(activity.supportFragmentManager)
    }
}
