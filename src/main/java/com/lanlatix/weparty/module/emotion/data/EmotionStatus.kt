package com.lanlatix.weparty.module.emotion.data

// Stand-in written from its callers: an emotion's status (EmotionInfo.status) as the config updates send it.
enum class EmotionStatus(val status: Int) {
    /** Taken off: the emotion leaves its package. */
    OFFLINE(2),

    /** An uploaded custom emotion the server is still reviewing: shown masked, not sendable. */
    UNDER_REVIEW(3)
}
