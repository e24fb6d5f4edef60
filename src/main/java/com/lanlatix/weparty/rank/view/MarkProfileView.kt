/*
 * Horizontal, centered row of rank and label badges built from a list of MarkItem values.
 * Construction reads the mark_spacing attribute into markSpacing. setMarks clears the row and, for
 * each item, inflates the layout NumberParser picks for its rank, fills the text view with the
 * label text and top text, and sets the background. It then adds the badge and gives every badge
 * after the first a start margin of markSpacing. Each setMarks call rebuilds the whole row from
 * scratch.
 */
package com.lanlatix.weparty.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.text.TextUtilsCompat
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.text.WenextTextView
import com.lanlatix.weparty.rank.export.R
import com.lanlatix.weparty.rank.resource.Top
import rankmark.NumberParser
import rankdata.MarkItem
import java.util.Locale

class MarkProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Start margin in pixels between consecutive badges; stays 0 in edit mode, when attrs is null
     * or when the attribute is absent.
     */
    private var markSpacing: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        initAttributes(context, attrs)
    }

    fun inflateMark(@LayoutRes rank: Int): View {
        // Inflated with no parent, so the view has no layout params until addView assigns this
        // LinearLayout's defaults, which the later cast relies on.
        return LayoutInflater.from(context).inflate(rank, null, false)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.MarkProfileView)
            markSpacing = ta.getDimensionPixelSize(
                R.styleable.MarkProfileView_mark_spacing,
                0
            )
            ta.recycle()
        }
    }

    /**
     * 设置标签数据
     */
    fun setMarks(marks: List<MarkItem>?, canReverse: Boolean = false) {
        removeAllViews() // 清空旧视图
        if (marks.isNullOrEmpty()) return

        // Under a right-to-left locale the list is reversed before adding, so [A, B, C] is added
        // as C, B, A.
        val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1
        val displayMarks = if (isRtl) marks.reversed() else marks

        for ((index, mark) in displayMarks.withIndex()) {
            val markView = inflateMark(NumberParser.getMarkLayoutRes(Top.fromValue(mark.rankValue)))

            // 绑定内容
            val markTv = markView.findViewById<WenextTextView>(R.id.gtv_mark)
            markTv?.apply {
                text = "${AabViewUtil.getString(NumberParser.getLabelTextRes(mark.labelType))} ${AabViewUtil.getString(NumberParser.getTopTextRes(Top.fromValue(mark.rankValue)))} "
            }
            if (canReverse) {
                // canReverse shrinks the label text to 7.5 and is also passed to NumberParser to
                // choose the background.
                markTv?.setTextSize(7.5f)
            }
            markView.background = AabViewUtil.getDrawable(NumberParser.getMarkBackgroundRes(mark.kind, Top.fromValue(mark.rankValue), canReverse))
            // 添加到容器（按顺序添加）
            addView(markView, index)

            // 设置布局参数（间距、外边距）
            (markView.layoutParams as LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT

                // 第一个视图left=0，后续视图添加间距
                if (index > 0) {
                    marginStart = markSpacing
                }
            }.let { layoutParams ->
                markView.layoutParams = layoutParams
            }
        }
    }

}
