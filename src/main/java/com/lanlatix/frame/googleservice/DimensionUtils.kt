package com.lanlatix.frame.googleservice

/**
 * What the app hands the Google service: told once the install referrer has been read.
 */
interface DimensionUtils {

    fun onEnterApp()
}
