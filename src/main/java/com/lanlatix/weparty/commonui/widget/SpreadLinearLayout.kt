/*
 * Splits its children between two internal LinearLayoutCompat groups placed at opposite ends of a
 * ConstraintLayout: children whose id was registered through setGroup2Ids go to the second group,
 * all others to the first. applyOrientationAndGravity, first run from the XML attributes during
 * construction, places the groups side by side (orientation 0) or stacked, pins the first to the
 * start or top and the second to the end or bottom, and sets each child's dividerSize margin. The
 * add, index and remove overrides present one flat child list, first group then second, with the
 * groups themselves hidden.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R

class SpreadLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable so the first applyOrientationAndGravity call, made from init, never passes the
     * unchanged check and always builds the constraints.
     */
    private var orientation: Int? = null
    private var gravity: Int? = null
    private var dividerSize: Int = 0

    private lateinit var group1: LinearLayoutCompat
    private lateinit var group2: LinearLayoutCompat

    /**
     * Declared before init, so it already exists when init's addView calls reach the overridden
     * addView.
     */
    private val group2Ids: HashSet<Int> = HashSet()


    init {
        group1 = LinearLayoutCompat(context).apply {
            id = R.id.id_spread_linear_layout_group_1
        }
        group2 = LinearLayoutCompat(context).apply {
            id = R.id.id_spread_linear_layout_group_2
        }
        // The groups go through the overridden addView, which recognises their ids and hands them
        // to ConstraintLayout itself; these starting constraints are replaced once readAttributes
        // applies orientation and gravity.
        addView(group1, ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        addView(group2, ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })

        // Must come after both groups are added, since applyOrientationAndGravity replaces their
        // layoutParams and walks their children.
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SpreadLinearLayout, 0, 0
        )
        dividerSize = typedArray.getDimensionPixelSize(R.styleable.SpreadLinearLayout_dividerSize, 0)

        // Without the attribute, orientation is 1, which takes the stacked branch.
        val orientation = typedArray.getInt(R.styleable.SpreadLinearLayout_orientation, 1)
        val gravity = typedArray.getInt(R.styleable.SpreadLinearLayout_android_gravity, Gravity.START)
        typedArray.recycle()

        applyOrientationAndGravity(orientation, gravity)
    }

    /**
     * Returns false and changes nothing when both values equal the current ones; otherwise
     * rebuilds both groups' constraints and child margins.
     */
    fun applyOrientationAndGravity(newOrientation: Int, newGravity: Int): Boolean {
        if (orientation == newOrientation && gravity == newGravity) return false

        orientation = newOrientation
        gravity = newGravity

        val orientation = newOrientation
        val gravity = newGravity

        group1.orientation = orientation
        group2.orientation = orientation
        group1.gravity = gravity
        group2.gravity = gravity

        if (orientation == 0) {
            // orientation = 0 -> group1、group2 在同一行，左右布局
            group1.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Constraints to the parent start and to group2's start, with horizontalBias 0,
                // keep group1 at the start; group2, tied only to the parent's end, sits at the
                // end, and marginEnd leaves dividerSize between them.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = R.id.id_spread_linear_layout_group_2
                horizontalBias = 0f
                marginEnd = dividerSize

                // Y方向偏移百分比
                verticalBias = when (gravity) {
                    // Gravity is compared by equality, so a combined value such as TOP|START
                    // matches no branch and the bias keeps its default.
                    Gravity.CENTER_VERTICAL -> 0.5f
                    Gravity.TOP -> 0f
                    Gravity.BOTTOM -> 1f
                    else -> verticalBias
                }
            }
            group2.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                // Y方向偏移百分比
                verticalBias = when (gravity) {
                    Gravity.CENTER_VERTICAL -> 0.5f
                    Gravity.TOP -> 0f
                    Gravity.BOTTOM -> 1f
                    else -> verticalBias
                }
            }
        } else {
            // orientation = 1 -> group1、group2 在同一列，上下布局
            group1.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Same idea stacked: verticalBias 0 keeps group1 at the top, group2 hangs from the
                // parent's bottom, and bottomMargin separates them.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = R.id.id_spread_linear_layout_group_2
                verticalBias = 0f
                bottomMargin = dividerSize

                // X方向偏移百分比
                horizontalBias = when (gravity) {
                    Gravity.CENTER_HORIZONTAL -> 0.5f
                    Gravity.START -> 0f
                    Gravity.END -> 1f
                    else -> horizontalBias
                }
            }
            group2.layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

                // X方向偏移百分比
                horizontalBias = when (gravity) {
                    Gravity.CENTER_HORIZONTAL -> 0.5f
                    Gravity.START -> 0f
                    Gravity.END -> 1f
                    else -> horizontalBias
                }
            }
        }

        // Each child inside the groups came through addView, which gives it this class's
        // LayoutParams, so the cast holds; the divider goes on the side matching the new
        // orientation and the other side is reset to 0.
        if (group1.childCount > 0) {
            for (i in 0 until group1.childCount) {
                val child = group1.getChildAt(i)
                val lp = child.layoutParams as LayoutParams

                if (orientation == 0) {
                    lp.marginEnd = dividerSize
                    lp.bottomMargin = 0
                } else {
                    lp.marginEnd = 0
                    lp.bottomMargin = dividerSize
                }

                // Setting the params again is what requests a layout for the changed margins.
                child.layoutParams = lp
            }
        }

        if (group2.childCount > 0) {
            for (i in 0 until group2.childCount) {
                val child = group2.getChildAt(i)
                val lp = child.layoutParams as LayoutParams

                if (orientation == 0) {
                    lp.marginEnd = dividerSize
                    lp.bottomMargin = 0
                } else {
                    lp.marginEnd = 0
                    lp.bottomMargin = dividerSize
                }

                child.layoutParams = lp
            }
        }

        return true
    }

    /**
     * The ViewGroup addView overloads all end here, so XML-inflated children are routed the same
     * way as children added in code.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        when {
            child == null -> return
            child.id == R.id.id_spread_linear_layout_group_1
                    || child.id == R.id.id_spread_linear_layout_group_2 -> super.addView(child, index, params)
            group2Ids.contains(child.id) -> {
                // index counts across both groups, so group1's size is subtracted: with 3 children
                // in group1, 5 becomes 2, while -1 becomes -4 and is coerced back to -1, which
                // appends.
                val index = (index - group1.childCount).coerceIn(-1, group2.childCount)

                ((params as? LayoutParams) ?: LayoutParams(params?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT, params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                    // Params already of this class are reused and changed in place; any other
                    // params only lend their width and height.
                    if (orientation == 0) marginEnd = dividerSize else bottomMargin = dividerSize
                }.let {
                    group2.addView(child, index, it)
                }
            }
            else -> {
                // Out-of-range indices clamp to the group's ends, e.g. 7 with 3 children inserts
                // at 3, the end.
                val index = index.coerceIn(-1, group1.childCount)

                ((params as? LayoutParams) ?: LayoutParams(params?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT, params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                    if (orientation == 0) marginEnd = dividerSize else bottomMargin = dividerSize
                }.let {
                    group1.addView(child, index, it)
                }
            }
        }
    }

    /**
     * Uses the same flat numbering as addView and returns -1 for the two groups, hiding them.
     */
    override fun indexOfChild(child: View?): Int {
        return when {
            child == null -> -1
            child.id == R.id.id_spread_linear_layout_group_1
                    || child.id == R.id.id_spread_linear_layout_group_2 -> -1
            else -> {
                var result: Int
                result = group1.indexOfChild(child)
                if (result != -1) return result

                result = group2.indexOfChild(child)
                // Example: a group2 child at position 1, with 3 children in group1, reports 4.
                if (result != -1) return result + group1.childCount

                -1
            }
        }
    }

    override fun removeAllViews() {
        // Only the groups' children are removed; the two groups stay attached to this layout.
        group1.removeAllViews()
        group2.removeAllViews()
    }

    override fun removeView(child: View?) {
        when {
            child == null -> return
            // The group is chosen from the child's id and the registered set, matching addView's
            // choice as long as neither has changed since the add.
            group2Ids.contains(child.id) -> group2.removeView(child)
            else -> group1.removeView(child)
        }
    }

    /**
     * Ids are only ever added, and the routing applies only to children added afterwards.
     */
    fun setGroup2Ids(vararg ids: Int) {
        group2Ids.addAll(ids.toList())
    }

    /**
     * Extends LinearLayoutCompat.LayoutParams so the groups accept it and addView can reuse params
     * it already created.
     */
    class LayoutParams : LinearLayoutCompat.LayoutParams {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
    }
}
