/*
 * Pairs a title and a typed payload with a changeable, nullable checked flag.
 */
package com.lanlatix.weparty.commonui.widget

data class CommonBottomListItem<T>(
    val title: String,
    var itemChecked: Boolean?,
    val data: T
)
