package cpeffect

import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.room.sdk.data.MicIndex

/**
 * Shows the intimacy mark of a CP pair sitting on two neighbouring seats: one text view of
 * [iconSize] in [container], centred between the two seat views that [seatViewProvider] gives,
 * faded in over [durationRatio] of a second. A pair shows one mark whichever seat is named first;
 * [stopEffects] removes the marks of the given pairs.
 */
class CpMicEffectPlayer(
    private val container: ViewGroup,
    private val iconSize: Size,
    private val durationRatio: Float,
    private val seatViewProvider: (MicIndex) -> View?,
) {
    private val effects = HashMap<Set<MicIndex>, TextView>()

    fun playEffect(first: MicIndex, second: MicIndex, text: String) {
        val firstView = seatViewProvider(first) ?: return
        val secondView = seatViewProvider(second) ?: return
        val key = setOf(first, second)
        val mark = effects[key] ?: TextView(container.context).apply {
            gravity = Gravity.CENTER
            alpha = 0f
            container.addView(this, ViewGroup.LayoutParams(iconSize.width, iconSize.height))
            animate().alpha(1f).setDuration((durationRatio * 1000).toLong()).start()
            effects[key] = this
        }
        mark.text = text
        val (x1, y1) = centreOf(firstView)
        val (x2, y2) = centreOf(secondView)
        mark.x = (x1 + x2) / 2f - iconSize.width / 2f
        mark.y = (y1 + y2) / 2f - iconSize.height / 2f
    }

    fun stopEffects(pairs: List<Pair<MicIndex, MicIndex>>?) {
        pairs?.forEach { (first, second) ->
            effects.remove(setOf(first, second))?.let { container.removeView(it) }
        }
    }

    /** The view's centre in the container's coordinates. */
    private fun centreOf(view: View): Pair<Float, Float> {
        val at = IntArray(2)
        val origin = IntArray(2)
        view.getLocationInWindow(at)
        container.getLocationInWindow(origin)
        return (at[0] - origin[0] + view.width / 2f) to (at[1] - origin[1] + view.height / 2f)
    }
}
