/*
 * Holds an action's view id and enabled flag behind overridable getters.
 */
package app.ui.item

open class ActionItem(
    private val viewId: Int,
    private val enable: Boolean,
) {
    open fun isEnable(): Boolean {
        return enable
    }

    open fun getViewId(): Int {
        return viewId
    }
}
