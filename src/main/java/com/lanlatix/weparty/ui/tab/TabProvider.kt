/*
 * Contract for tab sources whose defaults act as empty, with indexOf returning 0.
 */
package com.lanlatix.weparty.ui.tab

interface TabProvider {
    fun getTab(index: Int): Tab? = null
    fun getCount(): Int = 0
    fun getTabs(): List<Tab> = ArrayList()
    fun setTabs(tabs: List<Tab>) {}
    fun indexOf(tab: Tab) = 0
}
