// Numbered image scale modes (the skinStaticImgScaleType attribute values), each standing for a Fresco scale type.
package imagescale

import android.widget.ImageView
import com.facebook.drawee.drawable.ScalingUtils

object ImageScaleTypes {

    /**
     * MODE_0..MODE_10 are Fresco's scale types in their declared order; MODE_11 and MODE_12 have
     * none, so the image is drawn to the view's bounds unscaled by Fresco.
     */
    enum class Mode(val scaleType: ScalingUtils.ScaleType?) {
        MODE_0(ScalingUtils.ScaleType.FIT_XY),
        MODE_1(ScalingUtils.ScaleType.FIT_X),
        MODE_2(ScalingUtils.ScaleType.FIT_Y),
        MODE_3(ScalingUtils.ScaleType.FIT_START),
        MODE_4(ScalingUtils.ScaleType.FIT_CENTER),
        MODE_5(ScalingUtils.ScaleType.FIT_END),
        MODE_6(ScalingUtils.ScaleType.CENTER),
        MODE_7(ScalingUtils.ScaleType.CENTER_INSIDE),
        MODE_8(ScalingUtils.ScaleType.CENTER_CROP),
        MODE_9(ScalingUtils.ScaleType.FOCUS_CROP),
        MODE_10(ScalingUtils.ScaleType.FIT_BOTTOM_START),
        MODE_11(null),
        MODE_12(null)
    }

    /** The ImageView scale type of a mode, or null when ImageView has no equivalent. */
    fun toImageViewScaleType(mode: Mode): ImageView.ScaleType? = when (mode.scaleType) {
        ScalingUtils.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
        ScalingUtils.ScaleType.FIT_START -> ImageView.ScaleType.FIT_START
        ScalingUtils.ScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
        ScalingUtils.ScaleType.FIT_END -> ImageView.ScaleType.FIT_END
        ScalingUtils.ScaleType.CENTER -> ImageView.ScaleType.CENTER
        ScalingUtils.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
        ScalingUtils.ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
        else -> null
    }
}
