package app.option

/**  字段含义
 * @param type 数据id
 * @param count 数量
 * @param isValid 是否有效
 *
* */

interface ItemData {
    val type: String
    val count: Int
    /**
     * Defaults to true, so implementations override it only to mark an entry invalid.
     */
    val isValid: Boolean get() = true

    /**
     * The window mode a float view for this item goes to (1 system window, 2 in-app window): the
     * implementers hand it in as count.
     */
    val windowMode: Int get() = count

    /**
     * Whether a system-window float view for this item pauses on screen off and resumes on screen
     * on: the implementers hand it in as isValid.
     */
    fun enableScreenOnOff(): Boolean = isValid
}
