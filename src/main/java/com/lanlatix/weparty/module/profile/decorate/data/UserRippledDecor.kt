/*
 * Mic voiceprint decoration built from a url and scale ratio; content matches only another
 * UserRippledDecor with both values equal.
 */
package com.lanlatix.weparty.module.profile.decorate.data

data class UserRippledDecor(
    val url: String?,
    val scaleRatio: Float?
) : DecorItem(DecorType.MIC_VOICEPRINT) {
    override fun isContentSame(newItem: DecorItem): Boolean {
        if(newItem !is UserRippledDecor) return false
        return url == newItem.url && scaleRatio == newItem.scaleRatio
    }
}
