package com.opensource.svgaplayer.producer

import java.io.IOException

/** A cached svga file whose stream cannot be opened. */
class StreamNotFoundException(message: String?, cause: Throwable? = null) : IOException(message, cause)
