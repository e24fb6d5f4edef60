/*
 * Shows the seat's user name, or an empty-seat placeholder, in a single-line text view under the
 * avatar. setUserInfo writes the user's display name in white through setDisplayNameWithColor.
 * setIntegerValue writes the placeholder in a translucent colour. enabled always returns true,
 * because nameVisible is a constant.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import activity.floatToInt
import activity.intToInt
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorIntegerListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorUserListener

class NameDecorView constructor(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<UserNameTextView>(
        R.id.id_mic_seat_name_decor,
        dynamicLayers
    ), DecorUserListener, DecorIntegerListener  {

    private val nameVisible = true

    /**
     * The index argument is never read, so every call, null included, shows the same placeholder.
     */
    override fun setIntegerValue(index: Int?) {
        withView {
            it.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
            // Clears any shader on the text paint, so the placeholder draws in the plain colour
            // set just above.
            it.paint.shader = null
            it.setName(ResourceUtil.getString(R.string.room_mic_grab_seat_empty_name))
        }
    }

    override fun setUserInfo(info: UserInfo?) {
        withView {
            it.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            it.setDisplayNameWithColor(info)
        }
    }

    override val enabled: Boolean
        get() = nameVisible

    /**
     * Below scale 1, the view fills the parent's width at a fixed height of 15 times scale (0.6
     * gives about 9 px), which gives auto-size a box to fit. At scale 1 or more, both dimensions
     * wrap content. The view is centred under the avatar with a gap of 6 times scale.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            if (scale < 1f) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (scale < 1f) (scale * 15f).floatToInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            val id = R.id.id_mic_seat_avatar_decor
            startToStart = id
            endToEnd = id
            topToBottom = id
            topMargin = (scale * 6f).floatToInt()
        }
    }

    override fun createView(context: Context): UserNameTextView {
        return UserNameTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setPadding(2.intToInt(), 0, 2.intToInt(), 0)
            includeFontPadding = false
            minHeight = 14.intToInt()
        }
    }

    override fun onViewCreated(view: UserNameTextView) {
        if (scale < 1f) {
            // Lets the name shrink from 10 down to 6 dp in 1 dp steps inside the fixed small-scale
            // height.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 6, 10, 1, 1)
        }
    }
}
