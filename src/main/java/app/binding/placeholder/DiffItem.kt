/*
 * Two-level equality contract: an identity check, then a full content comparison.
 */
package app.binding.placeholder

interface DiffItem {

    /**
     * 基础内容是否相等。
     */
    fun isItemTheSame(newItem: DiffItem): Boolean

    /**
     * 全部内容是否相等。
     */
    fun isContentTheSame(newItem: DiffItem): Boolean
}
