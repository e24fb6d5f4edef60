/*
 * Renders the ultimate red-packet entry step, picking one of two layouts from the page type in the
 * shared view model's flow data. initViews wires the close button, and observeViewModel re-renders
 * coins, image, text and the start button on each flowLiveData emission. The locked layout only
 * calls notifyError, and the start layout requests red-packet detail.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.annotation.SuppressLint
import activity.setVisible
import app.effect.anim.AnimExtraConfig
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import app.util.click.setClickListener as clickDelay
import com.lanlatix.weparty.operation.R
import app.ui.binding.RewardPopupBinding
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.stat.AllaLixStatEvent

class AllaLixStartUltimateEntryFragment : BaseAllaLixFlowFragment(R.layout.fragment_super_rocket_start_ultimate_entry) {

    companion object {
        fun create() = AllaLixStartUltimateEntryFragment()
    }

    val binding by viewBinding(RewardPopupBinding::bind)

    override fun initViews() {
        super.initViews()

        binding.btnClose.clickDelay {
            viewModel.notifyError()
            AllaLixStatEvent(AllaLixStatEvent.Action.PAGE).apply {
                // String templates print null as "null", so a missing flowData gives "null_close";
                // a page type "x" gives "x_close".
                this.pageKey.value = "${viewModel.flowData?.pageType}" + "_close"
                // Joins redPacketId and redPacketSubId with an underscore, e.g. 12 and 3 give
                // "12_3".
                this.idKey.value = "${viewModel.flowData?.redPacketId}" + "_${viewModel.flowData?.redPacketSubId}"
            }.report()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.flowLiveData.observe(viewLifecycleOwner) {
            binding.tvTotalCoins.text = it.totalCoin?.toString()
            // A page type that matches neither viewTag leaves the image, description and button as
            // the last emission set them.
            when(it.pageType) {
                AllaLixPage.LOCKED_ULTIMATE.viewTag -> {
                    // 入口锁定
                    binding.ivPacket.setImageResource(R.drawable.opt_super_rocket_start_top_redpack_u_lock)
                    binding.tvRewardDesc.text = ResourceUtil.getString(R.string.operation_super_rocket_start_locked_desc_u)
                    binding.btnStart.run {
                        text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_ok)
                        // The same call as the close button, but no statistic is reported.
                        clickDelay {
                            viewModel.notifyError()
                        }
                    }
                }

                AllaLixPage.START_ULTIMATE.viewTag -> {
                    binding.ivPacket.setImageResource(R.drawable.opt_super_rocket_start_top_redpack_u)
                    binding.tvRewardDesc.text = ResourceUtil.getString(R.string.operation_super_rocket_start_common_desc)
                    binding.btnStart.run {
                        text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_start)
                        clickDelay {
                            viewModel.getRedPacketDetail(false)
                            // Disabling after the request blocks repeated taps, and this file
                            // never enables the button again.
                            isEnabled = false
                        }
                    }
                    binding.btnAnim.run {
                        setVisible()
                        setConfig(AnimExtraConfig(-1))
                        setFileInnerOf("opt_super_rocket_btn.svga")
                    }
                }
            }
        }
    }
}
