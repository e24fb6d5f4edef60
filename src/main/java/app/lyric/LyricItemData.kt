/*
 * Pairs a lyric line with a mutable flag marking it as currently sung.
 */
package app.lyric

import app.media.data.LyricLine

data class LyricItemData(

    val lyric: LyricLine,

    var isSinging: Boolean,
) {

}
