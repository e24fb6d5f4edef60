package com.lanlatix.weparty.commonui.ripple

/**
 * One ring of a [RippleView]: it grows outward and fades as it does.
 */
class RippleCircle(var radius: Float, var alpha: Int)
