/*
 * Declares an empty class with no members; CacheHelperHolder keeps one instance of it.
 */
package com.lanlatix.frame.cache.bean

class CacheBeanPlaceholder
