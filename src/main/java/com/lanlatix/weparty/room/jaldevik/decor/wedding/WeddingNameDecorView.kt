/*
 * Draws the user name below the wedding role label on a mic seat. It reuses NameDecorView but
 * supplies its own text view, its own layout and a fixed enabled state.
 */
package com.lanlatix.weparty.room.jaldevik.decor.wedding

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import activity.intToInt
import activity.intToFloat
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView

class WeddingNameDecorView(dynamicLayers: DecorDynamicLayers, compact: Boolean):
    NameDecorView(dynamicLayers, compact) {

    /**
     * The value is always true and cannot be changed, so enabled never switches this decor off.
     */
    val nameEnabled: Boolean = true

    /**
     * The incoming value is ignored and the text is cleared through withView, so no integer ever
     * appears in this view.
     */
    override fun setIntegerValue(value: Int?) {
        withView {
            it.text = ""
        }
    }

    override val enabled: Boolean
        get() = nameEnabled

    override fun createView(context: Context): UserNameTextView {
        return UserNameTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.intToFloat())
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(2.intToInt(), 0, 2.intToInt(), 0)
            gravity = Gravity.CENTER
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Together with the WRAP_CONTENT width, this keeps the name within its start and end
            // constraints, so the single-line END ellipsizing from createView can cut long names
            // short.
            constrainedWidth = true
            // This id is the one WeddingIdentityDecorView uses, so the name moves with that label
            // and sits directly under it.
            topToBottom = R.id.id_mic_seat_wedding_identity_decor
        }
    }
}
