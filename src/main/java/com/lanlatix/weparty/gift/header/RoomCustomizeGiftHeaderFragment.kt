package com.lanlatix.weparty.gift.header

import androidx.core.os.BundleCompat
import app.binding2.CustomizeGiftHeaderBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftType

/**
 * The gift panel's custom gift header (/room/customize_gift_header): one bar for the user's own
 * custom gift and one for the CP custom gift, from the custom gift settings given as
 * "extra_custom_gift_info" and later through update.
 */
class RoomCustomizeGiftHeaderFragment : BaseFragment(R.layout.fragment_customize_gift_header) {

    private val binding by viewBinding(CustomizeGiftHeaderBinding::bind)

    private var config: CustomGiftConfig? = null

    override fun initViews() {
        super.initViews()
        val args = arguments
        config = config ?: args?.let { BundleCompat.getParcelable(it, "extra_custom_gift_info", CustomGiftConfig::class.java) }
        config?.let { bindBars(it) }
    }

    fun update(config: CustomGiftConfig) {
        this.config = config
        if (view != null) bindBars(config)
    }

    private fun bindBars(config: CustomGiftConfig) {
        binding.customGiftBar.bindGift(CustomGiftType.Normal, config.myGiftInfo, config)
        binding.cpCustomGiftBar.bindGift(CustomGiftType.CP, config.cpGiftInfo, config)
    }
}
