/*
 * Shows a full-screen preview of a store ring item. It displays a static image for .png, .jpg or
 * .jpeg URLs and plays an SVGA animation for .svga URLs; it dismisses for any other URL or when
 * there is none. onCreate fills the URL fields and the parcelled goods info, and initViews then
 * starts playback, so both must run in that order. When the animation finishes or fails, the
 * dialog closes and a preview stat event reports success or failure.
 */
package com.lanlatix.weparty.store.ring

import activity.setGone
import activity.setVisible
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.effect.svga.SVGAEffectEntity
import app.effect.listener.EffectListener
import app.store.binding.EffectViewBinding
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.stat.StoreStatEvent
import preview.Previewable

class RingReviewDialog : BaseDialogFragment(R.layout.dialog_ring_review), Previewable {

    private val binding by viewBinding(EffectViewBinding::bind)

    /**
     * Fallback URL, used only when goodsInfo has no dynamicResourceUrl.
     */
    var dynamicUrl: String? = null

    /**
     * Fallback URL, used only when goodsInfo has no resUrl.
     */
    var resourceUrl: String? = null

    var goodsInfo: StoreGoodsInfo? = null

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        playRingReview()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before goodsInfo is read, so the injected URLs are in place as fallbacks for
        // playRingReview.
        Router.instance.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // -1 is MATCH_PARENT for width and height, and ColorDrawable(0) is transparent, so only
        // the 0.7 dim shows around the content.
        window.setLayout(-1, -1)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = window.attributes.apply {
            dimAmount = 0.7f
        }
        // With cancel and back disabled, the dialog closes only through the close icon, the end or
        // failure of playback, or an unusable URL.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    private fun playRingReview() {
        val goodsInfo = goodsInfo
        // The right-hand dynamicUrl is the property, because the local is not yet in scope.
        // Example: a null dynamicResourceUrl with an injected "a.svga" gives "a.svga".
        var dynamicUrl = goodsInfo?.dynamicResourceUrl ?: dynamicUrl
        val resUrl = goodsInfo?.resUrl ?: resourceUrl
        // 序列帧URL为空我们时候资源URL
        if (dynamicUrl.isNullOrEmpty()) {
            dynamicUrl = resUrl
        }
        // Null only if both sources gave nothing usable. An empty resUrl leaves "" here, which
        // then reaches the final else and dismisses.
        if (dynamicUrl == null) {
            dismiss()
            return
        }

        // The suffix match is case-sensitive, so ".PNG" falls through to the dismiss branch.
        if (dynamicUrl.endsWith(".png") || dynamicUrl.endsWith(".jpg") || dynamicUrl.endsWith(".jpeg")) {
            binding.effectView.setGone()
            binding.image.setVisible()
            binding.image.setImageUrl(dynamicUrl)
        } else if (dynamicUrl.endsWith(".svga")) {
            binding.effectView.setVisible()
            binding.image.setGone()
            binding.effectView.enqueue(
                SVGAEffectEntity(
                    path = dynamicUrl,
                    pathType = PathType.URL,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    listener = object : EffectListener {
                        override fun onComplete() {
                            // The callback may arrive after the fragment has gone. Dismiss only
                            // while it is active, but report the result either way.
                            if (isFragmentActive) {
                                dismiss()
                            }
                            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                                btnParam.setValue(StoreStatEvent.Btn.PREVIEW)
                                previewResultParam.setValue(CommonEventValue.Result.SUCCESS)
                            }.report()
                        }

                        // The error code is not used; every error is reported as FAILED.
                        override fun onError(code: Int) {
                            if (isFragmentActive) {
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
        } else {
            // Unrecognised suffixes close the dialog without reporting any stat event.
            dismiss()
        }
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "RingReviewFragment")
    }
}
