/*
 * Holds an ordered list of tabs that can be replaced, and looks tabs up by position or by value.
 */
package com.lanlatix.weparty.ui.tab

class ArrayTabProvider : TabProvider {
    private val tabs = mutableListOf<Tab>()

    override fun indexOf(tab: Tab) = tabs.indexOf(tab)

    override fun setTabs(tabs: List<Tab>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }

    override fun getCount() = tabs.size

    /**
     * An out-of-range index, such as -1 or getCount(), returns null instead of throwing.
     */
    override fun getTab(index: Int) = if (index in 0 until tabs.size) tabs[index] else null

    /**
     * Returns the backing list itself, so later setTabs calls show through it.
     */
    override fun getTabs() = tabs
}
