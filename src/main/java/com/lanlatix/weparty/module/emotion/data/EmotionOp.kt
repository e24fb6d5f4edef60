package com.lanlatix.weparty.module.emotion.data

// Stand-in written from its callers: what config/updateCustomEmotion does to one custom emotion.
enum class EmotionOp(val op: Int) {
    ADD(1),
    DELETE(2),
    PINNED(3);

    companion object {
        fun fromOp(op: Int): EmotionOp? = entries.firstOrNull { it.op == op }
    }
}
