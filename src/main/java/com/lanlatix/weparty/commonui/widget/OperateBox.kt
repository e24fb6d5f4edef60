/*
 * Hosts a row or column of icon buttons built from Item values. It keeps an ordered item list
 * alongside a map from item id to its ItemView, so items can be inserted relative to one another,
 * removed, or have their icon swapped. Each insertion or removal publishes the new item count
 * through operateBoxSizeChangedLD. Taps on an item are forwarded to itemClickListener with that
 * Item. Item sizes and orientation come from XML attributes read once at construction; without
 * attrs, width, height and icon size all stay 0.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class OperateBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Equality is structural over all four fields, so indexOf, the duplicate check and removeItem
     * match any Item with equal values, while itemViews and updateItem match by id alone.
     */
    data class Item(
        val id: Int,
        @DrawableRes var iconResId: Int,
        // 需要自行设置layout params
        val view: View? = null,
        @StringRes val tag: Int? = null
    )

    interface OnItemClickListener {
        fun onItemClick(item: Item)
    }

    private val items = mutableListOf<Item>()

    /**
     * Keyed by Item.id; adding two items with the same id leaves only the later view reachable
     * here.
     */
    private val itemViews = hashMapOf<Int, ItemView>()

    /**
     * Returns the position of the first equal item, or -1 when absent; addItemAfter and
     * addItemBefore treat -1 as a no-op, so inserting after an item at 2 places the new one at 3.
     */
    fun indexOf(item: Item): Int {
        items.forEachIndexed { index, it ->
            if (it == item) return index
        }
        return -1
    }

    fun addItemAfter(item: Item, afterItem: Item): OperateBox {
        val index = indexOf(afterItem)
        if (index != -1) {
            addItemAt(item, index + 1)
        }
        return this
    }

    fun addItemBefore(item: Item, beforeItem: Item): OperateBox {
        val index = indexOf(beforeItem)
        if (index != -1) {
            addItemAt(item, index)
        }
        return this
    }

    /**
     * An index of -1 appends. The list and addView receive the same index, so list order and child
     * order stay aligned while the box holds no other children. An item already present by
     * equality is ignored, and no size is published.
     */
    fun addItemAt(item: Item, index: Int = -1) : OperateBox {
        if (items.contains(item)) return this
        if (index == -1) items.add(item) else items.add(index, item)
        // MutableLiveData.setValue must run on the main thread, so every mutator that publishes
        // the size has to be called there.
        operateBoxSizeChangedLD.value = items.size
        val itemRoot = ItemView(context).also {
            it.layoutParams = LayoutParams(itemWidth, itemHeight)
            it.setOnClickListener {
                itemClickListener?.onItemClick(item)
            }
            // The item's string resource, if any, becomes the view tag as a resolved String.
            it.tag = item.tag?.let { ResourceUtil.getString(it) }
        }
        // Passing -1 makes addView append, matching items.add(item) above.
        addView(itemRoot, index)
        itemRoot.bindItem(item)
        itemViews[item.id] = itemRoot
        return this
    }

    fun getItemView(id: Int): ItemView? {
        return itemViews[id]
    }

    fun clear(): OperateBox {
        items.clear()
        operateBoxSizeChangedLD.value = items.size
        itemViews.clear()
        removeAllViews()
        return this
    }

    fun removeItem(item: Item): OperateBox {
        // Nothing happens, and no size is published, when the item isn't in the list.
        if (!items.remove(item)) return this
        operateBoxSizeChangedLD.value = items.size
        val itemRoot = itemViews.remove(item.id) ?: return this
        removeView(itemRoot)
        return this
    }

    /**
     * Only the icon is refreshed, looked up by id; a different view or tag in the passed Item is
     * not applied.
     */
    fun updateItem(item: Item): OperateBox {
        itemViews[item.id]?.updateIcon(item)
        return this
    }

    val operateBoxSizeChangedLD = MutableLiveData<Int>()

    var itemClickListener: OnItemClickListener? = null
    @Px
    private var iconSize = 0
    @Px
    private var itemWidth = 0
    @Px
    private var itemHeight = 0

    /**
     * Runs after the property initializers above. Each dimension falls back to its current value
     * of 0 when the attribute is missing, and orientation defaults to horizontal.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.OperateBox).apply {
                iconSize = getDimensionPixelSize(R.styleable.OperateBox_icon_size, iconSize)
                itemWidth = getDimensionPixelSize(R.styleable.OperateBox_item_width, itemWidth)
                itemHeight = getDimensionPixelSize(R.styleable.OperateBox_item_height, itemHeight)
                orientation = getInt(R.styleable.OperateBox_orientation, HORIZONTAL)
                recycle()
            }
        }
    }

    inner class ItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttrs) {

        var iconView: ImageView? = null

        /**
         * The icon is a square of iconSize, centered. It is added first, so item.view, added
         * second, is drawn on top of it within the FrameLayout.
         */
        fun bindItem(item: Item) {
            val iconView = ImageView(context).apply {
                this@ItemView.iconView = this
                layoutParams = LayoutParams(iconSize, iconSize).apply {
                    gravity = Gravity.CENTER
                }
                setImageResource(item.iconResId)
            }
            addView(iconView)
            item.view?.let { addView(it) }
        }

        /**
         * Does nothing if bindItem has not run yet.
         */
        fun updateIcon(item: Item) {
            iconView?.setImageResource(item.iconResId)
        }
    }
}
