package com.opensource.svgaplayer.control

import android.net.Uri
import app.svga.support.UriUtils
import java.io.File

/** Request sources from an asset name, a file or a uri. */
object SvgaSourceFactory {
    @JvmStatic
    fun fromUri(uri: Uri): SvgaRequestSource = SvgaRequestSource(uri)

    /** No uri, no request. */
    @JvmStatic
    @JvmName("fromNullableUri")
    fun fromUri(uri: Uri?): SvgaRequestSource? = uri?.let { fromUri(it) }

    @JvmStatic
    fun fromAsset(asset: String): SvgaRequestSource = fromUri(UriUtils.buildAssetUri(asset))

    @JvmStatic
    fun fromFile(file: File): SvgaRequestSource = fromUri(UriUtils.fileToUri(file))
}
