/*
 * A chat bubble decoration holding an optional image url and scale ratio, with value equality over
 * both fields that isContentSame reuses.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class ChatBubbleDecor(val url: String?, val scaleRatio: Float?, ) : DecorItem(DecorType.CHAT_BUBBLE){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBubbleDecor) return false

        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatBubbleDecor(url=$url, scaleRatio=$scaleRatio)"
    }

    override fun isContentSame(newItem: DecorItem): Boolean {
        // Any other DecorItem subtype exits early with false; otherwise equals decides, so two
        // bubbles with a null url and a null scale match.
        return this == (newItem as? ChatBubbleDecor ?: return false)
    }
}
