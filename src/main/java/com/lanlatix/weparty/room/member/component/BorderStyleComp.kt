/*
 * Shows a member's decoration border from RoomMemberViewModel's decorLiveData, using the animation
 * view for SVGA, MP4 or TCMP4 URLs and the static image view otherwise. Observation starts in
 * onCreate, and each update reports through updateUICallback whether a border is shown, plus a Y
 * position value.
 */
package com.lanlatix.weparty.room.member.component

import activity.isMp4
import activity.isSvga
import activity.isTcmp4
import activity.setGone
import activity.setVisible
import app.effect.anim.AnimExtraConfig
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.LazyUtils
import app.room.binding.AnimImageBinding

/**
 * 用来管理显示边框图片的组件
 */
class BorderStyleComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: AnimImageBinding,
    private val updateUICallback: (hasBorder: Boolean, positionY: Float) -> Unit
): ViewComponent(lifecycleOwner) {
    /**
     * Scoped to the fragment's view model store, or the host activity's when there is no fragment,
     * so components using the same store get the same instance.
     */
    private val memberViewModel by createViewModelLazy(
        RoomMemberViewModel::class,
        { (fragment ?: hostActivity!!).viewModelStore },
        factoryProducer = { RoomViewModelFactory() },
    )

    /**
     * Built once on first use and reused for every animated decor load.
     */
    private val config by LazyUtils.unsynchronizedLazy {
        AnimExtraConfig(loop = -1)
    }
    private fun observeViewModel() {
        memberViewModel.decorLiveData.observe(viewLifecycleOwner) {
            applyImage(it.url)
        }
    }

    private fun applyImage(decorUrl: String?) {
        // A null or empty URL hides both views and reports no border, with the same 0.6 value used
        // for static images.
        if (decorUrl.isNullOrEmpty()) {
            binding.imageView.setGone()
            binding.animView.setGone()
            updateUICallback(false, 0.6f)
            return
        }
        when {
            // Only the URL's format picks the view; an animated border reports 0.75, while a
            // static one reports 0.6.
            decorUrl.isSvga() || decorUrl.isMp4() || decorUrl.isTcmp4() -> {
                binding.imageView.setGone()
                binding.animView.setVisible()
                binding.animView.setConfig(config)
                binding.animView.loadUrl(decorUrl)
                updateUICallback(true, 0.75f)
            }
            else -> {
                binding.animView.setGone()
                binding.imageView.setVisible()
                binding.imageView.setImageUrl(decorUrl)
                updateUICallback(true, 0.6f)
            }
        }
    }



    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    companion object
}
