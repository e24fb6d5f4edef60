/*
 * Shows a full-screen preview of a store medal and lets the user switch it in or out of use.
 * onCreate runs Router.inject and then reads goodsInfo from the arguments. initViews then picks a
 * URL, taking the goods fields first and the URL properties as fallback, and shows it as a still
 * image or an effect by its file extension. The use button sends USE or NO_USE through the
 * activity-scoped StoreViewModel. On success it refreshes the backpack and closes; on failure it
 * shows a toast.
 */
package com.lanlatix.weparty.store.medal

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.backpack.BackpackRepository
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.store.binding.EffectPreviewBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.lanlatix.weparty.effect.EffectPlayer.Companion.play
import preview.Previewable
import viewmodel.ToastHelper

class MedalReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_medal_review), Previewable {
    private val binding by viewBinding(EffectPreviewBinding::bind)
    private val storeViewModel: StoreViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    var goodsInfo: StoreGoodsInfo? = null
    var isInUse: Boolean? = null

    var dynamicUrl: String? = null

    var resourceUrl: String? = null

    var level: Int = 0

    var subLevel: Int = 0

    /**
     * Built on first access, which only happens after a successful use toggle; when createPanel
     * returns null, the refresh is skipped.
     */
    private val backpackViewModel: BackpackRepository? by lazyUnsynchronized {
        BackpackModule.createPanel(requireActivity())
    }

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        // playMedalReview may call dismiss, but updateUseBtn still runs afterwards on the same
        // views.
        playMedalReview()
        updateUseBtn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Overwrites goodsInfo on every create, so it is null whenever "extra_good_info" is
        // absent.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // -1 is MATCH_PARENT, so the transparent window fills the screen and the 0.7 dim shades
        // everything behind the preview.
        window.setLayout(-1, -1)
        window.setBackgroundDrawable(ColorDrawable(0))
        val lp = window.attributes
        lp.dimAmount = 0.7f
        window.attributes = lp
        // With cancel and back both blocked, only the close icon, a successful toggle or an
        // unplayable URL closes the dialog.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "RingReviewFragment")
    }

    private fun playMedalReview() {
        val goods = goodsInfo
        // Goods fields win over the properties, e.g. goods with a null dynamicResourceUrl fall
        // back to the dynamicUrl property.
        val dynamicUrl = goods?.dynamicResourceUrl ?: (dynamicUrl)
        val resourceUrl = goods?.resUrl ?: (resourceUrl)
        // Fall back to the static resource when there is no dynamic one
        val url = if (dynamicUrl.isNullOrEmpty()) resourceUrl else dynamicUrl
        // This is null only when there is no dynamic URL and resourceUrl is null; an empty
        // resourceUrl reaches the else branch instead.
        if (url == null) {
            dismiss()
            return
        }
        when {
            // Extension checks are case-sensitive, so "a.PNG" matches neither branch and the
            // dialog dismisses.
            url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") -> {
                binding.effectView.setGone()
                binding.image.setVisible()
                binding.image.setImageUrl(url)
            }
            url.endsWith(".svga") || url.endsWith(".mp4") || url.endsWith(".webp") -> {
                binding.effectPreview.setVisible()
                binding.effectView.setGone()
                binding.image.setGone()
                binding.effectPreview.play(url)
            }
            else -> {
                dismiss()
            }
        }
    }

    private fun updateUseBtn() {
        // A null goodsInfo does not return here, since null never equals 0L; the button shows, but
        // the click handler then does nothing.
        if (goodsInfo?.id == 0L) {
            return
        }
        binding.clUse.setVisible()
        if (isInUse == true) {
            binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.useText.text = ResourceUtil.getString(R.string.common_using)
            binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
        } else {
            binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.useText.text = ResourceUtil.getString(R.string.common_use)
            binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        }
        binding.clUse.setOnClickListener {
            // The type is read at click time: USE when isInUse is false or null.
            val type = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            storeViewModel.updateUserGood(goodsInfo?.id ?: return@setOnClickListener, type).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    backpackViewModel?.refreshPackages()
                    dismiss()
                } else {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }
}
