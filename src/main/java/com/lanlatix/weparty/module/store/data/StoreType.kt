package com.lanlatix.weparty.module.store.data

/**
 * The store's two pages; type is also the page index the store screen passes as extra_type.
 */
enum class StoreType(val type: Int) {
    Normal(0),
    Love(1);

    companion object {
        @JvmStatic
        fun fromType(type: Int?): StoreType? = entries.firstOrNull { it.type == type }
    }
}
