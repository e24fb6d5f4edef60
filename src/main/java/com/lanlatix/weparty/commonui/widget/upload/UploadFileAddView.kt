/*
 * Horizontal list of picked files led by an add-button entry, limited to maxCount files (3 unless
 * set in XML). UploadFileItemBinder reports taps back through UploadFileActionListener. Add and
 * photo taps are forwarded to callback, while removal is handled here. The add button stays at
 * position 0 while slots remain: setItems drops it once the list fills, and onRemove puts it back.
 */
package com.lanlatix.weparty.commonui.widget.upload

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.ui.decoration.EdgeSpacingDecoration
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter

class UploadFileAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle), UploadFileActionListener {

    private val fileAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<UploadFileItem>()
    }

    /**
     * This is the maximum number of files, not counting the add-button entry.
     */
    private var maxCount = 3

    var callback: UploadFileCallback? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.UploadFileAddView).run {
            maxCount = getInt(R.styleable.UploadFileAddView_maxCount, maxCount)
            recycle()
        }
        adapter = fileAdapter
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        addItemDecoration(
            EdgeSpacingDecoration(
                5f,
                16f,
                16f
            )
        )
        // The binder gets this view as its listener, so taps in each cell come back to the three
        // overrides below.
        fileAdapter.register(UploadFileItem::class.java, UploadFileItemBinder(this))
        // Starting with only the add button makes itemCount 1, so the first setItems call sees
        // maxCount free slots.
        setItems(listOf(UploadFileItem(addBtn = true)))
    }

    override fun onPhotoClick(position: Int) {
        // The uris and paths are collected separately, and items lacking one are skipped only in
        // that list, so the two lists can differ in length.
        val all = ArrayList<String>().apply { addAll(getItems().mapNotNull { it.uri }) }
        val allPath = ArrayList<String>().apply { addAll(getItems().mapNotNull { it.path }) }
        // The add button sits at position 0 and is not part of the photo list
        val index = if (hasAddItem()) position - 1 else position
        callback?.onPhotoClick(all, allPath, index)
    }

    override fun onAddClick() {
        callback?.onAddClick()
    }

    override fun onRemove(item: UploadFileItem) {
        // This is checked before removing. With no add button the list was full, so the freed slot
        // brings the button back at the front.
        val hasAddItem = hasAddItem()
        fileAdapter.remove(item)
        if (!hasAddItem) {
            fileAdapter.addFirst(
                UploadFileItem(addBtn = true)
            )
        }
    }

    fun setItems(items: List<UploadFileItem>) {
        // Remaining free slots, not counting the add button
        val count = maxCount - (fileAdapter.itemCount - 1)
        if (items.size >= count) {
            // Filling every remaining slot drops the add button and appends the first count items
            // after the files already picked.
            if (hasAddItem()) fileAdapter.get(0)?.let { fileAdapter.remove(it) }
            fileAdapter.addAll(items.take(count))
        } else {
            // With fewer items than free slots, the items are appended after the existing files
            // and the add button stays first.
            fileAdapter.addAll(items)
        }
    }

    fun hasAddItem(): Boolean {
        // An empty adapter, or a file in the first slot, counts as having no add button.
        return fileAdapter.get(0)?.addBtn == true
    }

    fun getItems(): List<UploadFileItem> {
        // Returns only the file entries, in adapter order, without the add button.
        return fileAdapter.currentList2.filterIsInstance<UploadFileItem>().filterNot { it.addBtn }
    }
}
