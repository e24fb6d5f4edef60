/*
 * Binds each RoomAdminPermissionSwitchData item to a switch row in a multi-type list, giving the
 * row a title chosen by its configType and a colour chosen by the room kind. onCreateViewHolder
 * inflates a row and onBindViewHolder first calls bind to paint it, then attaches a new check
 * listener for that item. Toggles made by the user leave through PermissionChangeListener as the
 * numeric configType value plus the new state. The adapter keeps no per-row state; the only shared
 * values are the listener and the gameRoom flag, both fixed at construction.
 */
package com.lanlatix.weparty.room.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.api2.RoomAdminPermissionSwitchData
import app.room.binding.ItemRoomEffectSwitchBinding
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.room.data.AdminPermissionSetting

/**
 * gameRoom is set once per adapter instance, so every row of one list uses the same colour scheme.
 */
class AdminPermissionAdapter(val listener: PermissionChangeListener, private val gameRoom: Boolean) :
    MultiTypeItemBinder<RoomAdminPermissionSwitchData, AdminPermissionAdapter.AdminPermissionViewHolder>() {

    fun isGameRoom() = gameRoom

    /**
     * Gets the raw Int behind the row's configType rather than the enum, together with the
     * switch's new checked state.
     */
    interface PermissionChangeListener {
        fun onPermissionSwitched(configType: Int, open: Boolean)
    }

    inner class AdminPermissionViewHolder(binding: ItemRoomEffectSwitchBinding) :
        BindingViewHolder<ItemRoomEffectSwitchBinding>(binding) {
        /**
         * Both branches set the checked state the same way and differ only in title colour. This
         * runs before onBindViewHolder replaces the listener, so the listener attached for the
         * row's previous item is still in place while setChecked runs.
         */
        fun bind(item: RoomAdminPermissionSwitchData) {
            if (isGameRoom()) {
                binding.switchTitleView.setTextColor(getColorByRes(R.color.color_FF984A00))
                binding.switchButton.setChecked(item.open)
            } else {
                binding.switchTitleView.setTextColor(getColorByRes(R.color.color_222222))
                binding.switchButton.setChecked(item.open)
            }
            // Each listed AdminPermissionSetting gets its own string resource. A configType
            // outside these constants leaves the title text as it already was.
            item.configType.let {
                when (it) {
                    AdminPermissionSetting.FORBIDDEN_MIC -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_admin_permission_banned_wheat)
                    }

                    AdminPermissionSetting.INVITE_MIC -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_admin_permission_invite_users_to_the_mic)
                    }

                    AdminPermissionSetting.KICK_MIC_OFF -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_admin_permission_kick_the_user_off_the_mic)
                    }

                    AdminPermissionSetting.KICK_ROOM_OUT -> {
                        binding.switchTitleView.text =
                            getString(com.lanlatix.weparty.room.R.string.room_admin_permission_kick_the_user_out_of_the_room)
                    }

                    AdminPermissionSetting.PLAY_MUSIC -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_admin_permission_play_music)
                    }

                    AdminPermissionSetting.ROOM_TEXT_SETTING -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_chat_setting)
                    }

                    AdminPermissionSetting.MIC_MODE -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_wheat_mode)
                    }

                    AdminPermissionSetting.CLEAR_ROOM_TEXT -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_public_screen_clear)
                    }

                    AdminPermissionSetting.ROOM_TYPE_SETTING -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_type)
                    }

                    AdminPermissionSetting.UP_MIC_MODE -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_microphone_mode)
                    }

                    AdminPermissionSetting.PK_1V1 -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_admin_permission_initiate_1v1_pk)
                    }

                    AdminPermissionSetting.MIC_PK -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_mic_pk)
                    }

                    AdminPermissionSetting.GROUP_PK -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_admin_permission_initiate_team_pk)
                    }

                    AdminPermissionSetting.GAME_PK -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_game_pk)
                    }

                    AdminPermissionSetting.CASUAL_GAME -> {
                        binding.switchTitleView.text = getString(com.lanlatix.weparty.room.R.string.room_play_casual_game)
                    }

                    else -> {}
                }
            }

        }
    }

    /**
     * Each holder inflates its own binding without attaching it to the parent, leaving attachment
     * to the list.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): AdminPermissionViewHolder {
        val binding = ItemRoomEffectSwitchBinding.inflate(inflater, parent, false)
        return AdminPermissionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdminPermissionViewHolder, item: RoomAdminPermissionSwitchData) {
        holder.bind(item)
        // A new listener object is assigned on every bind so that it captures the item now shown.
        // Assigning the property replaces the one captured for whatever item the recycled row
        // showed before.
        holder.binding.switchButton.checkChangedListener = object :
            SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                // Only user-initiated toggles are reported
                if (!fromUser) return
                // Sends the setting's numeric value with the new state, so switching a row off
                // reports that row's value with false.
                listener.onPermissionSwitched(item.configType.value, checked)
            }
        }
    }
}
