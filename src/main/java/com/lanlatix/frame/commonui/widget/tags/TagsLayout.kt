/*
 * Wraps child tag views into rows, left to right or right to left, and manages tag selection.
 * setTags inflates one child per Tag in list order and records it in viewsById. It also wires a
 * click handler that updates Tag.select, mirrors it into the child's selected state and reports
 * getAllSelectTags to selectTagsListener. onMeasure and onLayout use the same wrapping rule: a
 * child moves to a new row when it no longer fits after the horizontal interval, and singleLine
 * stops at the first child that does not fit.
 */
package com.lanlatix.frame.commonui.widget.tags

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DensityUtil
import kotlin.math.max
import listener.SelectTagsListener

/**
 * 标签容器，标签的排列顺序以传入的数据集合顺序为准
 *
 * 注意：
 * 1、该容器会根据onMeasure的宽度限制来排列
 * 2、itemBackground标签的背景
 * 3、itemMinWidth标签的最小宽度，标签将不小于该值
 * 4、itemTextColor标签的文字颜色
 * 5、多选时设置setCanSelect(false)，未选中的标签无法再被选中，已选中的标签仍可取消选中
 * 6、choiceType为标签的选择类型，通过getAllSelectTags获取选中标签集合：
 * 0：单选，再次点击已选中的标签可取消选中
 * 1：多选
 * 2：单选，已选中的标签不能取消选中
 */
class TagsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    //标签操作监听
    var selectTagsListener: SelectTagsListener? = null

    //标签集合
    private var tags = mutableListOf<Tag>()

    //标签高度
    private var itemHeight = DensityUtil.dp2px(28f)

    //标签最小宽度
    private var itemMinWidth = 0

    //标签之间的横向间距
    private var itemHInterval = DensityUtil.dp2px(10f)

    //标签之间的纵向间距
    private var itemVInterval = DensityUtil.dp2px(16f)

    //标签背景
    private var itemBackground = R.drawable.common_tags_layout_item_bg

    //标签文字颜色，该颜色将为所有标签设置文字颜色
    private var itemTextColor: ColorStateList = AabViewUtil.getColorStateList(R.color.color_222222)

    //是否只显示一行
    var singleLine = false

    /**
     * Only consulted in multi-select mode: when false, unselected tags ignore clicks while
     * selected ones can still be cleared.
     */
    var canSelect = true

    //选择类型：0 单选可取消，1 多选，2 单选不可取消
    private var choiceType = 1

    //保存标签对应的View
    private var viewsById = hashMapOf<Long, View>()

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout)

            itemHeight = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_height, itemHeight)
            itemMinWidth = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_min_width, itemMinWidth)
            itemHInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_h_interval, itemHInterval)
            itemVInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_v_interval, itemVInterval)
            itemBackground = typedArray.getResourceId(R.styleable.TagsLayout_item_background, itemBackground)
            itemTextColor = (typedArray.getColorStateList(R.styleable.TagsLayout_item_text_color) ?: itemTextColor)

            // Values other than 0 and 2 fall back to multi-select.
            choiceType = when(typedArray.getInt(R.styleable.TagsLayout_choice_type, choiceType)) {
                0 -> 0
                2 -> 2
                else -> 1
            }

            typedArray.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val isRTL = layoutDirection == View.LAYOUT_DIRECTION_RTL

        val width = r - l  //父布局的宽度

        val count = childCount  //子布局个数
        // In RTL, x starts from the right edge less paddingStart and moves left; in LTR it starts
        // at paddingStart.
        var x = if (isRTL) width - paddingStart else paddingStart
        // Rows start at y 0. Each later row moves down by the tallest child of the previous row
        // plus itemVInterval.
        var y = 0
        var curHMaxH = 0 //当前行最高的View的高度
        val h_interval = itemHInterval //标签之间的横向间距
        val v_interval = itemVInterval //标签之间的纵向间距

        for (index in 0 until count) {
            val child = getChildAt(index)
            // RTL example: width 300, no padding, x 50 and a child 80 wide gives 50 - 80 < 0, so
            // the child starts a new row at x 300.
            if (isRTL) {
                //判断当前标签的宽度加上剩余宽度时候能够摆放下，如果放不下换一行
                if (x - child.measuredWidth - paddingEnd < 0) {
                    // With singleLine, layout stops at the first child that does not fit, and the
                    // children after it are not positioned in this pass.
                    if (singleLine) return
                    x = width - paddingStart
                    y += (v_interval + curHMaxH) //之前行的最高高度，换行时候 y 坐标的偏移量
                    curHMaxH = 0 //清空，并重新测算当前标签的高度
                }

                //RTL
                val l = x - child.measuredWidth
                child.layout(l, y, l + child.measuredWidth, y + child.measuredHeight)
                // The next child's right edge sits one interval left of this child's left edge.
                x = l - h_interval
            } else {
                //LTR
                if (width < x + child.measuredWidth + paddingEnd) {
                    // LTR example: width 300, paddingEnd 10, x 200 and a child 100 wide gives 300
                    // < 310, so the child wraps to x = paddingStart unless singleLine ends layout.
                    if (singleLine) return
                    y += (v_interval + curHMaxH) //之前行的最高高度，换行时候 y 坐标的偏移量
                    x = paddingStart
                    curHMaxH = 0
                }

                child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
                x = x + child.measuredWidth + h_interval
            }

            //每保留最大的View的高度
            curHMaxH = max(curHMaxH, child.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0 //当前行的宽度
        var maxW = 0
        var height = 0 //已换行部分的总高度
        var lineHeight = 0 //当前行的高度
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd //减去父布局的边距

        val count = childCount

        //是否是新的一行开始
        var isNewLine = true

        //遍历每个子布局
        for (i in 0 until count) {
            val child = getChildAt(i)
            // measureChild subtracts this layout's padding when building each child's spec.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            // The interval is added before every child except the first of the pass. After a wrap,
            // width is reset to 0, so the wrapped child starts its row with no leading interval.
            if (!isNewLine) {
                width += itemHInterval
            } else {
                isNewLine = false
            }

            if (width + child.measuredWidth > widthSize) {
                // With singleLine the measured size covers only the children that fit on the first
                // row.
                if (singleLine) break
                //判断当前标签是否能够摆下，如果摆不下换行
                height += itemVInterval + lineHeight //加上纵向间距和当前行的高度
                // width still holds the interval added for the child that did not fit, so it is
                // subtracted: for example, 100 + 10 + 100 + 10 = 220 gives a row of 210.
                maxW = max(maxW, width - itemHInterval) //保存较长的一行宽度
                isNewLine = false
                width = 0
                lineHeight = 0
            }

            //保存每行的最高标签的高度
            lineHeight = max(lineHeight, child.measuredHeight)
            width += child.measuredWidth //累加当前行的标签宽度
        }

        // Vertical padding is not added: for example, two rows of 28 with itemVInterval 16 give
        // 72.
        height += lineHeight //加上最后一行的标签的高度

        // The width is that of the longest row plus the horizontal padding.
        setMeasuredDimension(max(maxW, width) + paddingStart + paddingEnd, height)
    }

    fun setTags(tags: MutableList<Tag>) {
        this.tags.clear()
        // The list is copied, but the Tag objects are shared, so clicks change select on the
        // caller's Tags too.
        this.tags.addAll(tags)
        viewsById.clear()
        // Views and the id map are cleared together, so updateTagView cannot reach views from an
        // earlier list.
        removeAllViews()
        this.tags.forEachIndexed { index, tag ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_tag_item, this, false)
            view.minimumWidth = itemMinWidth
            // Inflating with this as parent but not attaching gives the view layout params, so its
            // height can be set before addView.
            view.layoutParams.height = itemHeight
            // Tags sharing an id leave only the later view in the map.
            viewsById[tag.id] = view
            val iconView = view.findViewById<NetworkImageView>(R.id.icon)
            if (tag.icon.isEmpty()) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageUrl(tag.icon)
            }
            val textView = view.findViewById<TextView>(R.id.text)
            if (tag.text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = tag.text
            }
            textView.setTextColor(itemTextColor)

            view.setBackgroundResource(itemBackground)
            view.isSelected = tag.select  //重新设置选中状态
            view.setOnClickListener {
                if (choiceType == 0 || choiceType == 2) {
                    if (tag.select) {
                        // Type 2 keeps the selected tag selected. The listener is still called
                        // with the unchanged set.
                        if (choiceType == 0) {
                            tag.select = false
                            view.isSelected = tag.select
                        }
                        selectTagsListener?.onSelectTags(getAllSelectTags())
                    } else {
                        //单选，只保留当前点击的标签为选中
                        this.tags.forEachIndexed { i, item ->
                            item.select = i == index
                            // Indexing children by tag position relies on setTags adding one child
                            // per tag in list order.
                            getChildAt(i).isSelected = item.select
                        }
                        selectTagsListener?.onSelectTags(getAllSelectTags())
                    }
                } else {
                    if (!tag.select && !canSelect) return@setOnClickListener
                    tag.select = !tag.select
                    view.isSelected = tag.select
                    selectTagsListener?.onSelectTags(getAllSelectTags())
                }
            }
            addView(view)
        }
    }

    /**
     * 更新标签文字和icon，不支持更新背景等其他属性
     */
    fun updateTagView(tag: Tag) {
        // Unknown ids are ignored, and the tag's select value is not applied to the view.
        val view = viewsById[tag.id] ?: return
        val iconView = view.findViewById<NetworkImageView>(R.id.icon)
        if (tag.icon.isEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setImageUrl(tag.icon)
        }
        val textView = view.findViewById<TextView>(R.id.text)
        if (tag.text.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = tag.text
        }
    }

    /**
     * Results follow the order of the list passed to setTags.
     */
    fun getAllSelectTags(): List<Tag> {
        val list = mutableListOf<Tag>()
        this.tags.forEach {
            if (it.select) {
                list.add(it)
            }
        }
        return list
    }

    class Tag(
        //标签id
        val id: Long,
        //标签icon
        var icon: String,
        //标签文字
        var text: String,
        //是否选中，默认未选中
        var select: Boolean = false
    ) {
        /**
         * select is part of equality and the hash, so a Tag toggled while held as a hash key or
         * set element is no longer found by lookups.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false

            if (id != other.id) return false
            if (icon != other.icon) return false
            if (text != other.text) return false
            if (select != other.select) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + if (select) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Tag(id=$id, icon=$icon, text=$text, select=$select)"
        }
    }
}
