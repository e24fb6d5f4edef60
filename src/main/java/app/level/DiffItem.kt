/*
 * Two-step comparison for list items: identity first, then content.
 */
package app.level

interface DiffItem {

    // 用来判断两条数据是否同一个item
    fun areItemsTheSame(newItem: DiffItem): Boolean

    // 用来判断两条item的内容是否相同
    fun areContentsTheSame(newItem: DiffItem): Boolean
}
