/*
 * Mutable chat bubble settings filled from JSON, with a nullable url and scale ratio; equals and
 * hashCode compare both fields and treat two nulls as equal.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class ChatBubbleConfig {
    /** 气泡资源url  */
    @GsonNullable
    @SerializedName("url")
    var url: String? = null

    /** 缩放比例  */
    @GsonNullable
    @SerializedName("scaleRatio")
    var scaleRatio: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBubbleConfig) return false

        if (url != other.url) return false
        // The cast to Any? makes this comparison use boxed equals, so NaN matches NaN and 0.0f
        // differs from -0.0f, which agrees with hashCode.
        if ((scaleRatio as Any?) != other.scaleRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatBubbleConfig(url=$url, scaleRatio=$scaleRatio)"
    }
}
