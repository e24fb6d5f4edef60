/*
 * Lets a decor show a diamond count and set that part's visibility.
 */
package com.lanlatix.weparty.room.jaldevik.decor

interface DiamondsDecor : DecorMarker {

    fun setDiamonds(diamonds: Long);

    fun setDiamondsDecorVisibility(visibility: Int);
}
