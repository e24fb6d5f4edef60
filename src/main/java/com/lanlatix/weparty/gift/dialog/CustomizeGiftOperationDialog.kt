/*
 * Shows a centered dialog that either charges a fixed coin price to modify a custom gift or lets
 * the user pick a renewal period and pay to extend it. The `type` value chooses which of the two.
 * initViews reads customGiftConfig to show one panel. For renewal it builds a time-sorted option
 * list with the first option preselected. Taps on rows come back through onMoneyInfoSelect, which
 * moves the isSelected flag. The pay handler then reads the chosen option from listData, calls the
 * activity-scoped GiftViewModel and reacts to the Result2 it emits.
 */
package com.lanlatix.weparty.gift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.gift.binding.PostponeBottomBinding as DialogCustomizeGiftOpBinding
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.adapter.GiftMoneyInfoAdapter
import com.lanlatix.weparty.gift.data.GiftCustomizeMoneyItemData
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftRenewData
import com.lanlatix.weparty.module.gift.data.CustomizeGiftOpType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import viewmodel.ToastHelper

class CustomizeGiftOperationDialog : BaseDialogFragment(R.layout.dialog_customize_gift_op),
    GiftMoneyInfoAdapter.OnMoneyInfoSelectListener {

    override val fgTag: String = "CustomizeGiftOperationDialog"

    private val binding: DialogCustomizeGiftOpBinding by viewBinding(DialogCustomizeGiftOpBinding::bind)

    /**
     * The ViewModel is owned by the hosting activity rather than this dialog, so its state
     * outlives the dialog.
     */
    private val giftViewModel: GiftViewModel by viewModels(ownerProducer = { requireActivity() },
        factoryProducer = {
            GiftViewModelFactory()
        }
    )

    /**
     * The pay handler finds the chosen renewal option here by its isSelected flag. It stays empty
     * unless the renewal panel was built.
     */
    private var listData: List<GiftCustomizeMoneyItemData> = emptyList()
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<GiftCustomizeMoneyItemData>() }

    /**
     * Must be set before the views are built. A null value reaches fromType as 0.
     */
    var type: Int? = null

    var customGiftConfig: CustomGiftConfig? = null

    var customGiftInfo: GiftInfo? = null

    /**
     * Recomputed on every read, so initViews and the pay click both act on the current value of
     * type.
     */
    private val opType: CustomizeGiftOpType?
        get() = CustomizeGiftOpType.fromType(type ?: 0)

    override fun initViews() {
        super.initViews()

        // Without a config this returns before any listener is attached, so the pay and cancel
        // buttons do nothing.
        val config = customGiftConfig ?: return
        when (opType) {
            CustomizeGiftOpType.Modify -> {
                binding.clModify.setVisible()
                binding.clModifyBottomTips.setVisible()
                binding.clPostpone.setGone()
                binding.tvModifyCoin.text = config.modifyPrice.toString()
                val tipsText = ResourceUtil.getString(
                    R.string.gift_customize_gift_modify_pay_tips,
                    "3"
                )
                // Highlight the first "3" in the tips text
                binding.tvModifyCoinTips.text = SpannableStringBuilder(tipsText).apply {
                    // The span covers the single character at start..start+1, which fits the
                    // one-digit argument. If no "3" is found, the text stays unstyled.
                    val start = tipsText.indexOf("3")
                    if (start >= 0) {
                        setBuilderSpanSafe(
                            ForegroundColorSpan(
                                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEA9311)
                            ),
                            start,
                            start + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            CustomizeGiftOpType.Postpone -> {
                binding.clModify.setGone()
                binding.clModifyBottomTips.setGone()
                binding.clPostpone.setVisible()
                listAdapter.register(GiftCustomizeMoneyItemData::class.java, GiftMoneyInfoAdapter(this))
                binding.rvMoney.layoutManager = LinearLayoutManager(context)
                binding.rvMoney.adapter = listAdapter
                binding.rvMoney.addItemDecoration(SpaceItemDecoration(DensityUtil.dpToPx(6f), 0))
                // Each map entry becomes one renewal option, ordered by time ascending. For
                // example, times 30, 7 and 90 are listed as 7, 30, 90.
                val renewList = config.renewalConfig.map {
                    CustomGiftRenewData(it.key, it.value)
                }.sortedBy { it.time }
                // The shortest period starts selected. With an empty config nothing is selected,
                // and pay then does nothing for this type.
                val firstInfo = renewList.getOrNull(0)
                listData = renewList.map {
                    GiftCustomizeMoneyItemData(it, it == firstInfo)
                }
                listAdapter.submitList(listData)
            }

            else -> {
                // An unrecognised type closes the dialog. The click listeners below are still
                // attached.
                dismiss()
            }
        }
        binding.tvPay.setOnClickListener {
            when (opType) {
                CustomizeGiftOpType.Modify -> {
                    // Without gift info the click is ignored.
                    val customGiftInfo = customGiftInfo ?: return@setOnClickListener
                    giftViewModel.buyUpdateCustomGiftNum(customGiftInfo.id).observe(viewLifecycleOwner) {
                        ToastHelper.showResult(it)
                        if (it is Result2.Success) {
                            WalletModule.refreshWallet()
                            // If the dialog is no longer attached to an activity, this returns
                            // before navigating and the dialog stays open.
                            val context = this.activity ?: return@observe
                            // Opens the custom gift screen with the same gift info, then closes
                            // this dialog.
                            Router.instance.createRequest(context, "/gift/custom_gift")
                                .withExtra("extra_custom_gift_info", this@CustomizeGiftOperationDialog.customGiftInfo)
                                .go()
                            dismiss()
                        }
                    }
                }

                CustomizeGiftOpType.Postpone -> {
                    val selectedItem = listData.firstOrNull { it.isSelected }
                    val giftId = customGiftInfo?.id
                    // Both a selected option and a gift id are needed, otherwise the click is
                    // ignored.
                    if (selectedItem != null && giftId != null) {
                        giftViewModel.renewalCustomGift(selectedItem.renewInfo.time, giftId).observe(viewLifecycleOwner) {
                            ToastHelper.showResult(it)
                            val context = this.activity
                            if (it is Result2.Success) {
                                WalletModule.refreshWallet()
                                // Reloads the gift data held by the shared ViewModel after a
                                // successful renewal.
                                giftViewModel.refreshGifts()
                                dismiss()
                            } else if (it is Result2.Failure && context != null && it.error is CurrencyNotSufficientError
                                && ActivityUtil.isAlive(context)
                            ) {
                                WalletModule.showWalletNotSufficientDialog(
                                    context,
                                    context.supportFragmentManager
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    /**
     * Marks the row whose time matches the tapped option and clears any other selected row. It
     * records only those positions so that just they rebind. For example, moving the selection
     * from index 0 to index 2 notifies positions 0 and 2. Tapping the already selected row still
     * notifies its own position.
     */
    override fun onMoneyInfoSelect(moneyInfo: CustomGiftRenewData) {
        val adapter = listAdapter
        val diffChangePos = arrayListOf<Int>()
        adapter.currentList2.forEachIndexed { index, item ->
            val real = item as? GiftCustomizeMoneyItemData
            real?.let {
                if (it.renewInfo.time == moneyInfo.time) {
                    it.isSelected = true
                    diffChangePos.add(index)
                } else if (it.isSelected) {
                    it.isSelected = false
                    diffChangePos.add(index)
                }
            }
        }
        diffChangePos.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Sets a fixed 303 dp width with height that wraps its content. The transparent window
        // background lets the layout's own shape show, and the window is centered with a 0.7 dim
        // behind it.
        val windowWidth = DensityUtil.dpToPx(303f)
        val windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(windowWidth, windowHeight)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams: WindowManager.LayoutParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.7f
        window.attributes = windowParams
    }
}
