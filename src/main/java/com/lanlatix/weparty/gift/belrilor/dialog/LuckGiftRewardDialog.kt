package com.lanlatix.weparty.gift.belrilor.dialog

import androidx.core.os.BundleCompat
import app.gift.binding.GiftRewardBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify

/**
 * A lucky gift won (/gift/lucky_gift_reward, "extra_lucky_gift_reward"): the gift, how many times
 * its price came back and the coins won; confirm closes it. Without a win in the arguments it
 * closes at once.
 */
class LuckGiftRewardDialog : BaseDialogFragment(R.layout.fragment_lucky_gift_reward) {

    private val binding by viewBinding(GiftRewardBinding::bind)

    override fun initViews() {
        super.initViews()
        val notify = arguments?.let { BundleCompat.getParcelable(it, "extra_lucky_gift_reward", BelriLorLotteryNotify::class.java) }
        if (notify == null) {
            dismiss()
            return
        }
        binding.tvCongratulations.text = ResourceUtil.getString(R.string.common_congratulations)
        binding.tvRewardDesc.text = ResourceUtil.getString(R.string.common_lucky_gift_reward, notify.giftInfo.name, notify.lotteryRatio)
        binding.tvRewardTimes.text = "x${notify.lotteryRatio}"
        binding.tvGetReward.text = notify.lotteryCoins.toString()
        binding.btnConfirm.setOnClickListener { dismiss() }
    }
}
