package dimension

import com.lanlatix.frame.util.DensityUtil

/** This many dp in pixels on the current screen. */
val Int.dpToPx: Int
    get() = DensityUtil.dpToPx(this)
