/*
 * Base type for cached beans, each holding its own mutable set of attribute-name strings.
 */
package com.lanlatix.frame.cache.bean

abstract class CacheBean {
	val attrSet: HashSet<String> = HashSet()
}
