package com.lanlatix.frame.ext

/** 1 for true, 0 for false, as the server's switch values are written. */
fun Boolean.toInt(): Int = if (this) 1 else 0
