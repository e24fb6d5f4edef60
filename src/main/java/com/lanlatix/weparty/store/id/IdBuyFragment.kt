/*
 * Bottom dialog that shows the price options for one good id in a two-column grid and buys the
 * chosen one. initViews preselects the first price and records its discountId in
 * currentSelectedDiscountId, and item clicks update that field. A purchase passes through an extra
 * replace warning when hasCustomizedId is true, then a purchase confirmation, then StoreViewModel.
 * Success refreshes the id info and closes the dialog.
 */
package com.lanlatix.weparty.store.id

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.GoodIdPrice
import com.lanlatix.weparty.store.R
import app.store.binding.BuyDiscountBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import app.store.ui2.GoodIdPriceAdapter
import app.store.ui2.GoodIdPriceDiffCallback
import viewmodel.ToastHelper

class IdBuyFragment : BottomDialogFragment(R.layout.fragment_id_buy), GoodIdPriceAdapter.OnItemClickListener {

    companion object {
        private const val SPAN_COUNT = 2
    }

    private val binding by viewBinding(BuyDiscountBinding::bind)

    var goodIdInfo: GoodIdInfo? = null

    /**
     * Only true triggers the replace warning; null and false go straight to the purchase
     * confirmation.
     */
    var hasCustomizedId: Boolean? = false

    /**
     * onBuyClick does nothing while this is null, for example when prices was null or empty.
     */
    var currentSelectedDiscountId: Long? = null

    private val adapter by lazyUnsynchronized { MultiTypeListAdapter<GoodIdPrice>(GoodIdPriceDiffCallback()) }

    /**
     * Scoped to the parent fragment, so the parent holds the same instance and sees the refreshed
     * id info.
     */
    private val storeViewModel: StoreViewModel by viewModels({ requireParentFragment() })

    private fun onBuyClick() {
        val goodIdInfo = goodIdInfo ?: return
        val id = goodIdInfo.goodId
        val discountId = currentSelectedDiscountId ?: return
        // With hasCustomizedId true the user must confirm two dialogs in a row, the replace
        // warning and then the purchase confirmation.
        if (hasCustomizedId == true) {
            CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(R.string.store_id_replace_tip))
                .setOnConfirm {
                    startBuy(id, discountId)
                }
                .setCancelable(true)
                .build()
                .show(childFragmentManager)
        } else {
            startBuy(id, discountId)
        }
    }

    private fun startBuy(id: Long, discountId: Long) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.store_id_confirm_buy_tip))
            .setOnConfirm {
                // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
                // Every emission shows a toast, but only Success refreshes and dismisses.
                storeViewModel.buyGoodId(id, discountId).observe(viewLifecycleOwner) {
                    ToastHelper.showResult(it)
                    if (it is Result.Success) {
                        // Reloads the owned id info in the shared ViewModel before the dialog
                        // closes.
                        storeViewModel.getMyGoodIdInfo()
                        dismiss()
                    }
                }
            }
            .setCancelable(true)
            .build()
            .show(childFragmentManager)
    }

    override fun initViews() {
        super.initViews()
        // GoodIdPrice items must be registered before setItems, or the adapter has no view type
        // for them.
        adapter.register(GoodIdPrice::class.java, GoodIdPriceAdapter(this))
        binding.discountList.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.discountList.adapter = adapter
        binding.discountList.addItemDecoration(
            GridSpacingDecoration(SPAN_COUNT, DensityUtil.dp(12f), DensityUtil.dp(12f), true)
        )

        binding.buyButton.setOnClickListener {
            onBuyClick()
        }

        // With prices [A, B], A is marked selected and its discountId becomes the current one. A
        // null or empty list leaves currentSelectedDiscountId null, so buying does nothing.
        goodIdInfo?.run {
            binding.goodId.text = goodId.toString()
            val selectedItem = prices?.getOrNull(0)
            selectedItem?.selected = true
            currentSelectedDiscountId = selectedItem?.discountId
            adapter.setItems(prices)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection fills argument-backed fields such as goodIdInfo before they are read.
        Router.instance.inject(this)
    }

    /**
     * Marks selected every price whose discountId matches the clicked one and clears the rest. The
     * same GoodIdPrice objects are mutated in place, then the list is resubmitted. A null prices
     * list leaves the selection unchanged.
     */
    override fun onItemClick(goodIdPrice: GoodIdPrice) {
        goodIdInfo?.run {
            val oldList = prices ?: return
            currentSelectedDiscountId = goodIdPrice.discountId
            oldList.forEach {
                if (it.discountId == goodIdPrice.discountId) {
                    it.selected = true
                } else {
                    it.selected = false
                }
            }
            adapter.submitList(oldList, true)
        }
    }
}
