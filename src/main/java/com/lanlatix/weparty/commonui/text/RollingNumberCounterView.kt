/*
 * Shows a number of up to nine digits as columns of digit images that roll downward to each new
 * value, with comma images between groups of three. Construction inflates the layout and builds
 * nine scrolling columns with two commas between them. updateNumber compares the old and new
 * padded digit lists column by column, rolls each column forward and recolors the commas. Leading
 * zeros are drawn as placeholder images, and the roll distance uses the height saved in onMeasure.
 */
package com.lanlatix.weparty.commonui.text

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.R

class RollingNumberCounterView(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Lazy because the layout is only inflated in init; it holds digit columns and comma images
     * interleaved, which updateNumber tells apart by type.
     */
    private val digitsLayout by lazy { findViewById<LinearLayout>(R.id.layout_digits) }
    /**
     * One entry per column, most significant first, in the same order as the RecyclerView
     * children.
     */
    private var digits = listOf<Pair<Int, Boolean>>() // Pair<digit, isPlaceholder>
    /**
     * Pixel distance of one roll step; stays 0 until the first measure with a positive height.
     */
    private var digitHeight = 0
    private var number: Long = 0

    companion object {

        private val digitDrawables = arrayOf(
            R.drawable.ic_rolling_number_0,
            R.drawable.ic_rolling_number_1,
            R.drawable.ic_rolling_number_2,
            R.drawable.ic_rolling_number_3,
            R.drawable.ic_rolling_number_4,
            R.drawable.ic_rolling_number_5,
            R.drawable.ic_rolling_number_6,
            R.drawable.ic_rolling_number_7,
            R.drawable.ic_rolling_number_8,
            R.drawable.ic_rolling_number_9
        )

        /**
         * For example, 3 steps take 1200 ms, and 5 or more steps are capped at 2000 ms.
         */
        private const val DURATION_PER_STEP = 400
        private const val MAX_DURATION = 2000
    }

    init {
        inflate(context, R.layout.layout_rolling_number_view, this)
        initDigits()
    }

    fun updateNumber(number: Long) {
        this.number = number
        val beforeDigits = digits // 更新前的位值
        digits = buildDigits(number)

        // 触发滚动动画
        digitsLayout.children.filterIsInstance<RecyclerView>().forEachIndexed { index, rv ->
            rv.post {
                // The posted block runs later on the UI thread, so it reads the rebuilt digits
                // field; stopScroll halts any roll still running from an earlier update before the
                // column jumps back to its old digit.
                rv.stopScroll()
                val (beforeDigit, _) = getDigitAt(beforeDigits, index)
                val (afterDigit, afterIsPlaceholder) = getDigitAt(digits, index)

                val adapter = rv.adapter as? DigitAdapter
                // The flag covers the whole column, so every row in it shows the placeholder image
                // while it is set.
                adapter?.setShowPlaceholder(afterIsPlaceholder)

                // Starting from a position between 0 and 9 leaves enough of the 30 rows below for
                // a roll of up to 9 steps.
                rv.scrollToPosition(beforeDigit)

                // 下滑：beforeDigit -> afterDigit，计算下滑格数
                val scrollSteps = if (afterDigit < beforeDigit) {
                    // Rolls only downward, wrapping past 9: going from 7 to 2 takes 2 + 10 - 7 = 5
                    // steps, through 8, 9, 0 and 1.
                    afterDigit + 10 - beforeDigit
                } else {
                    afterDigit - beforeDigit
                }

                // Each step moves the column by the view's full measured height.
                val scrollPx = scrollSteps * digitHeight

                val duration = (scrollSteps * DURATION_PER_STEP).coerceAtMost(MAX_DURATION)

                rv.smoothScrollBy(0, scrollPx, AccelerateDecelerateInterpolator(), duration)
            }
        }

        // 更新逗号图片（从个位一侧开始计数）
        val realDigitsCount = if (number > 0) number.toString().length else 0
        // Reversed so that i = 0 is the comma nearest the ones digit.
        digitsLayout.children.filterIsInstance<AppCompatImageView>().toList().reversed().forEachIndexed { i, view ->
            view.post {
                // A comma stays gray unless the number has more digits than its group covers; for
                // 12345 (5 digits), i = 0 gives 5 > 3 and uses the normal image, while i = 1 gives
                // 5 <= 6 and stays gray.
                if (realDigitsCount <= (i + 1) * 3) {
                    view.setImageResource(R.drawable.ic_rolling_number_comma_gray)
                } else {
                    view.setImageResource(R.drawable.ic_rolling_number_comma)
                }
            }
        }
    }

    private fun addCommaView() {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        AppCompatImageView(context).apply {
            this.layoutParams = layoutParams
            setImageResource(R.drawable.ic_rolling_number_comma_gray)
        }.also {
            digitsLayout.addView(it)
        }
    }

    private fun buildDigits(number: Long): List<Pair<Int, Boolean>> {
        val maxDigits = 9
        // Zero counts as no real digits, so all nine positions become placeholders.
        val realDigitsCount = if (number > 0) number.toString().length else 0
        val paddedNumberStr = number.toString().padStart(maxDigits, '0')
        return paddedNumberStr.mapIndexed { idx, char ->
            val digit = char.digitToInt()
            // For 12345 the padded string is "000012345", so indices 0 to 3 are placeholders.
            val isPlaceholder = idx < (maxDigits - realDigitsCount)
            digit to isPlaceholder
        }
    }

    private fun addDigitColumn() {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        RecyclerView(context).apply {
            this.layoutParams = layoutParams
            layoutManager = LinearLayoutManager(context)
            adapter = DigitAdapter()
        }.also {
            digitsLayout.addView(it)
        }
    }

    private fun initDigits() {
        digits = buildDigits(0)
        digits.forEachIndexed { index, _ ->
            val currentDigitIndex = 9 - index
            // currentDigitIndex runs from 9 down to 1, so commas go in before indices 3 and 6,
            // making three groups of three.
            if (currentDigitIndex % 3 == 0 && index != 0) {
                addCommaView()
            }
            addDigitColumn()
        }
    }

    private fun getDigitAt(list: List<Pair<Int, Boolean>>, i: Int): Pair<Int, Boolean> {
        // An index outside the list reads as a non-placeholder 0.
        return if (i in list.indices) list[i] else 0 to false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the last positive height, so a zero-height pass does not reset the roll distance
        // to 0.
        if (measuredHeight > 0) {
            digitHeight = measuredHeight
        }
    }

    class DigitViewHolder(root: View): RecyclerView.ViewHolder(root) {
        private val digitImage: AppCompatImageView = root.findViewById(R.id.iv_number)

        fun bindDigit(digit: Int, isPlaceholder: Boolean) {
            if (isPlaceholder) {
                digitImage.setImageResource(R.drawable.ic_rolling_number_0_placeholder)
            } else {
                val drawables = digitDrawables
                // Falls back to the 0 image for a digit outside 0 to 9.
                digitImage.setImageResource(drawables.getOrElse(digit) { R.drawable.ic_rolling_number_0 })
            }
        }
    }

    class DigitAdapter : RecyclerView.Adapter<DigitViewHolder>() {
        private var showPlaceholder = true

        /**
         * Thirty rows are three cycles of 0 to 9; onBindViewHolder maps each position back with
         * position % 10.
         */
        override fun getItemCount(): Int = 30

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DigitViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rolling_number_item, parent, false)
            return DigitViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: DigitViewHolder, position: Int) {
            val digit = position % 10
            holder.bindDigit(digit, showPlaceholder)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setShowPlaceholder(show: Boolean) {
            // Rebinds only when the flag changes, so an update that keeps it leaves the rows
            // alone.
            if (showPlaceholder != show) {
                showPlaceholder = show
                notifyDataSetChanged()
            }
        }
    }
}
