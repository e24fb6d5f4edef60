package com.lanlatix.weparty.module.emotion.data

// Stand-in written from its callers: the kind of an emotion package (EmotionPackage.kind, EmotionInfo.kind).
enum class EmotionKind(val kind: Int) {
    /** The package of emotions the user added from chat messages. */
    CUSTOM_EMOTION(2)
}
