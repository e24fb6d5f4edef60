/*
 * Name label for star seats that places itself under the avatar decor and centres itself across
 * the parent.
 */
package com.lanlatix.weparty.room.jaldevik.starshape

import activity.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView

open class StarShapeNameDecorView(
    dynamicLayers: DecorDynamicLayers,
    compact: Boolean = false,
    baseTopMargin: Int = 6.dp
) : NameDecorView(dynamicLayers, compact, baseTopMargin) {

    /**
     * Left empty, so this class does nothing extra with the created name view.
     */
    override fun onViewCreated(view: UserNameTextView) {
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // With a WRAP_CONTENT width, this holds the text inside the start and end constraints,
            // so a long name cannot grow wider than the parent.
            constrainedWidth = true
            topToBottom = R.id.id_mic_seat_avatar_decor
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // The margin is scaled, and toInt() drops the fraction; for example, 18 px times a
            // scale of 0.5 gives 9 px.
            topMargin = (baseTopMargin * scale).toInt()
        }
    }
}
