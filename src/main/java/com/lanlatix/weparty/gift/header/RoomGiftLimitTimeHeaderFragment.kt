/*
 * Shows a limited-time gift banner line built from the minutes left until an expiry timestamp and
 * an experience multiple. RouterInjector fills both public fields from arguments in onCreate,
 * initViews renders them, and later expiry timestamps from the gift view model's LiveData
 * re-render the text with the stored multiple.
 */
package com.lanlatix.weparty.gift.header

import android.os.Bundle
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.gift.GiftViewModelProvider
import com.lanlatix.weparty.gift.R
import app.common.data.LazyUtils.createLazy
import app.room.binding.SvgaGuideBinding as LimitTimeGiftHeaderBinding
import java.util.concurrent.TimeUnit

/**
 * 房间限时礼物横幅
 *
 */
class RoomGiftLimitTimeHeaderFragment : BaseFragment(R.layout.fragment_limit_time_gift_header) {
    private val binding by viewBinding { LimitTimeGiftHeaderBinding.bind(it) }

    private val giftViewModel by createLazy {
        GiftViewModelProvider.get(requireActivity())
    }

    /**
     * Both default to 0 and are set from the fragment arguments by the generated binder.
     */
    var expMultiple: Long = 0
    var limitTimeGiftExpireTime: Long = 0

    /**
     * toMinutes truncates toward zero, so an expiry 119,999 ms away shows "1" and one under 60,000
     * ms away shows "0".
     */
    private fun getRemainingTimeMinutes(expireTimestamp: Long): String {
        val currentTime = System.currentTimeMillis()
        val remainingMillis = expireTimestamp - currentTime
        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
        return remainingMinutes.toString()
    }

    override fun initViews() {
        super.initViews()
        setDesc(limitTimeGiftExpireTime, expMultiple)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Updates pass only the new timestamp; the limitTimeGiftExpireTime field itself is left
        // unchanged.
        giftViewModel?.expireTimeLiveData()?.observe(this) {
            setDesc(it, expMultiple)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从 arguments 注入 expMultiple 和 limitTimeGiftExpireTime
        RouterInjector.inject(this)
    }

    fun setDesc(expireTimestamp: Long, expMultiple: Long) {
        val content = AabViewUtil.getString(R.string.room_limit_time_gift_tips, getRemainingTimeMinutes(expireTimestamp), expMultiple)
        // Null text counts as empty, and identical text returns early so the view is not set
        // again.
        if ((binding.desc.text?.toString() ?: "") == content) {
            return
        }

        binding.desc.text = content
    }
}
