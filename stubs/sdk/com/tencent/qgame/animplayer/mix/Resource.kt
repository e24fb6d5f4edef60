// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): one mixed-in image or text slot.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(val id: String, val tag: String) {
    var bitmap: Bitmap? = null
}
