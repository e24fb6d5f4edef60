/*
 * Plays a ring's dynamic preview animation. The ring comes in through the fragment arguments, and
 * initViews hands its SVGA URL to the effect view, which loops it.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.couple.R
import couple.databinding.EffectViewBinding
import com.lanlatix.weparty.couple.data.RingInfo
import com.opensource.svgaplayer.WenextSvgaView

class RingPreviewFragment : BaseFragment(R.layout.fragment_ring_preview) {

    /**
     * Filled from the arguments by RingPreviewFragment_IBinder; it stays null if nothing sets it.
     */
    var ringInfo: RingInfo? = null

    private val binding by viewBinding(EffectViewBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        playRingReview()
    }

    private fun playRingReview() {
        val path = ringInfo?.dynamicPreviewUrl
        // A null ring, a null URL or a URL that isSvgaFile rejects leaves the effect view
        // untouched, with no fallback content.
        path?.takeIf {
            it.isSvgaFile()
        }?.let {
            binding.effectView.apply {
                loops = -1
                setUrl(it)
            }
        }
    }
}
