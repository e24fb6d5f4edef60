/*
 * Starts hidden and stays hidden until a setter runs. setFamilyInfo hides the badge for a missing
 * family; the other setters always show it. All paths end in setFamily, which clamps the level to
 * pick an icon and text colour, then turns the click on or off. A click looks up the current
 * activity and the dialog routed at "/family/mini". If either is missing, nothing opens.
 */
package com.lanlatix.weparty.module.family.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserFamilyInfo

/**
 * A user's family badge: the family level's tag icon and the family's tag. Hidden until it gets a
 * family; a click opens the family's mini card ("/family/mini", family_id) unless the caller
 * turns that off (previews).
 */
class FamilyTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One icon per level from 0 to 4. setFamily clamps any level into this range, so adding an
     * icon widens the range without other changes.
     */
    private val tagIcons = intArrayOf(
        R.drawable.family_tag_level_0_ic,
        R.drawable.family_tag_level_1_ic,
        R.drawable.family_tag_level_2_ic,
        R.drawable.family_tag_level_3_ic,
        R.drawable.family_tag_level_4_ic,
    )

    private val iconView = ImageView(context)
    private val tagView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The icon is a 16dp square, converted to pixels and truncated.
        val size = (16 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(size, size))
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tagView.setSingleLine()
        addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
    }

    fun setFamilyInfo(familyInfo: UserFamilyInfo?, clickable: Boolean = true) {
        // A family id of 0 counts as no family, the same as null.
        if (familyInfo == null || familyInfo.familyId == 0L) {
            visibility = View.GONE
            return
        }
        setFamily(familyInfo.familyId, familyInfo.familyLevel, familyInfo.tag, clickable)
    }

    /**
     * Always asks for a click, which setFamily still refuses when familyId is 0 or negative.
     */
    fun setTagInfo(familyId: Long, level: Int, tag: String?) = setFamily(familyId, level, tag, true)

    /** The creation screen's preview of a tag being typed (not clickable). */
    fun updatePreview(familyId: Long, level: Int, tag: String?, clickable: Boolean) =
        setFamily(familyId, level, tag, clickable)

    fun setFamily(familyId: Long, level: Int, tag: String?, clickable: Boolean) {
        visibility = View.VISIBLE
        // Level -1 uses the level 0 icon and level 7 uses the level 4 icon.
        val index = level.coerceIn(0, tagIcons.size - 1)
        iconView.setImageResource(tagIcons[index])
        // Clamped levels 3 and 4 get the fixed ARGB colour; lower levels get white.
        tagView.setTextColor(if (index >= 3) 0xFFFFE609.toInt() else Color.WHITE)
        tagView.text = tag.orEmpty()
        // A click needs both the flag and a positive id.
        if (clickable && familyId > 0) {
            setOnClickListener { openFamilyCard(familyId) }
        } else {
            setOnClickListener(null)
            // In Android, setOnClickListener(null) still marks the view clickable, so clickability
            // is cleared afterwards. Without this, a badge rebound from a clickable family would
            // keep taking touches.
            isClickable = false
        }
    }

    private fun openFamilyCard(familyId: Long) {
        val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
        val dialog = FragmentRouter.getFragment("/family/mini") as? DialogFragment ?: return
        // The family id goes to the dialog as a Long under "family_id".
        dialog.arguments = Bundle().apply { putLong("family_id", familyId) }
        dialog.show(activity.supportFragmentManager, "family_mini")
    }
}
