package com.lanlatix.frame.util

import android.net.Uri

/**
 * The uri's query parameters by name (the first value of each). An opaque uri (no query part the
 * platform can read) gives an empty map.
 */
fun Uri.getQueryParams(): Map<String, String?> {
    if (isOpaque) return emptyMap()
    return queryParameterNames.associateWith { getQueryParameter(it) }
}
