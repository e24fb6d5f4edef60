/*
 * Shows a fixed-width centered dialog offering the user a gift id sent by someone else, letting
 * them accept or reject it. Router injection in onCreate sets giftGoodId, and loadData fills the
 * sender line, the id and a day count from it. Each of the two buttons opens a confirmation
 * dialog. Its positive click calls the activity-scoped view model, observes the returned result,
 * shows a toast and then dismisses this dialog.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.util.resource.ResourceUtil
import backpack.binding.CustomIdReceiveBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.backpack.GiftGoodId
import viewmodel.ToastHelper

class ReceiveCustomIdDialog : BaseDialogFragment(R.layout.dialog_receive_custom_id) {

    /**
     * When null, loadData leaves the texts unset and both button clicks return without opening a
     * confirmation.
     */
    var giftGoodId: GiftGoodId? = null

    private val binding by viewBinding(CustomIdReceiveBinding::bind)
    /**
     * Scoped to the host activity, so the instance is shared with other users of BackpackViewModel
     * in that activity.
     */
    private val backpackViewModel by activityViewModels<BackpackViewModel> { BackpackViewModelFactory() }

    override val fgTag: String = "ReceiveCustomIdDialog"

    /**
     * Tapping outside the dialog does not close it.
     */
    override val canceledOnTouchOutside: Boolean = false

    override fun initViews() {
        super.initViews()
        binding.rejectButton.setOnClickListener {
            // Captured into a local so the confirmation callback sends the id that existed at
            // click time.
            val currentGiftGoodId = giftGoodId ?: return@setOnClickListener
            CommonDialog.Builder()
                .setContent(ResourceUtil.getString(R.string.backpack_confirm_reject_send_id))
                .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
                .setCancelable(true)
                .setPositiveClickListener {
                    // Observed with viewLifecycleOwner so updates stop once this dialog's view is
                    // destroyed; every result, success or failure, ends in dismiss after its
                    // toast.
                    backpackViewModel.rejectGiftGoodId(currentGiftGoodId)
                        .observe(viewLifecycleOwner) { result ->
                            when (result) {
                                is Result2.Success -> {
                                    ToastHelper.showToastRes(R.string.backpack_finish_reject)
                                }

                                else -> {
                                    ToastHelper.showFailure(result)
                                }
                            }
                            dismiss()
                        }
                }
                .show(childFragmentManager)
        }
        binding.receiveButton.setOnClickListener {
            val currentGiftGoodId = giftGoodId ?: return@setOnClickListener
            CommonDialog.Builder()
                .setContent(ResourceUtil.getString(R.string.backpack_receive_new_custom_id_tip))
                .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
                .setCancelable(true)
                .setPositiveClickListener {
                    // Same flow as reject, but a success shows the receive message instead.
                    backpackViewModel.receiveGiftGoodId(currentGiftGoodId)
                        .observe(viewLifecycleOwner) { result ->
                            when (result) {
                                is Result2.Success -> {
                                    ToastHelper.showToastRes(R.string.backpack_finish_receive)
                                }

                                else -> {
                                    ToastHelper.showFailure(result)
                                }
                            }
                            dismiss()
                        }
                }
                .show(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        val currentGiftGoodId = giftGoodId ?: return
        binding.tvSender.text = ResourceUtil.getString(R.string.backpack_someone_send_you, currentGiftGoodId.name, currentGiftGoodId.sender)
        binding.tvCustomizedId.text = currentGiftGoodId.goodId.toString()

        // value is taken as seconds; the 1000L literal makes the product a Long in milliseconds,
        // so 86400 becomes 86,400,000 before toDays.
        val day = DateUtils2.toDays(currentGiftGoodId.value * 1000L)
        binding.tvCustomizedIdDays.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_days, day)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection sets fields such as giftGoodId from the arguments before loadData reads
        // them.
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is 303dp converted to pixels, and height follows the content.
        window.setLayout(DensityUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A color of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        // The attributes object is edited and then assigned back so the window applies the new
        // gravity and 70% dim behind the dialog.
        window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }.also {
            window.attributes = it
        }
    }
}
