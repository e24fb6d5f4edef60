/*
 * Drives the feedback for hitting or missing a red packet: a combo image, a count label, vibration
 * and sounds. Two ComboCounter instances run side by side, one for hits and one for misses, and
 * setActive switches between them so each hit ends the miss streak and each miss ends the hit
 * streak. The counters and both PressAnimator instances are created in onCreate, so the public
 * methods must not run before it, and onDestroy resets the counters and cancels the animations.
 */
package com.lanlatix.weparty.operation.allalix.comp

import android.content.Context
import android.os.Vibrator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.view.LifecycleComponent
import app.ui.effects.ComboCounter
import app.ui.effects.PressAnimator
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.sound.data.RedPacketRainSound
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.data.AllaLixCombo

class ClickRedPacketEffectComp(
    lifecycleOwner: LifecycleOwner,
    private val comboImageView: ImageView,
    private val comboTxtView: FrameLayout
) : LifecycleComponent(lifecycleOwner) {

    /**
     * These lateinit fields are set only by setupComboSystem, and touching them earlier throws.
     */
    private lateinit var comboTextAnimator: PressAnimator
    private lateinit var comboImageAnimator: PressAnimator
    private lateinit var comboManager: ComboCounter
    private lateinit var comboMissManager: ComboCounter

    /**
     * Resolved on first use; it is null when the service is missing or not a Vibrator, and then
     * vibrate does nothing.
     */
    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * true records a hit: the hit counter advances and the miss streak ends, then the image,
     * count, vibration and tap sound follow. false records a miss and passes 0 to showCombo.
     */
    fun setActive(on: Boolean) {
        if (on) {
            comboManager.onTap()
            comboMissManager.endCombo()
            showCombo(comboManager.count)
            showComboCount(comboManager.count)
            vibrate()
            App.instance.soundPlayer.play(RedPacketRainSound.BTN.soundName)
        } else {
            comboManager.endCombo()
            comboMissManager.onTap()
            showCombo(0)
        }
    }

    fun vibrate() {
        val vib = vibrator
        if (vib != null && vib.hasVibrator()) {
            try {
                // A 50 ms pulse; any exception from the vibrator is swallowed so it never
                // interrupts tapping.
                vib.vibrate(50)
            } catch (_: Exception) {}
        }
    }

    fun showComboCount(showCount: Int) {
        // The label is looked up inside the combo frame on every call.
        val comboCountTextView = comboTxtView.findViewById<TextView>(R.id.tv_combo)
        // 显示实际的连击次数
        comboCountTextView.text = showCount.toString()
    }

    fun showCombo(showCount: Int) {
        val combo = AllaLixCombo.findByCount(showCount)
        if (combo != null) {
            // The image and sound change only when the count lands on the first value of a tier's
            // range. For example, if a tier spans 5..9, count 5 swaps the image and plays its
            // sound, while 6 to 9 change nothing.
            val enter = showCount == combo.range.first
            if (enter) {
                comboImageView.setImageResource(combo.drawable)

                if (combo == AllaLixCombo.MISS) {
                    // For MISS the image is still set, but the sound plays only while the miss
                    // counter is at most 1, so misses after the first stay silent.
                    if (comboMissManager.count > 1) {
                        return
                    }
                }
                App.instance.soundPlayer.play(combo.soundName)
            }
        }
    }

    fun setupComboSystem() {
        comboImageAnimator = PressAnimator(comboImageView)
        comboTextAnimator = PressAnimator(comboTxtView)

        comboManager = ComboCounter(
            onComboStart = {
                comboImageAnimator.show()
                comboTextAnimator.show()
            },
            onComboUpdate = {
                if(AllaLixCombo.getMinCounts().contains(comboManager.count) && comboManager.count != 3){
                    // Reaching a tier's minimum count, other than 3, replays the image's show
                    // animation; other updates only pulse the image, and the count label pulses
                    // every time.
                    comboImageAnimator.show()
                }else{
                    comboImageAnimator.pulse()
                }
                comboTextAnimator.pulse()
            },
            onComboEnd = {
                comboImageAnimator.hide()
                comboTextAnimator.hide()
            }
        )

        comboMissManager = ComboCounter(
            onComboStart = {
                comboImageAnimator.show()
            },
            onComboUpdate = {
                comboImageAnimator.pulse()
            },
            onComboEnd = {
                comboImageAnimator.hide()
            }
        ).apply {
            // Only the miss counter sets minCombo, to 1; the hit counter keeps ComboCounter's
            // default.
            minCombo = 1
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupComboSystem()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Counters are reset and running animations cancelled when the owner is destroyed.
        comboManager.reset()
        comboImageAnimator.cancelAll()
        comboTextAnimator.cancelAll()
        comboMissManager.reset()
    }
}
