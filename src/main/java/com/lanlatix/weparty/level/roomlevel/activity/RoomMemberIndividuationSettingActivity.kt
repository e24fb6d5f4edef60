/*
 * Lets the current user turn three per-room member display options on or off (level label,
 * public-screen text bubble, welcome broadcast) and open a preview dialog for each. The switches
 * first show the values cached in RoomLevelLocalService, then are refreshed from the server's
 * member info for the current uid, which also overwrites the cache. A user toggle sends all three
 * states in one request, with the switches disabled until a result arrives. On success the cache
 * takes the new values; on failure a toast is shown and the switches are reset from the cache, so
 * the cache stays the last confirmed state.
 */
package com.lanlatix.weparty.level.roomlevel.activity

import androidx.activity.viewModels
import app.level.binding.RoomMemberLevelSettingBinding
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.level.roomlevel.datasource.local.RoomLevelLocalService
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberIndividuationSettingPreviewDialog
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.data.Result2 as DataResource
import viewmodel.ToastHelper
import kotlin.LazyThreadSafetyMode

class RoomMemberIndividuationSettingActivity : BaseActivity() {

    /**
     * Inflated on first use without locking; every shown access is from lifecycle callbacks or
     * LiveData observers, which run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RoomMemberLevelSettingBinding.inflate(layoutInflater)
    }

    private val viewModelDelegate by viewModels<RoomLevelViewModel>()

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)
        binding.ivRoomMemberLevelLabel.setOnClickListener {
            // The dialog receives 1, 2 or 3 to choose its preview: 1 for the level label, 2 for
            // the text bubble, 3 for the welcome broadcast.
            showPreviewDialog(type = 1)
        }
        binding.ivPublicScreenTextBubble.setOnClickListener {
            showPreviewDialog(type = 2)
        }
        binding.ivRoomWelcomeBroadcast.setOnClickListener {
            showPreviewDialog(type = 3)
        }
        // One listener is shared by all three switches because every change sends the full set of
        // three states, not just the one that changed.
        val listener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                // Only changes made by the user are sent to the server
                if (!fromUser) return
                updateSwitch()
            }
        }
        binding.switchBtnMemberLevelLabel.checkChangedListener = listener
        binding.switchBtnPublicScreenTextBubble.checkChangedListener = listener
        binding.switchBtnRoomWelcomeBroadcast.checkChangedListener = listener
    }

    override fun loadData() {
        super.loadData()
        // Shows the cached values at once, so the screen is not blank while the server request is
        // in flight.
        restoreSwitches()
        val myUid = ProfileModule.getCurrentUid()
        viewModelDelegate.getJoinedRoomMemberInfo(setOf(myUid)).observe(this) { memberMap ->
            if (!memberMap.containsKey(myUid)) return@observe
            // If the response has no entry for this uid, the switches keep the cached values
            // already shown.
            val memberInfo = memberMap[myUid] ?: return@observe
            RoomLevelLocalService.apply {
                memberShowLabelSwitch = memberInfo.isMemberLabelSwitch
                memberShowBubbleSwitch = memberInfo.isMemberBubbleSwitch
                memberShowWelcomeSwitch = memberInfo.isMemberWelcomeSwitch
            }
            // Applied again after the cache update, so the visible switches match what the server
            // returned.
            restoreSwitches()
        }
    }

    /**
     * Used to block further toggles while an update is pending, so two update requests for the
     * same settings are not sent at once.
     */
    private fun setSwitchesEnabled(enabled: Boolean) {
        binding.apply {
            switchBtnMemberLevelLabel.isEnabled = enabled
            switchBtnPublicScreenTextBubble.isEnabled = enabled
            switchBtnRoomWelcomeBroadcast.isEnabled = enabled
        }
    }

    private fun restoreSwitches() {
        binding.apply {
            switchBtnMemberLevelLabel.setChecked(RoomLevelLocalService.memberShowLabelSwitch)
            switchBtnRoomWelcomeBroadcast.setChecked(RoomLevelLocalService.memberShowWelcomeSwitch)
            switchBtnPublicScreenTextBubble.setChecked(RoomLevelLocalService.memberShowBubbleSwitch)
        }
    }

    private fun showPreviewDialog(type: Int) {
        RoomMemberIndividuationSettingPreviewDialog.newInstance(type).show(
            supportFragmentManager
        )
    }

    private fun updateSwitch() {
        setSwitchesEnabled(false)
        // All three current checked states are read at call time and sent together, so the server
        // always receives a complete set.
        viewModelDelegate.updateJoinedRoomMemberSwitch(
            bubbleSwitch = binding.switchBtnPublicScreenTextBubble.isChecked(),
            labelSwitch = binding.switchBtnMemberLevelLabel.isChecked(),
            welcomeSwitch = binding.switchBtnRoomWelcomeBroadcast.isChecked()
        ).observe(this) { result ->
            setSwitchesEnabled(true)
            // On success the values written to the cache are re-read from the switches, which stay
            // disabled until this observer has run.
            if (result is DataResource.Success) {
                RoomLevelLocalService.apply {
                    memberShowLabelSwitch = binding.switchBtnMemberLevelLabel.isChecked()
                    memberShowBubbleSwitch = binding.switchBtnPublicScreenTextBubble.isChecked()
                    memberShowWelcomeSwitch = binding.switchBtnRoomWelcomeBroadcast.isChecked()
                }
            } else if (result is DataResource.Failure) {
                ToastHelper.showFailure(result)
                // Reverts all three switches to the last confirmed cached values, undoing the
                // user's toggle that the server rejected.
                restoreSwitches()
            }
        }
    }
}
