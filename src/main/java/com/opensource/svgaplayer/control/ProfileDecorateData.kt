package com.opensource.svgaplayer.control

/** Forwards to each of the request listeners it was made with (the controller's name for it). */
class ProfileDecorateData(listeners: Collection<SvgaRequestListener?>) : SvgaRequestListener {
    val listeners: List<SvgaRequestListener> = listeners.filterNotNull()
}
