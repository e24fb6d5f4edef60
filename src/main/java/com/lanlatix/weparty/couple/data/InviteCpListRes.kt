/*
 * Holds one user entry that Gson fills from JSON through ExtReflectiveTypeAdapterFactory and that
 * Parcelize lets Android components pass as a Parcelable. The fields keep the raw server values.
 * Two computed getters turn the raw avatar fields and the online code into the values shown on
 * screen.
 */
package com.lanlatix.weparty.couple.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class InviteCpListRes(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("sid")
    val sid: Int,
    @SerializedName("canApplyCp")
    val canApplyCp: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("countryFlag")
    val countryFlag: String,
    @SerializedName("gender")
    val gender: Int = 0,
    @GsonNullable
    @SerializedName("icon")
    val icon: String? = null,
    @GsonNullable
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("online")
    val online: Int,
    @SerializedName("protectVal")
    val protectVal: Long
): Parcelable {
    /**
     * This prefers avatarDynamicUrl when it is non-null and non-empty, and otherwise falls back to
     * icon. For example, an empty avatarDynamicUrl returns icon, which may itself be null.
     */
    val avatarUrl: String?
        get() = if ((avatarDynamicUrl?.length ?: 0) > 0) avatarDynamicUrl else icon

    /**
     * Only the code 1 counts as online, so 0 or any other number gives false.
     */
    val isOnline: Boolean
        get() = online == 1
}
