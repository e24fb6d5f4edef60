package com.lanlatix.weparty.module.theme.data

/**
 * 用于判断主题列表项是否发生变化的条件
 */
interface ThemeDiffItem {
    /**
     * 判断是否是同一个item
     * @param newItem 新item
     */
    fun areItemsTheSame(newItem: ThemeDiffItem): Boolean

    /**
     * 判断内容是否相同，默认按相等判断
     * @param newItem 新item
     */
    fun areContentsTheSame(newItem: ThemeDiffItem): Boolean = this == newItem
}
