/*
 * Shows the users who liked an item as one text line, with a like icon in front and each name a
 * tappable span that reports that user's uid to a listener. setContent builds the full text (four
 * spaces, then names joined by commas), stores the users and the label, and schedules refreshText.
 * refreshText runs at once when a width is cached, otherwise after the first global layout, and
 * again after every onLayout. buildText either spans that text as it is or, when it runs past
 * maxLines, rebuilds it from the visible lines and ends it with the label.
 */
package com.lanlatix.weparty.moment.widget

import activity.setGone
import activity.setVisible
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import app.moment.text.SpanClickMovement
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.commonui.widget.DrawableSpan
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.data.LikeUserInfo

/**
 * 点赞用户展示文本
 */
class MomentLikeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var likeClickListener: LikeClickListener? = null

    private var cachedWidth = 0

    /**
     * Drawn as a start compound drawable when one user liked, and as a DrawableSpan over the first
     * character when several did; setContent gives it its intrinsic bounds before either use.
     */
    private var likeIcon = ResourceUtil.getDrawable(R.drawable.moment_like_name_ic)

    private var contentText = ""

    // 点赞label
    private var likeLabel= ""

    // 点赞分隔符
    private var separator = ","

    private var likeUsers: List<LikeUserInfo>? = null

    // 前缀占位长度
    private var prefixLength = 0

    private var likeCount = 0

    private var userCount = 0

    init {
        // ClickableSpan taps only arrive through a movement method, so the name spans depend on
        // this being set.
        movementMethod = SpanClickMovement.getInstance()
    }

    /**
     * One-shot listener: it unregisters itself on the first global layout, caches the width and
     * rebuilds the text.
     */
    private class LayoutListener(private val view: MomentLikeTextView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.cachedWidth = view.measuredWidth
            view.refreshText()
        }
    }

    private fun refreshText() {
        val text = text.toString()
        if (TextUtils.isEmpty(text)) return
        // Text that already holds the label was truncated by buildText; this stops later onLayout
        // calls from truncating it again.
        if (text.contains(likeLabel)) return
        buildText()
    }

    private fun buildText() {
        val layout = this.layout ?: return
        val rawLines = layout.lineCount
        val line = maxLines
        val icon = DrawableSpan(likeIcon)
        val linesToUse = StringBuilder()
        // 两个空格位置给图标
        linesToUse.append(' ')
        linesToUse.append(' ')
        if (rawLines > line) {
            for (i in 0 until line) {
                val startOffset = layout.getLineStart(i)
                val endOffset = layout.getLineEnd(i)
                if (startOffset < 0 || endOffset < 0) return
                // Offsets index the current text, which is contentText, so the copied lines keep
                // its four-space prefix after the two new spaces.
                val lineText = text.subSequence(startOffset, endOffset).toString()
                if (i < line - 1) {
                    linesToUse.append(lineText)
                } else {
                    val finalLine = truncateToFit(lineText)
                    linesToUse.append(finalLine)
                    linesToUse.append(likeLabel)
                }
            }

            val spannable = SpannableStringBuilder(linesToUse)
            val linesText = linesToUse.toString()
            val indices = findCommaIndices(linesText)
            // Names sit two characters further in here, after the two added leading spaces.
            val basePrefixLength = prefixLength
            prefixLength += 2
            applyClickSpans(indices, spannable)
            prefixLength = basePrefixLength
            spannable.setBuilderSpanSafe(icon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(spannable)
        } else {
            // Fits as laid out: names start at prefixLength 4, so for "    Ann,Bob" the spans
            // cover Ann (4..7) and Bob (8..11).
            val indices = findCommaIndices(contentText)
            val spannable = SpannableStringBuilder(contentText)
            applyClickSpans(indices, spannable)
            val icon1 = DrawableSpan(likeIcon)
            // 只有一个人点赞不显示
            if (likeCount > 1) {
                spannable.setBuilderSpanSafe(icon1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            setText(spannable)
        }
    }

    private fun findCommaIndices(source: String): MutableList<Int> {
        val indices = mutableListOf<Int>()
        for (i in source.indices) {
            if (source[i] == ',') {
                indices.add(i)
            }
        }
        return indices
    }

    /**
     * Runs size + 1 times, once per name between commas. A name starts at prefixLength or one
     * separator past the previous comma, and it ends after the raw name length of the matching
     * likeUsers entry, clamped to the builder. Positions beyond likeUsers get no span.
     */
    private fun applyClickSpans(indices: MutableList<Int>, ssb: SpannableStringBuilder) {
        val size = indices.size
        for (i in 0..size) {
            var startIndex = if (i < 1) prefixLength else indices[i - 1]
            if (i > 0) {
                startIndex += separator.length
            }

            val clickSpan = object : ClickableSpan() {
                private var userId:Long? = 0L

                fun setUserId(userId: Long?) {
                    this.userId = userId
                }

                override fun onClick(widget: View) {
                    likeClickListener?.onLikeClick(userId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            if (i < (likeUsers?.size ?: 0)) {
                var endIndex = startIndex + (likeUsers?.get(i)?.userInfo?.name?.length?: 0)
                clickSpan.setUserId(likeUsers?.get(i)?.userInfo?.uid)
                endIndex = if (endIndex < ssb.length) endIndex else ssb.length
                if (endIndex < 0) {
                    endIndex = 0
                }
                ssb.setBuilderSpanSafe(clickSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            if (i == size) {
                break
            }
        }
    }

    /**
     * Drops trailing names until the dropped part is wider than likeLabel. Commas are tried from
     * last to first. For "Ann,Bob,Cy" with a 40px label, ",Cy" at 20px is too narrow and ",Bob,Cy"
     * at 50px is wide enough, so the result is "Ann". With no comma, or no wide enough tail, it
     * returns an empty string.
     */
    private fun truncateToFit(line: String): String {
        val commaIndices = findCommaIndices(line)
        val measureText = paint.measureText(likeLabel)
        var startIndex = 0
        for (i in commaIndices.size - 1 downTo 0) {
            val index = commaIndices[i]
            val subLine = line.substring(index, line.length)
            // 计算从[index, line.length)的宽度
            val subLineWidth = paint.measureText(subLine)
            if (subLineWidth > measureText) {
                startIndex = index
                break
            }
        }
        return line.substring(0, startIndex)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        refreshText()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first positive width is kept; scheduleRefresh uses it only to decide whether to
        // wait for a global layout.
        if (cachedWidth <= 0 && measuredWidth > 0) {
            cachedWidth = measuredWidth
        }
    }

    fun setContent(likeList:List<LikeUserInfo>?, likeCount:Long) {
        text = ""
        if (likeList.isNullOrEmpty()) {
            this.likeCount = 0
            setGone()
            return
        }
        setVisible()

        this.likeUsers = likeList
        likeIcon.setBounds(0, 0, likeIcon.intrinsicWidth, likeIcon.intrinsicHeight)

        if (likeList.size == 1) {
            // 设置图标
            setCompoundDrawablesRelative(likeIcon, null, null, null)
        } else {
            setCompoundDrawablesRelative(null, null, null, null)
        }
        this.likeCount = likeList.size
        userCount = likeList.size

        val head = StringBuilder()
        // Formatted with the likeCount argument, which can differ from the list size stored in the
        // likeCount field.
        likeLabel = ResourceUtil.getString(R.string.moment_item_name_liked, likeCount)
        head.append(' ')
        head.append(' ')
        head.append(' ')
        head.append(' ')
        // The four spaces reserve room before the first name, and prefixLength records where that
        // name begins.
        prefixLength = head.length

        val totalLen = likeList.size
       for (i in 0 until totalLen) {
           val userName = UserNameTextView.getDisplayName(likeList[i]?.userInfo?.uid, likeList[i]?.userInfo?.name?.replace(" ", " ") ?: "")
           head.append(userName)
           if (i < (likeList.size - 1)) {
               head.append(separator)
           }
       }


        contentText = head.toString()
        setText(contentText)

        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        if (cachedWidth <= 0) {
            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
        } else {
            refreshText()
        }
    }

    fun setOnLikeClickListener(likeClickListener: LikeClickListener) {
        this.likeClickListener = likeClickListener
    }

    fun interface LikeClickListener{
        fun onLikeClick(uid: Long?)
    }
}
