/*
 * Shows a full-screen dialog for an SVIP level change described by an SVIPLevelChangeNotify. The
 * router injects upgradeData from the fragment arguments before super.onViewCreated runs.
 * initViews always wires the close button and, only when data is present, fills the medal and
 * title. The medal view is chosen by the URL's format, while the notify type selects both the
 * background animation and the title. Types 0 and 1 share the light animation and the upgrade
 * title group, and type 2 shows the dropped title with no animation.
 */
package com.lanlatix.weparty.level

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as clickTrigger
import com.lanlatix.weparty.R as WeR
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.data.SVIPLevelChangeNotify
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.isMp4
import activity.isSvga
import activity.isTcmp4
import activity.setVisible as visible
import app.level.binding.LevelUpgradeBinding
import app.util.resource.ResourceUtil

class SVIPLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_svip_level_upgrade) {
    private val binding by viewBinding(LevelUpgradeBinding::bind)

    /**
     * Filled by the generated binder from arguments, or set directly before showing; when null,
     * the dialog shows only its layout defaults plus a working close button.
     */
    var upgradeData: SVIPLevelChangeNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, WeR.style.FullScreenDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must precede super.onViewCreated so that upgradeData is populated from the arguments
        // first.
        Router.instance.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        binding.ivDialogClose.clickTrigger {
            dismiss()
        }
        // The close listener is attached before this early return, so the dialog can be dismissed
        // even without data.
        val upgradeData = upgradeData ?: return
        setupMedal(binding, upgradeData)
        setupTitle(binding, upgradeData)
    }

    private fun setupMedal(binding: LevelUpgradeBinding, data: SVIPLevelChangeNotify) {
        val svipMedalUrl = data.svipMedalUrl
        // Animated formats go to ivSvipMedal through loadUrl; any other URL is treated as a static
        // image for ivSvipZeroMedal. Using invisible rather than gone keeps both views' layout
        // space.
        if (svipMedalUrl.isSvga() || svipMedalUrl.isMp4() || svipMedalUrl.isTcmp4()) {
            binding.ivSvipZeroMedal.invisible()
            binding.ivSvipMedal.visible()
            binding.ivSvipMedal.loadUrl(svipMedalUrl)
        } else {
            binding.ivSvipMedal.invisible()
            binding.ivSvipZeroMedal.visible()
            binding.ivSvipZeroMedal.setImageUrl(svipMedalUrl)
        }

        // A type outside 0 to 2 leaves animLightBg in whatever state the layout gives it.
        when (data.type) {
            0,
            1 -> {
                binding.animLightBg.visible()
                binding.animLightBg.playAsset("svip_upgrade_light_bg_1.mp4")
            }
            2 -> {
                binding.animLightBg.invisible()
            }
        }
    }

    private fun setupTitle(binding: LevelUpgradeBinding, data: SVIPLevelChangeNotify) {
        // For example, nextLevel 3 is formatted through common_svip_compact, and the result is
        // embedded in the keep or upgrade description.
        val nextLevelText = ResourceUtil.getString(WeR.string.common_svip_compact, data.nextLevel)
        when (data.type) {
            0,
            1 -> {
                binding.titleUpgradeGroup.visible()
                binding.tvTitleDropped.gone()
                // Type 0 yields the keep text and type 1 the upgrade text; the else branch only
                // satisfies the when and cannot be reached inside this branch.
                binding.tvTitle.text = when (data.type) {
                    0 -> ResourceUtil.getString(R.string.level_svip_keep_desc, nextLevelText)
                    1 -> ResourceUtil.getString(R.string.level_svip_upgrade_desc, nextLevelText)
                    else -> ""
                }
            }
            // For type 2, tvTitle's text is left unset, and only the dropped title is shown.
            2 -> {
                binding.titleUpgradeGroup.invisible()
                binding.tvTitleDropped.visible()
            }
        }
    }
}
