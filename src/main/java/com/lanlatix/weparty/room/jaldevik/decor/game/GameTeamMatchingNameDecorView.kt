/*
 * Shows a single-line, centred seat name below the avatar for team matching, starting with the
 * waiting text. User info sets the coloured name. The room role adds an owner icon before the name
 * or clears it. Any integer update resets the text to waiting, whatever its value. All updates go
 * through withView.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorIntegerListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorRoleListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorUserListener
import activity.dp as pxInt
import app.util.resource.ResourceUtil

internal class GameTeamMatchingNameDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<UserNameTextView>(R.id.id_mic_seat_name_decor, dynamicLayers),
    DecorUserListener,
    DecorRoleListener,
    DecorIntegerListener {

    override val enabled: Boolean = true

    /**
     * The value, including null, is ignored, and every call puts the waiting text back.
     */
    override fun setIntegerValue(value: Int?) {
        withView {
            it.setName(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_waiting))
        }
    }

    override fun setRoomRole(role: MemberRoomRole?) {
        withView {
            // The room owner gets a role icon in front of the name
            if (role != null && role == MemberRoomRole.OWNER) {
                val drawable = ResourceUtil.getDrawable(R.drawable.room_role_game_owner_decor_ic)
                // The icon is a square whose side equals the text size in pixels. Bounds must be
                // set here because setCompoundDrawablesRelative draws the drawables with the
                // bounds they already have.
                drawable.setBounds(0, 0, it.textSize.toInt(), it.textSize.toInt())
                TextViewCompat.setCompoundDrawablesRelative(it, drawable, null, null, null)
            } else {
                // Any other role, or null, clears all four compound drawables, so an earlier owner
                // icon does not stay.
                TextViewCompat.setCompoundDrawablesRelative(it, null, null, null, null)
            }
        }
    }

    override fun setUserInfo(info: UserInfo?) {
        withView {
            it.setNameWithColor(info)
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // constrainedWidth keeps the wrap-content text within the parent's start and end. A
            // long name then ellipsizes at the end instead of overflowing.
            constrainedWidth = true
            topToBottom = R.id.id_mic_seat_avatar_decor
            // An 8dp gap converted to px, multiplied by scale and truncated.
            topMargin = (8.pxInt * scale).toInt()
        }
    }

    override fun createView(context: Context) = UserNameTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setPadding(4.pxInt, 0, 4.pxInt, 0)
        setIncludeFontPadding(false)
        setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        // The waiting text shows until setUserInfo or setIntegerValue changes it.
        text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_waiting)
    }
}
