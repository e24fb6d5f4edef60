/*
 * Shows the seat's user name as a single centred line under the avatar decor. It starts with the
 * common waiting text. setUserInfo replaces that text with the name and colour, and
 * setIntegerValue puts the waiting text back. Its id, id_mic_seat_name_decor, is what the role
 * badge anchors beneath.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorIntegerListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorUserListener
import activity.dp

class GameSingleMatchingNameDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<UserNameTextView>(R.id.id_mic_seat_name_decor, dynamicLayers), DecorUserListener,
    DecorIntegerListener {

    /**
     * The micIndex argument is not read, so every call, whatever its value, resets the text to the
     * waiting string.
     */
    override fun setIntegerValue(micIndex: Int?) {
        withView { it.setName(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_waiting)) }
    }

    override fun setUserInfo(userInfo: UserInfo?) {
        withView {
            // userInfo is passed through unchanged, null included.
            it.setNameWithColor(userInfo)
        }
    }

    override val enabled: Boolean = true

    override fun createView(context: Context) = UserNameTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        gravity = Gravity.CENTER
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        compoundDrawablePadding = 6.dp
        setPadding(2.dp, 0, 2.dp, 0)
        // With no font padding the text hugs its glyphs, and minHeight keeps the row at least 16
        // dp tall even so.
        includeFontPadding = false
        setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_waiting)
        minHeight = 16.dp
    }

    override fun createLayoutParams() = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // constrainedWidth keeps the wrap-content width inside the parent's start and end
        // constraints, so a long name is ellipsized at the end instead of spilling past the seat.
        constrainedWidth = true
        topToBottom = R.id.id_mic_seat_avatar_decor
        // The gap below the avatar scales the same way as the role badge's gap below this name.
        topMargin = (8.dp * scale).toInt()
    }
}
