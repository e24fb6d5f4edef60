/*
 * A compound button that inflates ModeCheckButtonBinding into itself. At construction it fills the
 * icon and title from XML attributes, and setChecked later switches the root background and title
 * colour between two styles.
 */
package com.lanlatix.weparty.ludo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.ludo.R
import databinding.ModeCheckButtonBinding

class GameModeCheckButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private var checked: Boolean = false
    /**
     * Must be declared before the init block, because initializers run in order and
     * applyAttributes writes into binding.
     */
    val binding = ModeCheckButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview, attributes are not read, so the icon and title stay as the
        // inflated layout defines them.
        if (isInEditMode) {
            return
        }
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GameModeCheckButton, 0, 0)
        val icon = typeArray.getDrawable(R.styleable.GameModeCheckButton_android_icon)
        val title = typeArray.getString(R.styleable.GameModeCheckButton_mode_name)
        // Both values are read before recycling, since the TypedArray must not be used after
        // recycle.
        typeArray.recycle()
        binding.icon.setImageDrawable(icon)
        // A missing mode_name attribute gives an empty title.
        binding.title.text = title?:""
    }

    /**
     * Only setChecked calls this, so a freshly built button keeps the layout's background until
     * then.
     */
    private fun updateCheckedStyle() {
        if (checked) {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg_checked)
            binding.title.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_FFFFE979))
        } else {
            binding.root.setBackgroundResource(R.drawable.game_mode_bg)
            binding.title.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.white))
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateCheckedStyle()
    }
}
