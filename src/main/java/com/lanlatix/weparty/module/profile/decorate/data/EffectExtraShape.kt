package com.lanlatix.weparty.module.profile.decorate.data

// How a goods effect's dynamic image is cut (EffectExtraConfig.shape)
enum class EffectExtraShape(val shape: Int) {
    UNKNOWN(0),
    CIRCLE(1),
    SQUARE(2);

    companion object {
        fun fromShape(shape: Int): EffectExtraShape = values().firstOrNull { it.shape == shape } ?: UNKNOWN
    }
}
