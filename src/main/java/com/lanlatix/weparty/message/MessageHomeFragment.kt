/*
 * Shows the message home screen, which is set up lazily and pushes its title below the status bar.
 * The clear-unread button marks every session read through MessageViewModel. The first time it is
 * tapped, it asks for confirmation through a dialog, controlled by a flag kept in
 * MessageLocalService. initViews wires the title and the button. observeViewModel then ties the
 * top background and the title color to skin data, using the view's lifecycle.
 */
package com.lanlatix.weparty.message

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.widget.skin.getSkinObserveData
import com.lanlatix.weparty.widget.skin.getSkinStyleObserveData
import message.binding.MessageListBinding
import statusbar.StatusBarUtil
import viewmodel.ToastHelper.showResult

class MessageHomeFragment : BaseFragment(R.layout.fragment_message_home) {

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    private val binding by viewBinding(MessageListBinding::bind)

    /**
     * Scoped to this fragment and built by MessageViewModelFactory; internal, so code elsewhere in
     * the module can reach it.
     */
    internal val messageViewModel by viewModels<MessageViewModel> {
        MessageViewModelFactory()
    }

    /**
     * DARK gives a white title; LIGHT or no style yet (null) gives color_313131; any other style
     * leaves the current color as it is.
     */
    private fun onSkinStyleChanged(style: SkinColorStyle?) {
        when (style) {
            SkinColorStyle.DARK -> {
                binding.messageTitle.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.white
                    )
                )
            }

            SkinColorStyle.LIGHT, null -> {
                binding.messageTitle.setTextColor(
                    ResourceUtil.getColorByRes(
                        com.lanlatix.weparty.R.color.color_313131
                    )
                )
            }

            else -> {
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Skipped when the fragment has no activity, so neither the margin nor the click listener
        // is set then.
        activity?.let {
            val params = binding.messageTitle.layoutParams as ConstraintLayout.LayoutParams
            // 修改margin值
            params.topMargin = StatusBarUtil.getStatusBarHeight(it)
            // 重新设置布局参数
            binding.messageTitle.layoutParams = params
            ViewClickUtil.setClickListener(binding.clearUnreadButton, 5000L) {
                if (MessageLocalService.showClearMessageAllTips) {
                    // The flag is cleared before the dialog shows, so the tip appears only once,
                    // even if the user picks No; later taps go straight to the else branch.
                    MessageLocalService.showClearMessageAllTips = false
                    CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.message_clear_all_tips))
                        .setPositiveListener {
                            // readAllSession returns observable data; each result goes to
                            // showResult while the view lifecycle is active.
                            messageViewModel.readAllSession().observe(viewLifecycleOwner) {
                                showResult(it)
                            }
                        }
                        .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_yes))
                        .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no))
                        .build()
                        .show(childFragmentManager)
                } else {
                    messageViewModel.readAllSession().observe(viewLifecycleOwner) {
                        showResult(it)
                    }
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with viewLifecycleOwner, so skin updates stop reaching the binding once the
        // view is destroyed.
        binding.topBg.observeSkin(viewLifecycleOwner, getSkinObserveData())
        getSkinStyleObserveData().entities.observe(viewLifecycleOwner) {
            onSkinStyleChanged(it.colorStyle)
        }
    }
}
