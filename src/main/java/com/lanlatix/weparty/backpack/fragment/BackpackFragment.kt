/*
 * Shows one tab of the user's backpack as a two-column grid and routes the use and send actions
 * for each entry. The activity-scoped BackpackViewModel supplies the full package list,
 * getTabGoodsList narrows it by the tab index in type, and the adapter shows either package cells
 * or a single empty or error cell. Using a couple ring runs across several steps: useRing checks
 * the couple state, selects the package and refreshes store goods, and the store-goods observer
 * then matches the ring and either opens the host-party check or sends a proposal.
 */
package com.lanlatix.weparty.backpack.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.backpack.data.BackpackGoodType
import com.lanlatix.weparty.backpack.data.BackpackListErrorEmptyType
import backpack.binding.BackpackListBinding2 as FragmentBackpackBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.backpack.PackageItemOpType
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import app.backpack.adapter.BackpackAdapter
import app.backpack.adapter.BackpackEmptyAdapter
import app.backpack.item.BackpackEmptyItem
import app.backpack.item.BackpackItem
import app.backpack.item.BackpackPackageItem
import app.backpack.listener.PackageItemListener
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.ui.decoration.GridSpacingDecoration
import app.util.LongUtil
import resource.toResString as asString
import viewmodel.ToastHelper

class BackpackFragment : BaseFragment(com.lanlatix.weparty.backpack.R.layout.fragment_backpack), PackageItemListener {

    /**
     * Obtained through activityViewModels, so every fragment in the same activity shares this
     * instance, including its selected package and refresh triggers.
     */
    private val backpackViewModel: BackpackViewModel by activityViewModels()
    private val binding by viewBinding(FragmentBackpackBinding::bind)
    /**
     * Built lazily from CoupleModule and may be null; useRing does nothing when it is.
     */
    private val coupleViewModel by lazyUnsynchronized { CoupleModule.observeProposal(this) }
    /**
     * May be null, in which case the ring flow never refreshes goods and observeViewModel
     * registers no store-goods observer.
     */
    private val storeViewModel by lazyUnsynchronized { StoreModule.getStoreViewModel(this) }

    /**
     * Selects the filter in getTabGoodsList; 0 and any value without its own branch show the whole
     * list.
     */
    var type = 0
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<BackpackItem>() }

    companion object {
        /**
         * Stores the tab index in the arguments under "extra_using_tab_type"; nothing shown here
         * reads that key back into type.
         */
        fun newInstance(type: Int) = BackpackFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_using_tab_type", type)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    /**
     * Cases 1–6 and 8 match goodsType only among entries whose type is GOOD, while 9–11 match
     * goodsType across every entry. For example, type 3 keeps only GOOD entries whose goodsType
     * equals THEME's.
     */
    private fun getTabGoodsList(goodList:List<UserPackageInfo>) : List<UserPackageInfo> {
        val packageList = goodList.filter { it.type == PackageItemType.GOOD.type }
        return when(type) {
            // type = 0,全部商品
            1 -> {
                packageList.filter { it.goodsType == BackpackGoodType.CAR.type }
            }
            2 -> {
                packageList.filter { it.goodsType == BackpackGoodType.FRAME.type }
            }
            3 -> {
                packageList.filter { it.goodsType == BackpackGoodType.THEME.type }
            }
            4 -> {
                packageList.filter { it.goodsType == BackpackGoodType.ENTRY_EFFECTS.type }
            }
            5 -> {
                packageList.filter { it.goodsType == BackpackGoodType.CHAT_BUBBLE.type }
            }
            6 -> {
                packageList.filter { it.goodsType == BackpackGoodType.HOME_DYNAMIC.type }
            }
            7 -> {
                // Selects by entry type rather than goods type, so CUSTOM_ID, LETTER_ID and
                // ROOM_GOOD_ID entries appear here whatever their goodsType.
                goodList.filter {
                    it.type == PackageItemType.CUSTOM_ID.type || it.type == PackageItemType.LETTER_ID.type || it.type == PackageItemType.ROOM_GOOD_ID.type
                }
            }
            8 -> {
                packageList.filter { it.goodsType == BackpackGoodType.RING.type }
            }
            9 -> {
                goodList.filter { it.goodsType == BackpackGoodType.MIC_VOICEPRINT.type }
            }
            10 -> {
                goodList.filter { it.goodsType == BackpackGoodType.MOMENT_BACKGROUND_CARD.type }
            }
            11 -> {
                goodList.filter { it.goodsType == BackpackGoodType.INFORMATION_CARD.type }
            }
            12 -> {
                // Keeps entries that match none of the seven listed goods types and are neither
                // CUSTOM_ID nor LETTER_ID.
                goodList.filter {
                    (it.goodsType != BackpackGoodType.CAR.type &&
                            it.goodsType != BackpackGoodType.FRAME.type &&
                            it.goodsType != BackpackGoodType.THEME.type &&
                            it.goodsType != BackpackGoodType.ENTRY_EFFECTS.type &&
                            it.goodsType != BackpackGoodType.CHAT_BUBBLE.type &&
                            it.goodsType != BackpackGoodType.HOME_DYNAMIC.type &&
                            it.goodsType != BackpackGoodType.RING.type) &&
                            it.type != PackageItemType.CUSTOM_ID.type && it.type != PackageItemType.LETTER_ID.type
                }
            }
            else -> {
                goodList
            }
        }
    }

    /**
     * When notEnoughValue is null, it navigates without a toast. When it is true, it shows the
     * level-not-reached toast. When it is false, it asks the user to become a couple first. In
     * every case the current user's uid goes to "/love_house" as "extra_cp_uid".
     */
    private fun gotoLoveHouse(notEnoughValue:Boolean?=null) {
        // Stops before any toast or navigation once the hosting context is destroyed.
        if (ActivityUtil.isDestroyed(context)) {
            return
        }
        if (notEnoughValue != null) {
            if (notEnoughValue) {
                ToastHelper.showToast(R.string.common_cp_level_not_reach.asString())
            } else {
                ToastHelper.showToast(R.string.common_be_couple_first.asString())
            }
        }
        val activity = activity ?: return
        Router.instance.createRequest(activity, "/love_house")
            .putExtra("extra_cp_uid", ProfileModule.getCurrentUid())
            .navigate()
    }

    private fun showBackpackListEmptyView() {
        // Replaces the whole list with one full-width placeholder, which the span lookup gives
        // both columns.
        listAdapter.setItems(listOf(BackpackEmptyItem(BackpackListErrorEmptyType.Empty)))
    }

    private fun showBackpackNetErrorView() {
        listAdapter.setItems(listOf(BackpackEmptyItem(BackpackListErrorEmptyType.NetError)))
    }

    private fun showHostCpPartyDialog(ringInfo: StoreGoodsInfo) {
        val inviteDialogInfo = RingInfo.storeGoodsInfoToRingInfo(ringInfo)
        // The body runs only when the callback reports false. It then spends the currently
        // selected package and opens the love house on success.
        CoupleModule.checkInviteCondition(InviteProposalScene.NORMAL, true, inviteDialogInfo) {
            if (it.not()) {
                val packageInfo = backpackViewModel.getSelectedPackage()
                if (packageInfo != null) {
                    // Observed with the fragment itself as owner, not the view lifecycle.
                    backpackViewModel.usePackageGood(packageInfo).observe(this) { result ->
                        ToastHelper.showResult(result)
                        if (result is DataResource.Success) {
                            gotoLoveHouse()
                        }
                    }
                }
            }
        }
    }

    /**
     * Entered from the confirm dialog for couple rings, and it hands off to the store-goods
     * observer through selectPackage plus refreshGoods.
     */
    private fun useRing(packageInfo: UserPackageInfo) {
        val viewModel = coupleViewModel
        if (viewModel == null) {
            return
        }
        // A non-positive intimacy id counts as never coupled, which sends the user to the love
        // house with the "be couple first" toast.
        val hasBeenCoupled = LongUtil.isPositive(CoupleModule.getIntimacyId())
        if (!hasBeenCoupled) {
            gotoLoveHouse(false)
        } else {
            // Couple status and a positive level lead to the same path. That path records the
            // package and the tab, then reloads store goods so the observer in observeViewModel
            // can find the matching ring.
            viewModel.getCoupleUserInfo(ProfileModule.getCurrentUid()).observe(viewLifecycleOwner) { dataResource ->
                if (dataResource is DataResource.Failure) {
                    ToastHelper.showResult(dataResource)
                } else if (dataResource is DataResource.Success) {
                    val coupleUserInfo = dataResource.data
                    if (LoveHouseType.isCoupleStatus(coupleUserInfo.status)) {
                        backpackViewModel.selectPackage(packageInfo)
                        backpackViewModel.selectTab(coupleUserInfo.status)
                        storeViewModel?.refreshGoods()
                    } else if (coupleUserInfo.status == LoveHouseType.Proposed.status) {
                        ToastHelper.showToast(R.string.common_cp_proposal_cant_buy_ring.asString())
                    } else {
                        // A level of zero or below redirects with the level-not-reached toast
                        // instead of selecting the ring.
                        if (coupleUserInfo.level <= 0) {
                            gotoLoveHouse(true)
                        } else {
                            backpackViewModel.selectPackage(packageInfo)
                            backpackViewModel.selectTab(coupleUserInfo.status)
                            storeViewModel?.refreshGoods()
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Two columns, which matches the span sizes returned below and the column count given to
        // GridSpacingDecoration.
        val gridLayoutManager =  GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
        // Package items take one column; empty and error views span the whole row.
        gridLayoutManager.spanSizeLookup =  object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return if (listAdapter.currentList.getOrNull(position) is BackpackPackageItem){
                        1
                    }else{
                        2
                    }
                }
            }

        listAdapter.register(BackpackPackageItem::class.java,BackpackAdapter(this,childFragmentManager))
        listAdapter.register(BackpackEmptyItem::class.java,BackpackEmptyAdapter())

        binding.recyclerView.run {
            adapter = listAdapter
            layoutManager = gridLayoutManager
            // Without an animator, replacing the list redraws cells directly, without change
            // animations.
            itemAnimator = null
            // Adds 8dp spacing, converted to pixels, between the two columns.
            addItemDecoration(GridSpacingDecoration(2,DensityUtil.dp2px(8f), DensityUtil.dp2px(8f), true))
        }
        binding.refreshLayout.run {
            // Pull-to-refresh asks the view model to reload. The result arrives through
            // observePackages, which ends the refresh spinner.
            setOnRefreshListener { backpackViewModel.refreshPackages() }
            // The list is loaded in full at once, so paging is switched off.
            setEnableLoadMore(false)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The spinner is finished first so that it stops for both outcomes. Success maps the
        // filtered entries to package cells, an empty filtered result shows the empty cell, and
        // anything else shows a toast plus the network-error cell.
        backpackViewModel.observePackages().observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            if (result is DataResource.Success) {
                val backpackList = getTabGoodsList(result.data)
                if (backpackList.isEmpty()) {
                    showBackpackListEmptyView()
                } else {
                    // Clears the old items before setting the new package cells.
                    listAdapter.clear()
                    listAdapter.setItems(backpackList.map { BackpackPackageItem(it) })
                }
            } else {
                ToastHelper.showFailure(result)
                showBackpackNetErrorView()
            }
        }

        // Any emission from the loading stream triggers a full package reload, whatever value it
        // carries.
        backpackViewModel.observeLoading().observe(viewLifecycleOwner) {
            backpackViewModel.refreshPackages()
        }

        // Only the third component of the emitted value is used. A null emission is ignored.
        storeViewModel?.getStoreGoods()?.observe(viewLifecycleOwner) { storeGoods ->
            val (_, _, goods) = storeGoods ?: return@observe
            if (goods is DataResource.Failure) {
                ToastHelper.showResult(goods)
            } else if (goods is DataResource.Success) {
                // Looks up the store good whose id equals the selected package's linkId. When
                // nothing is selected or no good matches, nothing happens.
                val ringInfo = goods.data.find { it.id == backpackViewModel.getSelectedPackage()?.linkId }
                ringInfo?.let {
                    // When isCoupleStatus holds for getPackageCount(), the flow goes through the
                    // host-party invite check. Otherwise the ring is sent as a proposal from the
                    // GIFT_PANEL scene.
                    if (LoveHouseType.isCoupleStatus(backpackViewModel.getPackageCount())) {
                        showHostCpPartyDialog(it)
                    } else {
                        val inviteDialogInfo = RingInfo.storeGoodsInfoToRingInfo(it)
                        CoupleModule.sendProposal(inviteDialogInfo, InviteProposalScene.GIFT_PANEL)
                    }
                }
            }
        }
    }

    /**
     * Custom IDs open their dialog with the Use operation, and letter and room-good IDs share
     * another dialog. Both show on the parent fragment manager. If the router result is not a
     * BaseDialogFragment, no dialog is shown.
     */
    override fun onUseClick(packageInfo: UserPackageInfo) {
        when(PackageItemType.fromType(packageInfo.type)) {
            PackageItemType.CUSTOM_ID -> {
                (Router.instance.createInstanceByPath("/custom_id_op_dialog") as? BaseDialogFragment)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt("extra_op_type", PackageItemOpType.Use.type)
                    }
                }?.show(parentFragmentManager)
            }
            PackageItemType.LETTER_ID,
            PackageItemType.ROOM_GOOD_ID -> {
                (Router.instance.createInstanceByPath("/letter_id_operation_dialog") as? BaseDialogFragment)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                    }
                }?.show(parentFragmentManager)
            }
            else -> {
                // Every other kind first asks for confirmation in a cancelable dialog on the child
                // fragment manager.
                CommonDialog.Builder()
                    .setContent(com.lanlatix.weparty.backpack.R.string.backpack_use_confirm.asString())
                    .setConfirmText(R.string.commonui_confirm.asString())
                    .setCancelable(true)
                    .setOnConfirm {
                        // Only a RING whose intimacy type is Couple goes through the couple checks
                        // in useRing. Other goods are consumed directly, and the result is shown
                        // as a toast.
                        if (StoreGoodType.fromType(packageInfo.goodsType) == StoreGoodType.RING
                            && GoodIntimacyType.fromType(packageInfo.intimacyType) == GoodIntimacyType.Couple) {
                            useRing(packageInfo)
                        } else {
                            backpackViewModel.usePackageGood(packageInfo).observe(this) {
                                ToastHelper.showResult(it)
                            }
                        }
                    }
                    .show(childFragmentManager)
            }
        }
    }

    /**
     * Custom IDs reuse the custom-ID dialog with the Send operation, and every other kind opens
     * the generic send dialog. Unlike onUseClick, both open on the child fragment manager.
     */
    override fun onSendClick(packageInfo: UserPackageInfo) {
        when(PackageItemType.fromType(packageInfo.type)) {
            PackageItemType.CUSTOM_ID -> {
                (Router.instance.createInstanceByPath("/custom_id_op_dialog") as? BaseDialogFragment)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                        putInt("extra_op_type", PackageItemOpType.Send.type)
                    }
                }?.show(childFragmentManager)
            }
            else -> {
                (Router.instance.createInstanceByPath("/send_package_good") as? BaseDialogFragment)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_package_info", packageInfo)
                    }
                }?.show(childFragmentManager)
            }
        }
    }
}
