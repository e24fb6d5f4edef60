/*
 * Stages of loading a sound: in progress, succeeded or failed.
 */
package com.lanlatix.frame.sound.data

enum class SoundLoadStatus {
    LOADING,
    SUCCESS,
    FAILED
}
