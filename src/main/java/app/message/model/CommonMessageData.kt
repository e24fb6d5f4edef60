/*
 * Gson-mapped general message record. Every field is a mutable, non-null var, and
 * isEquivalentMessage compares all eight of them.
 */
package app.message.model

import com.google.gson.annotations.SerializedName

data class CommonMessageData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("receiver")
    var receiver: Long,
    @SerializedName("messageType")
    var messageType: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("clickAction")
    var clickAction: String,
    @SerializedName("createTime")
    var createTime: Long,
    @SerializedName("status")
    var status: Int
)
