/*
 * Contract for a view that shows a medal from its type, level and URLs. It offers play and stop
 * controls and defers clickability and touch handling to a listener.
 */
package medal.view

import android.view.View

interface MedalView2 {
    fun setMedal(
        medalType: Int,
        level: Int,
        url: String,
        dynamicUrl: String?,
        clickable: Boolean = false,
        autoPlay: Boolean = true
    )

    fun setMedalViewConfig(listener: MedalViewListener)

    interface MedalViewListener {
        fun isMedalClickable(): Boolean
        fun handleTouch(view: View): Boolean
    }

    fun stopPlay()

    fun playMedal()
}
