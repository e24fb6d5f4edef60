package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

@Suppress(
    "unused",
    "MemberVisibilityCanBePrivate"
)
open class MultiTypeListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback(), private val detectMoves: Boolean = true, private val keepInstant: Boolean = false) : BaseListAdapter() {

    /**
     * Working copy edited by the mutators. The differ's list catches up only after the diff is
     * applied, so getItem (reads this) and getItemCount (reads the differ) can briefly disagree.
     */
    private val items = mutableListOf<T>()

    private val submitGeneration = AtomicInteger(0)

    private val listChangeListener = AsyncListDiffer.ListListener<T> { previousList, currentList ->
        onCurrentListChanged(previousList, currentList)
    }

    /**
     * Created without locking, so the first access must come from a single thread.
     */
    private val differLazy = lazy(LazyThreadSafetyMode.NONE) {
        val differ = AsyncListDiffer(
            AdapterUpdateCallback(this, detectMoves, keepInstant),
            AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(sharedExecutor).build()
        )
        differ.addListListener(listChangeListener)
        differ
    }

    open val differ: AsyncListDiffer<T> get() = differLazy.value

    /**
     * Get the current List shown by the differ.
     */
    val currentList: MutableList<T> get() = differ.currentList

    /**
     * Unchecked cast that returns the differ's own list object.
     */
    final override val currentItems: MutableList<Any> get() = differ.currentList as MutableList<Any>

    /**
     * Ignored: items of this adapter are changed through its own methods.
     *
     * @param value New list.
     */
    final override fun onCurrentItemsSet(value: List<Any>) {
    }

    /**
     * Called when the [currentList][MultiTypeListAdapter.getCurrentList] has been updated.
     *
     * @param previousList List that was previously displayed.
     * @param currentList New list being displayed, the current value of
     * [currentList][MultiTypeListAdapter.getCurrentList].
     */
    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}

    /**
     * Clears the data in this adapter.
     *
     * Note: This triggers a diff.
     */
    fun clearItems() {
        items.clear()
        submitInner()
    }

    /**
     * The adapter's item count, taken from the differ's current list.
     *
     * @see itemCount
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The size of all items in the adapter.
     *
     * @see itemCount
     */
    fun sizeOfItems() = items.size

    /**
     * Gets the item at [position], or null if unavailable.
     */
    fun getItem(position: Int): T? {
        return if (position in 0..<items.size) {
            items[position]
        } else {
            null
        }
    }

    /**
     * Inserts the specified item at the start of the list.
     *
     * Note: This triggers a diff.
     */
    fun addItem(item: T) {
        addItemAt(0, item)
    }

    /**
     * Inserts the specified item at the specified [index] in the list.
     *
     * Shifts the item currently at that index (if any) and any subsequent item to
     * the right.
     *
     * Note: This triggers a diff.
     */
    fun addItemAt(index: Int, item: T) {
        items.add(index, item)
        submitInner()
    }

    /**
     * Adds all of the items of the specified list to the end of the list.
     *
     * Note: This triggers a diff.
     */
    fun addAllItems(items: List<T>) {
        this.items.addAll(items)
        submitInner()
    }

    /**
     * Removes the first occurrence of [item], if it is in the list.
     *
     * Note: This triggers a diff.
     */
    fun removeItem(item: T) {
        // An absent item gives -1, which the range check turns into a no-op.
        removeItemsRange(indexOfItem(item), 1)
    }

    /**
     * Replaces the item at the specified [index].
     *
     * Note: This triggers a diff.
     */
    fun setItem(index: Int, item: T) {
        // Throws if index is outside 0 until size, before anything is submitted.
        items.removeAt(index)
        items.add(index, item)
        submitInner()
    }

    /**
     * Returns the index of item.
     *
     * Note: If the same item exists multiple times in the list, the index of first is returned.
     *
     * @return the index of item, or `-1` if the item is not in the list.
     */
    fun indexOfItem(item: T): Int = items.indexOf(item)

    /**
     * Removes [count] items starting at [fromIndex]. Does nothing if the range is
     * out of bounds. Any subsequent element is shifted to the left (its index decreases by [count]).
     *
     * Note: This triggers a diff.
     */
    fun removeItemsRange(fromIndex: Int, count: Int) {
        // With 5 items, (3, 2) removes indices 3 and 4, while (3, 3) reaches 6 > 5 and does
        // nothing.
        if (count <= 0 || (fromIndex < 0) || (fromIndex + count > sizeOfItems())) {
            return
        }
        // The subList end is exclusive, and clearing the view removes those elements from items.
        items.subList(fromIndex, count + fromIndex).clear()
        submitInner()
    }

    /**
     * Removes the first [count] items.
     *
     * Note: This triggers a diff.
     */
    fun removeFirst(count: Int = 1) = removeItemsRange(0, count)

    /**
     * Returns true if this adapter contains the specified element.
     *
     * More formally, returns `true` if and only if the items contain at least one occurrence of
     * item.
     */
    fun containsItem(item: T) = indexOfItem(item) != -1

    /**
     * Submits a copy of the items to the differ and runs [committed] once it is applied.
     */
    fun submitInner(committed: () -> Unit = {}) {
        // Submits a snapshot. AsyncListDiffer ignores a resubmitted identical instance, and later
        // edits to items must not touch a list already submitted.
        differ.submitList(items.toList()) {
            committed()
        }
    }

    fun submitList(
        list: List<T>,
        useDiffer: Boolean = false,
        committed: () -> Unit = {}
    ) {
        if (useDiffer) {
            items.clear()
            // Clear the shown list first, then submit the new items.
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

    companion object {
        /**
         * Shared by every adapter. With an unbounded queue the pool never grows past two threads,
         * and idle threads exit after one minute.
         */
        private var executor = ThreadPoolExecutor(
            2,
            2,
            1,
            TimeUnit.MINUTES,
            LinkedBlockingQueue()
        ).also {
            it.allowCoreThreadTimeOut(true)
        }

        val sharedExecutor: ThreadPoolExecutor
            get() = executor
    }
}
