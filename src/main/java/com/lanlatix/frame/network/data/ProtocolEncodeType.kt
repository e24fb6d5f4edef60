/*
 * Lists payload encodings, each carrying the byte value written for it.
 */
package com.lanlatix.frame.network.data

enum class ProtocolEncodeType(val type: Byte) {

    /**
     * 使用JSON编码
     */
    ENCODE_BY_JSON(0),

    /**
     * 使用GZIP编码
     */
    ENCODE_BY_GZIP(1)
}
