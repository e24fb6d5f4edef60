/*
 * Lays out tags as chips that flow left to right, or right to left under RTL, and wraps onto new
 * rows unless singleLine is set. setTags rebuilds one inflated child per tag in list order and
 * records it by tag id. Each child gets a click handler that changes the shared Tag objects and
 * the child's selected state according to choiceType, then reports getAllSelectTags to
 * selectTagsListener. onMeasure and onLayout both walk the children in order and start a new row
 * when a child would pass the row width.
 */
package com.lanlatix.weparty.commonui.widget.tags

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import app.util.resource.ResourceUtil

class TagsLayout (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val tags = mutableListOf<Tag>()
    // 每个标签高度
    private var itemHeight = DensityUtil.dpToPx(28f)
    // 每个标签的水平间距
    private var itemHorizontalInterval = DensityUtil.dpToPx(10f)
    // 垂直间距，含多行情况
    private var itemVerticalInterval = DensityUtil.dpToPx(16f)
    // 标签背景
    private var itemBackground = R.drawable.common_tags_layout_item_bg
    private var itemTextColor = ResourceUtil.getCompatColorStateList(R.color.color_222222)
    // 是否可以选择
    var canSelect = true
    var singleLine = false
    // 选择类型，0: 单选，1：多选，2：只能选一个
    private var choiceType = 1
    /**
     * Maps a tag id to its child view for updateTagView. With duplicate ids the later view
     * replaces the earlier one, so only that one can be updated.
     */
    private val tagViews = HashMap<Long, View>()
    // 待选择回调
    var selectTagsListener: TagsSelectListener? = null
    // 每个标签最小宽度限制
    private var itemMinWidth = 0

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout)
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_height, itemHeight)
            itemMinWidth = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_min_width, itemMinWidth)
            itemHorizontalInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_h_interval, itemHorizontalInterval)
            itemVerticalInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_v_interval, itemVerticalInterval)
            itemBackground = typedArray.getResourceId(R.styleable.TagsLayout_item_background, itemBackground)
            itemTextColor = typedArray.getColorStateList(R.styleable.TagsLayout_item_text_color) ?: itemTextColor
            // Any value other than 0 or 2 falls back to multi-select.
            choiceType = when (typedArray.getInt(R.styleable.TagsLayout_choice_type, choiceType)) {
                0 -> 0
                2 -> 2
                else -> 1
            }
            typedArray.recycle()
        }
    }

    /**
     * Replaces every tag and child. Children are added in the same order as this.tags, and the
     * click handlers rely on this when they reach a tag's view with getChildAt(tagIndex).
     */
    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        tagViews.clear()
        removeAllViews()
        // The click handlers walk this.tags, which holds the same Tag objects as the list passed
        // in, so selection changes show in getAllSelectTags.
        this.tags.forEachIndexed { index, tag ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_tag_item, this, false)
            view.minimumWidth = itemMinWidth
            // This height stays in the child's layout params, and measureChild uses it when
            // onMeasure sizes the child.
            view.layoutParams.height = itemHeight
            tagViews[tag.id] = view
            val iconView: NetworkImageView = view.findViewById(R.id.icon)
            if (tag.icon.isEmpty()) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageUrl(tag.icon)
            }
            val textView: TextView = view.findViewById(R.id.text)
            if (tag.text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = tag.text
            }
            textView.setTextColor(itemTextColor)
            view.setBackgroundResource(itemBackground)
            view.isSelected = tag.isSelected
            view.setOnClickListener {
                when (choiceType) {
                    // 单选
                    0 -> {
                        // Clicking the selected tag clears it and leaves nothing selected;
                        // clicking another tag selects it and clears all others.
                        if (tag.isSelected) {
                            tag.isSelected = false
                            view.isSelected = tag.isSelected
                        } else {
                            this.tags.forEachIndexed { tagIndex, t ->
                                t.isSelected = tagIndex == index
                                getChildAt(tagIndex).isSelected = t.isSelected
                            }
                        }
                        selectTagsListener?.onTagsSelected(getAllSelectTags())
                    }
                    // 多选
                    1 -> {
                        // Clearing a selected tag is always allowed, but selecting a new one needs
                        // canSelect; a refused click does not notify the listener.
                        if (tag.isSelected || canSelect) {
                            tag.isSelected = !tag.isSelected
                            view.isSelected = tag.isSelected
                            selectTagsListener?.onTagsSelected(getAllSelectTags())
                        }
                    }
                    // 只选一个
                    2 -> {
                        // A selected tag stays selected here, so once a tag is picked, some tag
                        // always remains selected; the listener is still notified.
                        if (tag.isSelected) {
                            selectTagsListener?.onTagsSelected(getAllSelectTags())
                        } else {
                            this.tags.forEachIndexed { tagIndex, t ->
                                t.isSelected = tagIndex == index
                                getChildAt(tagIndex).isSelected = t.isSelected
                            }
                            selectTagsListener?.onTagsSelected(getAllSelectTags())
                        }
                    }
                }
            }
            addView(view)
        }
    }

    /**
     * Refreshes only the icon and text of the child built for this id; text color, background and
     * selected state are left as they are. An id not shown by the last setTags is ignored.
     */
    fun updateTagView(tag: Tag) {
        val view = tagViews[tag.id] ?: return
        val iconView: NetworkImageView = view.findViewById(R.id.icon)
        if (tag.icon.isEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setImageUrl(tag.icon)
        }
        val textView: TextView = view.findViewById(R.id.text)
        if (tag.text.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = tag.text
        }
    }

    /**
     * Returns a new list of the selected tags in display order, or an empty list when none are
     * selected.
     */
    fun getAllSelectTags(): MutableList<Tag> {
        val selectedTags = mutableListOf<Tag>()
        tags.forEach {
            if (it.isSelected) {
                selectedTags.add(it)
            }
        }
        return selectedTags
    }

    /**
     * Places children in rows using their measured sizes. Rows start at the top with no top
     * padding. A row ends when the next child plus the end padding would pass the width, and the
     * next row starts one tallest-child height plus itemVerticalInterval lower. With singleLine,
     * the first child that does not fit and every later child are left unplaced.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val width = r - l
        var xPos = if (isRtl) width - paddingStart else paddingStart
        var yPos = 0
        var maxHeight = 0
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (isRtl) {
                // In RTL, xPos is the right edge of the next child and moves leftward; in LTR it
                // is the left edge and moves rightward.
                if (xPos - child.measuredWidth - paddingEnd < 0) {
                    if (singleLine) {
                        break
                    }
                    xPos = width - paddingStart
                    yPos += maxHeight + itemVerticalInterval
                    maxHeight = 0
                }
                child.layout(xPos - child.measuredWidth, yPos, xPos, yPos + child.measuredHeight)
                xPos -= child.measuredWidth + itemHorizontalInterval
            } else {
                if (xPos + child.measuredWidth + paddingEnd > width) {
                    if (singleLine) {
                        break
                    }
                    // Move to the next line
                    xPos = paddingStart
                    yPos += maxHeight + itemVerticalInterval
                    maxHeight = 0
                }
                child.layout(xPos, yPos, xPos + child.measuredWidth, yPos + child.measuredHeight)
                xPos += child.measuredWidth + itemHorizontalInterval
            }
            // Tracks the tallest child in the current row, which sets how far the next row moves
            // down.
            maxHeight = maxOf(maxHeight, child.measuredHeight)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        var width = 0
        var height = 0
        var rowMaxItemHeight = 0
        var rowItemAccumulatedWidth = 0
        var firstItemMeasured = true
        var maxWidth = 0
        // Example: a width spec of 220 with padding 10 on each side gives 200. With
        // itemHorizontalInterval 10 and three 80-wide children, the running width is 80, then
        // 90+80=170, then 180+80=260, which is over 200. The third child wraps, the first row
        // records 170, and the new row starts at 80.
        val maxRowWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The interval is added before the fit test, so it is charged to the child after it.
            // After a wrap the flag stays false, so the next child in the new row gets one.
            if (!firstItemMeasured) {
                rowItemAccumulatedWidth += itemHorizontalInterval
            } else {
                firstItemMeasured = false
            }
            if (rowItemAccumulatedWidth + child.measuredWidth > maxRowWidth) {
                // Measuring stops here, so this child and all later ones add nothing to the
                // measured size.
                if (singleLine) {
                    break
                }
                height += rowMaxItemHeight + itemVerticalInterval
                rowMaxItemHeight = 0

                // The interval was already added for the child that wrapped, so it is taken off to
                // get the finished row's width.
                maxWidth = maxOf(maxWidth, rowItemAccumulatedWidth - itemHorizontalInterval)
                rowItemAccumulatedWidth = 0
                firstItemMeasured = false
            }
            rowMaxItemHeight = maxOf(rowMaxItemHeight, child.measuredHeight)
            rowItemAccumulatedWidth += child.measuredWidth
        }
        // The last row's height is added here. The measured width is the widest row plus the
        // horizontal padding; the height is the summed row heights, with no padding added.
        height += rowMaxItemHeight
        maxWidth = maxOf(maxWidth, rowItemAccumulatedWidth)
        width = maxWidth + paddingStart + paddingEnd
        setMeasuredDimension(width, height)
    }

    class Tag(
        val id: Long,
        var icon: String,
        var text: String,
        var isSelected: Boolean = false
    ) {

        /**
         * Equality and the hash include isSelected, which the click handlers change, so a Tag's
         * hash changes when it is toggled.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (id != other.id) return false
            if (icon != other.icon) return false
            if (text != other.text) return false
            return isSelected == other.isSelected
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + isSelected.hashCode()
            return result
        }

        override fun toString(): String {
            return "Tag(id=$id, icon=$icon, text=$text, select=$isSelected)"
        }
    }
}
