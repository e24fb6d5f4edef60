/*
 * Shows a dialog that previews a store avatar frame on a user's avatar and, when the goods carry a
 * positive coin price, lets the user buy it. onCreate reads the target uid and the goods from the
 * arguments. initViews then closes the dialog if no goods are present, picks one of two layouts by
 * price, starts the frame animation and wires the buy button. A purchase passes through a confirm
 * dialog and then the activity-scoped StoreViewModel, and its result decides between a toast and a
 * success dialog.
 */
package com.lanlatix.weparty.store.frame

import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.store.binding.GoodBuyBinding
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.util.bindRemainingDays
import com.lanlatix.weparty.store.util.showBuySuccessDialog
import com.lanlatix.weparty.store.util.showConfirmBuyDialog
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.qmuiteam.qmui.widget.QMUILoadingView
import preview.Previewable
import viewmodel.ToastHelper

class FrameReviewDialog : BaseDialogFragment(R.layout.dialog_frame_review), Previewable {
    private val binding by viewBinding(GoodBuyBinding::bind)
    internal val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }

    private var userUid: Long = 0
    /**
     * Starts at -1 and is replaced in initViews by the goods' price; the check for a value above
     * zero there chooses the layout.
     */
    private var goldCoins: Long = -1

    var goodsInfo: StoreGoodsInfo? = null

    /**
     * userUid is 0 when the argument is missing, so this is then true only if the current uid is
     * also 0.
     */
    private fun isSelf() = userUid == ProfileModule.getCurrentUid()

    override fun initViews() {
        super.initViews()
        val goods = goodsInfo
        // Goods come from the arguments in onCreate or from a caller setting the public property;
        // without them there is nothing to show, so the dialog closes at once.
        if(goods == null){
            dismiss()
            return
        }
        binding.ivClose.setOnClickListener { dismiss() }
        goldCoins = goods.goldCoins.toLong()
        // An empty resUrl falls back to dynamicResourceUrl.
        val frame = AvatarFrame(
            url = goods.resUrl.ifEmpty { goods.dynamicResourceUrl },
            scaleRatio = goods.scaleRatio,
            extraConfig = goods.extraConfig,
            newDynamicResourceUrl = goods.newDynamicResourceUrl,
            newAnimType = goods.newAnimType
        )
        // Priced goods use the first avatar, frame and loading views plus the price and buy
        // button; for example, goldCoins 0 hides all of those and shows the second set, leaving no
        // way to buy.
        if (goldCoins > 0) {
            binding.tvPrice.text = goldCoins.toString()
            // Own avatar comes from the current user info, others are looked up by uid; either
            // lookup may give null.
            binding.ivAvatar.setImageUrl(if (isSelf()) ProfileModule.getCurrentUserInfo()?.url else ProfileModule.getUserInfo(userUid)?.url)
            playFrameReview(binding.svgaFrame, frame, binding.vLoading1)
        } else {
            binding.tvPrice.setGone()
            binding.btnBuy.setGone()
            binding.ivAvatar.setGone()
            binding.svgaFrame.setGone()
            binding.vLoading1.setGone()
            binding.ivAvatar2.setVisible()
            binding.svgaFrame2.setVisible()
            binding.ivAvatar2.setImageUrl(if (isSelf()) ProfileModule.getCurrentUserInfo()?.url else ProfileModule.getUserInfo(userUid)?.url)
            playFrameReview(binding.svgaFrame2, frame, binding.vLoading2)
        }
        // validPeriod is scaled by 1000 before binding, so 86400 is passed as 86400000.
        bindRemainingDays(StoreGoodType.FRAME, binding.tvRemainTime, goods.validPeriod * 1000L)
        binding.btnBuy.setOnClickListener {
            val parent = childFragmentManager
            // The child fragment manager hosts the confirm and success dialogs under this dialog.
            showConfirmBuyDialog(goods, parent) {
                // Observing with viewLifecycleOwner stops result delivery once this dialog's view
                // is destroyed.
                storeViewModel.buyGood(goods.id, goods.goldCoins.toLong(), goods.goodsType).observe(viewLifecycleOwner) { result ->
                    if (result is Result2.Success) {
                        // Goods with a positive parentId get a send-success toast instead of the
                        // buy-success dialog.
                        if (goods.parentId > 0){
                            ToastHelper.showToastRes(R.string.store_send_success)
                        }else{
                            showBuySuccessDialog(goods, parent)
                        }
                    } else {
                        ToastHelper.showResult(result)
                        // After the error toast, an insufficient-currency failure also disposes
                        // the wallet.
                        if (result is Result2.Failure && result.error is CurrencyNotSufficientError) {
                            WalletModule.disposeWallet()
                        }
                    }
                }
            }
        }
    }

    private fun playFrameReview(
        view: AvatarFrameView,
        frame: AvatarFrame,
        loading: QMUILoadingView,
    ) {
        loading.setVisible()
        // Both callbacks report the preview statistic before the active check, so the event is
        // sent even after the dialog has closed; only hiding the loading view is skipped.
        view.setListener(object : PlayerListener {
            override fun onPlayStart() {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.put(StoreStatEvent.Btn.PREVIEW)
                    previewResultParam.put(CommonEventValue.Result.SUCCESS)
                }.report()
                if (!isFragmentActive()) return
                loading.setGone()
            }

            override fun onError(errorCode: String) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.put(StoreStatEvent.Btn.PREVIEW)
                    previewResultParam.put(CommonEventValue.Result.FAILED)
                }.report()
                if (!isFragmentActive()) return
                loading.setGone()
            }

        })
        view.applyDecorData(
            AvatarFrameDecor(
                url = frame.url,
                ratio = frame.scaleRatio,
                extraConfig = frame.extraConfig,
                newDynamicResourceUrl = frame.newDynamicResourceUrl,
                newAnimType = frame.newAnimType
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing uid argument leaves 0.
        userUid = arguments?.getLong("/medal_review_uid") ?: 0L
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    /**
     * Fixed 303dp width with a transparent background; making it non-cancelable and blocking back
     * means touches outside and the back key do not close it.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(DensityUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    /**
     * Shows this dialog under the given manager with a fixed tag.
     */
    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }
}
