/*
 * Renders each UserInfo in a room admin list as a row with avatar, name, gender icon, a remove
 * button and a permission-settings button, styled for a game or a normal room. The row click and
 * the remove click are wired once per holder and read the holder's userInfo at click time, which
 * bind sets, so before the first bind they do nothing. Remove forwards the uid to
 * AdminRemoveListener and a row click goes to RoomMemberActionListener. The settings button is
 * rewired on every bind and opens the admin permission setting route with the admin uid and the
 * game-room flag.
 */
package com.lanlatix.weparty.room.admin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.data.lazyUnsynchronized
import app.room.binding.RoomAdminBinding
import app.util.resource.ResourceUtil.getColorByRes
import activity.intToInt
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.listener.RoomMemberActionListener

class RoomAdminItemViewBinder(
    val l: RoomMemberActionListener,
    val adminOperaListener: AdminRemoveListener,
    private val gameRoom: Boolean = false,
) :
    MultiTypeItemBinder<UserInfo, RoomAdminItemViewBinder.AdminItemViewHolder>() {

    /**
     * Built on first use and then shared as the background of every game-room row of this binder:
     * a filled rectangle with a corner radius of 10 passed through intToInt.
     */
    private val gameBg by lazyUnsynchronized {
        DrawableBuilder()
            .rectangle()
            .solidColor(getColorByRes(R.color.color_FFFFF0CB))
            .cornerRadius(10.intToInt()).build()
    }

    /**
     * Plain white rectangle with no corner radius, shared in the same way by every normal-room
     * row.
     */
    private val normalBg by lazyUnsynchronized {
        DrawableBuilder()
            .rectangle()
            .solidColor(getColorByRes(R.color.white))
            .build()
    }

    fun isGameRoom() = gameRoom

    inner class AdminItemViewHolder(binding: RoomAdminBinding) : BindingViewHolder<RoomAdminBinding>(binding) {
        /**
         * Stays null until bind runs; both click handlers return early while it is null.
         */
        var userInfo: UserInfo? = null

        /**
         * These listeners are set once per holder because they read userInfo when clicked, so a
         * recycled holder reports the member it shows now.
         */
        init {
            binding.root.setOnClickListener { view -> onMemberClick2(this, this@RoomAdminItemViewBinder, view) }
            binding.removeAdminBtn.setOnClickListener { view -> onRemoveClick(this, this@RoomAdminItemViewBinder, view) }
        }

        /**
         * Starts the route from the settings button's context, putting the member's uid under
         * admin_uid and the binder's flag under is_game_room.
         */
        private fun openPermissionSetting(
            member: UserInfo,
            holder: AdminItemViewHolder,
            binder: RoomAdminItemViewBinder,
            view: View
        ) {
            Router.instance.createRequest(holder.binding.adminSettingBtn.context, "/room/admin_permission_setting")
                .putLong("admin_uid", member.uid)
                .putBoolean("is_game_room", binder.isGameRoom())
                .navigate()
        }

        private fun onRemoveClick(holder: AdminItemViewHolder, binder: RoomAdminItemViewBinder, view: View) {
            val member = holder.userInfo ?: return
            binder.adminOperaListener.onRemoveAdmin(member.uid)
        }

        private fun onMemberClick2(holder: AdminItemViewHolder, binder: RoomAdminItemViewBinder, view: View) {
            val member = holder.userInfo ?: return
            binder.l.onMemberClick(member)
        }

        /**
         * A null info shows the default avatar, an empty name and the female icon. Otherwise any
         * gender value other than Gender.FEMALE's shows the male icon.
         */
        fun renderUserInfo(info: UserInfo?) {
            if (info == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.nameText.text = ""
                binding.sexIcon.setImageResource(R.drawable.common_gender_female_pink_16_ic)
            } else {
                binding.avatar.setImageUrl(info.url)
                binding.nameText.text = info.name
                binding.sexIcon.setImageResource(
                    if (info.gender == Gender.FEMALE.gender) {
                        R.drawable.common_gender_female_pink_16_ic
                    } else {
                        R.drawable.common_gender_male_blue_16_ic
                    }
                )
            }
        }

        /**
         * Both branches set the same five properties, so a recycled row never keeps the other
         * mode's background, icons, text colour or padding. The horizontal padding is 12 for game
         * rooms and 16 for normal rooms.
         */
        fun bind(member: UserInfo) {
            this.userInfo = member
            if (isGameRoom()) {
                binding.root.background = gameBg
                binding.removeAdminBtn.setImageResource(R.drawable.common_room_kickout_28_ic)
                binding.adminSettingBtn.setImageResource(com.lanlatix.weparty.room.R.drawable.room_ludo_administrator_permission_setting_ic)
                binding.nameText.setTextColor(getColorByRes(R.color.color_FF984A00))
                binding.root.setPadding(12.intToInt(), 0, 12.intToInt(), 0)
            } else {
                binding.root.background = normalBg
                binding.removeAdminBtn.setImageResource(R.drawable.common_kickout_gray_28_ic)
                binding.adminSettingBtn.setImageResource(com.lanlatix.weparty.room.R.drawable.room_administrator_permission_setting_ic)
                binding.nameText.setTextColor(getColorByRes(R.color.color_222222))
                binding.root.setPadding(16.intToInt(), 0, 16.intToInt(), 0)
            }
            renderUserInfo(member)
            // Reassigned on every bind and capturing member directly, so the settings page opens
            // for the member bound last rather than for whatever userInfo holds at click time.
            binding.adminSettingBtn.setOnClickListener {
                openPermissionSetting(member, holder = this, binder = this@RoomAdminItemViewBinder, it)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): AdminItemViewHolder {
        val binding = RoomAdminBinding.inflate(inflater, parent, false)
        return AdminItemViewHolder(binding)
    }

    /**
     * All per-item work happens in bind; the click listeners were already attached when the holder
     * was created.
     */
    override fun onBindViewHolder(holder: AdminItemViewHolder, item: UserInfo) {
        holder.bind(item)
    }
}
