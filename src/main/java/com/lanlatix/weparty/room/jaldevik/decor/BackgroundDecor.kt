/*
 * Lets a decor show its background from a drawable resource or URL.
 */
package com.lanlatix.weparty.room.jaldevik.decor

interface BackgroundDecor : DecorMarker {
    fun setBgResource(resId: Int)

    fun setBgUrl(url: String)
}
