/*
 * Quick Ludo decoration holding the integer isQuickLudoUser flag; content matches only another
 * QuickLudoUserDecor whose integer is equal.
 */
package com.lanlatix.weparty.module.profile.decorate.data

data class QuickLudoUserDecor(
    val isQuickLudoUser: Int
) : DecorItem(DecorType.LUDO_QUICK_PLAY) {
    override fun isContentSame(newItem: DecorItem): Boolean {
        if (newItem !is QuickLudoUserDecor) return false
        return isQuickLudoUser == newItem.isQuickLudoUser
    }
}
