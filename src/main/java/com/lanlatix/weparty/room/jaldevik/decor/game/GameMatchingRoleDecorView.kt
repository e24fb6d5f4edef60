/*
 * Shows a 16 dp owner badge centred under the seat's name decor. It appears only when the seat's
 * member role is OWNER. The image is assigned each time the badge is shown, and the badge is
 * hidden for any other role.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorRoleListener
import activity.dp

class GameMatchingRoleDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_game_role_decor, dynamicLayers), DecorRoleListener {

    override fun setRoomRole(role: MemberRoomRole?) {
        // Both a null role and any role other than OWNER fall to the hide branch.
        if (role != null && role == MemberRoomRole.OWNER) {
            show()
            withView {
                it.setImageResource(R.drawable.room_role_game_owner_decor_ic)
            }
        } else {
            hideView()
        }
    }

    override fun createView(context: Context) = AppCompatImageView(context)

    override fun createLayoutParams() = ConstraintLayout.LayoutParams(16.dp, 16.dp).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        topToBottom = R.id.id_mic_seat_name_decor
        // The gap to the name scales with scale, for example 8 dp equal to 24 px at scale 0.5
        // gives 12 px.
        topMargin = (8.dp * scale).toInt()
    }
}
