/*
 * Lets a decor be shown or hidden as a whole.
 */
package com.lanlatix.weparty.room.jaldevik.decor

interface VisibilityDecor : DecorMarker {
    fun setVisible2(visible: Boolean)
}
