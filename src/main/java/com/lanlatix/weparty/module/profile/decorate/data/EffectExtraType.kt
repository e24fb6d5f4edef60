package com.lanlatix.weparty.module.profile.decorate.data

// What a goods effect's dynamic item holds (EffectExtraConfig.type)
enum class EffectExtraType(val type: Int) {
    UNKNOWN(-1),
    IMAGE(0),
    TEXT(1);

    companion object {
        fun fromType(type: Int): EffectExtraType = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
