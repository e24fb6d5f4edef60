/*
 * Plays a couple effect over a mic seat avatar when the seat's user and gender give an effect URL,
 * and hides it once playback ends. setUserGender chooses between hiding and playing, this object
 * is registered as the player listener, and onPlayEnd closes the cycle by detaching the listener
 * and hiding the view.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.view.CpEffectView

class CpEffectDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<CpEffectView>(R.id.id_mic_seat_cp_effect_decor, dynamicLayers), GenderDecor,
    PlayerListener {
    override fun setUserGender(userId: Int?, gender: Gender?) {
        // A missing user id or gender hides the effect without asking the couple module.
        if (userId == null || gender == null) {
            hideView()
        } else {
            val url = CoupleModule.getIntimacyDesc(userId, gender.gender)
            // Null or empty means there is nothing to play; the listener is cleared before hiding
            // so a later play end cannot call back into this decor.
            if (url.isNullOrEmpty()) {
                getView()?.setListener(null)
                hideView()
            } else {
                // The listener is set again before setUrl because onPlayEnd and the empty-URL
                // branch clear it.
                show()
                withView { view ->
                    view.setListener(this)
                    view.setUrl(url)
                }
            }
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val lp = ConstraintLayout.LayoutParams(decorSize, decorSize)
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        return lp
    }

    override fun createView(context: Context): CpEffectView {
        return CpEffectView(context).apply {
            // The effect view gets AnimExtraConfig(1) and the listener at creation, before any URL
            // is set.
            effectView.setConfig(AnimExtraConfig(1))
            setListener(this@CpEffectDecorView)
        }
    }

    override fun onViewCreated(view: CpEffectView) {
        super.onViewCreated(view)
        // The effect is drawn at 2.1 times decorSize while its box is 1 times, so it spreads past
        // the avatar; for example 100 gives a 210 by 210 effect.
        view.setEffectViewSize(decorSize * 2.1f, decorSize * 2.1f)
    }

    /**
     * Hiding here means each effect plays once and then disappears until setUserGender is called
     * again with a URL.
     */
    override fun onPlayEnd() {
        getView()?.setListener(null)
        hideView()
    }
}
