package guidepage

import app.guide.layout.GuideBuilder
import app.guide.layout.GuideView
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.highlight.ViewHighLight

/**
 * One page of a one-time guide: the views it highlights (found by their tag string), the layouts
 * shown beside them, and how the page dismisses. GuideLayout draws and runs it.
 */
class GuidePage {
    var label: String? = null
        private set
    val highLights = ArrayList<HighLight>()
    val components = ArrayList<GuideView>()
    var maskColor = 0x99000000.toInt()
    var priority = 0
        private set
    var cancelable = true
        private set
    /** A tap on the mask dismisses the page. */
    var dismissOnClick = true
        private set
    var dismissOnTouch = false
    /** A tap on the highlight is kept from the view below (isClickable = false). */
    var useMaskClick = false
    var outsideTouchable = false
    var isLtr = false
    /** Once shown, the guide's type is recorded as finished and GuideManager does not show it again. */
    var showOnce = true
        private set
    /**
     * The page is left out while this holds (its callers pass "already done": the label was shown,
     * the gift was tapped).
     */
    var condition: () -> Boolean = { false }
        private set
    /** The page goes away by itself this long after it shows; 0 keeps it until dismissed. */
    var autoDismissMillis = 0L
        private set

    fun setLabel(label: String): GuidePage = apply { this.label = label }

    /**
     * Highlights the view tagged with the string tagRes and shows guideView beside it; with
     * isClickable false a tap on the highlight does not reach the view.
     */
    fun create(tagRes: Int, guideView: GuideView, isClickable: Boolean = true): GuidePage = apply {
        val highLight = ViewHighLight(tagRes, HighLight.Shape.ROUND_RECTANGLE, 0f, 0f)
        highLight.setHighLightOptions(GuideBuilder().setRelativeGuide(guideView).setDismissOnClick(dismissOnClick))
        guideView.highLight = highLight
        highLights.add(highLight)
        components.add(guideView)
        useMaskClick = !isClickable
    }

    /** Highlights the view tagged with the string tagRes in the given shape, with its own options (guide view, clicks). */
    fun setHighlight(tagRes: Int, shape: HighLight.Shape, cornerRadius: Float, padding: Float, options: GuideBuilder): GuidePage = apply {
        val highLight = ViewHighLight(tagRes, shape, cornerRadius, padding)
        highLight.setHighLightOptions(options)
        highLights.add(highLight)
        options.relativeGuide?.let {
            it.highLight = highLight
            components.add(it)
        }
    }

    fun setCondition(condition: () -> Boolean): GuidePage = apply { this.condition = condition }

    fun setPriority(priority: Int): GuidePage = apply { this.priority = priority }

    fun setCancelable(cancelable: Boolean): GuidePage = apply { this.cancelable = cancelable }

    fun setDismissible(dismissible: Boolean): GuidePage = apply { dismissOnClick = dismissible }

    fun setShowOnce(showOnce: Boolean): GuidePage = apply { this.showOnce = showOnce }

    fun setAutoDismiss(delayMillis: Long): GuidePage = apply { autoDismissMillis = delayMillis }

    /** Without the mask the page shows only its guide views over the screen (a bubble tip). */
    fun setShowMask(showMask: Boolean): GuidePage = apply { maskColor = if (showMask) 0x99000000.toInt() else 0 }
}
