package com.lanlatix.frame.game

/**
 * The codes a call between the app and a web game fails with on the app's side; SUCCESS is the
 * code a game's reply carries when it succeeded.
 */
enum class GameErrorCode(val code: Int) {
    SUCCESS(0),
    DATA_TO_JSON_ERROR(1001),
    CALLBACK_TIMEOUT(1002),
    CALLBACK_DATA_NULL(1003),
    DATA_TYPE_ERROR(1004),
    DATA_PARSE_ERROR(1005),
    DATA_NULL_ERROR(1006),
    UNKNOWN_NETWORK_TYPE(1007),
    HTTP_PATH_NULL_ERROR(1008)
}
