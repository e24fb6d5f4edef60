package svgacheck

import android.graphics.drawable.ColorDrawable

/** The tint the svga view lays over an animation that failed the compliance check. */
class OverlayDrawable : ColorDrawable()
