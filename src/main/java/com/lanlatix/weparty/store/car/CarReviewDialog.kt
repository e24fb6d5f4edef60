/*
 * Previews a store car's entrance effect in a full-screen dialog and can switch whether the user
 * has that car in use. onCreate reads goodsInfo from the arguments, and initViews then starts the
 * preview and builds the use button. The preview combines the goods' resource URLs with the
 * current user's profile, downloads the effect and plays it on the effect view once a non-empty
 * file path arrives. Missing goods or user data, an empty path, or a playback error dismisses the
 * dialog. The fields scene and inUse only shape the use button.
 */
package com.lanlatix.weparty.store.car

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.effect.car.CarEffectConfig
import app.effect.listener.EffectListener
import app.room.enter.RoomUserEnterAttr
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import viewmodel.ToastHelper
import preview.Previewable
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.entereffect.data.CarBannerType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import app.store.binding.EffectItemBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory

class CarReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_card_review), Previewable {

    private val binding by viewBinding(EffectItemBinding::bind)
    /**
     * Read with a safe call: if this is null, no download starts and the loading view stays
     * visible.
     */
    private val enterEffectViewModel by lazyUnsynchronized { EnterEffectModule.createEffectView(this) }

    /**
     * Scoped to the activity, so every dialog shown over the same activity shares one
     * StoreViewModel.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    /**
     * Only touched after a successful use toggle, to refresh the backpack packages.
     */
    private val backpackViewModel by lazyUnsynchronized {
        BackpackModule.createPanel(requireActivity())
    }

    /**
     * Filled from the arguments in onCreate; when it is null, playCarReview dismisses at once.
     */
    var goodsInfo: StoreGoodsInfo? = null
    var scene: Int? = null
    /**
     * True selects the outlined "using" style and makes a click send NO_USE.
     */
    var inUse: Boolean? = null

    /**
     * Both steps read goodsInfo, which onCreate sets before the views are built.
     */
    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener { dismiss() }
        playCarReview()
        updateUseBtn()
    }

    private fun playCarReview() {
        // Local copies let the non-null checks carry into the observer and listener lambdas.
        val goodsInfo = goodsInfo
        val currentUser = ProfileModule.getCurrentUserInfo()
        if (goodsInfo == null || currentUser == null) {
            dismiss()
            return
        }

        binding.vLoading.setVisible()
        //car
        val enterAttr = RoomUserEnterAttr(
            userCarUrl = goodsInfo.dynamicResourceUrl,
            newUserCarUrl = goodsInfo.newDynamicResourceUrl,
            newAnimType = goodsInfo.newAnimType,
            userLevel = currentUser.level.toLong(),
            userVipLevel = currentUser.vipLevel.toLong(),
            sVipLevel = currentUser.sVipLevel,
            userNick = currentUser.name,
            userImgUrl = currentUser.url,
            userCarExtraConfig = goodsInfo.extraConfig,
        )
        // The fourth argument is true only when TCEffectManager reports no license set.
        val effectRes = enterEffectViewModel?.downloadEffect(enterAttr.userCarUrl, enterAttr.newUserCarUrl, enterAttr.newAnimType, !TCEffectManager.isLicenseSet(), TaskPriority.HIGH)
        effectRes?.observe(viewLifecycleOwner) {
            // A null result, a null file or an empty path all reach the dismiss branch.
            val effectPath = it?.effectFile?.use()
            if (effectPath.isNullOrEmpty()) {
                dismiss()
                return@observe
            }
            binding.vLoading.setGone()
            binding.effectView.enqueue(
                CarEffectConfig(
                    path = effectPath,
                    userEnterAttr = enterAttr,
                    animType = EffectAnimType.fromType(it?.animType),
                    bannerType = CarBannerType.NONE,
                    // Goods with an id loop endlessly, the rest play once: the loop count is
                    // the config's loop (its zIndex); loopEnabled would show only the banner.
                    zIndex = if (goodsInfo.id != 0L) -1 else 1,
                    callback = object : EffectListener {
                        override fun onComplete() {
                            // Only goods with id 0 close when playback finishes. The
                            // isFragmentActive check avoids dismissing a dialog that has already
                            // gone. The success event is reported either way.
                            if (isFragmentActive() && goodsInfo.id == 0L) {
                                dismiss()
                            }
                            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                                previewResultParam.setValue(CommonEventValue.Result.SUCCESS)
                            }.report()
                        }

                        override fun onError(code: Int) {
                            // Every playback error closes an active dialog and reports FAILED.
                            if (isFragmentActive()) {
                                dismiss()
                            }
                            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                                previewResultParam.setValue(CommonEventValue.Result.FAILED)
                            }.report()
                        }
                    }
                )
            )
        }
    }

    private fun updateUseBtn() {
        // The button is hidden first, so every early return leaves it hidden. For example, id 0 or
        // scene 2 ends with no button. A null goodsInfo passes the id check, because null is not
        // 0L, but a click then does nothing.
        binding.clUse.setGone()
        val goodsInfo = goodsInfo
        if (goodsInfo?.id == 0L) return
        // Only scene 1 offers the use button
        if (scene != 1) return

        binding.clUse.setVisible()
        if (inUse == true) {
            binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.tvUse.text = ResourceUtil.getString(R.string.common_using)
            binding.tvUse.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
        }
        else {
            binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
            // Only this branch clears the compound drawables; the in-use branch keeps whatever is
            // already set.
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvUse.text = ResourceUtil.getString(R.string.common_use)
            binding.tvUse.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        }

        binding.clUse.setOnClickListener {
            // A null inUse counts as not in use, so the click sends USE.
            val op = if (inUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            if (goodsInfo != null) {
                // On success the backpack is refreshed and the dialog closes. On failure a toast
                // is shown and the dialog stays open so the user can retry.
                storeViewModel.updateUserGood(goodsInfo.id, op).observe(viewLifecycleOwner) {
                    if (it is Result2.Success) {
                        backpackViewModel?.refreshPackages()
                        dismiss()
                    }
                    else {
                        ToastHelper.showFailure(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the arguments are read, and the goods are looked up under the key
        // "extra_good_info".
        Router.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    /**
     * The window is full screen with a transparent background and a 0.7 dim. Cancel and back are
     * blocked, so only the close button or the code paths above dismiss it.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attrs = window.attributes
        attrs.dimAmount = 0.7f
        window.attributes = attrs
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    /**
     * The Previewable entry point shows this dialog under the tag "CarReviewFragment".
     */
    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "CarReviewFragment")
    }
}
