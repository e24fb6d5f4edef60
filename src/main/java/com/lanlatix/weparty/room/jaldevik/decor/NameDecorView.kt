/*
 * Builds the seat's single-line, centered name label placed under the avatar decor. User info
 * writes the display name in white, a seat index writes a dimmer seat label, and the room role
 * adds or clears an owner icon. User info and the seat index both set the text and its color, so
 * whichever call runs last decides what shows. A `scale` below 1 gives the label a fixed, shrunken
 * height and turns on text auto-sizing, so `scale` must be set before the layout params and view
 * are created.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import activity.intToInt as toPx
import app.util.resource.ResourceUtil

open class NameDecorView(
    dynamicLayers: DecorDynamicLayers,
    val compact: Boolean = false,
    val baseTopMargin: Int = 6.toPx()
) : DecorBaseView<UserNameTextView>(R.id.id_mic_seat_name_decor, dynamicLayers), DecorUserListener, DecorIntegerListener, DecorRoleListener {

    /**
     * Always on, unlike the base default of false.
     */
    override val enabled: Boolean
        get() = true

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            when {
                // At scale 0.8 the height is dpToPx(12f); at 1 or above the label wraps its
                // content.
                scale < 1f -> DensityUtil.dpToPx(15f * scale)
                else -> ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        ).apply {
            // Keeps the wrap-content width inside the parent constraints, so long names ellipsize
            // instead of overflowing.
            constrainedWidth = true
            topToBottom = R.id.id_mic_seat_avatar_decor
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // The scaled margin is truncated to an Int, so at scale 0.5 the base margin is halved
            // and rounded down.
            topMargin = (baseTopMargin * scale).toInt()
        }
    }

    override fun createView(context: Context): UserNameTextView {
        return UserNameTextView(context).apply {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            ellipsize = android.text.TextUtils.TruncateAt.END
            maxLines = 1
            includeFontPadding = false
            setPadding(2.toPx(), 0, 2.toPx(), 0)
            minHeight = 16.toPx()
        }
    }

    override fun onViewCreated(view: UserNameTextView) {
        // Auto-sizing from 6 to 12 dip in 1-dip steps lets the text fit the fixed, shrunken height
        // set in `createLayoutParams`.
        if(scale < 1f) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                6,
                12,
                1,
                android.util.TypedValue.COMPLEX_UNIT_DIP
            )
        }
    }

    override fun setIntegerValue(integer: Int?) {
        withView { view ->
            view.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_99FFFFFF))
            // A null index shows an empty name, while the owner and super mic seats show named
            // strings. Indices past the super mic are shifted down by one, so the super mic takes
            // no number.
            val name = integer?.let { value ->
                when (MicIndex.fromIndex(value)) {
                    MicIndex.OWNER -> ResourceUtil.getString(R.string.room_owner_mic_name)
                    MicIndex.SUPER_MIC -> ResourceUtil.getString(R.string.room_super_mic_name)
                    else -> if (value > MicIndex.SUPER_MIC.index) {
                        (value - 1).toString()
                    } else {
                        value.toString()
                    }
                }
            } ?: ""
            view.setName(name)
            // Drops any shader on the text paint, so the seat label draws in the plain color set
            // above.
            view.paint.shader = null
        }
    }

    override fun setRoomRole(role: MemberRoomRole?) {
        withView { view ->
            if (compact) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, null, null, null, null)
                return@withView
            }
            when (role) {
                MemberRoomRole.OWNER -> {
                    val drawable = ResourceUtil.getDrawable(R.drawable.room_role_owner_decor_ic)
                    // A square icon as wide as the text size in pixels, matching the label's line.
                    drawable.setBounds(0, 0, view.textSize.toInt(), view.textSize.toInt())
                    // Keeps the icon at the text size set above.
                    TextViewCompat.setCompoundDrawablesRelative(view, drawable, null, null, null)
                }
                // Roles not listed here fall to the else branch and keep whatever icon they
                // already had.
                MemberRoomRole.UNKNOWN, MemberRoomRole.ADMIN, MemberRoomRole.AUDIENCE, null -> {
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, null, null, null, null)
                }

                else -> Unit
            }
        }
    }

    override fun setUserInfo(info: UserInfo?) {
        withView { view ->
            view.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            view.setDisplayNameWithColor(info)
        }
    }
}
