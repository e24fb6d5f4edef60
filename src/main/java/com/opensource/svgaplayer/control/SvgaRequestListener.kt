package com.opensource.svgaplayer.control

/** A listener of the requests a [SvgaDraweeController] makes. */
interface SvgaRequestListener
