/*
 * Skin resource file extensions; VAP files use the mp4 suffix.
 */
package com.lanlatix.weparty.skin.data

enum class SkinFileSuffix(val suffix: String) {
    Unknown(""),
    PNG("png"),
    SVGA("svga"),
    VAP("mp4");

    companion object
}
