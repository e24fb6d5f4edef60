package com.lanlatix.weparty.module.family.data

import com.google.gson.annotations.SerializedName

/**
 * A family's announcement: its text and who wrote it (family create/update request, announcement editor).
 */
data class AnnouncementInfo(
    @SerializedName("content")
    val content: String,
    @SerializedName("uid")
    val uid: Long
)
