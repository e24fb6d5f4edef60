/*
 * Arranges child views into wrapping rows, left to right or right to left, and caps the rows shown
 * at a collapsed or an expanded limit. When a tagged expand view is present, it can be fitted onto
 * the last allowed row. onMeasure assigns children to rows and records parallel per-row lists of
 * child indexes, widths, heights and spacings, plus each child's possibly narrowed width. onLayout
 * reads those lists to place children and gives empty bounds to any child it left out. Both passes
 * do nothing until needsRefresh is set, so children are added with addChildView, which clears it,
 * and refresh() then runs a full measure and layout.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.text.FastFlowAdapter

open class FastFlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Gate for both passes: while false, onMeasure reports only the base minimum size and onLayout
     * leaves children where they are. It is set by refresh() and setRefreshView and cleared by
     * addChildView.
     */
    private var needsRefresh: Boolean = false
    /**
     * Per-row lists indexed by row number, rebuilt on every refreshed measure and read by
     * onLayout; rows beyond the row limit are recorded too.
     */
    private val heightForRow by lazy { ArrayList<Int>() }

    private val widthForRow by lazy { ArrayList<Int>() }

    /**
     * Child indexes of each row in placement order; an entry can be the expand view's index,
     * inserted ahead of a regular child.
     */
    private val childIndexForRow by lazy { ArrayList<ArrayList<Int>>() }

    /**
     * Spacing placed after each child of a row; while measuring, its size also counts the rows
     * already closed.
     */
    private val horizontalSpacingForRow by lazy { ArrayList<Float>() }

    /**
     * Width including margins, keyed by child index; smaller than the measured width when a child
     * was narrowed to leave room for the expand view.
     */
    private val childWidths by lazy { HashMap<Int, Int>() }

    /**
     * Final measured height including padding and row spacing, used by onLayout for vertical
     * gravity.
     */
    private var contentHeight: Int = 0

    private var adapter: FastFlowAdapter<*>? = null

    /** 当前adapter */
    fun setAdapter(adapter: FastFlowAdapter<*>?) {
        this.adapter = adapter
        // The adapter receives this layout before populate() is called on it.
        adapter?.setLayout(this)
        this.adapter?.populate()
    }

    fun getAdapter(): FastFlowAdapter<*>? = adapter

    private var expand: Boolean = false

    /** 设置是否展开 */
    fun setExpand(expand: Boolean) {
        this.expand = expand
        requestLayout()
    }

    private var flow: Boolean = true

    /** 设置是否以流的方式向后续行排列view */
    fun setFlow(flow: Boolean) {
        this.flow = flow
        requestLayout()
    }

    private var rtl: Boolean = false
    /** 是否从右边开始布局*/
    fun setRtl(rtl: Boolean) {
        this.rtl = rtl
        requestLayout()
    }

    private var childSpacing: Int = 0

    /** 子item水平间距 */
    fun setChildSpacing(childSpacing: Int) {
        this.childSpacing = childSpacing
        requestLayout()
    }

    fun getChildSpacing(): Int = childSpacing

    private var minChildSpacing: Int = 0
    fun setMinChildSpacing(minChildSpacing: Int) {
        this.minChildSpacing = minChildSpacing
        requestLayout()
    }

    fun getMinChildSpacing(): Int = minChildSpacing

    private var childSpacingForLastRow: Int = SPACING_AUTO_FORCE_MIDDLE_ALIGN
    /** 最后一行对齐方式 */
    fun setChildSpacingForLastRow(childSpacingForLastRow: Int) {
        this.childSpacingForLastRow = childSpacingForLastRow
        requestLayout()
    }

    fun getChildSpacingForLastRow(): Int = childSpacingForLastRow

    private var rowSpacing: Float = 0F

    /** 行间距 */
    fun setRowSpacing(rowSpacing: Float) {
        this.rowSpacing = rowSpacing
        requestLayout()
    }

    fun getRowSpacing(): Float = rowSpacing

    private var expandRows: Int = Integer.MAX_VALUE

    /** 设置展开后总行数 */
    fun setExpandRows(expandRows: Int) {
        this.expandRows = expandRows
        // Only the limit for the current state affects the layout; the other limit takes effect
        // when setExpand switches state, since that requests layout.
        if (expand) requestLayout()
    }

    fun getExpandRows(): Int = expandRows

    private var shrinkRows: Int = Integer.MAX_VALUE

    /** 设置折叠状态总行数 */
    fun setShrinkRows(shrinkRows: Int) {
        this.shrinkRows = shrinkRows
        if (!expand) requestLayout()
    }

    fun getShrinkRows(): Int = shrinkRows

    private var enableShrinkView: Boolean = true

    /** 是否支持view的吸附收起 默认true */
    fun setEnableShrinkView(enable: Boolean) {
        this.enableShrinkView = enable
        // The flag only matters while expanded, because a collapsed layout shows the expand view
        // regardless of it.
        if (expand) {
            requestLayout()
        }
    }

    fun getEnableShrinkView(): Boolean = enableShrinkView

    /**
     * The default matches none of the gravity cases handled in onLayout, so rows start at the top
     * and at the start edge.
     */
    private var gravity: Int = -1

    fun setGravity(gravity: Int) {
        // Layout is requested only when the value actually changes.
        if (this.gravity != gravity) {
            this.gravity = gravity
            requestLayout()
        }
    }

    /** 行内item的垂直对齐方式 */
    private var rowVerticalGravity: Int = ROW_VERTICAL_GRAVITY_AUTO

    fun setRowVerticalGravity(_rowVerticalGravity: Int) {
        if (rowVerticalGravity != _rowVerticalGravity) {
            rowVerticalGravity = _rowVerticalGravity
            requestLayout()
        }
    }

    init {
        // Attributes are skipped in the editor preview, where onMeasure also returns early.
        if (!isInEditMode) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FastFlowLayout, 0, 0)
            try {
                flow = typedArray.getBoolean(R.styleable.FastFlowLayout_fastFlowLayout_flow, true)
                // Spacings go through getDimensionOrInt, so XML may give either a dimension or one
                // of the integer sentinels from the companion object.
                childSpacing = typedArray.getDimensionOrInt(R.styleable.FastFlowLayout_fastFlowLayout_childSpacing, 0.dp)
                minChildSpacing = typedArray.getDimensionOrInt(R.styleable.FastFlowLayout_fastFlowLayout_minChildSpacing, 0.dp)
                childSpacingForLastRow = typedArray.getDimensionOrInt(R.styleable.FastFlowLayout_fastFlowLayout_childSpacingForLastRow, SPACING_AUTO_FORCE_MIDDLE_ALIGN)
                rowSpacing = typedArray.getDimensionOrInt(R.styleable.FastFlowLayout_fastFlowLayout_rowSpacing, 0F.dp).toFloat()
                expandRows = typedArray.getInt(R.styleable.FastFlowLayout_fastFlowLayout_expandRows, Integer.MAX_VALUE)
                shrinkRows = typedArray.getInt(R.styleable.FastFlowLayout_fastFlowLayout_shrinkRows, Integer.MAX_VALUE)
                enableShrinkView = typedArray.getBoolean(R.styleable.FastFlowLayout_fastFlowLayout_enableShrinkView, true)
                rtl = typedArray.getBoolean(R.styleable.FastFlowLayout_fastFlowLayout_rtl, false)
                gravity = typedArray.getInt(R.styleable.FastFlowLayout_android_gravity, -1)
                rowVerticalGravity = typedArray.getInt(R.styleable.FastFlowLayout_fastFlowLayout_rowVerticalGravity, ROW_VERTICAL_GRAVITY_AUTO)
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Counts every row recorded by the last refreshed measure, including rows past the limit that
     * onLayout does not place.
     */
    fun getRowsCount() = childIndexForRow.size

    fun refresh() {
        // Without this flag, the measure and layout passes do no work.
        needsRefresh = true
        requestLayout()
    }

    fun addChildView(childView: View?) {
        // Clearing the gate means a batch of additions causes no full relayout until refresh() is
        // called.
        needsRefresh = false
        super.addView(childView)
    }

    /**
     * 计算子View的宽度
     */
    fun measureChildSize(child: View?, heightUsed: Int, parentWidthSpec: Int, parentHeightSpec: Int): ChildSize? {
        // Margin-aware children are measured with their margins excluded from the space, and the
        // returned size adds those margins back; heightUsed is the height of rows already closed.
        // A null child gives null.
        if (child == null) return null
        val lp = child.layoutParams
        var childMarginHorizontal = 0
        var childMarginVertical = 0
        if (lp is MarginLayoutParams) {
            measureChildWithMargins(child, parentWidthSpec, 0, parentHeightSpec, heightUsed)
            childMarginHorizontal = lp.leftMargin + lp.rightMargin
            childMarginVertical = lp.topMargin + lp.bottomMargin
        } else {
            measureChild(child, parentWidthSpec, parentHeightSpec)
        }
        val childWidth = child.measuredWidth + childMarginHorizontal
        val childHeight = child.measuredHeight + childMarginVertical
        return ChildSize(childWidth, childHeight)
    }

    /**
     * Reads the raw value first: a dimension is converted to whole pixels, and anything else,
     * including an absent attribute, is read as a plain int with the default.
     */
    fun TypedArray.getDimensionOrInt(index: Int, defValue: Int): Int {
        val value = TypedValue()
        getValue(index, value)
        return if (value.type == TypedValue.TYPE_DIMENSION) {
            getDimensionPixelSize(index, defValue)
        } else {
            getInt(index, defValue)
        }
    }

    /**
     * Multiplies by screen density and truncates, e.g. 3 at density 2.75 gives 8.
     */
    val Float.dp: Int
        get() = (this * context.resources.displayMetrics.density).toInt()

    val Int.dp: Int
        get() = (this * context.resources.displayMetrics.density).toInt()

    /**
     * Centered rows get half the free width and right-aligned rows get all of it: with available
     * 300, padding 20 and row 200, the offsets are 40 and 80. Auto spacing already fills the row,
     * and missing or empty rows get 0.
     */
    fun getRowStartOffset(gravity: Int, availableWidth: Int, totalHorizontalPadding: Int, row: Int): Int {
        if (childSpacing != SPACING_AUTO) {
            if (row < widthForRow.size && row < childIndexForRow.size && childIndexForRow[row].size > 0) {
                return when (gravity) {
                    Gravity.CENTER_HORIZONTAL -> {
                        (availableWidth - totalHorizontalPadding - widthForRow[row]) / 2
                    }
                    Gravity.RIGHT -> {
                        availableWidth - totalHorizontalPadding - widthForRow[row]
                    }
                    else -> 0
                }
            }
        }
        return 0
    }

    /**
     * Auto spacing spreads the leftover width over the gaps with integer division, e.g. width 300,
     * children 240, 4 children gives 20. A single child gets 0, and any other value is used as
     * given.
     */
    fun computeRowSpacing(spacing: Int, availableWidth: Int, rowWidth: Int, rowChildCount: Int): Float {
        return if (spacing == SPACING_AUTO) {
            if (rowChildCount > 1) ((availableWidth - rowWidth) / (rowChildCount - 1)).toFloat() else 0F
        } else {
            spacing.toFloat()
        }
    }

    fun isExpand() = expand

    /**
     * Set by onMeasure and used by onLayout to step from one row to the next.
     */
    private var computedRowSpacing = 0F

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without the gate, or in the editor, the view reports the base minimum size for
        // unspecified specs and builds no rows.
        if (!needsRefresh || isInEditMode) {
            super.onMeasure(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        val selfWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val selfHeight = MeasureSpec.getSize(heightMeasureSpec)
        val selfHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Rebuilding every list from scratch keeps stale rows from an earlier pass out of
        // onLayout.
        horizontalSpacingForRow.clear()
        heightForRow.clear()
        widthForRow.clear()
        childIndexForRow.clear()
        childWidths.clear()

        var useFlow = true
        var contentWidth = 0
        var contentHeight = 0

        val availableWidth = selfWidth - paddingLeft - paddingRight
        // children can only flow into new rows when the width is bounded
        if (selfWidthMode == MeasureSpec.UNSPECIFIED || !flow) {
            useFlow = false
        }

        var horizontalSpacing = childSpacing
        // auto spacing can't be spread over an unbounded width
        if (childSpacing == SPACING_AUTO && selfWidthMode == MeasureSpec.UNSPECIFIED) {
            horizontalSpacing = 0
        }
        // Spacing used for fit tests; with auto spacing the minimum spacing stands in until each
        // row's real gap is computed.
        val horizontalSpacingAsFloat: Float
        horizontalSpacingAsFloat = if (horizontalSpacing == SPACING_AUTO) {
            minChildSpacing.toFloat()
        } else {
            horizontalSpacing.toFloat()
        }
        // rowWidth counts each child plus one trailing spacing, while rowChildrenWidth counts only
        // the children.
        var rowWidth = 0
        var rowHeight = 0
        var rowChildrenWidth = 0
        var rowChildCount = 0

        var expandViewSize: ChildSize? = null
        var expandViewMeasured = false
        // set when the child before the expand view still fits into the last row
        var lastChildFitted = false
        // The expand control is found by tag and placed through the row logic, not in its own
        // child order.
        val expandView: View? = findViewWithTag("EXPAND_VIEW_TAG")

        // 是否显示展开、折叠view
        val isExpandViewShowed = expandView != null
                && shrinkRows != Integer.MAX_VALUE
                && (!expand || enableShrinkView)
                && shrinkRows < expandRows

        val childCount = childCount
        // maxRows is 1-based; rows numbered above it are still recorded but not counted in the
        // height.
        val maxRows = if (isExpand()) expandRows else shrinkRows
        var i = 0
        // i is not advanced when the expand view is placed in place of child i, so that child is
        // processed again.
        while (i < childCount && !lastChildFitted) {
            val currentChild = getChildAt(i)
            if (currentChild == expandView) {
                // stop at the expand view once it is placed or not needed
                if (expandViewMeasured || !isExpandViewShowed) {
                    break
                }
                // The pass also ends here when there is no collapsed limit, or when collapsed
                // content already fits within shrinkRows rows.
                if (shrinkRows == Integer.MAX_VALUE || !isExpand() && childIndexForRow.size <= shrinkRows) {
                    break
                }
            }
            if (currentChild.visibility != View.GONE) {
                val currentChildSize = measureChildSize(currentChild, contentHeight, widthMeasureSpec, heightMeasureSpec)
                if (currentChildSize != null) {
                    var childWidth: Int = currentChildSize.width
                    var childHeight: Int = currentChildSize.height
                    var canAddChild = true
                    var childIndex = i
                    if (useFlow) {
                        // This is the 1-based number of the row being filled, since
                        // horizontalSpacingForRow holds one entry per closed row.
                        var nextRowIndex = horizontalSpacingForRow.size + 1
                        // a child overflowing the row before the last one opens the last row
                        if (i != 0 && nextRowIndex == maxRows - 1 && rowWidth + childWidth >= availableWidth) {
                            // Example: maxRows 3, filling row 2, child overflows: the number
                            // becomes 3, so the expand-view check below runs for the new last row.
                            nextRowIndex++
                            canAddChild = false
                        }
                        // This applies only on the last allowed row and only until the expand view
                        // has been placed.
                        if (maxRows != Integer.MAX_VALUE && nextRowIndex == maxRows && expandView != null && !expandViewMeasured && isExpandViewShowed) {
                            // 判断如果把expandView放到这一行会超过self Width
                            val processRowWidth = if (canAddChild) rowWidth else 0
                            // The expand view is measured once and its size reused for later
                            // children.
                            if (expandViewSize == null) {
                                expandViewSize = measureChildSize(expandView, contentHeight, widthMeasureSpec, heightMeasureSpec)!!
                            }

                            val needMoreWidth = processRowWidth + childWidth
                            if (needMoreWidth + horizontalSpacingAsFloat > availableWidth - expandViewSize.width) {
                                // When this is the child at index childCount - 2 and it fits
                                // without the expand view, the pass ends after adding it and the
                                // expand view is not placed.
                                if (i == childCount - 2 && needMoreWidth <= availableWidth) {
                                    lastChildFitted = true
                                } else if (canAddChild) {
                                    // the expand view takes this place, the current child is handled again afterwards
                                    childWidth = expandViewSize.width
                                    childHeight = expandViewSize.height
                                    // childIndex now differs from i, so the same child is retried;
                                    // the expand-view check no longer applies, and if the child
                                    // does not fit it opens a row past the limit.
                                    childIndex = indexOfChild(expandView)
                                    expandViewMeasured = true
                                } else {
                                    // The child opening the last row is narrowed to leave room for
                                    // the expand view and one spacing, e.g. child 200, expand 60,
                                    // spacing 8 gives 132; onLayout lays it out at that width.
                                    childWidth = (childWidth - expandViewSize.width - horizontalSpacingAsFloat).toInt()
                                }
                            }
                        } else if (i != 0) {
                            // check if we are still good to fit into the current row
                            canAddChild = rowWidth + childWidth < availableWidth
                        }
                    }

                    if (canAddChild) {
                        // this view will be added on this row
                        rowChildCount++
                        rowWidth += (childWidth + horizontalSpacingAsFloat).toInt()
                        rowHeight = Math.max(rowHeight, childHeight)
                        rowChildrenWidth += childWidth
                    } else {
                        // this view will be added to a new row, so footprint the previous row first
                        horizontalSpacingForRow.add(computeRowSpacing(horizontalSpacing, availableWidth, rowChildrenWidth, rowChildCount))
                        heightForRow.add(rowHeight)
                        // Drops the trailing spacing so the stored width covers only children and
                        // the gaps between them.
                        widthForRow.add(rowWidth - horizontalSpacingAsFloat.toInt())
                        // add the height only if we're still in range
                        if (horizontalSpacingForRow.size <= maxRows) {
                            contentHeight += rowHeight
                        }
                        // contentWidth keeps the trailing spacing of the widest row.
                        contentWidth = Math.max(contentWidth, rowWidth)
                        rowWidth = horizontalSpacingAsFloat.toInt() + childWidth
                        rowChildCount = 1
                        rowChildrenWidth = childWidth
                        rowHeight = childHeight
                    }
                    // heightForRow.size is the index of the open row, so the child joins that
                    // row's list, which is created for the row's first child.
                    val currentRowIndexes = childIndexForRow.getOrNull(heightForRow.size)
                    if (currentRowIndexes != null) {
                        currentRowIndexes.add(childIndex)
                    } else {
                        childIndexForRow.add(arrayListOf(childIndex))
                    }

                    // When the expand view was substituted, the width is stored under its index,
                    // so onLayout sizes it from here.
                    childWidths.put(childIndex, childWidth)
                    if (childIndex == i) {
                        i++
                    }
                    continue
                }
            }
            i++
        }

        // The last row is still open and is closed below, with its spacing chosen by
        // childSpacingForLastRow.
        if (childSpacingForLastRow == SPACING_FORCE_UNIFORM) {
            // reuse the spacing of the previous row for the last row
            if (horizontalSpacingForRow.size >= 1) {
                horizontalSpacingForRow.add(horizontalSpacingForRow[horizontalSpacingForRow.size - 1])
            } else {
                horizontalSpacingForRow.add(computeRowSpacing(horizontalSpacing, availableWidth, rowChildrenWidth, rowChildCount))
            }
        } else if (childSpacingForLastRow != SPACING_AUTO_FORCE_MIDDLE_ALIGN) {
            horizontalSpacingForRow.add(computeRowSpacing(childSpacingForLastRow, availableWidth, rowChildrenWidth, rowChildCount))
        } else {
            horizontalSpacingForRow.add(computeRowSpacing(horizontalSpacing, availableWidth, rowChildrenWidth, rowChildCount))
        }
        heightForRow.add(rowHeight)
        widthForRow.add(rowWidth - horizontalSpacingAsFloat.toInt()) // compensate the last margin
        // add the height only if we're still in range
        if (horizontalSpacingForRow.size <= maxRows) {
            contentHeight += rowHeight
        }

        contentWidth = Math.max(contentWidth, rowWidth)

        // if either width of height are WRAP_CONTENT, then we adapt the layout dimensions to fit the content
        val wantedWidth = when (horizontalSpacing) {
            // Auto spacing fills the whole width, and horizontalSpacing can only still be auto
            // here when the width is bounded.
            SPACING_AUTO -> selfWidth
            else -> {
                if (selfWidthMode == MeasureSpec.UNSPECIFIED) {
                    contentWidth + paddingLeft + paddingRight
                } else {
                    Math.min(contentWidth + paddingLeft + paddingRight, selfWidth)
                }
            }
        }

        contentHeight += paddingTop + paddingBottom

        // Rows past maxRows are hidden and do not count toward row spacing.
        val realRowCount = Math.min(horizontalSpacingForRow.size, maxRows)
        var definitiveRowSpacing = rowSpacing
        // auto row spacing can't be spread over an unbounded height
        if (definitiveRowSpacing == SPACING_AUTO.toFloat() && selfHeightMode == MeasureSpec.UNSPECIFIED) {
            definitiveRowSpacing = 0F
        }
        // auto row spacing spreads the rows over the available height
        val wantedHeight = if (definitiveRowSpacing == SPACING_AUTO.toFloat()) {
            // Example: height 500, content 380, 3 rows gives 60 between rows.
            computedRowSpacing =
                if (realRowCount > 1) ((selfHeight - contentHeight) / (realRowCount - 1)).toFloat() else 0F
            selfHeight
        } else {
            computedRowSpacing = definitiveRowSpacing
            // a fixed row spacing is added between the visible rows
            if (realRowCount > 1) {
                if (selfHeightMode == MeasureSpec.UNSPECIFIED) {
                    (contentHeight + definitiveRowSpacing * (realRowCount - 1)).toInt()
                } else {
                    Math.min((contentHeight + definitiveRowSpacing * (realRowCount - 1)).toInt(), selfHeight)
                }
            } else {
                contentHeight
            }
        }
        this.contentHeight = wantedHeight
        // An EXACTLY spec wins; otherwise the wanted size is reported.
        setMeasuredDimension(
            if (selfWidthMode == MeasureSpec.EXACTLY) selfWidth else wantedWidth,
            if (selfHeightMode == MeasureSpec.EXACTLY) selfHeight else wantedHeight
        )
    }

    /**
     * Places the children of the first rows, up to the active row limit, with a cursor moving from
     * the start edge; in RTL the cursor starts at the right padding edge and moves left.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Without the gate, children keep their previous bounds.
        if (!needsRefresh) return
        var rowTopOffset: Int
        var rowStartOffset: Int
        var leftPadding = paddingLeft
        // This is the cursor's reset position for LTR rows and, together with rightPadding, the
        // horizontal padding total for row offsets.
        val centerPadding = paddingLeft
        val rightPadding = paddingRight
        val topPadding = paddingTop
        val bottomPadding = paddingBottom

        if (rtl) {
            leftPadding = width - rightPadding
        }
        val totalHeight = contentHeight
        val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK

        // handle vertical gravity
        rowTopOffset = topPadding
        // Uses the height from onMeasure: for a layout 600 tall with content 400, center adds 100
        // and bottom adds 200.
        when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> {
                rowTopOffset += (b - t - totalHeight) / 2
            }
            Gravity.BOTTOM -> {
                rowTopOffset += b - t - totalHeight
            }
        }
        rowStartOffset = getRowStartOffset(horizontalGravity, r - l, centerPadding + rightPadding, 0)
        // In RTL the offset is subtracted, shifting the row leftward from the right edge.
        leftPadding += if (rtl) -rowStartOffset else rowStartOffset

        // 行内item对齐方式
        val itemVerticalGravity: Int = rowVerticalGravity and Gravity.VERTICAL_GRAVITY_MASK

        val heightCount = heightForRow.size
        val layoutChildren = ArrayList<Int>()
        var rowCount = if (isExpand()) expandRows else shrinkRows
        rowCount = Math.min(heightCount, rowCount)
        for (currentRow in 0 until rowCount) {
            val currentRowHeight = heightForRow[currentRow]
            val spacing = horizontalSpacingForRow[currentRow]

            val currentRowIndexes = childIndexForRow.getOrNull(currentRow)
            if (currentRowIndexes != null) {
                for (i in currentRowIndexes) {
                    // Guards against indexes recorded in a measure that exceed the current child
                    // count.
                    if (i < childCount) {
                        val child = getChildAt(i)
                        if (child.visibility != View.GONE) {
                            // firstly mark it as layout-ed
                            layoutChildren.add(i)
                            val lp = child.layoutParams
                            var childMarginLeft = 0
                            var childMarginRight = 0
                            var childMarginTop = 0
                            var childMarginBottom = 0
                            if (lp is MarginLayoutParams) {
                                childMarginLeft = (lp.leftMargin)
                                childMarginRight = (lp.rightMargin)
                                childMarginTop = (lp.topMargin)
                                childMarginBottom = (lp.bottomMargin)
                            }
                            // Recorded width minus margins, so narrowed children are laid out
                            // narrower than measured; without a record the measured width is used.
                            val childWidth = childWidths[i]?.let { it - childMarginLeft - childMarginRight } ?: child.measuredWidth
                            val childHeight = child.measuredHeight
                            var childTopOffset = rowTopOffset + childMarginTop
                            when (itemVerticalGravity) {
                                // Example: row height 40, no margins, child 20 gives an offset of
                                // 10.
                                Gravity.CENTER_VERTICAL -> childTopOffset += (currentRowHeight - childMarginTop - childMarginBottom - childHeight) / 2
                                Gravity.BOTTOM -> childTopOffset = rowTopOffset + currentRowHeight - childMarginBottom - childHeight
                            }
                            if (rtl) {
                                child.layout(
                                    leftPadding - childMarginRight - childWidth,
                                    childTopOffset,
                                    leftPadding - childMarginRight,
                                    childTopOffset + childHeight
                                )
                                // The cursor moves by the child's full footprint plus the row's
                                // spacing, truncated to an int for each child.
                                leftPadding -= (childWidth + spacing + childMarginLeft + childMarginRight).toInt()
                            } else {
                                child.layout(
                                    leftPadding + childMarginLeft,
                                    childTopOffset,
                                    leftPadding + childMarginLeft + childWidth,
                                    childTopOffset + childHeight
                                )
                                leftPadding += (childWidth + spacing + childMarginLeft + childMarginRight).toInt()
                            }
                        }
                    }
                }
            }

            // Resets to the row's start edge and applies the next row's gravity offset, which is 0
            // past the recorded rows.
            leftPadding = if (rtl) width - rightPadding else centerPadding
            rowStartOffset = getRowStartOffset(horizontalGravity, r - l, centerPadding + rightPadding, currentRow + 1)
            leftPadding += if (rtl) -rowStartOffset else rowStartOffset
            // The row spacing is truncated separately for each row.
            rowTopOffset += (currentRowHeight + computedRowSpacing).toInt()
        }
        // clean up
        for (i in 0 until childCount) {
            // check if the child has been layout-ed, if not, then we don't need it
            if (!layoutChildren.contains(i)) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    // Children from rows past the limit, or after the point where measuring
                    // stopped, get empty bounds so they draw nothing.
                    child.layout(0, 0, 0, 0)
                }
            }
        }
    }

    public override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        // Returning margin params routes children through the margin branch of measureChildSize
        // and the margin handling in onLayout.
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    internal fun setRefreshView(refresh: Boolean) {
        // Sets the gate directly without requesting layout.
        needsRefresh = refresh
    }

    /**
     * Sentinels share the Int fields that otherwise hold pixel values; getDimensionOrInt lets XML
     * supply them as plain ints.
     */
    companion object {
        private const val SPACING_AUTO = -65536
        private const val SPACING_FORCE_UNIFORM = -65537
        private const val SPACING_AUTO_FORCE_MIDDLE_ALIGN = -65538
        private const val ROW_VERTICAL_GRAVITY_AUTO = -65536
    }
}
