package memorycache

import app.svga.support.Predicate
import svga.reference.CloseableReference
import com.opensource.svgaplayer.refrence.ResourceReleaser

/**
 * The svga player's memory cache of parsed entities. The cache keeps its own reference to each
 * value and hands out client references; when the last client reference of an entry is closed
 * the entry becomes exclusive (only the cache holds it), which the listener hears of, and
 * [clear] may then drop it.
 */
class MemoryCache<K, V>(
    private val exclusivityListener: ExclusivityListener<K>? = null,
    private val sizeOf: (V) -> Int = { 0 }
) {

    /** Told when an entry becomes exclusive to the cache (true) or is in use again (false). */
    interface ExclusivityListener<K> {
        fun onExclusivityChanged(key: K, isExclusive: Boolean)
    }

    private class Entry<V>(val valueRef: CloseableReference<V>, val size: Int) {
        var clientCount = 0
        var isOrphan = false
    }

    private val entries = LinkedHashMap<Any?, Entry<V>>()

    /** A new client reference to the cached value, or null on a miss. */
    fun get(key: K): CloseableReference<V>? {
        val entry = synchronized(this) { entries[key] } ?: return null
        return newClientReference(key, entry)
    }

    /**
     * Caches the value of [valueRef] under [key] (the cache takes its own reference) and returns
     * a client reference to it; an older entry of the key is dropped once its clients are done.
     */
    fun cache(key: K, valueRef: CloseableReference<V>): CloseableReference<V>? {
        val own = valueRef.cloneOrNull() ?: return null
        val entry = Entry(own, sizeOf(own.get()))
        val old = synchronized(this) { entries.put(key, entry) }
        old?.let { orphan(it) }
        return newClientReference(key, entry)
    }

    /** Drops the entries whose key matches; returns how many were dropped. */
    fun clear(predicate: Predicate<K>): Int {
        val removed = ArrayList<Entry<V>>()
        synchronized(this) {
            val it = entries.entries.iterator()
            while (it.hasNext()) {
                val e = it.next()
                @Suppress("UNCHECKED_CAST")
                if (predicate.apply(e.key as K)) {
                    removed.add(e.value)
                    it.remove()
                }
            }
        }
        removed.forEach { orphan(it) }
        return removed.size
    }

    @Synchronized
    fun cnt(): Int = entries.size

    @Synchronized
    fun inUsedCnt(): Int = entries.values.count { it.clientCount > 0 }

    @Synchronized
    fun sizeInBytes(): Int = entries.values.sumOf { it.size }

    @Synchronized
    fun inUseSizeInBytes(): Int = entries.values.filter { it.clientCount > 0 }.sumOf { it.size }

    private fun orphan(entry: Entry<V>) {
        val closeNow = synchronized(this) {
            entry.isOrphan = true
            entry.clientCount == 0
        }
        if (closeNow) entry.valueRef.close()
    }

    private fun newClientReference(key: K, entry: Entry<V>): CloseableReference<V>? {
        val value: V
        val nowInUse: Boolean
        synchronized(this) {
            if (!entry.valueRef.isValid() || (entry.isOrphan && entry.clientCount == 0)) return null
            value = entry.valueRef.get()
            entry.clientCount++
            nowInUse = entry.clientCount == 1 && !entry.isOrphan
        }
        if (nowInUse) exclusivityListener?.onExclusivityChanged(key, false)
        return CloseableReference.of(value, ResourceReleaser { releaseClient(key, entry) })
    }

    private fun releaseClient(key: K, entry: Entry<V>) {
        val closeNow: Boolean
        val nowExclusive: Boolean
        synchronized(this) {
            entry.clientCount--
            closeNow = entry.isOrphan && entry.clientCount == 0
            nowExclusive = !entry.isOrphan && entry.clientCount == 0
        }
        if (closeNow) entry.valueRef.close()
        if (nowExclusive) exclusivityListener?.onExclusivityChanged(key, true)
    }
}
