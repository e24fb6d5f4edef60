/*
 * Pairs a polyline through the wave's turning points with its smoothed quadratic curve.
 */
package com.lanlatix.weparty.module.gift.view

import android.graphics.Path

data class FallingPath(val linearPath: Path, val bezierPath: Path)
