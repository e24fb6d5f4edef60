/*
 * Shows one family medal image with a season label, and scales the label to the view's real
 * height. The scale is taken against a 120dp design height. A one-shot pre-draw listener waits
 * until the root has a nonzero measured height, removes itself, then calls adjustLayout once.
 * bindMedal sets the image and text separately and does not depend on that timing.
 */
package com.lanlatix.weparty.family.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.databinding.FamilyMedalBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.family.data.FamilyMedal

class FamilyMedalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FamilyMedalBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 调整布局
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // A height of 0 means the view is not yet laid out, so the listener stays
                // registered until a positive height arrives.
                if (binding.root.measuredHeight > 0) {
                    // A ViewTreeObserver that is no longer alive throws if you remove a listener
                    // from it, so the check guards the removal.
                    if (binding.root.viewTreeObserver.isAlive) {
                        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    adjustLayout()
                }
                // Returning true lets the current frame draw instead of cancelling it.
                return true
            }
        })
    }

    // 调整布局
    fun adjustLayout() {
        // 获取当前高度与原始高度比例
        val ratio = binding.root.measuredHeight.toFloat() / DensityUtil.dp(120f)
        // The margin is changed in place on the existing params object. For example, a root
        // measured at 60dp gives a ratio of 0.5, a top margin of 35.5dp (truncated to whole
        // pixels) and a text size of 3.25sp.
        val layoutParams = binding.seasonTv.layoutParams as ConstraintLayout.LayoutParams
        // 调整季节文字位置
        layoutParams.topMargin = (DensityUtil.dp(71f) * ratio).toInt()
        // 调整季节文字大小
        binding.seasonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(6.5f) * ratio)
    }

    fun bindMedal(medal: FamilyMedal) {
        with(binding) {
            medalIv.setImageUrl(medal.url)
            // The season number is put into a string resource. Its position and size come only
            // from adjustLayout.
            seasonTv.text = ResourceUtil.getString(com.lanlatix.weparty.family.R.string.family_capital_season_num, medal.season)
        }
    }
}
