/*
 * Teen Patti decoration carrying an on/off flag; content matches only another TeenPattiDecor with
 * the same flag.
 */
package com.lanlatix.weparty.module.profile.decorate.data

data class TeenPattiDecor(
    val open: Boolean
) : DecorItem(DecorType.TEEN_PATTI) {
    override fun isContentSame(newItem: DecorItem): Boolean {
        if (newItem !is TeenPattiDecor) return false
        return open == newItem.open
    }
}
