package com.lanlatix.weparty.module.anchor.data

/**
 * How the user answered an anchor message, as the server's reply code.
 */
enum class AnchorMessageReplyCode(val code: Int) {
    REPLY_READ(1),
}
