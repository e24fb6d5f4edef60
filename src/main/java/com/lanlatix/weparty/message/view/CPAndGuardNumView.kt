/*
 * Shows a guard or CP count badge and routes clicks to the guard page or the love-house page,
 * depending on the last value set. setCpGuardNum stores the target uid and CP flag and swaps the
 * text, background and icon. loadEffect then plays a one-shot SVGA animation over the icon. The
 * icon is hidden once the asset loads and shown again when playback ends.
 */
package com.lanlatix.weparty.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.isLifecycleValid
import activity.setGone
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.account.AccountModule
import message.binding.CpGuardNumBinding
import svga.entity.SvgaInfo

class CPAndGuardNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = CpGuardNumBinding.inflate(LayoutInflater.from(context), this, true)
    private var cpUid = 0L
    private var isCp = false
    private var minGuardNum = 0L

    init {
        initView()
    }

    private fun initView() {
        // The route follows isCp from the latest setCpGuardNum call. A CP badge passes the current
        // account's uid rather than cpUid.
        ViewClickUtil.setContinuousClickListener(this, 1000L) {
            if (!isCp) {
                Router.createRequest(context, "/guard")
                    .withLong("extra_cp_uid", cpUid)
                    .navigate()
            } else {
                Router.createRequest(context, "/love_house")
                    .withLong("extra_cp_uid", AccountModule.getUid())
                    .navigate()
            }
        }

        binding.guardSvga.setLoops(1)
        binding.guardSvga.setCallback(object : com.opensource.svgaplayer.SVGACallback {
            override fun onFinished() {
                // Playback can finish after the host is no longer valid, so the views are left
                // untouched when isLifecycleValid reports false.
                if (!isLifecycleValid())return
                binding.guardImage.setVisible()
                binding.guardSvga.setGone()
            }
        })
    }

    fun loadEffect() {
        binding.guardSvga.setVisible()
        // The asset choice reads isCp, so if setCpGuardNum has not run first, the guard animation
        // plays.
        binding.guardSvga.setAsset(if (isCp) "message_chat_cp.svga" else "message_chat_guard.svga", null, object : com.opensource.svgaplayer.control.RequestLogger {
            override fun logFinish(key: String?, info: SvgaInfo?) {
                if (!isLifecycleValid())return
                binding.guardImage.setInvisible()
            }
        })
    }

    fun setCpGuardNum(guardNum: Long = 0, uid: Long, cp: Boolean = false) {
        // minGuardNum starts at 0 and is never reassigned here, so only negative counts are
        // dropped. For example, -1 returns early, leaving the uid, flag and display from the
        // previous call.
        if(guardNum < minGuardNum) return
        cpUid = uid
        isCp = cp
        binding.guardNumText.text = guardNum.toString()
        if (cp) {
            binding.guardNumText.setBackgroundResource(R.drawable.message_bg_cp)
            binding.guardImage.setImageResource(R.drawable.message_iv_cp)
        } else {
            binding.guardNumText.setBackgroundResource(R.drawable.message_bg_guard)
            binding.guardImage.setImageResource(R.drawable.message_iv_guard)
        }
    }
}
