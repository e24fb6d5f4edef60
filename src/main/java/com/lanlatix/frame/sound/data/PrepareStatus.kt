/*
 * Stages of preparing a player: in progress, succeeded or failed.
 */
package com.lanlatix.frame.sound.data

enum class PrepareStatus {
    PREPARING,
    SUCCESS,
    FAILED
}
