/*
 * Bottom dialog that lets the user switch the room's on-mic mode between Open and Invite. Setup
 * paints both option cards, marks the current mode from getOnMicMode, and then follows
 * onMicModeLiveData so the marks stay current. Tapping the card that is not selected sends a room
 * config update through RoomAttrViewModel. Success shows a toast and closes the dialog, while
 * failure shows the error toast.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.viewModels
import app.common.data.Result2
import com.lanlatix.weparty.room.databinding.DialogOnMicSettingBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.RoomOnMicMode
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

/**
 * 切换上麦模式的底部弹框
 *
 */
class RoomOnMicModeSwitchFragment: BottomDialogFragment(R.layout.dialog_on_mic_setting){
    /**
     * Bound to the layout given to the constructor, so it is only usable once the view exists.
     */
    private val binding: DialogOnMicSettingBinding by viewBinding(DialogOnMicSettingBinding::bind)
    /**
     * Scoped to this fragment and built by RoomViewModelFactory.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Selects exactly one check mark for Invite or Open; any other mode leaves both marks
     * unchanged.
     */
    private fun updateUI(mode: RoomOnMicMode){
        when (mode) {
            RoomOnMicMode.Invite -> {
                binding.inviteCheckIv.isSelected = true
                binding.openCheckIv.isSelected = false
            }
            RoomOnMicMode.Open -> {
                binding.inviteCheckIv.isSelected = false
                binding.openCheckIv.isSelected = true
            }
            else ->{}
        }
    }

    override fun initViews() {
        super.initViews()


        // Both cards get a 12dp rounded rectangle with a two-color gradient; only the colors
        // differ.
        binding.openModeCl.background = DrawableBuilder().rectangle()
            .cornerRadius(DensityUtil.dp(12f))
            .gradient(true)
            .gradient()
            .startColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE8E8))
            .endColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFECF4))
            .angle(0)
            .build()
        binding.inviteModeCl.background =DrawableBuilder().rectangle()
            .cornerRadius(DensityUtil.dp(12f))
            .gradient(true)
            .gradient()
            .startColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFF0EAFF))
            .endColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE5EBFF))
            .angle(0)
            .build()


        // Reads the mode directly so the marks are set before the live data delivers anything.
        updateUI(attrViewModel.getOnMicMode())

        binding.openModeCl.setOnClickListener {
            // A tap on the mode that is already selected sends no request.
            if (binding.openCheckIv.isSelected) return@setOnClickListener
            // Open is sent as "1" under the on-mic-mode config key, and the invite card sends "0".
            // Each tap observes its own LiveData until the view is destroyed, and result types
            // other than Success or Failure are ignored.
            val liveData = attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "1")
            liveData.observe(viewLifecycleOwner) {
                if (it is Result2.Success){
                    ToastHelper.showToastRes(R.string.room_modify_success)
                    dismiss()
                }else if (it is Result2.Failure){
                    ToastHelper.showFailure(it)
                }
            }
        }
        binding.inviteModeCl.setOnClickListener {
            if (binding.inviteCheckIv.isSelected) return@setOnClickListener
            val liveData = attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "0")
            liveData.observe(viewLifecycleOwner) {
                if (it is Result2.Success){
                    ToastHelper.showToastRes(R.string.room_modify_success)
                    dismiss()
                }else if (it is Result2.Failure){
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Updates the marks whenever the view model reports a new mode.
        attrViewModel.onMicModeLiveData.observe(viewLifecycleOwner) {
            updateUI(it)
        }
    }
}
