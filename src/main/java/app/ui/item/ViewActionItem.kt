/*
 * Action item carrying a View; its own id and enabled copies feed the overridden getters.
 */
package app.ui.item

import android.view.View

class ViewActionItem(
    private val viewId2: Int,
    val itemView: View,
    private val enable2: Boolean,
) : ActionItem(viewId2, enable2) {
    override fun isEnable(): Boolean {
        return enable2
    }

    override fun getViewId(): Int {
        return viewId2
    }
}
