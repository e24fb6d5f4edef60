package com.lanlatix.weparty.module.couple.data

/**
 * Outcome of guarding a user (user/cpProtect): it went through, or the free guard limit was
 * reached (the guard page then offers the gift panel instead).
 */
enum class ProtectType {
    SUCCESS,
    LIMIT
}
