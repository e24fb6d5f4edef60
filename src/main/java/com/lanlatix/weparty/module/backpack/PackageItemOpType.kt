package com.lanlatix.weparty.module.backpack

/**
 * What the custom id dialog does with a backpack item: use it on oneself or send it (the
 * extra_op_type argument).
 */
enum class PackageItemOpType(val type: Int) {
    Use(1),
    Send(2);

    companion object {
        fun fromValue(type: Int?): PackageItemOpType? = entries.find { it.type == type }
    }
}
