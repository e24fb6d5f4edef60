package com.lanlatix.frame.storage.constant

/**
 * What happened in a storage event.
 */
enum class Type(val type: String) {
    LOG_ERROR("log_error"),
    CRC_CHECK_FAIL("crc_check_fail"),
    FILE_LENGTH_ERROR("file_length_error")
}
