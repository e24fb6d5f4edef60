/*
 * Builds a URL query string and joins it to a URL. buildQuery drops null values and form-encodes
 * each key and value.toString() as UTF-8, so a space becomes "+".
 */
package com.lanlatix.weparty.util

import java.net.URLEncoder

/**
 * 将参数追加到 URL 后面，自动处理 ?/&，并进行 key 和 value 的 UTF-8 编码
 */
fun String.appendParams(params: Map<String, Any?>?): String {
    if (params.isNullOrEmpty()) return this
    val query = buildQuery(params)
    // "a?x=1" gains "&y=2", "a" gains "?y=2", and a trailing ? or & is reused. A map whose values
    // are all null still appends an empty query.
    return if (contains("?")) {
        if (endsWith("?") || endsWith("&")) this + query else "$this&$query"
    } else {
        "$this?$query"
    }
}

/**
 * 构建 query 字符串（不以 ?/& 开头）
 */
fun buildQuery(params: Map<String, Any?>): String {
    val encoded = params.filterValues { it != null }
        .map { (key, value) ->
            val ek = URLEncoder.encode(key, "UTF-8")
            val ev = URLEncoder.encode(value.toString(), "UTF-8")
            "$ek=$ev"
        }
    return encoded.joinToString("&")
}
