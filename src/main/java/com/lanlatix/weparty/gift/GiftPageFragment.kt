/*
 * Shows one page of the gift panel as a four-column grid that mixes normal gifts, time-limited
 * gifts and, on the NORMAL page, a recharge package entry at position 0. Gift lists arrive from
 * giftViewModel tagged with a page type, are copied, get the cached recharge entry prepended, and
 * are submitted through the diffing adapter. Selection and combo state live inside the item
 * objects, which are mutated in place and then refreshed with notifyItemChanged on the changed
 * positions only. Send results come back through giftFilterState and either start the combo
 * display or reset it. The adapter is detached in onStop and reattached in onResume at the saved
 * scroll position.
 */
package com.lanlatix.weparty.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.gift.adapter.NormalGiftItemViewBinder
import com.lanlatix.weparty.gift.adapter.RechargePackageItemViewBinder
import com.lanlatix.weparty.gift.adapter.GiftDiffCallback
import com.lanlatix.weparty.gift.adapter.TimeLimitGiftItemViewBinder
import com.lanlatix.weparty.gift.data.DiffableGiftItem
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.gift.data.RechargeGiftItemData
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.data.TimeLimitGiftItemData
import app.gift.binding.GiftListBinding as FragmentGiftPageBinding
import com.lanlatix.weparty.gift.panel.BaseGiftPageFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.gift.data.ComboState
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.weparty.module.gift.data.LimitTimeGiftInvalidError
import com.lanlatix.weparty.module.gift.data.LotteryAlreadyStartedError
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.gift.view.ComboListener
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.operation.rechargepackage.data.EntranceType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import combo.ComboSession
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.gift.level.GiftLevelChecker
import gift.ui.GiftSelectionListener
import operation.rechargepackage.util.isSameRechargePackage

/**
 * The fragment passes itself to the normal-gift binder as the selection, combo and level source,
 * so the callbacks below are driven by taps in the grid.
 */
class GiftPageFragment : BaseGiftPageFragment(R.layout.fragment_gift_page), GiftSelectionListener,
    ComboListener {

    private val binding by viewBinding(FragmentGiftPageBinding::bind)
    /**
     * Created once per fragment and reused across view recreation, so the items it holds outlive a
     * single binding.
     */
    private val adapter by lazyUnsynchronized { MultiTypeListAdapter<DiffableGiftItem>(GiftDiffCallback()) }
    private val rechargePackageViewModel by lazyUnsynchronized {
        OperationModule.getActivityViewModel(
            requireActivity()
        )
    }
    private val roomAttrViewModel by lazyUnsynchronized {
        RoomModule.getRoomWidget(
            requireActivity()
        )
    }
    /**
     * Together with giftPageTypeExtra it is passed to every getGifts request; the companion
     * factory stores both in the arguments.
     */
    override var fromScene = 0

    var giftPageTypeExtra: GiftPageType? = null

    /**
     * Saved in onStop and restored in onResume, because the adapter is detached while stopped and
     * the list would otherwise lose its scroll offset.
     */
    private var findFirstVisibleItemPosition = 0
    /**
     * Backing list for the last submitted page; the recharge observer edits it so that a later
     * resubmit keeps or drops the recharge entry.
     */
    private var giftDataList: MutableList<DiffableGiftItem> = mutableListOf();

    private val comboCreator by lazyUnsynchronized {
        ComboSession()
    }

    /**
     * Cached recharge entry that addRechargeData puts back in front of every freshly received
     * NORMAL gift list.
     */
    private var rechargeItemData: RechargeGiftItemData? = null;

    private fun addRechargeData(list: MutableList<DiffableGiftItem>) {
        rechargeItemData?.let { list.add(0, it) }
    }

    /**
     * Returns null whenever the first adapter item is not a recharge entry, and the recharge
     * observer uses that to decide whether to insert, remove or replace one.
     */
    private fun getRechargeData(): RechargeGiftItemData? {
        return adapter.get(0) as? RechargeGiftItemData;
    }

    /**
     * Clears the combo counters on every normal item that still shows one, without touching the
     * view model.
     */
    private fun hideCombo() {
        if (!isViewBindingValid()) return
        // Deferred with post, so the reset runs on a later UI loop pass instead of in the middle
        // of the caller.
        binding.giftList.post {
            // 更新数据
            val toUpdatePos = adapter.currentList.mapIndexedNotNull { index, data ->
                val normalData = data as? NormalGiftListItemData
                if (normalData != null && normalData.combo > 0) {
                    normalData.combo = 0
                    normalData.comboFlag = null
                    normalData.comboStartTime = 0L
                    index
                } else {
                    null
                }
            }
            toUpdatePos.forEach { pos ->
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Keeps the free gift tile in step with the selected gift info emitted by the view model,
     * replacing the item instead of mutating it.
     */
    private fun observeFreeGiftInfo() {
        
        giftViewModel.selectedGiftInfo.observePending(viewLifecycleOwner) { giftInfo ->
            val pos = adapter.currentList.indexOfFirst { dataItem ->
                (dataItem as? NormalGiftListItemData)?.giftInfo?.isFreeGift == true
            }
            // A page with no free gift ignores the update.
            if (pos < 0) return@observePending

            val data = adapter.get(pos) as? NormalGiftListItemData
            val selected = data?.isSelected
            // The previous selection flag is carried over, defaulting to unselected when the old
            // item is missing or of another type.
            adapter.set(pos, NormalGiftListItemData(giftInfo, selected ?: false))
        }
    }

    /**
     * Synchronises the recharge entry at index 0 with the package config: insert it when a config
     * appears, remove it when the config becomes null, and replace it only when a different
     * package arrives.
     */
    private fun observeRechargePackageConfig() {
        rechargePackageViewModel?.getConfigsByEntrance()?.get(EntranceType.GIFT_PANEL_FIRST)
            ?.observe(viewLifecycleOwner) {
                val rechargeData = getRechargeData()
                if (rechargeData == null) {
                    if (it != null) {
                        val data = RechargeGiftItemData(it)
                        rechargeItemData = data
                        // Guards against a second recharge entry when giftDataList already starts
                        // with one that the adapter has not shown yet.
                        if (giftDataList.firstOrNull() is RechargeGiftItemData) return@observe
                        giftDataList.add(0, data)
                        adapter.submitItems(giftDataList, true)
                    }
                } else {
                    if (it == null) {
                        rechargeItemData = null
                        giftDataList.remove(rechargeData)
                        adapter.remove(rechargeData)
                    } else {
                        // Nothing is replaced when the cached entry is null or the package is the
                        // same, which avoids needless rebinds.
                        rechargeItemData?.rechargeConfig?.let { oldP ->
                            if (!oldP.isSameRechargePackage(it)) {
                                val data = RechargeGiftItemData(it)
                                rechargeItemData = data
                                adapter.set(0, data)
                            }
                        }
                    }
                }
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeRoomMemberInfo() {
        
        // Any member info change rebinds every item, because the items have no finer signal to
        // react to.
        giftViewModel.getMemberInfoLiveData().observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The received list becomes the backing list, and the grid scrolls to the selected gift only
     * after the diff has been applied, so the positions are final.
     */
    private fun onGetGifts(giftDataList: MutableList<DiffableGiftItem>) {
        this.giftDataList = giftDataList
        adapter.submitItems(this.giftDataList, doOnComplete = {
            scrollToSelectedPosition()
        })
    }

    private fun removeTimeLimitGiftWhenExpired(data: TimeLimitGiftItemData) {
        adapter.remove(data)
    }

    /**
     * Finds the first selectable item that is marked selected; with no selection the scroll
     * position is left unchanged.
     */
    private fun scrollToSelectedPosition() {
        if (!isViewBindingValid()) return
        val selectPos = adapter.getCurrentItems().indexOfFirst {
            (it as? SelectableGiftItem)?.isSelected == true
        }
        if (selectPos >= 0) {
            binding.giftList.scrollToPosition(selectPos)
        }
    }

    /**
     * Starts a combo session only when the send result allows combos, and still pushes the combo
     * update to the view model in every case.
     */
    private fun showCombo(param: SendGiftParam) {
        if (ComboState.fromValue(param.combo) == ComboState.CanCombo) {
            comboCreator.start(param)
        }
        giftViewModel.updateCombo(param)
        // 更新数据
        val toUpdatePos = adapter.currentList.mapIndexedNotNull { index, data ->
            val normalData = data as? NormalGiftListItemData
            if (normalData != null) {
                // 当前送的礼物
                if (normalData.giftInfo.id == param.gift?.id) {
                    // The shown combo is the combo count times the quantity per send, e.g. a third
                    // combo of 2 gifts shows 6.
                    normalData.combo = param.combo * param.count
                    normalData.comboFlag = param.comboFlag
                    normalData.comboStartTime = System.currentTimeMillis()
                    index
                } else {
                    // Any other gift still showing a combo is reset, so at most one tile shows a
                    // combo counter at a time.
                    if (normalData.combo > 0) {
                        normalData.combo = 0
                        normalData.comboFlag = null
                        normalData.comboStartTime = 0L
                        index
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
        toUpdatePos.forEach { pos ->
            adapter.notifyItemChanged(pos)
        }
    }

    /**
     * A combo tap asks the session for the next send parameters and hands them to the view model
     * as the new filter; nothing is sent when the session has no pending parameters.
     */
    override fun onCombo() {
        comboCreator.addCombo()
        val newParam = comboCreator.pendingParam ?: return
        giftViewModel.setGiftPageFilter(newParam)
    }

    /**
     * Ending a combo clears the session and the tiles, and the RECENTLY page reloads because the
     * last sends change its content.
     */
    override fun onComboHide() {
        comboCreator.reset()
        hideCombo()
        if (pageType == GiftPageType.RECENTLY) {
            giftViewModel.getGifts(
                pageType = pageType,
                fromScene = fromScene
            )
        }
    }

    /**
     * Maps a gift to its on-screen tile view, or null when the gift is not listed or its row is
     * not currently bound.
     */
    fun getGiftItemView(gift: GiftInfo): View? {
        val index = adapter.getCurrentItems().indexOfFirst {
            (it as? SelectableGiftItem)?.giftInfo?.id == gift.id
        }
        if (index < 0) return null
        return binding.giftList.findViewHolderForAdapterPosition(index)?.itemView
    }

    /**
     * Missing room or member data counts as level 0, so a check against a gift needing level 1 or
     * more fails until data arrives.
     */
    override fun getMyRoomAndMemberLevel(): Pair<Int, Int> {
        val myRoomLevel = roomAttrViewModel?.getRoomLevelConfig()?.value?.level ?: 0
        val myMemberLevel = giftViewModel.getMemberInfoLiveData().value?.level ?: 0
        return Pair(myRoomLevel, myMemberLevel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    /**
     * A fragment created without a page type behaves as the NORMAL page.
     */
    override val pageType: GiftPageType
        get() {
            return giftPageTypeExtra ?: GiftPageType.NORMAL
        }

    /**
     * Each item class is bound to its own binder; a time-limited tile is removed once its
     * countdown reaches zero, and while time remains every tick is forwarded to the view model.
     */
    override fun initViews() {
        adapter.register(NormalGiftListItemData::class.java, NormalGiftItemViewBinder(this, this, this))
        adapter.register(RechargeGiftItemData::class.java, RechargePackageItemViewBinder())
        val timeLimit =
            TimeLimitGiftItemViewBinder(this) { data: TimeLimitGiftItemData, remainTime: Long ->
                // 剩余时间小于等于 0 即从当前列表移除
                if (remainTime <= 0) {
                    removeTimeLimitGiftWhenExpired(data)
                } else {
                    giftViewModel.updateTimeLimitGift(remainTime)
                }
            }
        adapter.register(TimeLimitGiftItemData::class.java, timeLimit)

        binding.giftList.layoutManager = GridLayoutManager(context, 4)
        binding.giftList.adapter = adapter
        // Without an item animator, the frequent in-place notifyItemChanged calls redraw tiles
        // without change animations.
        binding.giftList.itemAnimator = null
    }

    /**
     * Picks what to fetch per page: NORMAL also loads recharge configs, TRICK and MEMBER also load
     * recent gifts, RECENTLY loads only recent gifts, and any other page only its own gifts.
     */
    override fun loadData() {
        when (pageType) {
            GiftPageType.NORMAL -> {
                giftViewModel.getGifts(
                    pageType = pageType,
                    fromScene = fromScene
                )
                // 加载充值礼包数据
                rechargePackageViewModel?.loadConfigs()
            }

            GiftPageType.TRICK, GiftPageType.MEMBER -> {
                giftViewModel.getGifts(
                    pageType = pageType,
                    fromScene = fromScene
                )
                giftViewModel.loadRecentGifts()
            }

            GiftPageType.RECENTLY -> {
                giftViewModel.loadRecentGifts()
            }

            // The custom page gets its items from the customGiftConfigs observer instead.
            GiftPageType.CUSTOMIZE -> {}

            else -> {
                giftViewModel.getGifts(
                    pageType = pageType,
                    fromScene = fromScene
                )
            }
        }
    }

    override fun observeViewModel() {
        observeRoomMemberInfo()
        if (pageType == GiftPageType.CUSTOMIZE) {
            // Custom gift configs are handed back to the view model, which turns them into page
            // data for this fragment.
            giftViewModel.customGiftConfigs.observe(viewLifecycleOwner) {
                giftViewModel.onCustomGifts(it.configList);
            }
        }
        // 页面礼物数据
        giftViewModel.giftPageListLiveData.observePending(viewLifecycleOwner) {
            // The list LiveData is shared by all pages, so each fragment keeps only the lists
            // tagged with its own page type.
            if (it.first == pageType) {
                // 新开一个 MutableList
                val dataList = it.second.toMutableList()
                if (pageType == GiftPageType.NORMAL) {
                    addRechargeData(dataList)
                }
                onGetGifts(dataList)
            }
        }

        if (pageType == GiftPageType.NORMAL) {
            // 首充礼包配置
            observeRechargePackageConfig()
            // 监听免费礼物数组信息
            observeFreeGiftInfo()
        }
        // A successful send of a combo-capable gift shows the combo; failures caused by low
        // balance, the daily consume limit or an already started lottery end it, and an expired
        // time-limited gift triggers a full reload.
        giftViewModel.giftFilterState.observePending(viewLifecycleOwner) {
            val res = it.res
            if (res is Result2.Success) {
                if (it.gift?.canCombo() == true) {
                    showCombo(it)
                }
            } else if (res is Result2.Failure) {
                if (res.error is CurrencyNotSufficientError || res.error is GiftTodayCoinConsumeLimitedError) {
                    // 余额不足，或今日消耗已达限额，停止连击并重置UI
                    hideCombo()
                } else if (res.error is LotteryAlreadyStartedError) {
                    // 已有宝箱开始，停止连击并重置UI
                    hideCombo()
                }
                // Checked separately from the combo-ending errors above.
                if (res.error is LimitTimeGiftInvalidError) {
                    // 限时礼物失效，重新加载数据
                    loadData()
                }
            }
        }
    }

    /**
     * Records the page's selected gift, then flips isSelected on each selectable item and notifies
     * only those whose flag changed; moving the selection from A to B refreshes exactly two tiles.
     */
    override fun onGiftSelected(giftInfo: GiftInfo) {
        giftViewModel.setPageGiftInfo(pageType, giftInfo)
        // 更新选中状态
        val toUpdatePos = adapter.currentList.mapIndexedNotNull { index, data ->
            val selectableData = data as? SelectableGiftItem
            if (selectableData != null) {
                val isSelected = selectableData.giftInfo.id == giftInfo.id
                val shouldUpdate = selectableData.isSelected != isSelected
                selectableData.isSelected = isSelected
                if (shouldUpdate) {
                    index
                } else {
                    null
                }
            } else {
                null
            }
        }
        toUpdatePos.forEach { pos ->
            adapter.notifyItemChanged(pos)
        }
        GiftLevelChecker.isLevelSatisfied(giftInfo, this::getMyRoomAndMemberLevel)
    }

    /**
     * Reattaches the adapter only when onStop detached it, then refreshes the pages whose content
     * can change while away: recent gifts, custom gifts and the couple state on the exclusive
     * page.
     */
    override fun onResume() {
        super.onResume()
        if (binding.giftList.adapter == null) {
            binding.giftList.adapter = adapter
            binding.giftList.scrollToPosition(findFirstVisibleItemPosition)
        }
        when (pageType) {
            GiftPageType.RECENTLY -> {
                giftViewModel.getGifts(
                    pageType = pageType,
                    fromScene = fromScene
                )
                giftViewModel.refreshGifts()
            }

            GiftPageType.CUSTOMIZE -> {
                giftViewModel.refreshGifts()
            }

            GiftPageType.EXCLUSIVE -> {
                CoupleModule.refreshCoupleState()
            }

            else -> {}
        }
    }

    /**
     * The position must be read before detaching the adapter, because afterwards the layout
     * manager no longer reports the list's rows.
     */
    override fun onStop() {
        super.onStop()
        findFirstVisibleItemPosition = (binding.giftList.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        binding.giftList.adapter = null
    }

    companion object {
        /**
         * Stores the page type and source scene in the arguments under the extra_ keys, so a
         * recreated fragment still gets them.
         */
        fun newInstance(giftPageType: GiftPageType, fromScene: Int): GiftPageFragment {
            return GiftPageFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable("extra_gift_page_type", giftPageType)
                    putInt("extra_from_scene", fromScene)
                }
            }
        }
    }
}
