/*
 * Shows a block of text that folds to a set number of lines, with a toggle to show all of it.
 * Attributes are read first and applied to the inflated text views. setContent then stores the
 * text and, once the view's width is known from onMeasure or a one-shot global layout callback,
 * measureAndLayout lays the text out with StaticLayout at that width. Text that fits is shown in
 * full with the toggle hidden. Longer text gets a folded displayText plus a toggle whose clicks
 * switch between expand and collapse and notify the ExpandListener.
 */
package com.lanlatix.weparty.moment.widget

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.util.setTextWithLinks
import com.lanlatix.weparty.util.handleUrl

class ExpandTopicLayout @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(mContext, attrs, defStyle), View.OnClickListener {
    private var contentView: View? = null
    private var contentText: AppCompatTextView? = null
    private var expandText: AppCompatTextView? = null
    private var helperText: TextView? = null

    /**
     * Width used for every StaticLayout. It stays 0 until the first positive measured width and is
     * never updated after that, so later size changes don't re-split the text.
     */
    private var cachedWidth = 0

    // XML configurable fields
    private var expandIconResId = 0
    private var collapseIconResId = 0
    private var expandMoreText: String? = null
    private var collapseLessText: String? = null
    /**
     * Sizes are in pixels. A color of 0 means unset and is ignored by the color setters.
     */
    private var contentTextSize = 0
    private var contentTextColor = 0
    private var expandTextSize = 0
    private var expandTextColor = 0

    private var expandStyle = EXPAND_STYLE_COMBINE

    private var maxLines = 2
    // 展开图标宽度，默认 15dp
    private var expandIconWidth = 15
    // Read from XML; default 20dp
    private var spaceMargin = 20
    private var lineSpacingExtra = 0f
    private var lineSpacingMultiplier = 1f

    /**
     * Full text as given to setContent. markLastLineBreak may append a newline to it, and expand()
     * shows this value.
     */
    private var text: String? = null
    /**
     * Text for the folded state, cut at the end of line maxLines of the full layout.
     */
    private var displayText: CharSequence? = null
    /**
     * Wanted state. setExpand only stores it, and it takes effect on the next measureAndLayout.
     */
    private var isExpanded = false
    private var listener: ExpandListener? = null

    // Compute total width reserved at the end for the expand icon/text.
    private fun getExpandLayoutReservedWidth(): Float {
        // The icon counts for ICON and COMBINE styles and the measured expandMoreText counts for
        // TEXT and COMBINE. For example, COMBINE with a 45px icon and 60px text reserves 105px.
        val iconW = if (expandStyle == EXPAND_STYLE_ICON || expandStyle == EXPAND_STYLE_COMBINE) expandIconWidth else 0
        val textW = if (expandStyle == EXPAND_STYLE_TEXT || expandStyle == EXPAND_STYLE_COMBINE) {
            expandText!!.paint.measureText(expandMoreText)
        } else 0f
        return iconW + textW
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface ExpandListener {
        fun onExpand() {}
        fun onCollapse() {}

        fun onContentClick() {}
    }

    /**
     * readAttributes must run before initViews, which applies the values just read to the views.
     */
    init {
        readAttributes(mContext, attrs)
        initViews()
    }

    /**
     * Color 0 counts as unset, so the text view keeps its own color.
     */
    private fun setContentTextColor(color: Int) {
        if (color != 0) {
            contentTextColor = color
            // 直接设置主内容TextView的颜色
            contentText!!.setTextColor(color)
        }
    }

    fun setExpandTextColor(color: Int) {
        if (color != 0) {
            expandTextColor = color
            expandText!!.setTextColor(color)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, com.lanlatix.weparty.R.styleable.ExpandLayout)
        maxLines = a.getInt(com.lanlatix.weparty.R.styleable.ExpandLayout_maxLines, 2)
        expandIconResId = a.getResourceId(com.lanlatix.weparty.R.styleable.ExpandLayout_expandIconResId, 0)
        collapseIconResId = a.getResourceId(com.lanlatix.weparty.R.styleable.ExpandLayout_collapseIconResId, 0)
        expandMoreText = a.getString(com.lanlatix.weparty.R.styleable.ExpandLayout_expandMoreText)
        collapseLessText = a.getString(com.lanlatix.weparty.R.styleable.ExpandLayout_collapseLessText)
        // Sizes come back in pixels, so initViews applies them with COMPLEX_UNIT_PX. The defaults
        // are 14sp converted with the font scale.
        contentTextSize = a.getDimensionPixelSize(com.lanlatix.weparty.R.styleable.ExpandLayout_contentTextSize, spToPx(context, 14f))
        contentTextColor = a.getColor(com.lanlatix.weparty.R.styleable.ExpandLayout_contentTextColor, 0)
        expandTextSize = a.getDimensionPixelSize(com.lanlatix.weparty.R.styleable.ExpandLayout_expandTextSize, spToPx(context, 14f))
        expandTextColor = a.getColor(com.lanlatix.weparty.R.styleable.ExpandLayout_expandTextColor, 0)
        expandStyle = a.getInt(com.lanlatix.weparty.R.styleable.ExpandLayout_expandStyle, EXPAND_STYLE_COMBINE)
        expandIconWidth = a.getDimensionPixelSize(com.lanlatix.weparty.R.styleable.ExpandLayout_expandIconWidth, dpToPx(context, 15f))
        spaceMargin = a.getDimensionPixelSize(com.lanlatix.weparty.R.styleable.ExpandLayout_spaceMargin, dpToPx(context, 20f))
        lineSpacingExtra = a.getDimensionPixelSize(com.lanlatix.weparty.R.styleable.ExpandLayout_lineSpacingExtra, 0).toFloat()
        lineSpacingMultiplier = a.getFloat(com.lanlatix.weparty.R.styleable.ExpandLayout_lineSpacingMultiplier, 1f)
        a.recycle()
        // Clamped because ellipsizeDisplayText reads line index maxLines - 1, which must not be
        // negative.
        if (maxLines < 1) maxLines = 1
    }

    private fun initViews() {
        // Inflates into this layout, so the findViewById calls below search the inflated children.
        contentView = View.inflate(mContext, R.layout.layout_expand_moment_topic_content, this)
        contentText = findViewById(R.id.expand_content_tv)
        // setOnClickListener below makes the view clickable again, so taps on the content still
        // reach onContentClick.
        contentText?.isClickable = false // 禁用主TextView的点击事件

        expandText = findViewById(R.id.expand_tv)
        helperText = findViewById(R.id.expand_helper_tv)
        expandText?.text = expandMoreText

        // 设置字体大小和行间距
        contentText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        // The helper view gets the same size and line spacing as the content text.
        helperText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
        expandText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize.toFloat())
        contentText?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        helperText?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        expandText?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)

        // 设置文字颜色
        setContentTextColor(contentTextColor)
        setExpandTextColor(expandTextColor)

        // Configure initial visibility based on style
        when (expandStyle) {
            EXPAND_STYLE_ICON -> {
                expandText?.visibility = GONE
            }
            EXPAND_STYLE_TEXT -> {
                expandText?.visibility = VISIBLE
            }
            else -> {
                expandText?.visibility = VISIBLE
            }
        }

        contentText?.setOnClickListener {
            listener?.onContentClick()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first positive width triggers a layout. refreshLayout returns at once if
        // setContent has not stored text yet.
        if (cachedWidth <= 0 && measuredWidth > 0) {
            cachedWidth = measuredWidth
            refreshLayout(cachedWidth)
        }
    }

    /**
     * Passes a null listener, so any listener set by an earlier call is dropped.
     */
    fun setContent(input: String?) {
        setContent(input, null)
    }

    fun setExpand(expand: Boolean) {
        isExpanded = expand
    }

    fun setContent(input: String?, listener: ExpandListener?) {
        // Null or empty input leaves the current text and listener untouched.
        if (TextUtils.isEmpty(input) || contentView == null) return
        this.text = input
        this.listener = listener

        // 设置默认为折叠状态
        contentText!!.maxLines = maxLines
        contentText!!.text = text

        // 延迟计算布局，确保TextView已经测量完成
        if (cachedWidth <= 0) {
            // The listener removes itself before running, so it fires once. measuredWidth there is
            // the width after the first layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    cachedWidth = measuredWidth

                    refreshLayout(cachedWidth)
                }
            })
        } else {
            refreshLayout(cachedWidth)
        }
    }

    private fun refreshLayout(newWidth: Int) {
        val fullWidth = newWidth
        if (TextUtils.isEmpty(text)) return
        measureAndLayout(fullWidth)
    }

    private fun measureAndLayout(width: Int) {
        val paint: TextPaint = contentText!!.paint
        // Uses the content view's paint and line spacing so its line breaks follow the TextView's.
        // includepad is false.
        val layout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false)
        val lineCount = layout.lineCount
        // With maxLines 2, a text that wraps to 2 lines takes this branch and a 3-line text takes
        // the folding branch.
        if (lineCount <= maxLines) {
            // No need to collapse
            displayText = text
            expandText!!.visibility = GONE

            // 确保显示完整文本
            contentText!!.maxLines = Int.MAX_VALUE
            contentText!!.text = text

            contentText!!.setTextWithLinks(text ?: "", 15) {
                handleUrl(context, it)
            }
        } else {
            // Can collapse
            expandText!!.setOnClickListener(this)
            expandText!!.visibility = VISIBLE
            // displayText is computed before markLastLineBreak may append a newline to text, so
            // only the expanded text carries it.
            ellipsizeDisplayText(layout, width)
            markLastLineBreak(layout, width)
            // Restores the state last chosen through setExpand or a click.
            if (isExpanded) {
                expand()
            } else {
                collapse()
            }
        }
    }

    private fun ellipsizeDisplayText(layout: StaticLayout?, width: Int) {
        if (layout == null) return
        val paint = contentText!!.paint
        // Start and end offsets of the last line that stays visible when folded. The clamping
        // below keeps them inside the text.
        val start = layout.getLineStart(maxLines - 1)
        val end = layout.getLineEnd(maxLines - 1)
        val someStart = if (start < 0) 0 else start
        val someEnd = if (end > text!!.length) text!!.length else end
        val lineStart = if (someStart > someEnd) someEnd else someStart
        var lineEnd = someEnd
        if (lineEnd < 0) return
        val lastLineText: String? = text!!.substring(lineStart, lineEnd)
        val lastLineWidth = lastLineText?.let { paint.measureText(it) } ?: 0f
        // The suffix is empty, so totalWidth equals the width of that line alone.
        val suffix = StringBuilder("")
        val totalWidth = paint.measureText(suffix.toString()) + lastLineWidth
        val availableWidth = width.toFloat()
        // Shortens by characters in proportion to the overflow. For example, width 300 and a 360px
        // line of 30 chars give 60 / 360 * 30 = 5 chars removed.
        if (totalWidth > availableWidth) {
            // shrink the last line in proportion to the overflow
            val targetDiff = totalWidth - availableWidth
            if (lastLineWidth != 0f) {
                lineEnd -= (targetDiff / lastLineWidth * 1.0f * (lineEnd - lineStart)).toInt()
            }
        }
        if (lineEnd < 0) return
        val fallbackTextBefore = text!!.substring(0, lineEnd)
        // Drops a single trailing newline so the folded text doesn't end with a line break.
        displayText = trimTrailingNewline(fallbackTextBefore) + suffix
    }

    private fun markLastLineBreak(layout: StaticLayout?, width: Int) {
        if (layout == null) return
        // Looks at the final line of the full text, not the folded one.
        val lastLineIndex = layout.lineCount - 1
        if (lastLineIndex < 0) return
        val start = layout.getLineStart(lastLineIndex)
        val end = layout.getLineEnd(lastLineIndex)
        val someStart = if (start < 0) 0 else start
        val someEnd = if (end > text!!.length) text!!.length else end
        val lineStart = if (someStart > someEnd) someEnd else someStart
        val lineEnd = someEnd
        if (lineEnd < 0) return
        val lastLineText: String? = text!!.substring(lineStart, lineEnd)
        val paint = contentText!!.paint
        // Adds the room the toggle needs at the end of the line. If the line plus the toggle
        // exceeds the width, a newline is appended to text, so the expanded text ends with an
        // extra line break.
        val lastLineScan = (lastLineText?.let { paint.measureText(it) } ?: 0f) + getExpandLayoutReservedWidth()
        if (lastLineScan > width) {
            text = "$text\n"
        }
    }

    /**
     * Switches on the current state and notifies the listener after the views are updated.
     */
    override fun onClick(v: View) {
        if (!isExpanded) {
            // Expand
            expand()
            listener?.onExpand()
        } else {
            // Collapse
            collapse()
            listener?.onCollapse()
        }
    }

    /**
     * Shows the full text, including any newline added by markLastLineBreak, and switches the
     * toggle to collapseLessText.
     */
    private fun expand() {
        isExpanded = true

        // 完全展开，设置足够大的maxLines确保所有文本都显示
        contentText!!.maxLines = Int.MAX_VALUE

        // 使用原文，确保完整显示
        contentText!!.text = text

        expandText!!.text = collapseLessText
        contentText!!.setTextWithLinks(text ?: "", 15) {
            handleUrl(context, it)
        }
    }

    /**
     * Relies on the displayText computed in measureAndLayout. The maxLines limit still caps the
     * lines shown.
     */
    private fun collapse() {
        isExpanded = false

        // 限制行数显示
        contentText!!.maxLines = maxLines

        // 使用处理过的displayText显示折叠状态的文本
        contentText!!.text = displayText

        expandText!!.text = expandMoreText
        contentText!!.setTextWithLinks(text ?: "", 15) {
            handleUrl(context, it)
        }
    }

    /**
     * Removes at most one trailing newline. Null input returns null.
     */
    private fun trimTrailingNewline(input: CharSequence?): String? {
        if (input == null) return null
        var s = input.toString()
        if (s.endsWith("\n")) s = s.substring(0, s.length - 1)
        return s
    }

    // helpers
    private fun dpToPx(context: Context, dp: Float): Int {
        // Adds 0.5 before truncating to round to the nearest pixel: 20dp at density 2.625 gives
        // 52.5 + 0.5 = 53.
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    private fun spToPx(context: Context, sp: Float): Int {
        // scaledDensity includes the user's font scale, so sp sizes follow the system text size.
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        return (sp * scaledDensity + 0.5f).toInt()
    }

    companion object {
        private val TAG: String = ExpandTopicLayout::class.java.simpleName

        /**
         * These match the integer values of the expandStyle attribute, and COMBINE is the default.
         */
        private const val EXPAND_STYLE_COMBINE = 0
        private const val EXPAND_STYLE_ICON = 1
        private const val EXPAND_STYLE_TEXT = 2
    }
}
