/*
 * Adapts a mic-seat avatar decor to EldeViaAvatarView. The base class builds the view through
 * createView and places it with createLayoutParams, and each setter forwards to that view through
 * withView. Clearing the avatar shows the unlocked-seat image. A seat status change is turned into
 * a mask on the view, so EldeViaSeatStatus values computed elsewhere arrive here through
 * changeStatus.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.notify.RoomJaldeVikSVipEffectConfig
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecor
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.view.EldeViaAvatarView

class AvatarDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<EldeViaAvatarView>(
    id = R.id.id_mic_seat_avatar_decor,
    dynamicLayers = dynamicLayers
), AvatarDecor, EldeViaStatusDecor {
    override val enabled = true

    override fun setAvatarUrl(url: String) {
        withView { it.setAvatarUrl(url) }
    }

    override fun setAvatarOptions(options: RoomJaldeVikSVipEffectConfig?) {
    }

    override fun clearAvatar() {
        withView { it.setUnlockedSeatImage() }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        withView { it.applyMaskForStatus(status) }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The view is a slot-by-slot square centered horizontally at the parent's top, and other
        // decors constrain to this id. With slot 100 and scale 1.2, the top margin is (100 * 0.25
        // * 1.2).toInt() = 30.
        return ConstraintLayout.LayoutParams(slot, slot).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = (slot * 0.25f * scale).toInt()
        }
    }

    override fun createView(context: Context): EldeViaAvatarView {
        return EldeViaAvatarView(context)
    }

    override fun getAvatarView(): View? {
        return getView()
    }

    override fun setAvatarEmptyResId(resId: Int) {
    }

    override fun setAvatarLockResId(resId: Int) {
    }
}
