/*
 * A text view that picks one of five typeface resources from the font_weight XML attribute when it
 * is built. applyAttributes reads the attribute, maps it to a GameTextFontWeight, stores that in
 * fontWeight and sets the matching typeface. In the layout editor it returns early, so fontWeight
 * stays Regular and the default typeface is kept.
 */
package com.lanlatix.frame.commonui.game

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R

open class GameTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    // Font weights selectable through the font_weight attribute
    enum class GameTextFontWeight(val weight: Int) {
        Regular(400), Medium(500), SemiBold(600), Bold(700), ExtraBold(800);
        companion object {
            /**
             * Matches only exact weights, so a value such as 450 or 0 gives null, which
             * applyAttributes turns into Regular.
             */
            fun fromWeight(weight: Int): GameTextFontWeight? {
                return values().find { it.weight == weight }
            }
        }
    }
    /**
     * Written by applyAttributes; assigning it directly does not change the typeface.
     */
    var fontWeight: GameTextFontWeight = GameTextFontWeight.Regular

    init {
        applyAttributes(context, attrs)
    }

    /**
     * Public, so it can run again with other attributes; each call re-reads the themed values and
     * replaces both fontWeight and the typeface.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Resolve attributes
        if (isInEditMode) {
            // Just don't load anything if we're in the editor
            return
        }
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GameTextView, 0, 0)
        // Get the font weight attribute
        val fontWeightAttr = typedArray.getInt(
            R.styleable.GameTextView_font_weight,
            GameTextFontWeight.Regular.weight
        )
        // Recycled right after its single int is read; the TypedArray must not be touched after
        // this.
        typedArray.recycle()
        fontWeight = GameTextFontWeight.fromWeight(fontWeightAttr) ?: GameTextFontWeight.Regular

        // Select the typeface for the determined font weight
        val typefaceResId = when (fontWeight) {
            GameTextFontWeight.Regular -> R.font.baloo2_regular
            GameTextFontWeight.SemiBold -> R.font.baloo2_semibold
            GameTextFontWeight.Medium -> R.font.baloo2_medium
            GameTextFontWeight.Bold -> R.font.baloo2_bold
            GameTextFontWeight.ExtraBold -> R.font.baloo2_extrabold
        }

        val typeface = AabViewUtil.loadFont(typefaceResId)
        // Apply the typeface to this view
        this.setTypeface(typeface)
    }
}
