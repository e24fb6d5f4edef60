/*
 * Carries the path of an image to share; toString prints only that path.
 */
package com.lanlatix.weparty.couple.viewmodel

data class ShareData(val imagePath: String) {
    override fun toString(): String {
        return "ShareData(imagePath=$imagePath)"
    }
}
