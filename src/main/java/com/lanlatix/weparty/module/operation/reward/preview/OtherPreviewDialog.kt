package com.lanlatix.weparty.module.operation.reward.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import activity.setGone
import activity.setVisible
import app.binding2.DialogOtherPreviewBinding
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.effect.EffectPlayer

/**
 * The preview of a reward that has no preview of its own kind: its effect plays (looping) when it
 * has one, else its picture shows. The effect takes the size setEffectWidth gives, or the whole
 * screen after setFullScreen(true). A tap anywhere or the close control closes it.
 */
class OtherPreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_other_preview, "OtherPreviewDialog") {

    private val binding by viewBinding(DialogOtherPreviewBinding::bind)

    private var effectWidth = ViewGroup.LayoutParams.MATCH_PARENT
    private var effectHeight = ViewGroup.LayoutParams.MATCH_PARENT
    private var fullScreen = false

    /** The effect's size in pixels. */
    fun setEffectWidth(width: Int, height: Int) {
        effectWidth = width
        effectHeight = height
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    override fun initViews() {
        super.initViews()
        binding.root.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
        val url = dynamicUrl
        if (url.isNullOrEmpty()) {
            binding.effectView.setGone()
            binding.ivPreview.setVisible()
            binding.ivPreview.setImageUrl(resourceUrl)
            return
        }
        binding.ivPreview.setGone()
        binding.effectView.setVisible()
        if (!fullScreen) {
            binding.effectView.layoutParams = binding.effectView.layoutParams.apply {
                width = effectWidth
                height = effectHeight
            }
        }
        EffectPlayer.play(binding.effectView, url, animType, null, null, AnimExtraConfig(-1))
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        blockBackEvent()
    }
}
