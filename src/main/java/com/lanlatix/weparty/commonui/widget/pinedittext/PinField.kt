package com.lanlatix.weparty.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Code entry of a fixed number of characters (android:maxLength, else 4), drawn as one field per
 * character with a line under each. The listener hears every change, with whether all fields are
 * filled.
 */
open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnInputListener {
        fun onInput(isCompleted: Boolean, enteredText: String)
    }

    val numberOfFields: Int = attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_FIELDS) ?: DEFAULT_FIELDS

    private var onInputListener: OnInputListener? = null

    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GRAY
    }

    protected val textPaintForFields = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    protected val fieldGap = 8 * resources.displayMetrics.density

    init {
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        if (attrs?.getAttributeValue(ANDROID_NS, "inputType") == null) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        isCursorVisible = false
        background = null
    }

    fun setOnInputListener(listener: OnInputListener?) {
        onInputListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val entered = text?.toString().orEmpty()
        // Runs from the super constructor too, before the listener can be set.
        onInputListener?.onInput(entered.length == numberOfFields, entered)
        text?.let { setSelection(it.length) }
    }

    /**
     * Width of one field: the view's width shared by the fields, less the gaps between them.
     */
    protected open fun fieldWidth(): Float = (width - paddingLeft - paddingRight - fieldGap * (numberOfFields - 1)) / numberOfFields

    override fun onDraw(canvas: Canvas) {
        val entered = text?.toString().orEmpty()
        textPaintForFields.color = currentTextColor
        textPaintForFields.textSize = textSize
        val fieldWidth = fieldWidth()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        for (i in 0 until numberOfFields) {
            val left = paddingLeft + i * (fieldWidth + fieldGap)
            drawField(canvas, left, top, left + fieldWidth, bottom, i == entered.length)
            if (i < entered.length) {
                val baseline = (top + bottom) / 2 - (textPaintForFields.descent() + textPaintForFields.ascent()) / 2
                canvas.drawText(entered[i].toString(), left + fieldWidth / 2, baseline, textPaintForFields)
            }
        }
    }

    /**
     * One field; the one that takes the next character is drawn in the text colour.
     */
    protected open fun drawField(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, isNext: Boolean) {
        fieldPaint.color = if (isNext) currentTextColor else Color.GRAY
        canvas.drawLine(left, bottom, right, bottom, fieldPaint)
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val DEFAULT_FIELDS = 4
    }
}
