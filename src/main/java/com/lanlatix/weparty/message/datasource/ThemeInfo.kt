/*
 * Theme background entry for list diffing, identified by its path; the checks for default and
 * custom backgrounds are delegated to SvipUtils.
 */
package com.lanlatix.weparty.message.datasource

import level.medal.SvipUtils

data class ThemeInfo(val themePath: String, val used: Boolean): DiffItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        // Casts newItem to ThemeInfo, so passing any other DiffItem type throws
        // ClassCastException.
        return themePath == (newItem as ThemeInfo).themePath
    }

    /**
     * The data class equals compares both themePath and used, so toggling used marks the content
     * as changed.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return DiffItem.DiffItemHelper.areContentsTheSame(this, newItem)
    }

    fun isDefaultBackground(): Boolean {
        return SvipUtils.isDefaultBackground(themePath)
    }

    fun isCustomBackground(): Boolean {
        return SvipUtils.isCustomBackground(themePath)
    }

}
