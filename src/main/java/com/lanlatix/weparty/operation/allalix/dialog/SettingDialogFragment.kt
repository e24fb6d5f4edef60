/*
 * Presents a bottom dialog with two switches that mirror and update flags in AllaLixLocalService.
 * initViews seeds each switch from its stored flag first and only then attaches a listener. Each
 * listener writes the new state back only when the change comes from the user.
 */
package com.lanlatix.weparty.operation.allalix.dialog

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.operation.R
import app.ui.binding.RainRocketSettingsBinding
import com.lanlatix.weparty.operation.allalix.datasource.local.AllaLixLocalService

class SettingDialogFragment : BottomDialogFragment(R.layout.dialog_super_rocket_setting) {

    private val binding: RainRocketSettingsBinding by viewBinding(RainRocketSettingsBinding::bind)

    override val dimAmount: Float
        get() = 0.7f

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.switchRain.apply {
            // The initial value is set before the listener is assigned, so seeding is never
            // written back to storage.
            setChecked(AllaLixLocalService.switchRedPacketRain)
            checkChangedListener = PrivateChatSwitchListener()
        }
        binding.switchRocketAim.apply {
            setChecked(AllaLixLocalService.switchSocketAnim)
            checkChangedListener = ForceChatSwitchListener()
        }
    }

    // Only changes made by the user are persisted.
    class PrivateChatSwitchListener : SwitchButton.OnCheckChangedListener {
        override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
            if (!fromUser) return
            AllaLixLocalService.switchRedPacketRain = isChecked
        }
    }

    /**
     * Uses the same pattern as the rain listener, but writes the switchSocketAnim flag behind
     * switchRocketAim.
     */
    class ForceChatSwitchListener : SwitchButton.OnCheckChangedListener {
        override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
            if (!fromUser) return
            AllaLixLocalService.switchSocketAnim = isChecked
        }
    }
}
