/*
 * Callback interface for request lifecycle events. Every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.opensource.svgaplayer.control

import svga.entity.SvgaInfo

interface RequestLogger {

    fun logStart(requestId: String?) {

    }

    fun logFinish(requestId: String?, finish: SvgaInfo?) {

    }

    fun logEvent(requestId: String?, event: SvgaInfo?) {

    }


    fun logCancel(requestId: String?) {

    }

    fun logError(requestId: String?, throwable: Throwable?) {

    }


}
