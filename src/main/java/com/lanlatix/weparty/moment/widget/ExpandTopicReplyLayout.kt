/*
 * Shows a reply line made of sender, reply label, target, a colon and the body, cut to maxLines
 * with an expand/collapse control, and colours the sender and target parts and makes them
 * clickable. setContent or updateContent stores the text, and relayout runs once a width is known.
 * That width comes from the cached layoutWidth, a one-shot global layout listener, or the first
 * onMeasure with a positive width. layoutContent lays the text out with StaticLayout; when it
 * fits, the control row is hidden, otherwise computeCollapsedText cuts the last visible line to
 * make room and collapse shows the cut text. Both collapse and expand pass their text through
 * applyReplySpans, whose spans report clicks to the ReplyClickListener with the stored userId and
 * commentId.
 */
package com.lanlatix.weparty.moment.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import app.util.resource.ResourceUtil

import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.weparty.R

class ExpandTopicReplyLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    companion object {
        private val TAG = ExpandTopicReplyLayout::class.java.simpleName
    }

    private var contentView: View? = null

    private var contentTv: AppCompatTextView? = null

    private var expandLl: LinearLayoutCompat? = null

    private var expandTv: AppCompatTextView? = null

    private var expandIv: AppCompatImageView? = null

    private var expandHelperTv: TextView? = null

    /**
     * Width used for all text layout; it is kept after the first positive value, and later size
     * changes do not update it.
     */
    private var layoutWidth: Int = 0

    /**
     * Full reply text; appendNewLineIfNeeded may append a trailing "\n" to it, so it can differ
     * from what the caller passed in.
     */
    private var content: String? = null
    private var expandIconResId: Int = 0
    private var collapseIconResId: Int = 0
    private var expandMoreText: String? = null
    private var collapseLessText: String? = null
    private var contentTextSize: Int = 0
    /**
     * Read from XML and clamped to at least 1, so maxLines - 1 is always a valid line index in
     * computeCollapsedText.
     */
    private var maxLines: Int = 2
    private var expandTextSize: Int = 0
    /**
     * Text shown while collapsed: the whole content when it fits, otherwise the truncated prefix
     * built by computeCollapsedText.
     */
    private var collapsedText: CharSequence? = null
    private var contentTextColor: Int = 0
    private var expandTextColor: Int = 0
    /**
     * 0 shows icon and text, 1 only the icon, 2 only the text; the same values decide which widths
     * getExpandLayoutReservedWidth counts.
     */
    private var expandStyle: Int = 0
    /**
     * These pixel defaults are replaced in readAttributes by 15dp and 20dp converted to pixels.
     */
    private var expandIconWidth = 15
    private var spaceMargin = 20
    private var lineSpacingExtra: Float = 0f
    private var lineSpacingMultiplier: Float = 1f
    private var replyClickListener: ReplyClickListener? = null
    private val layoutContext: Context
    /**
     * Survives updateContent, so layoutContent only forces the collapsed state when this is false.
     */
    private var isExpanded = false
    private var userId = 0L
    private var commentId = 0L
    private val replyTxt :String
    /**
     * A single instance of each clickable span is reused for every SpannableString built by
     * applyReplySpans.
     */
    private val replyUserSpan: ReplyUserSpan = ReplyUserSpan()
    private val replyTargetSpan: ReplyTargetSpan = ReplyTargetSpan()

    /**
     * readAttributes must run before bindViews, because bindViews applies the sizes, colours and
     * expand style that readAttributes fills in.
     */
    init {
        layoutContext = context
        replyTxt = replaceSpaces(ResourceUtil.getString(com.lanlatix.weparty.moment.R.string.moment_topic_comment_reply_label))
        readAttributes(context, attributeSet)
        bindViews()
    }

    /**
     * Horizontal space the expand control needs at the end of the last collapsed line; e.g. style
     * 0 with a 41px icon and a 30px "more" text gives 71px, and style 1 gives 41px.
     */
    private fun getExpandLayoutReservedWidth(): Float {
        val iconWidth = if (expandStyle == 0 || expandStyle == 1) expandIconWidth else 0
        val textWidth = if (expandStyle == 0 || expandStyle == 2) {
            expandTv!!.paint.measureText(expandMoreText)
        } else {
            0f
        }
        return iconWidth + textWidth
    }

    //设置内容字体颜色
    private fun setContentTextColor(color: Int) {
        // 0 means the colour attribute was not set, so the colour from the inflated layout is
        // kept.
        if (color != 0) {
            this.contentTextColor = color
            contentTv!!.setTextColor(color)
        }
    }

    //设置展开收起文本字体颜色
    private fun setExpandTextColor(color: Int) {
        if (color != 0) {
            this.expandTextColor = color
            expandTv!!.setTextColor(color)
        }
    }

    /**
     * The text shown is the collapsed text only when applyReplySpans finds a colon; otherwise the
     * TextView keeps its current text, limited by maxLines.
     */
    fun collapse() {
        isExpanded = false
        contentTv!!.maxLines = maxLines
        expandTv!!.text = expandMoreText
        applyReplySpans(collapsedText.toString())
        if (expandIconResId != 0) {
            expandIv!!.setImageResource(expandIconResId)
        }
    }

    /**
     * The plain content is set first, because applyReplySpans leaves the text alone when there is
     * no colon.
     */
    private fun expand() {
        isExpanded = true
        contentTv!!.maxLines = Int.MAX_VALUE
        contentTv!!.text = content
        expandTv!!.text = collapseLessText
        applyReplySpans(content)
        if (collapseIconResId != 0) {
            expandIv!!.setImageResource(collapseIconResId)
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel; e.g. 15dp at density 2.75 gives 41.25 + 0.5 = 41.75,
     * truncated to 41.
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        val density: Float = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /*
    计算收起时的文本
     */
    private fun computeCollapsedText(layout: StaticLayout?, width: Int) {
        if (layout == null) return
        val paint: TextPaint = contentTv!!.paint

        // Works only on the last line that stays visible while collapsed; the lines before it are
        // kept whole.
        val lastLine: Int = maxLines - 1 // 最后一行
        var start: Int = layout.getLineStart(lastLine)
        var end: Int = layout.getLineEnd(lastLine)

        // 参数校验
        if (start < 0) start = 0
        // Clamps the line bounds to the content length so substring cannot throw.
        if (end > content!!.length) end = content!!.length
        if (start > end) start = end
        if (end < 0) return

        // 计算最后一行的原始文本宽度
        val lastLineText: String = content!!.substring(start, end)
        val textWidth: Float = paint.measureText(lastLineText)
        // Space needed for the last line, a separating space, the expand control and spaceMargin.
        val totalWidth: Float =
            textWidth + paint.measureText(" ") + getExpandLayoutReservedWidth() + spaceMargin

        val targetWidth = width

        if (totalWidth > targetWidth) {
            val excessRatio = (totalWidth - targetWidth) / textWidth // 超出比例
            var truncateIndex: Int = end
            if (textWidth != 0f) {
                truncateIndex -= ((excessRatio * 1.0f * (end - start)).toInt())
            }
            end = truncateIndex
        }
        if (end < 1) return
        // The substring stops one character before end, then one trailing newline is removed and a
        // space is appended as a gap before the expand control.
        collapsedText = trimTrailingNewline(content!!.substring(0, end - 1)) + " "
    }

    /**
     * Includepad is false and the line spacing matches the TextView, so line breaks here follow
     * what contentTv will draw.
     */
    private fun layoutContent(targetWidth: Int) {
        val paint = contentTv!!.paint
        val contentLayout = StaticLayout(
            content,
            paint,
            targetWidth,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            false
        )

        // The content fits, so the full text is shown with no line limit and the expand control is
        // hidden.
        if (contentLayout.getLineCount() <= maxLines) {
            collapsedText = content
            expandLl!!.visibility = View.GONE
            contentTv!!.setMaxLines(Int.MAX_VALUE)
            contentTv!!.text = content
            applyReplySpans(content)
        } else {
            expandLl!!.visibility = View.VISIBLE
            computeCollapsedText(contentLayout, targetWidth) //计算收起时的文本
            // Runs after computeCollapsedText, so the collapsed text is cut from the content
            // before any newline is added.
            appendNewLineIfNeeded(contentLayout, targetWidth) //如果最后一行展开后会挤占收起后行的位置，则在 content 加换行符

            // When the view is already expanded, the state is left as it is and the control stays
            // visible.
            if (!this.isExpanded) {
                collapse()
            }
        }
    }


    /**
     * Checks whether the expand control, drawn after the expanded text, would overlap the last
     * line of the full content.
     */
    private fun appendNewLineIfNeeded(contentLayout: StaticLayout?, targetWidth: Int) {
        if (contentLayout == null) return

        // 计算最后一行文本宽度
        val lastLineIndex: Int = contentLayout.getLineCount() - 1
        if (lastLineIndex < 0) return

        var start: Int = contentLayout.getLineStart(lastLineIndex)
        var end: Int = contentLayout.getLineEnd(lastLineIndex)

        // 参数校验
        if (start < 0) start = 0
        if (end > content!!.length) end = content!!.length
        if (start > end) start = end
        if (end < 0) return

        val lastLineText: String = content!!.substring(start, end)
        // The appended newline pushes the expanded text one line up, so the control gets a line of
        // its own.
        if (contentTv!!.paint.measureText(lastLineText) + getExpandLayoutReservedWidth() > targetWidth) content += "\n"
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {

        // Reads the ExpandLayout styleable; each value falls back to the default given in its
        // call.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ExpandLayout)

        maxLines = typedArray.getInt(R.styleable.ExpandLayout_maxLines, 2) //默认2行
        expandIconResId = typedArray.getResourceId(R.styleable.ExpandLayout_expandIconResId, 0)
        collapseIconResId = typedArray.getResourceId(R.styleable.ExpandLayout_collapseIconResId, 0)
        expandMoreText = typedArray.getString(R.styleable.ExpandLayout_expandMoreText)
        collapseLessText = typedArray.getString(R.styleable.ExpandLayout_collapseLessText)
        contentTextSize = typedArray.getDimensionPixelSize(
            R.styleable.ExpandLayout_contentTextSize, spToPx(context, 14f)
        ) //默认14sp
        contentTextColor = typedArray.getColor(R.styleable.ExpandLayout_contentTextColor, 0)
        expandTextSize = typedArray.getDimensionPixelSize(
            R.styleable.ExpandLayout_expandTextSize, spToPx(context, 14f)
        ) //默认14sp
        expandTextColor = typedArray.getColor(R.styleable.ExpandLayout_expandTextColor, 0)
        expandStyle = typedArray.getInt(R.styleable.ExpandLayout_expandStyle, 0) //默认全显示
        expandIconWidth = typedArray.getDimensionPixelSize(
            R.styleable.ExpandLayout_expandIconWidth,
            dpToPx(context, 15f)
        ) //默认15dp
        spaceMargin = typedArray.getDimensionPixelSize(
            R.styleable.ExpandLayout_spaceMargin, dpToPx(context, 20f)
        ) //默认20dp
        lineSpacingExtra =
            typedArray.getDimensionPixelSize(R.styleable.ExpandLayout_lineSpacingExtra, 0)
                .toFloat()
        lineSpacingMultiplier =
            typedArray.getFloat(R.styleable.ExpandLayout_lineSpacingMultiplier, 1f)

        typedArray.recycle()

        // Guards against zero or negative values from XML.
        if (maxLines < 1) maxLines = 1

    }

    private fun bindViews() {
        // Because this view is passed as the root, the layout's children are attached to it and
        // the view itself is returned.
        contentView = inflate(layoutContext, com.lanlatix.weparty.moment.R.layout.layout_expand_moment, this)
        contentTv = findViewById(com.lanlatix.weparty.moment.R.id.expand_content_tv)
        expandLl = findViewById(com.lanlatix.weparty.moment.R.id.expand_ll)
        expandIv = findViewById(com.lanlatix.weparty.moment.R.id.expand_iv)
        expandTv = findViewById(com.lanlatix.weparty.moment.R.id.expand_tv)
        expandHelperTv = findViewById(com.lanlatix.weparty.moment.R.id.expand_helper_tv)

        //读取自定义属性完成后再赋值
        expandTv?.text = expandMoreText
        contentTv?.setTextSize(COMPLEX_UNIT_PX, contentTextSize.toFloat())
        expandHelperTv?.setTextSize(COMPLEX_UNIT_PX, contentTextSize.toFloat())
        expandTv?.setTextSize(COMPLEX_UNIT_PX, expandTextSize.toFloat())
        //自定义行间距和行距
        contentTv?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        expandHelperTv?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        expandTv?.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        //设置内容和展开收起文本的字体颜色
        setContentTextColor(contentTextColor)
        setExpandTextColor(expandTextColor)

        //根据ExpandStyle划掉XML中不必要的可见控件
        when (expandStyle) {
            // These visibilities match getExpandLayoutReservedWidth: style 1 reserves only the
            // icon width and style 2 only the text width.
            1 -> {
                expandIv?.visibility = View.VISIBLE
                expandTv?.visibility = View.GONE
            }
            2 -> {
                expandIv?.visibility = View.GONE
                expandTv?.visibility = View.VISIBLE
            }
            else -> {//0也是默认的
                expandIv?.visibility = View.VISIBLE
                expandTv?.visibility = View.VISIBLE
            }
        }

        //设置点击事件
        contentTv?.setOnClickListener { replyClickListener?.onContentClick() }

        // Returning true consumes the long press, so no click is delivered after it.
        contentTv?.setOnLongClickListener {
            replyClickListener?.onContentLongClick()
            true
        }

        // Toggles the state first, then notifies the listener, so the listener sees the new state.
        expandLl?.setOnClickListener {
            if (isExpanded) collapse() else expand()
            replyClickListener?.onExpandClick()
        }

        // Without a LinkMovementMethod, touches would not reach the ClickableSpans on the reply
        // text.
        contentTv?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * scaledDensity includes the user's font scale, unlike the density used in dpToPx.
     */
    private fun spToPx(context: Context, sp: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        return (sp * scale + 0.5f).toInt()
    }


    /**
     * Only the part before the first colon is split into sender and target; with no colon the
     * method returns without touching contentTv.
     */
    private fun applyReplySpans(text: String?) {
        val originStr = text ?: ""
        val targetChar = ":"
        val index = originStr.indexOf(targetChar)
        if (index < 0) return
        //先获取回复部分具体内容
        val replyPart = originStr.subSequence(0, index).toString()
        val valueList: MutableList<String> = ArrayList()
        val span1 =
            ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FF3F918D))
        val span2 =
            ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FF3F918D))
        val span3 =
            ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FF777777))
        // Example: with "A" + replyTxt + "B: hi", valueList is ["A", "B"]; without replyTxt in the
        // prefix it holds only that prefix, and only the sender span is set.
        if (replyPart.contains(replyTxt)) {
            valueList.addAll(replyPart.split(replyTxt))
        } else {
            valueList.add(replyPart)
        }
        val result = SpannableString(originStr)
        if(valueList.size > 0){
            result.setSpanSafe(span1, 0, valueList[0].length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            result.setSpanSafe(replyUserSpan, 0, valueList[0].length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            if(valueList.size > 1){
                // The target span runs from just after the first reply label up to the colon, even
                // if the label appears more than once.
                result.setSpanSafe(span2, valueList[0].length + replyTxt.length, replyPart.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                result.setSpanSafe(replyTargetSpan, valueList[0].length + replyTxt.length, replyPart.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        // The grey span starts at the colon, so the colon and the body share the same colour.
        result.setSpanSafe(span3, replyPart.length, originStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        contentTv?.text = result
    }

    /**
     * Reports the sender click with the userId stored by setContent and draws the text without an
     * underline in the same colour as span1.
     */
    private inner class ReplyUserSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            replyClickListener?.onUserClick(userId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.setColor(ResourceUtil.getColorByRes(R.color.color_FF3F918D))
        }
    }

    private inner class ReplyTargetSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            replyClickListener?.onCommentClick(commentId)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.setColor(ResourceUtil.getColorByRes(R.color.color_FF3F918D))
        }
    }

    /**
     * Empty content is skipped, so the width callbacks can run before any text has been set.
     */
    private fun relayout(targetWidth: Int) {
        if (TextUtils.isEmpty(content)) return
        layoutContent(targetWidth)
    }

    /**
     * Removes at most one trailing newline; null gives null.
     */
    private fun trimTrailingNewline(sequence: CharSequence?): String? {
        if (sequence == null) return null
        var text: String = sequence.toString()
        if (text.endsWith("\n")) {
            text = text.substring(0, text.length - 1)
        }
        return text
    }


    /**
     * 更新文本内容
     */
    fun updateContent(text: String?, callback: TextUpdateCallback?) {
        // Empty text returns early and keeps the previous content and layout.
        if (TextUtils.isEmpty(text)) return
        if (contentView == null) return
        content = text
        contentTv!!.setMaxLines(maxLines)
        contentTv!!.text = content
        // Before the first layout the width is unknown, so measuring waits for the layout pass.
        if (layoutWidth <= 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so it runs once per call.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    layoutWidth = measuredWidth
                    relayout(layoutWidth)
                }
            })
        } else {
            relayout(layoutWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 如果前面的逻辑未能给出 layoutWidth，在这里兜底
        if (layoutWidth <= 0 && measuredWidth > 0) {
            // onMeasure 完成后，父视图已确保尺寸，此时可以安全读取宽度
            layoutWidth = measuredWidth
            // Also runs when no content has been set, where relayout returns at once.
            relayout(layoutWidth)
        }
    }

    interface TextUpdateCallback {

    }

    /**
     * 绑定回复内容
     * @param content 内容
     */
    fun setContent(content: String?, userId: Long?, commentId: Long?) {
        // A null id keeps the previously stored value.
        if (userId != null) {
            this.userId = userId
        }
        if (commentId != null) {
            this.commentId = commentId
        }
        updateContent(content, null)
    }

    interface ReplyClickListener {
        /**
         * 点击内容（空白处）
         */
        fun onContentClick()

        /**
         * 长按内容
         */
        fun onContentLongClick()

        /**
         * 点击评论
         */
        fun onCommentClick(commentId: Long)

        /**
         * Receives the userId stored by setContent when the sender span is tapped.
         */
        fun onUserClick(uid: Long)

        /**
         * 点击收起或者展开
         */
        fun onExpandClick()
    }

    /**
     * 设置点击监听
     * @param listener listener
     */
    fun setOnReplyClickListener(listener: ReplyClickListener) {
        // Replaces any earlier listener; every click callback goes to this single listener.
        replyClickListener = listener
    }

}
