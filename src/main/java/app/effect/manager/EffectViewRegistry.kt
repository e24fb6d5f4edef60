package app.effect.manager

import com.lanlatix.frame.effect.view.AnimView2

/**
 * This is the view that getInstanceOrInit exposes.
 */
interface EffectViewRegistry {
    fun getCachePath(): String
    fun removeView(view: AnimView2)
}
