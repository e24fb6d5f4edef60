/*
 * Wraps one data string; its toString prints the name PackagePreviewData, without the trailing 2.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PackagePreviewData2(
    @SerializedName("data")
    val data: String,
) {
    override fun toString(): String = "PackagePreviewData(data=$data)"
}
