package guide

import androidx.lifecycle.LifecycleOwner
import guidepage.GuidePage

/** Builds a guide for an owner (a fragment or an activity): its pages and a before-show callback. */
class GuideBuilder private constructor(private val owner: LifecycleOwner) {

    private val pages = ArrayList<GuidePage>()
    private var beforeShow: (() -> Unit)? = null
    private var onDismiss: ((String) -> Unit)? = null

    fun onBeforeShow(block: () -> Unit): GuideBuilder = apply { beforeShow = block }

    /** Runs with the page's label when a shown page goes away (tap, auto-dismiss or dismiss). */
    fun onDismiss(block: (String) -> Unit): GuideBuilder = apply { onDismiss = block }

    fun addPage(page: GuidePage): GuideBuilder = apply { pages.add(page) }

    fun build(): Guide = Guide(owner, pages.toList(), beforeShow, onDismiss)

    companion object {
        fun create(owner: LifecycleOwner): GuideBuilder = GuideBuilder(owner)
    }
}
