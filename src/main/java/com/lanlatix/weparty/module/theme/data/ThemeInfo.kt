package com.lanlatix.weparty.module.theme.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.storage.file.WeFile

/**
 * A room theme of the theme list: its type (ThemeType) and use state (ThemeStatus), its picture
 * and preview, the seconds left (-1 for no end), whether it is locked behind a user level, and
 * for a theme the user uploaded its approval state.
 */
data class ThemeInfo(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("status")
    var status: Int = ThemeStatus.NO_IN_USE.status,
    @SerializedName("themeImage")
    val themeImage: String? = null,
    @SerializedName("previewUrl")
    val previewUrl: String? = null,
    @SerializedName("remainTime")
    val remainTime: Int = 0,
    @SerializedName("isDefault")
    val isDefault: Boolean = false,
    @SerializedName("isDecoration")
    val isDecoration: Boolean = false,
    @SerializedName("isLocked")
    val isLocked: Boolean = false,
    @SerializedName("userLevelMin")
    val userLevelMin: Int = 0,
    @SerializedName("isCustom")
    val isCustom: Boolean = false,
    @SerializedName("approvalStatus")
    val approvalStatus: Int = 0
) : ThemeDiffItem {
    /**
     * The downloaded theme file, set once the resource is fetched.
     */
    @Transient
    private var savePath: WeFile? = null

    val isInUse: Boolean
        get() = status == ThemeStatus.IN_USE.status

    fun setSavePath(file: WeFile?) {
        savePath = file
    }

    /** An uploaded theme still in review or refused, which cannot be applied. */
    val isUnderReviewOrAuditNotPassed: Boolean
        get() = approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status ||
            approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status

    override fun areItemsTheSame(newItem: ThemeDiffItem): Boolean =
        newItem is ThemeInfo && newItem.id == id
}
