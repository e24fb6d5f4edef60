/*
 * Request body for creating or editing a family, serialized by Gson under the listed JSON keys;
 * every field defaults to null, so a caller fills only what it needs.
 */
package app.family.data

import com.lanlatix.weparty.module.family.data.AnnouncementInfo
import com.google.gson.annotations.SerializedName

/**
 * All properties are private, so callers set them through the constructor or copy and cannot read
 * them back directly.
 */
data class FamilyCreateOrUpdateReq(
    @SerializedName("name") private val name: String? = null,
    @SerializedName("coverUrl") private val coverUrl: String? = null,
    @SerializedName("declaration") private val declaration: String? = null,
    @SerializedName("tag") private val tag: String? = null,
    @SerializedName("joinMode") private val joinMode: Int? = null,
    @SerializedName("levelLimit") private val levelLimit: Int? = null,
    @SerializedName("announcement") private val announcement: AnnouncementInfo? = null,
)
