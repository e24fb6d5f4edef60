/*
 * Shows a dialog for one store item that lets the user apply it or close it. The item is read from
 * the arguments in onCreate, and initViews wires both buttons and sets a hint text chosen by goods
 * type. Applying goes through the activity-scoped StoreViewModel, whose result is toasted, and the
 * dialog closes only on success.
 */
package com.lanlatix.weparty.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.store.binding.BuySuccessBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import viewmodel.ToastHelper

class BuySuccessDialog : BaseDialogFragment(R.layout.dialog_buy_success) {

    private val binding: BuySuccessBinding by viewBinding(BuySuccessBinding::bind)

    /**
     * Scoped to the host activity, so this dialog shares one StoreViewModel instance with other
     * fragments of that activity.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> {
        StoreViewModelFactory()
    }

    var goodsInfo: StoreGoodsInfo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the argument is missing; the use button then does nothing and the hint
        // is empty.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }


    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Fixed 303dp width with wrap-content height, over a transparent window background.
        window.setLayout(
            DensityUtil.dpToPx(303f),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initViews() {
        super.initViews()

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btnUseNow.setOnClickListener {

            goodsInfo?.let {

                storeViewModel.updateUserGoodCount(
                    it.id,
                    UserGoodOpType.USE,
                    it.goodsType
                ).observe(viewLifecycleOwner) { result ->
                    ToastHelper.showResult(result)
                    // Failures are toasted too but leave the dialog open for another try.
                    if (result is Result2.Success) {
                        dismiss()
                    }
                }
            }

        }

        // CAR and FRAME share the profile hint, THEME gets the room hint, and any other or null
        // type leaves the text blank.
        val desc = when (goodsInfo?.goodsType) {
            StoreGoodType.CAR.type -> {
                ResourceUtil.getString(R.string.store_profile_use)
            }

            StoreGoodType.FRAME.type -> {
                ResourceUtil.getString(R.string.store_profile_use)
            }

            StoreGoodType.THEME.type -> {
                ResourceUtil.getString(R.string.store_room_use)
            }

            else -> {
                ""
            }
        }

        binding.tvUseDesc.text = desc

    }


}
