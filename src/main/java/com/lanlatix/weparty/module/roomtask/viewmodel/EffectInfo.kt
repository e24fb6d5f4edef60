/*
 * Describes an effect by its remote URL, local path, optional width and height, and duration. Two
 * instances are equal only when all five fields match, and the hash code is built from the same
 * five fields.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

class EffectInfo(val remoteUrl: String, val localPath: String, val width: Int?, val height: Int?, val duration: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectInfo) return false
        return remoteUrl == other.remoteUrl
                && localPath == other.localPath
                && width == other.width
                && height == other.height
                && duration == other.duration
    }

    override fun hashCode(): Int {
        var result = remoteUrl.hashCode()
        result = 31 * result + localPath.hashCode()
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        // Only the URL and path are printed; the size and duration are left out.
        return "VapcEffectInfo(url:$remoteUrl, path:$localPath)"
    }
}
