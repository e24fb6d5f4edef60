/*
 * Renders one room member row in a multi-type list and routes the row's button taps to a room
 * action listener. onCreateViewHolder inflates the row, and onBindViewHolder hands each item to
 * ViewHolder.bind. bind fills in the profile details, then applies either the game style or the
 * normal style. It shows the report button for other users, and the kick-out or delete-member
 * button according to the room type and both users' roles. The two backgrounds are built once for
 * each binder and shared, and every row gets its own copy of them.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.dp
import activity.setGone
import activity.setVisible
import app.common.data.LazyUtils
import app.room.binding.ItemMemberDetailInfoBinding
import resource.toColor as color
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.attr.data.RoomUserItem
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.member.listener.RoomMemberActionListener
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import level.medal.SvipUtils
import level.medal.bindVipBackground

class MemberDetailInfoViewBinder(
    val roomType: Int,
    val operaListener: RoomMemberActionListener,
    val medalListener: UserProfileCallbacks,
    val isGameStyle:Boolean = false
) : MultiTypeItemBinder<RoomUserItem, MemberDetailInfoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RoomUserItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = ItemMemberDetailInfoBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding)
    }

    /**
     * These are built on first use. Each bind sets its own copy made from their shared state.
     */
    private val normalBackground by LazyUtils.lazyUnsynchronized {
        DrawableBuilder()
            .rectangle()
            .solidColor(R.color.white.color())
            .build()
    }

    /**
     * Unlike the normal background, this one is a tinted rectangle with 10dp rounded corners.
     */
    private val gameBackground by LazyUtils.lazyUnsynchronized {
        DrawableBuilder()
            .rectangle()
            .solidColor(R.color.color_FFFFF0CB.color())
            .cornerRadius(10.dp)
            .build()
    }

    /**
     * Declared inner so that it can read the binder's listeners, isGameStyle, roomType and the
     * shared backgrounds.
     */
    inner class ViewHolder(binding: ItemMemberDetailInfoBinding) :
        BindingViewHolder<ItemMemberDetailInfoBinding>(binding) {

        /**
         * Stays null until the first bind, and the click handlers do nothing while it is null.
         */
        private var item: RoomUserItem? = null

        /**
         * Listeners are registered once per holder and read the current item only when a tap
         * happens, so a recycled holder reports the row it shows now without registering again.
         */
        init {
            binding.root.setOnClickListener {
                item?.let {
                    operaListener.onMemberClick(it.userInfo)
                }
            }
            binding.kickOut.setOnClickListener {
                item?.let {
                    operaListener.onKickOutClick(it.userInfo)
                }
            }
            // Only the uid goes to the listener, and the report is skipped when userInfo is null.
            binding.report.setOnClickListener {
                item?.let {
                    it.userInfo?.let {
                        operaListener.onReportClick(it.uid)
                    }
                }
            }
            binding.btDelMember.setOnClickListener {
                item?.let {
                    operaListener.onDelRoomMemberClick(it.userInfo)
                }
            }
        }

        fun showInfo(item: RoomUserItem) {
            val userInfo = item.userInfo
            val roomMemberInfo = item.roomMemberInfo

            binding.avatar.setImageUrl(userInfo.url)
            binding.name.setDisplayNameWithColor(userInfo)
            // Only the female gender code gets the pink icon, and every other value, including
            // unknown ones, shows the male icon.
            binding.sex.setImageResource(if (userInfo.gender == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
            binding.roomMemberLevelLabelView.setRoomMemberInfo(roomMemberInfo)
            binding.levelView.setLevel(userInfo.level)
            val svip = userInfo.sVipLevel
            SvipUtils.showSvipLabel(svip, binding.vSVipLevel)


            // Set visible again on every bind, because holders are recycled.
            binding.ivMemberRule.setVisible()
            //    显示用户在房间里头的角色
            when (operaListener.getMemberRole(userInfo.uid)) {
                MemberRoomRole.OWNER -> binding.ivMemberRule.setImageResource(com.lanlatix.weparty.room.R.drawable.room_owner_label_ic)
                MemberRoomRole.ADMIN -> binding.ivMemberRule.setImageResource(com.lanlatix.weparty.room.R.drawable.room_admin_label_ic)
                MemberRoomRole.AUDIENCE -> binding.ivMemberRule.setImageResource(com.lanlatix.weparty.room.R.drawable.room_member_label_ic)
                MemberRoomRole.UNKNOWN -> binding.ivMemberRule.setImageResource(com.lanlatix.weparty.room.R.drawable.room_member_label_ic)
                else -> {}
            }
            // Runs after the role switch, so an official account's label replaces whatever role
            // label was just set.
            if (userInfo.isOfficial()) {
                binding.ivMemberRule.setImageResource(R.drawable.common_label_official_20_ic)
            }
            bindVipBackground(userInfo.vipLevel, binding.ivBg)

            // Medals are shown only when the callback returns a non-empty list, and a null or
            // empty list hides the medal view.
            medalListener.getMedalList(userInfo) { items ->
                if (!items.isNullOrEmpty()) {
                    binding.vMedalProfile.setVisible()
                    binding.vMedalProfile.setMedals(items)

                } else {
                    binding.vMedalProfile.setGone()
                }

            }


        }

        /**
         * The item is stored before anything is drawn, so a tap during binding already sees the
         * new row.
         */
        fun bind(item: RoomUserItem) {
            this.item = item
            showInfo(item)

            val userInfo = item.userInfo

            if (isGameStyle){
                // newDrawable gives this row a separate drawable from the shared constant state,
                // and the shared instance is used only when no constant state exists.
                binding.root.background = gameBackground.constantState?.newDrawable() ?: gameBackground
                binding.kickOut.setImageResource( R.drawable.common_room_kickout_28_ic)
                binding.name.setTextColor(R.color.color_FF984A00.color())
                // The game style uses 12dp horizontal padding, against 16dp in the normal style,
                // and the same 10dp vertically.
                binding.clContent.setPadding(12.dp,10.dp,12.dp,10.dp)
            }else{
                binding.root.background = normalBackground.constantState?.newDrawable() ?: normalBackground
                binding.kickOut.setImageResource( R.drawable.common_kickout_gray_28_ic)
                binding.name.setTextColor(R.color.color_222222.color())
                binding.clContent.setPadding(16.dp,10.dp,16.dp,10.dp)
            }
            // Report is hidden on the current user's own row. Kick-out shows only when roomType is
            // not 1. The viewer must be the owner, or an admin who holds the kick permission. The
            // target must not be the owner, and for an admin viewer the target must not be an
            // admin either.
            binding.report.visibility = if (userInfo.uid == ProfileModule.getCurrentUid()) View.GONE else View.VISIBLE
            // 房间类型为 1 时显示删除成员按钮，否则显示踢人按钮
            binding.kickOut.visibility = if (
                (operaListener.isRoomOwner(ProfileModule.getCurrentUid())
                        && !operaListener.isRoomOwner(userInfo.uid)
                        && roomType != 1) ||
                        (operaListener.isRoomAdmin(ProfileModule.getCurrentUid()) && !operaListener.isRoomOwner(userInfo.uid)
                                && !operaListener.isRoomAdmin(userInfo.uid)
                                && roomType != 1
                                && RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_ROOM_OUT))
            ) View.VISIBLE else View.GONE

            // Same role rules as kick-out, but only when roomType is 1, so at most one of the two
            // buttons shows. For example, an admin with the permission viewing an audience member
            // sees kick-out when roomType is 2 and delete when it is 1. The owner's row never
            // shows either button.
            binding.btDelMember.visibility =
                if (((operaListener.isRoomOwner(ProfileModule.getCurrentUid())
                            && !operaListener.isRoomOwner(userInfo.uid)
                            && roomType == 1) ||
                            (operaListener.isRoomAdmin(ProfileModule.getCurrentUid()) && !operaListener.isRoomOwner(userInfo.uid)
                                    && !operaListener.isRoomAdmin(userInfo.uid)
                                    && RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_ROOM_OUT)
                                    && roomType == 1)
                        )
                ) View.VISIBLE else View.GONE

        }

    }
}
