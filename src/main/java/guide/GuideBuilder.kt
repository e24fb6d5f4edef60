package guide

import androidx.lifecycle.LifecycleOwner
import guidepage.GuidePage

/** Builds a guide for an owner (a fragment or an activity): its pages and a before-show callback. */
class GuideBuilder private constructor(private val owner: LifecycleOwner) {

    private val pages = ArrayList<GuidePage>()
    private var beforeShow: (() -> Unit)? = null

    fun onBeforeShow(block: () -> Unit): GuideBuilder = apply { beforeShow = block }

    fun addPage(page: GuidePage): GuideBuilder = apply { pages.add(page) }

    fun build(): Guide = Guide(owner, pages.toList(), beforeShow)

    companion object {
        fun create(owner: LifecycleOwner): GuideBuilder = GuideBuilder(owner)
    }
}
