/*
 * Tags each decoration with a DecorType; itemId is excluded from equality.
 */
package com.lanlatix.weparty.module.profile.decorate.data

abstract class DecorItem(val type: DecorType) {
    var itemId = 0L

    open fun isContentSame(newItem: DecorItem): Boolean = false
}
