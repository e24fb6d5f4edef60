/*
 * Drives the bottom row of the gift send panel: it shows the wallet balance, keeps the chosen send
 * count in the count label, and opens a popup list for picking a count. Observers on the gift view
 * model lock the count at 1 and hide its arrow when the current gift or package item calls for a
 * single send, and unlock it otherwise, so whichever observer fires last decides. Both the popup
 * and the observers write the count through the selectedCount setter, which also updates the
 * label.
 */
package com.lanlatix.weparty.gift.components

import com.lanlatix.weparty.module.gift.data.GiftInfo
import androidx.lifecycle.Observer
import activity.setInvisible
import activity.setVisible
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.LifecycleOwner
import app.gift.binding.GiftSendPanelBinding
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gift.stat.GiftBoardOperaStatEvent
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.wallet.WalletModule
import app.common.data.LazyUtils
import app.common.data.Result2
import com.lanlatix.frame.util.DensityUtil
import app.ui.layout.LifecycleViewComponent
import web.links.WebUrls
import popup.Popup
import popup.PopupFactory as PopupBuilder

class GiftPanelBottomOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GiftSendPanelBinding
): LifecycleViewComponent(lifecycleOwner) {

    /**
     * The popup lists these in this order, so the largest count is on top, and a tap stores the
     * value at the tapped position.
     */
    private val countOptions = listOf(777, 77, 17, 7, 3, 1)
    private val walletViewModel by LazyUtils.lazyUnsynchronized {
        WalletModule.getWalletView(requireHostActivity())
    }
    /**
     * Built from the host activity's view model store on first access, which throws if no host
     * activity is attached then.
     */
    private val giftViewModel by createViewModelLazy(
        GiftViewModel::class,
        { hostActivity!!.viewModelStore },
        { GiftViewModelFactory() }
    )

    var selectedCount: Int = 1
        set(value) {
            field = value
            binding.selectCount.text = value.toString()
        }

    override fun observeViewModel() {
        // With no wallet view model nothing is observed; a success with null data shows 0, and a
        // non-success result leaves the label as it was.
        walletViewModel?.getDownloadSize()?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                binding.goldCount.text = (result.data ?: 0L).toString()
            }
        }

        // 免费礼物或包裹里的情侣戒指只能送一个，禁用数量选择
        giftViewModel.giftDetailState.observePending(viewLifecycleOwner, Observer<GiftInfo?> {
            if (it?.isFreeGift == true) {
                selectedCount = 1
                binding.selectCount.isEnabled = false
                binding.selectArrow.setInvisible()
            } else {
                binding.selectCount.isEnabled = true
                binding.selectArrow.setVisible()
            }
        })
        // A ring whose intimacy type is Couple forces a count of 1 with the selector disabled; any
        // other item re-enables it but keeps the current count.
        giftViewModel.userPackageState.observePending(viewLifecycleOwner) {
            if (StoreGoodType.fromValue(it.goodsType) == StoreGoodType.RING
                && GoodIntimacyType.fromValue(it.intimacyType) == GoodIntimacyType.Couple
            ) {
                selectedCount = 1
                binding.selectCount.isEnabled = false
                binding.selectArrow.setInvisible()
            } else {
                binding.selectCount.isEnabled = true
                binding.selectArrow.setVisible()
            }
        }
    }

    override fun initData() {
        super.initData()

        // Assigning the field to itself runs the setter, so the label shows the starting count of
        // 1.
        selectedCount = selectedCount

        binding.selectCount.setOnClickListener {
            showCountPopup()
        }
        binding.selectArrow.setOnClickListener {
            showCountPopup()
        }

        // With no current user info, the entrance keeps the visibility the layout gave it.
        ProfileModule.getCurrentUserInfo()?.let {
            if (it.vipLevel > 0) {
                binding.vipEntrance.visibility = View.GONE
            } else {
                binding.vipEntrance.visibility = View.VISIBLE
            }
        }
        binding.vipEntrance.setOnClickListener {
            val activity = hostActivity ?: return@setOnClickListener
            Router.build(activity, "/web/full_screen")
                .withString("extra_url", WebUrls.vipUrl)
                .navigate()
        }
    }

    private fun showCountPopup() {
        GiftBoardOperaStatEvent.reportBtnClick(GiftBoardOperaStatEvent.Btn.SELECT_COUNT)
        // The click is reported even when there is no context, but then no popup opens.
        val activity = attachedContext ?: return
        binding.goldArrow.isSelected = true
        // Declared before the list so its item listener can dismiss the popup assigned below.
        var popup: Popup? = null
        // The counts are a list in a popup 216 dp high.
        val list = ListView(activity).apply {
            adapter = ArrayAdapter(activity, R.layout.item_popup_list, countOptions)
            setOnItemClickListener { _, _, position, _ ->
                selectedCount = countOptions[position]
                popup?.dismiss()
            }
        }
        popup = PopupBuilder.create(
            activity,
            DensityUtil.dp(78),
            DensityUtil.dp(216),
        ).setContentView(list)
            .setAnimationStyle(1)
            .setOutsideTouchable(true)
            .setOffsetY(binding.sendLayout.height)
            .setOnDismissListener {
                // Clears the selected state set on the gold arrow at open, whether the popup
                // closed by a pick or an outside touch.
                binding.goldArrow.isSelected = false
            }
            .show(binding.selectCount)
    }
}
