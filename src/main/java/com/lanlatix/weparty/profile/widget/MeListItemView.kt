/*
 * Builds a clickable list row from an inflated binding: a leading icon, main and detail texts, a
 * trailing accessory container and two indicator views. Each content setter hides its view on null
 * or empty input and shows it otherwise, so one row can be reused for different data. The
 * accessory must be chosen with setAccessoryType before addCustomAccessory has any effect. The
 * indicators follow currentState, which setHighlighted changes and refreshStateVisibility draws.
 */
package com.lanlatix.weparty.profile.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import activity.floatToInt
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.widget.skin.SkinView
import profile.binding.MeListItemBinding

class MeListItemView(context: Context) : ConstraintLayout(context) {
    /**
     * Inflated with this as the parent, so the layout's views are attached straight into the row.
     */
    private val binding: MeListItemBinding = MeListItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as CHEVRON, but the chevron view is only created by setAccessoryType.
     */
    private var accessoryType: AccessoryType = AccessoryType.CHEVRON
    val stateIcon = 1
    val stateDetail = 2
    var stateNormal = 0
    /**
     * Holds stateNormal (0), stateIcon (1) or stateDetail (2); stateDetail shows the tips-new view
     * and stateIcon shows the dot.
     */
    var currentState = stateNormal

    init {
        // Light background by default; setDarkMode can swap it later.
        setDarkMode(false)
    }

    private fun getAccessoryImageView(): ImageView {
        return AppCompatImageView(getContext()).apply {
            layoutParams = getAccessoryLayoutParams()
            scaleType = ImageView.ScaleType.CENTER
        }
    }

    private fun getAccessoryLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Ignored unless the current type is CUSTOM. The view is detached from any earlier parent
     * first, because addView throws for a child that already has one.
     */
    fun addCustomAccessory(view: View?) {
        if (accessoryType != AccessoryType.CUSTOM) {
            return
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.marginEnd = 16f.floatToInt()
        }
        (view?.parent as? ViewGroup)?.removeView(view)
        binding.groupListItemAccessoryView.addView(view, params)
    }

    /**
     * Highlighting always moves to stateDetail, but clearing only returns to stateNormal from
     * stateDetail, so a stateIcon dot survives. Example: from stateIcon (1), setHighlighted(false)
     * leaves the state at 1 and skips the refresh.
     */
    fun setHighlighted(highlighted: Boolean) {
        val old = currentState
        if (highlighted) {
            currentState = stateDetail
        } else if (currentState == stateDetail) {
            currentState = stateNormal
        }

        if (old != currentState) {
            refreshStateVisibility()
        }
    }

    fun getItemIconView(): SkinView {
        return binding.groupListItemImageView
    }

    fun setDarkMode(darkMode: Boolean) {
        if (darkMode) {
            setBackgroundResource(R.drawable.common_new_item_click_skin_dark_selector)
        } else {
            setBackgroundResource(R.drawable.common_new_item_click_selector)
        }
    }

    fun refreshStateVisibility() {
        binding.groupListItemTipsNew.isVisible = currentState == stateDetail
        binding.groupListItemTipsDot.isVisible = currentState == stateIcon
    }

    fun setAccessoryType(type: AccessoryType) {
        // Clearing first keeps repeated calls from stacking accessories. For CUSTOM the container
        // stays empty but visible until addCustomAccessory fills it, and NONE hides it.
        binding.groupListItemAccessoryView.removeAllViews()
        accessoryType = type
        when (type) {
            AccessoryType.CHEVRON -> {
                val view = getAccessoryImageView()
                view.setImageDrawable(ResourceUtil.getDrawable(R.drawable.common_enter_gray_36_ic))
                // The rotation comes from an integer resource, so resource qualifiers decide how
                // the chevron is turned.
                view.rotationY = context.resources.getInteger(R.integer.locale_mirror_flip).toFloat()
                val inLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                inLayoutParams.marginEnd = 16f.floatToInt()
                binding.groupListItemAccessoryView.addView(view, inLayoutParams)
                binding.groupListItemAccessoryView.setVisible()
            }
            AccessoryType.CUSTOM -> {
                binding.groupListItemAccessoryView.setVisible()
            }
            else -> {
                binding.groupListItemAccessoryView.setGone()
            }
        }
    }

    fun setDetailText(value: String?) {
        // Null or empty hides the view but leaves its old text in place.
        if (value.isNullOrEmpty()) {
            binding.groupListItemDetailTextView.setGone()
            return
        }

        binding.groupListItemDetailTextView.setVisible()
        binding.groupListItemDetailTextView.text = value
    }

    fun setImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            binding.groupListItemImageView.setGone()
            return
        }

        binding.groupListItemImageView.setDefaultDrawable(drawable)
        binding.groupListItemImageView.setVisible()
    }

    fun setText(value: String?) {
        if (value.isNullOrEmpty()) {
            binding.groupListItemTextView.setGone()
            return
        }

        binding.groupListItemTextView.setVisible()
        binding.groupListItemTextView.text = value
    }

    /**
     * One color is applied to both the main and the detail text.
     */
    fun setTextColor(@ColorInt color: Int) {
        binding.groupListItemTextView.setTextColor(color)
        binding.groupListItemDetailTextView.setTextColor(color)
    }

}
