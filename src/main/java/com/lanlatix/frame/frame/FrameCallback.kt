package com.lanlatix.frame.frame

/**
 * Marker for the listener interfaces that a BaseFrame notifies.
 */
interface FrameCallback
