/*
 * Shows an SVGA check result in a dialog. The info text is displayed with every "通过" keyword
 * colored green and every "不通过" keyword red, and tapping the text copies the resource name to the
 * clipboard and shows a toast. setResult must be called before the view is created, because
 * nothing re-renders the text afterwards.
 */
package com.opensource.svgaplayer.checker

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import checkresult.SvgaCheckResult
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.ViewUtils
import com.opensource.svgaplayer.R

class SVGACheckDialog : DialogFragment(R.layout.dialog_svga_check) {

    private var result: SvgaCheckResult? = null

    fun setResult(result: SvgaCheckResult?) {
        this.result = result
    }

    private fun copySvgaName() {
        result?.let {
            // Nothing is copied and no toast appears when either the result or its name is null.
            it.name?.let { name ->
                ViewUtils.copyToClipboard(name, name)
                Toast.makeText(context, "SVGA名称已复制到粘贴板", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun getHighLightText(): SpannableStringBuilder? {
        val str = result?.info ?: return null
        if (str.isEmpty()) {
            return null
        }
        val keyword = "通过"
        var idx: Int
        var from = 0
        val stringBuilder = SpannableStringBuilder(str)
        // Searching again from idx + 1 finds every occurrence. For example, in "A通过B不通过" the green
        // spans are [1,3) and [5,7).
        while (str.indexOf(keyword, from).also { idx = it } >= 0) {
            from = idx + 1
            stringBuilder.setBuilderSpanSafe(
                ForegroundColorSpan(Color.GREEN),
                idx,
                idx + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Every "不通过" contains "通过", so its last two characters already carry a green span from
        // the loop above. The red span over the whole keyword, [4,7) in the example, is added
        // after that green one.
        val keywordNo = "不通过"
        from = 0
        while (str.indexOf(keywordNo, from).also { idx = it } >= 0) {
            from = idx + 1
            stringBuilder.setBuilderSpanSafe(
                ForegroundColorSpan(Color.RED),
                idx,
                idx + keywordNo.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return stringBuilder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvInfo = view.findViewById<AppCompatTextView>(R.id.tv_info)
        tvInfo?.let {
            // A missing or empty info string shows an empty text view.
            it.text = getHighLightText() ?: ""
            it.setOnClickListener {
                //复制svga名称
                copySvgaName()
            }
        }

    }

}
