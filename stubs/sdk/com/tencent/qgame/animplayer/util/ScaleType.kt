// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): how the animation fits its view.
package com.tencent.qgame.animplayer.util

import android.widget.ImageView

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP;

    companion object {
        /** The VAP fit of an ImageView scale type; null for the types VAP has no fit for. */
        @JvmStatic
        fun getScaleTypeBy(scaleType: ImageView.ScaleType?): ScaleType? = when (scaleType) {
            ImageView.ScaleType.FIT_XY -> FIT_XY
            ImageView.ScaleType.CENTER_CROP -> CENTER_CROP
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_INSIDE -> FIT_CENTER
            else -> null
        }
    }
}
