package com.lanlatix.frame.commonui.text

/** A child's measured size in FastFlowLayout, margins included (px). */
data class ChildSize(val width: Int, val height: Int)
