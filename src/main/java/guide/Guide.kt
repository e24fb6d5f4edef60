package guide

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.guide.core.view.GuideLayout
import guidepage.GuidePage

/**
 * A built guide: show puts its page (the one with the label, else the first by priority) over the
 * owner's window (an activity's, or a dialog's) as a GuideLayout; dismiss takes it away.
 */
class Guide(
    private val owner: LifecycleOwner,
    private val pages: List<GuidePage>,
    private val beforeShow: (() -> Unit)?,
    private val onDismiss: ((String) -> Unit)? = null,
) {
    private var layout: GuideLayout? = null

    /** The page the last show put up. */
    var shownPage: GuidePage? = null
        private set

    val isShowing: Boolean
        get() = layout?.parent != null

    /** False when the owner has no window or no page matches. */
    fun show(label: String? = null): Boolean {
        // A dialog owner (a ComponentDialog) gets the guide over its own window.
        val window = (owner as? Dialog)?.window
            ?: ((owner as? Fragment)?.activity ?: owner as? Activity)?.window
            ?: return false
        val page = pages.filter { (label == null || it.label == label) && !it.condition() }.minByOrNull { it.priority } ?: return false
        dismiss()
        beforeShow?.invoke()
        page.highLights.forEach { it.reset() }
        val guideLayout = GuideLayout(page, window.context)
        if (onDismiss != null) {
            guideLayout.setOnGuideLayoutDismissListener(object : GuideLayout.DismissListener {
                override fun onDismiss(guideLayout: GuideLayout) {
                    onDismiss.invoke(page.label.orEmpty())
                }
            })
        }
        (window.decorView as ViewGroup).addView(
            guideLayout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        layout = guideLayout
        shownPage = page
        if (page.autoDismissMillis > 0) {
            guideLayout.postDelayed({ if (layout === guideLayout) dismiss() }, page.autoDismissMillis)
        }
        return true
    }

    fun dismiss() {
        layout?.dismiss()
        layout = null
    }
}
