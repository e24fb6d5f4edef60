/*
 * Shows the opening screen of a red packet flow in one of three states: locked, ready to start, or
 * missed. The state comes from the page type in the shared view model's flow data. initViews wires
 * the close button to end the flow and report a stat event. observeViewModel then reconfigures the
 * same binding views each time flowLiveData emits. A page type matching none of the three view
 * tags leaves the views as they were.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import activity.dp as dpInt
import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.mvvm.view.viewBinding
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.operation.R
import app.ui.binding.RewardAnimBinding
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.stat.AllaLixStatEvent
import app.util.resource.ResourceUtil

class AllaLixStartEntryFragment : BaseAllaLixFlowFragment(R.layout.fragment_super_rocket_start_entry) {

    companion object {
        fun create() = AllaLixStartEntryFragment()
    }

    val binding: RewardAnimBinding by viewBinding(RewardAnimBinding::bind)

    override fun initViews() {
        super.initViews()

        binding.btnClose.onClick {
            // Closing calls the same notifyError used by the missed state's OK button. If flowData
            // is null, the interpolated keys below become "null_close" and "null_null".
            viewModel.notifyError()

            // Report the close action together with the current page and red packet ids
            AllaLixStatEvent(AllaLixStatEvent.Action.PAGE).apply {
                pageKey.setValue("${viewModel.flowData?.pageType}_close")
                idKey.setValue("${viewModel.flowData?.redPacketId}_${viewModel.flowData?.redPacketSubId}")
                send()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()

        // Each branch only sets the views it cares about and resets nothing. A later emission with
        // another page type keeps earlier changes, such as the hidden tvTotalCoins or the shifted
        // packet image from the missed state.
        viewModel.flowLiveData.observe(viewLifecycleOwner) {
            when (it.pageType) {
                AllaLixPage.LOCKED_COMMON.viewTag -> {
                    binding.animBg.setGone()
                    binding.clContent.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 270.dpInt
                    }
                    binding.btnStart.setGone()
                    // Ultimated flow data picks the alternate lock image and, below, a description
                    // without a remaining amount.
                    binding.ivPacket.setImageResource(if (it.isUltimated()) R.drawable.opt_super_rocket_start_top_redpack_u_lock else R.drawable.opt_super_rocket_start_top_redpack_lock)
                    binding.tvRewardDesc.apply {
                        setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCFFFFFF))
                        text = if (it.isUltimated()) {
                            ResourceUtil.getString(R.string.operation_super_rocket_start_locked_desc_u)
                        } else {
                            // The remaining amount is targetVal minus currentCoin, with null taken
                            // as 0. For example, a target of 1000 and a current of 400 show 600.
                            // If currentCoin exceeds targetVal, the result is negative.
                            ResourceUtil.getString(R.string.operation_super_rocket_start_locked_desc, (it.targetVal ?: 0L) - (it.currentCoin ?: 0L))
                        }
                    }
                    // A null totalCoin sets null text, so the coin label shows empty.
                    binding.tvTotalCoins.text = it.totalCoin?.toString()
                }

                AllaLixPage.START_COMMON.viewTag -> {
                    binding.animBg.apply {
                        setVisible()
                        // The background video is configured with loop = 1, while the button
                        // animation below uses -1.
                        setConfig(AnimExtraConfig(loop = 1))
                        loadAssetPath("super_rocket_red_packet_dialog.mp4")
                    }

                    binding.tvTotalCoins.text = it.totalCoin?.toString()

                    binding.clContent.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 299.dpInt
                    }
                    binding.btnStart.apply {
                        setVisible()
                        onClick {
                            // The button is disabled on the first tap so repeated taps cannot
                            // issue more detail requests. Nothing here enables it again.
                            isEnabled = false
                            viewModel.getRedPacketDetail(false)
                        }
                    }
                    binding.btnAnim.apply {
                        setVisible()
                        setConfig(AnimExtraConfig(loop = -1))
                        loadAssetPath("opt_super_rocket_btn.svga")
                    }
                    binding.tvRewardDesc.apply {
                        text = ResourceUtil.getString(R.string.operation_super_rocket_start_common_desc)
                    }
                }

                AllaLixPage.START_MISSED.viewTag -> {
                    binding.animBg.setGone()
                    binding.clContent.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 282.dpInt
                    }
                    binding.ivPacket.apply {
                        setImageResource(R.drawable.opt_super_rocket_start_top_empty)
                        updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // The negative top margin pulls the empty packet image 30dp upward.
                            topMargin = (-30).dpInt
                            // Clearing bottomToTop drops the image's bottom constraint, so the top
                            // margin alone sets its position.
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        }
                    }
                    binding.tvTotalCoins.setInvisible()
                    binding.tvSorry.setVisible()
                    binding.tvRewardDesc.apply {
                        setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCFFFFFF))
                        text = ResourceUtil.getString(R.string.operation_super_rocket_start_miss_desc)
                    }
                    binding.btnStart.apply {
                        // The start button is reused as an OK button. Its visibility is not
                        // changed here, so it keeps whatever state the layout or an earlier
                        // emission left.
                        text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_ok)
                        onClick {
                            viewModel.notifyError()
                        }
                    }
                }
            }
        }
    }
}
