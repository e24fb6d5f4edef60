/*
 * Keeps a list of distinct items behind a lock on the backing list: each add skips an item already
 * present by equality. forEach, anyMatch and toString work on a copy taken under that lock, so
 * callbacks run without holding it and can add or remove items themselves.
 */
package com.lanlatix.frame.data.collections

/**
 * Description:  线程安全的列表，修改时加锁，遍历时使用快照
 */
class SyncList<L> {
    private val items = ArrayList<L>()

    val isEmpty: Boolean
        get() = items.isEmpty()

    /**
     * Unlike the add methods, insert does not check for duplicates; the index must lie in 0..size.
     */
    fun insert(index: Int, item: L) {
        synchronized(items) {
            items.add(index, item)
        }
    }

    fun addIfAbsent(item: L) {
        synchronized(items) {
            if (!items.contains(item)) items.add(item)
        }
    }

    /**
     * Both add and addListener go through addIfAbsent, so adding an equal item twice keeps one
     * copy.
     */
    fun add(item: L) = addIfAbsent(item)

    fun addListener(item: L) = addIfAbsent(item)

    fun addAllIfAbsent(item: List<L>) {
        synchronized(items) {
            for (it in item) {
                if (!items.contains(it)) items.add(it)
            }
        }
    }

    fun anyMatch(predicate: (item: L) -> Boolean): Boolean {
        val snapshot = snapshot()
        for (item in snapshot) {
            if (predicate(item)) return true
        }
        return false
    }

    fun replaceAll(item: List<L>) {
        // The lock is re-entrant, so clear and addAllIfAbsent can take it again here. Holding it
        // across both calls means no other locked call sees the list empty in between. Duplicates
        // inside the new list collapse to their first occurrence.
        synchronized(items) {
            clear()
            addAllIfAbsent(item)
        }
    }

    fun clear() {
        synchronized(items) {
            items.clear()
        }
    }

    fun forEach(block: (item: L) -> Unit) {
        val sync = snapshot()
        sync.forEach {
            block(it)
        }
    }

    fun snapshot(): List<L> = mutableListOf<L>().apply {
        synchronized(items) {
            addAll(items)
        }
    }

    fun remove(item: L) {
        synchronized(items) {
            items.remove(item)
        }
    }

    fun size(): Int = items.size

    override fun toString(): String {
        return snapshot().toString()
    }
}
