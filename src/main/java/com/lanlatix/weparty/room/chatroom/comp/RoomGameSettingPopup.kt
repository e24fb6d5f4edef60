/*
 * Builds and shows the room game settings popup under an anchor view, or returns null when no
 * context is given. The sound and vibration rows start from the sound manager's current state.
 * Each row click reports a RoomGameSetting to the callback. After reporting, the sound and
 * vibration rows re-read the manager to refresh their icon and text, so the callback is expected
 * to change that state first. The exit row appears only when showExit is true. The popup is shown
 * before it is returned.
 */
package com.lanlatix.weparty.room.chatroom.comp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import activity.dp
import activity.setGone
import activity.setVisible
import app.room.binding.RoomGameSettingBinding
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.sound.manager.getSoundManager
import popup.Popup
import popup.PopupFactory
import app.util.resource.ResourceUtil

fun createSettingPopup(
    game: Game,
    activity: Context?,
    anchor: View,
    showExit: Boolean,
    onSettingClick: ((RoomGameSetting) -> Unit)?
): Popup? {
    // Returning here skips inflation entirely, so callers must handle a null Popup.
    val context = activity ?: return null
    val itemView = RoomGameSettingBinding.inflate(LayoutInflater.from(context), null, false)
    if (getSoundManager().isSoundOn()) {
        itemView.ivSound.setImageResource(R.drawable.room_game_setting_item_sound_on_sel)
        itemView.tvSound.text = ResourceUtil.getString(R.string.room_game_sound_on)
    } else {
        itemView.ivSound.setImageResource(R.drawable.room_game_setting_item_sound_off_sel)
        itemView.tvSound.text = ResourceUtil.getString(R.string.room_game_sound_off)
    }
    itemView.clSound.setOnClickListener {
        // The callback runs before the state is re-read, so the row shows whatever the callback
        // changed. With a null callback the row stays unchanged.
        onSettingClick?.invoke(RoomGameSetting.SOUND)
        if (getSoundManager().isSoundOn()) {
            itemView.ivSound.setImageResource(R.drawable.room_game_setting_item_sound_on_sel)
            itemView.tvSound.text = ResourceUtil.getString(R.string.room_game_sound_on)
        } else {
            itemView.ivSound.setImageResource(R.drawable.room_game_setting_item_sound_off_sel)
            itemView.tvSound.text = ResourceUtil.getString(R.string.room_game_sound_off)
        }
    }
    if (getSoundManager().isVibrationOn()) {
        itemView.ivVibration.setImageResource(R.drawable.room_game_setting_item_vibration_on_sel)
        itemView.tvVibration.text = ResourceUtil.getString(R.string.room_game_shock_on)
    } else {
        itemView.ivVibration.setImageResource(R.drawable.room_game_setting_item_vibration_off_sel)
        itemView.tvVibration.text = ResourceUtil.getString(R.string.room_game_shock_off)
    }
    itemView.clVibration.setOnClickListener {
        // Same order as the sound row: report the click first, then redraw from the manager's
        // vibration state.
        onSettingClick?.invoke(RoomGameSetting.VIBRATION)
        if (getSoundManager().isVibrationOn()) {
            itemView.ivVibration.setImageResource(R.drawable.room_game_setting_item_vibration_on_sel)
            itemView.tvVibration.text = ResourceUtil.getString(R.string.room_game_shock_on)
        } else {
            itemView.ivVibration.setImageResource(R.drawable.room_game_setting_item_vibration_off_sel)
            itemView.tvVibration.text = ResourceUtil.getString(R.string.room_game_shock_off)
        }
    }
    itemView.clRule.setOnClickListener {
        onSettingClick?.invoke(RoomGameSetting.RULE)
    }

    if (showExit) {
        itemView.clExit.setVisible()
        itemView.clExit.setOnClickListener {
            onSettingClick?.invoke(RoomGameSetting.EXIT)
        }
    } else {
        // With exit hidden, the rule row becomes the last item and takes the bottom-item
        // background.
        itemView.clRule.setBackgroundResource(R.drawable.room_game_setting_item_bottom_bg_sel)
        itemView.clExit.setGone()
    }

    // The background is transparent, so the content view's own row backgrounds are what show.
    // There is no dimming and a 4dp vertical offset from the anchor.
    val popup = PopupFactory.create(context, 125.dp)
        .setDirection(1)
        .setOutsideTouchable(false)
        .setOffsetX(0)
        .setOffsetY(4.dp)
        .setBackgroundColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.transparent))
        .setContentView(itemView.root)
        .setDimAmount(0f)
        .setOnDismissListener { }
        .show(anchor)
    // The popup is already visible here, and the returned reference is what lets the caller
    // dismiss it.
    return popup
}
