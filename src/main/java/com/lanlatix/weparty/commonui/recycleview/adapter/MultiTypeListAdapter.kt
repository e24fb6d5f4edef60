/*
 * Keeps a working list of rows and shows it through an AsyncListDiffer. Each edit changes the
 * working list, then submitInner submits a copy; the diff runs on a shared two-thread pool, and
 * the results go to a MultiTypeListUpdateCallback built with the move and stable-id flags. Item
 * count and getCurrentList read the differ's committed list, while get, indexOf, contains and size
 * read the working list, so the two can disagree until a diff commits. Each commit calls
 * onCurrentListChanged, then the listener set through setOnCurrentListChangedListener.
 */
package com.lanlatix.weparty.commonui.recycleview.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

open class MultiTypeListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T> = DefaultDiffCallback(),
    private val detectMoves: Boolean = true,
    private val useStableIds: Boolean = false
) : DefaultListAdapter() {

    companion object {
        /**
         * One pool serves all instances: two threads, an unbounded queue, and threads that end
         * after one idle minute.
         */
        val executor = ThreadPoolExecutor(2, 2, 1, TimeUnit.MINUTES, LinkedBlockingQueue<Runnable>()).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    private val items: MutableList<T> = ArrayList()

    private val differListener = AsyncListDiffer.ListListener<T> { previousList, currentList ->
        onCurrentListChanged(previousList, currentList)
        listChangeListener?.invoke(previousList, currentList)
    }
    /**
     * Built on first use without locking, so the first access must come from one thread to build a
     * single differ.
     */
    open val differ: AsyncListDiffer<T> by lazy(LazyThreadSafetyMode.NONE) {
        AsyncListDiffer(
            MultiTypeListUpdateCallback(this, detectMoves, useStableIds),
            AsyncDifferConfig.Builder<T>(diffCallback).setBackgroundThreadExecutor(executor).build()
        ).apply {
            this.addListListener(
                differListener
            )
        }
    }

    private var listChangeListener: ((List<T>, List<T>) -> Unit)? = null

    var generation = AtomicInteger(0)

    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}

    override fun getItemCount() = differ.currentList.size

    final override fun getCurrentList(): List<Any> {
        return differ.currentList
    }

    fun getCurrentItems(): List<T> {
        return differ.currentList
    }

    /** The rows shown (the differ's list), as the callers read them. */
    val currentList2: List<Any> get() = getCurrentList()

    fun indexOf(o: T): Int {
        return items.indexOf(o)
    }

    operator fun contains(data: T): Boolean {
        return indexOf(data) != -1
    }

    /** The list replaces the rows and is submitted, as submitList does. */
    @Suppress("UNCHECKED_CAST")
    final override fun setItems(value: List<Any>) = submitList(value as List<T>)

    fun addFirst(data: T) {
        add(0, data)
    }

    fun add(i: Int, data: T) {
        items.add(i, data)
        submitInner()
    }

    operator fun get(i: Int): T? {
        if (i < 0 || i >= items.size) {
            return null
        }
        return items[i]
    }

    fun addAll(list: List<T>) {
        items.addAll(list)
        submitInner()
    }

    fun submitList(
        list: List<T>,
        cleanOldData: Boolean = false,
        committed: () -> Unit = {}
    ) {
        if (cleanOldData) {
            items.clear()
            // Submitting null clears the shown rows without a diff, and the new rows go in only
            // after that commits, so they arrive as inserts. For old [A, B] and new [B, C] the
            // rows go from [A, B] to [] to [B, C]; without cleanOldData, B stays, A is removed and
            // C is inserted.
            differ.submitList(null) {
                items.addAll(list)
                submitInner(committed)
            }
        } else {
            items.clear()
            items.addAll(list)
            submitInner(committed)
        }
    }

    /** The list replaces the rows and is submitted. */
    fun addAllAndSubmit(list: List<T>, committed: () -> Unit = {}) = submitList(list, false, committed)

    /** submitList under the name and parameter names most callers use. */
    fun submitItems(list: List<T>, cleanOldData: Boolean = false, doOnComplete: () -> Unit = {}) =
        submitList(list, cleanOldData, doOnComplete)

    fun clear() {
        items.clear()
        submitInner()
    }

    fun submitInner(committed: () -> Unit = {}) {
        // Submits a fresh copy each time, because AsyncListDiffer does not diff a list instance it
        // already holds, and later edits to items must not change a list already submitted.
        differ.submitList(items.toList()) {
            committed.invoke()
        }
    }

    fun remove(data: T) {
        val position = indexOf(data)
        // An absent item gives -1, which removeRange rejects, so nothing changes; with duplicates
        // only the first equal item is removed.
        removeRange(position, 1)
    }

    fun set(i: Int, data: T) {
        // i must be in 0 until size, or removeAt throws.
        items.removeAt(i)
        items.add(i, data)
        submitInner()
    }

    fun removeRange(startIndex: Int, itemCount: Int) {
        // Out-of-range or empty requests change nothing and submit nothing. With 5 rows, (3, 2)
        // removes rows 3 and 4, but (4, 2) would need 6 rows and is ignored, so removeFirst(3) on
        // 2 rows removes none.
        if(itemCount > 0 && startIndex >= 0 && itemCount + startIndex <= items.size) {
            items.subList(startIndex, itemCount + startIndex).clear()
            submitInner()
        }
    }

    fun removeFirst(itemCount: Int = 1) {
        removeRange(0, itemCount)
    }

    fun size(): Int {
        return items.size
    }

    fun setOnCurrentListChangedListener(listener: ((List<T>, List<T>) -> Unit)?) {
        listChangeListener = listener
    }
}
