/*
 * Renders one rule for earning room member level: an icon, title and description chosen by the
 * rule type, a progress bar and current/limit text, and an extra note shown only when the type has
 * one. The three public lookup methods map each RoomMemberLevelRuleType value to a drawable or
 * string resource, and onBindViewHolder calls them all for every bind.
 */
package com.lanlatix.weparty.level.roomlevel.adapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import activity.setVisibleIf
import com.lanlatix.weparty.level.databinding.RoomMemberLevelRuleItemBinding
import app.level.dashboard.RoomMemberLevelRuleItem
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelRuleType

class RoomMemberLevelRuleItemViewBinder: MultiTypeItemBinder<RoomMemberLevelRuleItem, BindingViewHolder<RoomMemberLevelRuleItemBinding>>() {

    /**
     * Each when here is used as a return value, so it must cover every enum constant; adding a
     * type fails to compile until its icon, title and description are all mapped.
     */
    @DrawableRes
    fun getRuleIconRes(type: RoomMemberLevelRuleType): Int {
        return when (type) {
            RoomMemberLevelRuleType.TIME_IN_ROOM -> R.drawable.ic_room_member_level_rule_time_in_room
            RoomMemberLevelRuleType.NUM_OF_CHAT -> R.drawable.ic_room_member_level_rule_num_of_chat
            RoomMemberLevelRuleType.TIME_OF_ON_MIC -> R.drawable.ic_room_member_level_rule_time_of_on_mic
            RoomMemberLevelRuleType.NUM_OF_SHARE_ROOM -> R.drawable.ic_room_member_level_rule_num_of_share_room
            RoomMemberLevelRuleType.RECEIVE_GIFT -> R.drawable.ic_room_member_level_rule_receive_gift
            RoomMemberLevelRuleType.SEND_GIFT -> R.drawable.ic_room_member_level_rule_send_gift
        }
    }

    fun getRuleTitle(type: RoomMemberLevelRuleType): String {
        return when (type) {
            RoomMemberLevelRuleType.TIME_IN_ROOM -> ResourceUtil.getString(R.string.room_member_level_rule_time_in_room)
            RoomMemberLevelRuleType.NUM_OF_CHAT -> ResourceUtil.getString(R.string.room_member_level_rule_num_of_chat)
            RoomMemberLevelRuleType.TIME_OF_ON_MIC -> ResourceUtil.getString(R.string.room_member_level_rule_time_of_on_mic)
            RoomMemberLevelRuleType.NUM_OF_SHARE_ROOM -> ResourceUtil.getString(R.string.room_member_level_rule_num_of_share_room)
            RoomMemberLevelRuleType.RECEIVE_GIFT -> ResourceUtil.getString(R.string.room_member_level_rule_receive_gift)
            RoomMemberLevelRuleType.SEND_GIFT -> ResourceUtil.getString(R.string.room_member_level_rule_send_gift)
        }
    }

    fun getRuleDescription(type: RoomMemberLevelRuleType): String {
        return when (type) {
            RoomMemberLevelRuleType.TIME_IN_ROOM -> ResourceUtil.getString(R.string.room_member_level_rule_time_in_room_desc)
            RoomMemberLevelRuleType.NUM_OF_CHAT -> ResourceUtil.getString(R.string.room_member_level_rule_num_of_chat_desc)
            RoomMemberLevelRuleType.TIME_OF_ON_MIC -> ResourceUtil.getString(R.string.room_member_level_rule_time_of_on_mic_desc)
            RoomMemberLevelRuleType.NUM_OF_SHARE_ROOM -> ResourceUtil.getString(R.string.room_member_level_rule_num_of_share_room_desc)
            RoomMemberLevelRuleType.RECEIVE_GIFT -> ResourceUtil.getString(R.string.room_member_level_rule_receive_gift_desc)
            RoomMemberLevelRuleType.SEND_GIFT -> ResourceUtil.getString(R.string.room_member_level_rule_send_gift_desc)
        }
    }

    /**
     * Only NUM_OF_CHAT has an extra note; every other type gets an empty string, which
     * onBindViewHolder treats as hidden.
     */
    fun getExtraText(type: RoomMemberLevelRuleType): String {
        return when (type) {
            RoomMemberLevelRuleType.NUM_OF_CHAT -> ResourceUtil.getString(R.string.room_member_level_rule_num_of_chat_extra)
            else -> ""
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomMemberLevelRuleItemBinding> {
        return BindingViewHolder(
            RoomMemberLevelRuleItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomMemberLevelRuleItemBinding>,
        item: RoomMemberLevelRuleItem
    ) {
        with(holder.binding) {
            nameText.text = getRuleTitle(item.roomMemberLevelRuleType)
            descText.text = getRuleDescription(item.roomMemberLevelRuleType)
            icon.setImageResource(getRuleIconRes(item.roomMemberLevelRuleType))
            // Float division gives the fraction done; for example current 30 and limit 120 give
            // 0.25, so progress 25, and 1 of 3 gives 33 after toInt truncates.
            val percent = item.current.toFloat() / item.limit.toFloat()
            // A limit of 0 makes the quotient infinite or NaN, which toInt turns into
            // Int.MAX_VALUE or 0; out-of-range values rely on ProgressBar clamping progress to its
            // own range.
            progressBar.progress = (percent * 100).toInt()
            // The text shows the raw counts with no clamping, so it can read 150/120.
            progressText.text = "${item.current}/${item.limit}"
            val extraTextString = getExtraText(item.roomMemberLevelRuleType)
            tvExtra.text = extraTextString
            // Visibility is set on every bind so a recycled row from a chat rule does not keep its
            // note for another type.
            tvExtra.setVisibleIf(!extraTextString.isBlank())
        }
    }

}
