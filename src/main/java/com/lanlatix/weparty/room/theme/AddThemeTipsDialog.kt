/*
 * Shows a confirmation dialog that lists every theme tier from ThemeModule.getThemeList(), one
 * line per tier, with each line's updateNum shown in an accent colour. The confirm and cancel
 * buttons each run an optional caller-supplied callback and then dismiss the dialog. Window size,
 * position, dim and background are set again on each onStart.
 */
package com.lanlatix.weparty.room.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.R
import activity.intToInt as toDp
import app.room.binding.ConfirmDialogBinding
import app.util.resource.ResourceUtil

class AddThemeTipsDialog : BaseDialogFragment(R.layout.fragment_room_theme_add_tips) {

    private val binding: ConfirmDialogBinding by viewBinding(ConfirmDialogBinding::bind)

    /**
     * The caller assigns these before the dialog is shown. When one is null, its button only
     * dismisses the dialog.
     */
    var onPositive: (() -> Unit)? = null
    var onNegative: (() -> Unit)? = null

    override val canceledOnTouchOutside: Boolean
        get() = true

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // If the dialog or its window is null, the method returns and the window keeps its default
        // attributes.
        val dialogWindow = dialog?.window ?: return
        dialogWindow.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // The width is the value from 270.toDp(), capped at 72% of the screen width. For example,
        // on a 1000-pixel screen the cap is 720. The height wraps the content.
        dialogWindow.setLayout(
            270.toDp().coerceAtMost((DensityUtil.screenWidth() * 0.72f).toInt()),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置窗口背景为透明
        val p = dialogWindow.attributes //获取对话框当前的参数值
        p.gravity = Gravity.CENTER
        p.dimAmount = 0.7f
        // The attributes are assigned back to the window so that the changed gravity and dim take
        // effect.
        dialogWindow.attributes = p
    }

    override fun initViews() {
        super.initViews()
        val detailText = SpannableStringBuilder()
        val themeList = ThemeModule.getThemeList()
        themeList.forEachIndexed { index, themeInfo ->
            val detailStr = ResourceUtil.getString(
                com.lanlatix.weparty.R.string.theme_add_custom_detail,
                themeInfo.level.toString(),
                themeInfo.updateNum.toString()
            )
            val itemStr = SpannableStringBuilder(detailStr)
            // indexOf finds the first match of the number text in the formatted line, or -1 when
            // it is missing, in which case the line is added without a span.
            val spanStart = detailStr.indexOf(themeInfo.updateNum.toString())
            if (spanStart >= 0) {
                itemStr.setBuilderSpanSafe(
                    ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEA9311)),
                    spanStart,
                    spanStart + themeInfo.updateNum.toString().length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            detailText.append(itemStr)
            // Newlines go only between items, so there is no trailing line. An empty theme list
            // leaves the text empty.
            if (index < themeList.size - 1) {
                detailText.append("\n")
            }
        }
        binding.detailText.text = detailText
        // The callback runs before dismiss(), so it still runs while the fragment is attached.
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            onNegative?.invoke()
            dismiss()
        }
    }
}
