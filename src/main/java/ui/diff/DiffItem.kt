/*
 * Contract that lets a list diff match entries and compare their contents.
 */
package ui.diff

interface DiffItem {
    fun isSameItem(newItem: DiffItem): Boolean
    fun isContentSame(newItem: DiffItem): Boolean
}
