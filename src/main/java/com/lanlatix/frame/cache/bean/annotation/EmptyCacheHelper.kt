/*
 * Implements CacheBeanAdapter as a no-op: it reports no keys, validate accepts every bean, and
 * writeKeys and store do nothing.
 */
package com.lanlatix.frame.cache.bean.annotation

import cache.bean.CacheBeanAdapter

public class EmptyCacheHelper<T : Any?> : CacheBeanAdapter<T> {
    public override fun getKeys(): Set<String> {
        return emptySet()
    }

    public override fun validate(
      bean: T,
      handleNameSet: Set<String>?
    ): Boolean = true

    public override fun writeKeys(bean: T, handleNameSet: Set<String>) {
    }

    public override fun store(bean: T, otherBean: Any) {
    }
}
