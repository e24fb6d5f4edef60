package com.lanlatix.weparty.module.backpack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A backpack item picked in the select dialog, with how many of it are picked.
 */
@Parcelize
data class SelectUserPackageInfo(
    val selectNum: Int,
    val packageInfo: UserPackageInfo
) : Parcelable
