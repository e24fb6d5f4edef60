/*
 * Builds a light and a dark resource entry for every SkinResourceType from a list of skin files.
 * Files are matched by base name, and each variant gets a static PNG and an animation.
 */
package com.lanlatix.weparty.skin.manager

import android.net.Uri
import com.lanlatix.weparty.skin.data.SkinFileSuffix
import skinmodel.SkinResource
import com.lanlatix.weparty.skin.data.SkinResourceType
import java.io.File
import java.util.EnumMap

fun fillResourceMap(resourceFiles: List<File>, resourceMap: EnumMap<SkinResourceType, SkinResource>) {
    // Every type gets an entry even when no file matches; its URIs are then null.
    SkinResourceType.entries.forEach { resourceType ->
        val lightUri = findResourceUris(resourceFiles, resourceType.getResourceFileName(false))
        val darkUri = findResourceUris(resourceFiles, resourceType.getResourceFileName(true))
        resourceMap[resourceType] = SkinResource(
            lightUri.png,
            darkUri.png,
            lightUri.anim,
            darkUri.anim
        )
    }
}

private fun findResourceUris(resourceFiles: List<File>, resourceName: String?): ResourceUris {
    // A type without a file name for this variant yields nulls for it.
    if (resourceName.isNullOrEmpty()) return ResourceUris(null, null)
    // For the name "bg", the files bg.png and bg.svga give a png URI and an anim URI, and only the
    // first file with each extension is used.
    val targetFiles = resourceFiles.filter { it.nameWithoutExtension == resourceName }
    val vapFile = targetFiles.firstOrNull { it.extension == SkinFileSuffix.VAP.suffix }
    val svgaFile = targetFiles.firstOrNull { it.extension == SkinFileSuffix.SVGA.suffix }
    val pngFile = targetFiles.firstOrNull { it.extension == SkinFileSuffix.PNG.suffix }
    // An SVGA animation takes precedence over a VAP one
    var animUri: String? = null
    vapFile?.let {
        animUri = Uri.fromFile(it).toString()
    }
    svgaFile?.let {
        animUri = Uri.fromFile(it).toString()
    }
    return ResourceUris(animUri, pngFile?.let { Uri.fromFile(it).toString() })
}

private class ResourceUris(val anim: String?, val png: String?)
