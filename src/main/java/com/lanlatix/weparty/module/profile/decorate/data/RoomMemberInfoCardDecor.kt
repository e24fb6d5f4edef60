/*
 * Information card decoration carrying the same three nullable fields as RoomMemberInfoCardConfig.
 */
package com.lanlatix.weparty.module.profile.decorate.data

data class RoomMemberInfoCardDecor(
    val subResourceUrl: String?,
    val url: String?,
    val scaleRatio: Float?
) : DecorItem(DecorType.INFORMATION_CARD) {
    /**
     * Matches only another RoomMemberInfoCardDecor with all three fields equal; two nulls count as
     * equal.
     */
    override fun isContentSame(newItem: DecorItem): Boolean {
        if (newItem !is RoomMemberInfoCardDecor) return false
        return subResourceUrl == newItem.subResourceUrl
                && url == newItem.url
                && scaleRatio == newItem.scaleRatio
    }
}
