/*
 * Shows a dialog that explains why a VIP-only action was blocked and offers a button to open the
 * VIP web page. In onCreate, Router.inject fills blockType and blockVipLevel from the arguments,
 * so both fields must be set before initViews reads them. initViews picks the icon, the tip text
 * and the button text from the block type. onStart sizes and styles the window each time the
 * dialog starts.
 */
package com.lanlatix.weparty.level.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.R as CR
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogVipGuideBinding
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.VipBlockType
import app.util.resource.ResourceUtil
import web.links.WebUrls

class VipGuideDialog : BaseDialogFragment(R.layout.dialog_vip_guide) {

    /**
     * Compared against VipBlockType.*.type. Any other value leaves the icon and the tip at their
     * defaults.
     */
    var blockType: Int? = null

    /**
     * Used both for the tip text and for the buyLevel query on the VIP page.
     */
    var blockVipLevel: Int? = null

    private val binding by viewBinding(DialogVipGuideBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnJoinVip.setOnClickListener {
            activity?.let { context ->
                Router.instance.createRequest(context, "/web/full_screen")
                    .putExtra("extra_url", WebUrls.vipUrl + blockVipLevel?.let { "?buyLevel=$it" }.orEmpty())
                    .start()
                dismiss()
            }
        }

        // These defaults stay in place when blockType matches neither case.
        var iconId = 0
        var tips = ""
        when(blockType) {
            VipBlockType.OpenSuperMic.type -> {
                iconId = R.drawable.level_super_mic_ic
                // The tip always names level 4, whatever blockVipLevel is.
                tips = ResourceUtil.getString(CR.string.common_can_not_open_super_mic, LevelModule.getLevelName(4))
            }
            VipBlockType.SendVipGift.type -> {
                iconId = R.drawable.level_vip_gift_icon
                val level = blockVipLevel ?: 0
                // Levels above 4 put the level name into the tip (twice) and into the button. For
                // example, level 6 uses LevelModule.getLevelName(6). Levels 0 to 4 and a null
                // level get the generic texts.
                if (level > 4) {
                    val name = LevelModule.getLevelName(level)
                    tips = ResourceUtil.getString(CR.string.common_can_not_send_level_vip_gift, name, name)
                    binding.btnJoinVip.text = ResourceUtil.getString(CR.string.common_go_open_vip, name)
                } else {
                    tips = ResourceUtil.getString(CR.string.common_can_not_send_vip_gift)
                    binding.btnJoinVip.text = ResourceUtil.getString(R.string.level_join_vip)
                }
            }
        }
        binding.ivIcon.setImageResource(iconId)
        binding.tvDesc.text = tips
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let { window ->
            window.setLayout(303f.dp(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.dimAmount = 0.5f
            window.attributes = layoutParams
        }
    }
}
