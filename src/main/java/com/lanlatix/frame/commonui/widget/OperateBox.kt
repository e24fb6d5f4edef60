/*
 * Builds a row or column of clickable icon cells, each backed by an Item. items keeps the items in
 * order, and itemViews maps each id to its cell. addItem, addAfter and addBefore insert into both
 * the list and the view children, while removeItem and clear take them out again. updateItem
 * redraws an icon through the id map. A click goes to whatever itemClickListener holds at that
 * moment, so the listener may be set at any time.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R

/**
 * 操作
 *
 */
class OperateBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * addItem inserts at the same index here and among the children, so positions line up as long
     * as no other views are added to the box.
     */
    private val items = ArrayList<Item>()
    /**
     * Keyed by Item.id, so removeItem and updateItem find a cell by id, while the items list is
     * searched by full equality.
     */
    private val itemViews = HashMap<Int, ItemView>()
    /**
     * Pixel sizes read from the XML attributes; each stays 0 when there are no attributes or the
     * attribute is not set.
     */
    private var iconSize = 0
    private var itemWidth = 0
    private var itemHeight = 0

    var itemClickListener: OnItemClickListener? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OperateBox)
            iconSize = typedArray.getDimensionPixelSize(R.styleable.OperateBox_icon_size, iconSize)
            itemWidth = typedArray.getDimensionPixelSize(R.styleable.OperateBox_item_width, itemWidth)
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.OperateBox_item_height, itemHeight)
            // Falls back to HORIZONTAL when the attribute is missing, and the value is passed
            // straight to setOrientation.
            val orientation = typedArray.getInt(R.styleable.OperateBox_orientation, HORIZONTAL)
            typedArray.recycle()
            setOrientation(orientation)
        } else {
            setOrientation(HORIZONTAL)
        }
    }

    /**
     * As a data class, two Items are equal only when id, icon, view and tag all match, and
     * contains, indexOf and remove rely on this.
     */
    data class Item(val id: Int, @DrawableRes var iconResId: Int, var view: View? = null, var tag: Int? = null)

    interface OnItemClickListener {
        fun onItemClick(item: Item)
    }

    /**
     * Linear scan by equality that returns -1 when the item is absent, which addAfter and
     * addBefore treat as a no-op.
     */
    fun indexOf(item: Item): Int {
        var index = 0
        for (current in items) {
            if (current == item) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Example: if afterItem sits at index 1, the new item goes in at index 2, right behind it. An
     * unknown afterItem leaves the box unchanged.
     */
    fun addAfter(item: Item, afterItem: Item): OperateBox {
        val index = indexOf(afterItem)
        if (index == -1) return this
        return addItem(item, index + 1)
    }

    fun addBefore(item: Item, beforeItem: Item): OperateBox {
        val index = indexOf(beforeItem)
        if (index == -1) return this
        return addItem(item, index)
    }

    /**
     * An index of -1 appends. Any other value must lie between 0 and items.size, or the list
     * insert throws.
     */
    fun addItem(item: Item, index: Int = -1): OperateBox {
        // An equal item already present makes this a no-op, so the same item is never shown twice.
        if (items.contains(item)) return this

        if (index == -1) {
            items.add(item)
        } else {
            items.add(index, item)
        }

        val itemView = ItemView(context)
        // Every cell gets the same fixed width and height from the attributes.
        itemView.layoutParams = LayoutParams(itemWidth, itemHeight)

        itemView.setOnClickListener {
            // Passes the original item, not the view, to the listener.
            itemClickListener?.onItemClick(item)
        }

        item.tag?.let {
            itemView.tag = AabViewUtil.tagOf(it)
        }
        // addView treats -1 as append, which matches the list insert above.
        addView(itemView, index)
        // bind runs once per cell, because each call adds another ImageView.
        itemView.bind(item)

        itemViews[item.id] = itemView
        return this
    }

    fun getItemView(id: Int): ItemView? {
        return itemViews[id]
    }

    fun clear(): OperateBox {
        items.clear()
        itemViews.clear()
        this.removeAllViews()
        return this
    }

    fun removeItem(item: Item): OperateBox {
        if (!items.remove(item)) return this
        val itemView = itemViews.remove(item.id) ?: return this
        this.removeView(itemView)
        return this
    }

    fun updateItem(item: Item): OperateBox {
        // Only the icon is redrawn, so a changed view or tag is not applied. Unknown ids are
        // ignored.
        val itemView = itemViews[item.id] ?: return this
        itemView.updateIcon(item)
        return this
    }

    /**
     * Declared inner so it can read the box's iconSize.
     */
    inner class ItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        var iconView: ImageView? = null

        fun bind(item: Item) {
            // 设置图标
            val iconView = ImageView(context)
            this.iconView = iconView
            // The icon is a square of iconSize centred in the cell. Any custom view is added after
            // it and so is drawn on top.
            iconView.layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER
            }
            iconView.setImageResource(item.iconResId)
            addView(iconView)

            // 添加自定义View,如果有的话
            val view = item.view
            if (view != null) {
                addView(view)
            }
        }

        fun updateIcon(item: Item) {
            iconView?.apply {
                setImageResource(item.iconResId)
            }
        }
    }
}
