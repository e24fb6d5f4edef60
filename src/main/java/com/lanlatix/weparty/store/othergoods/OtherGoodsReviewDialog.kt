/*
 * Shows a full-screen preview of a store item and lets the user switch it into or out of use.
 * onCreate fills the fields first: Router injection copies the URLs and in-use flag from the
 * arguments, then goodsInfo is read from its parcelable. initViews reads those fields to pick how
 * the preview is rendered, set up the use button and, for mic voiceprint items, show the current
 * user's avatar. A button tap sends a use or stop-use request and dismisses only after it
 * succeeds.
 */
package com.lanlatix.weparty.store.othergoods

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import app.store.binding.AvatarEffectBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.effect.anim.AnimExtraConfig
import com.lanlatix.weparty.effect.EffectPlayer.Companion.play
import preview.Previewable
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import viewmodel.ToastHelper

class OtherGoodsReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_other_goods_review), Previewable {
    private val binding by viewBinding(AvatarEffectBinding::bind)

    var dynamicUrl: String? = null

    var resourceUrl: String? = null

    var isInUse: Boolean? = null

    var goodsInfo: StoreGoodsInfo? = null

    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    private val backpackViewModel by LazyUtils.lazyUnsynchronized{
        BackpackModule.createPanel(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        playMedalReview()
        updateUseBtn()
        if (goodsInfo != null && goodsInfo!!.goodsType == StoreGoodType.MIC_VOICEPRINT.type) {
            binding.avatarView.setVisible()
            binding.avatarView.setImageUrl(ProfileModule.getCurrentUserInfo()?.url)
        }
    }

    private fun playMedalReview() {
        val info = goodsInfo
        // goodsInfo's URLs take priority over the injected ones. For example, with no goodsInfo,
        // an empty dynamicUrl and a resourceUrl ending in ".png", the static image is shown.
        var url = info?.dynamicResourceUrl ?: dynamicUrl
        val resUrl = info?.resUrl ?: resourceUrl
        // Fall back to the static resource when there is no dynamic one
        if (url.isNullOrEmpty()) {
            url = resUrl
        }
        // Both sources missing leaves nothing to preview, so the dialog closes. An empty URL with
        // an empty fallback instead reaches the else branch and also closes.
        if(url== null){
            dismiss()
            return
        }
        when {
            // The file extension alone decides the renderer. Static images go to the plain image
            // view.
            url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") -> {
                binding.effectView.setGone()
                binding.image.setVisible()
                binding.image.setImageUrl(url)
            }

            // Animated formats go to the effect preview, and both other views are hidden.
            url.endsWith(".svga") || url.endsWith(".mp4") || url.endsWith(".webp") -> {
                binding.effectPreview.setVisible()
                binding.effectView.setGone()
                binding.image.setGone()
                binding.effectPreview.play(url, config = AnimExtraConfig(-1))
            }

            else -> {
                dismiss()
            }
        }
    }

    private fun updateUseBtn() {
        // An item with id 0 leaves the button as the layout defines it. A null goodsInfo still
        // shows the button, but tapping it does nothing because of the let below.
        if (goodsInfo != null && goodsInfo!!.id == 0L) {
            return
        }
        binding.clUse.setVisible()
        if (isInUse == true) {
            binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.useText.text = ResourceUtil.getString(R.string.common_using)
            binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
        } else {
            binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
            // Only the not-in-use state clears the text's compound drawables. The in-use state
            // keeps whatever the layout sets.
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.useText.text = ResourceUtil.getString(R.string.common_use)
            binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        }
        binding.clUse.setOnClickListener {
            // The tap toggles the current state: an item in use is sent NO_USE, anything else
            // (including a null flag) is sent USE.
            val opType =
                if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            goodsInfo?.let { it1 ->
                storeViewModel.updateUserGood(it1.id, opType).observe(viewLifecycleOwner) {
                    // On success the backpack list is refreshed before closing, if a panel was
                    // created. Any other result keeps the dialog open and shows a failure toast.
                    if (it is DataResource.Success) {
                        backpackViewModel?.refreshPackages()
                        dismiss()
                    }else{
                        ToastHelper.showFailure(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the preview is built. It keeps a field's current value when
        // its argument key is absent, and isInUse falls back to false when neither the boolean nor
        // the string form is given.
        Router.instance.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    /**
     * The window fills the screen over a 0.7 dim and cannot be cancelled by touch or back, so the
     * dialog closes only through this class's dismiss calls.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.dimAmount = 0.7f
        window.attributes = params
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "RingReviewFragment")
    }
}
