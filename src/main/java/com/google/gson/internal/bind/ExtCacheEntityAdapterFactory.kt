package com.google.gson.internal.bind

import com.lanlatix.frame.cache.bean.CacheBean

/**
 * App addition to Gson (no Gson release has it), used through @JsonAdapter on cached models
 * (CacheBean): the rules of ExtReflectiveTypeAdapterFactory, and a bean that Gson made without
 * running its constructor gets its attrSet.
 */
class ExtCacheEntityAdapterFactory : ExtReflectiveTypeAdapterFactory() {

    override fun afterRead(value: Any) {
        if (value !is CacheBean) return
        val field = CacheBean::class.java.getDeclaredField("attrSet")
        field.isAccessible = true
        if (field.get(value) == null) field.set(value, HashSet<String>())
    }
}
