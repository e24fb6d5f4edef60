package com.lanlatix.frame.storage.constant

/**
 * The part of storage an event comes from.
 */
enum class Action(val action: String) {
    MMKV("mmkv")
}
