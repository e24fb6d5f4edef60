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
}
