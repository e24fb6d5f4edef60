/*
 * Shows a stack of views at the bottom right that can be folded down to its first child's height
 * or opened to full height, with a button that rotates to match. Expand and collapse either apply
 * setExpansion at once or run a ValueAnimator whose frames pass setExpansion a progress from 0 to
 * 1 and an interpolated container height. setExpansion works out state from that progress, sets
 * background alpha, button rotation, top margin and container height, and tells
 * BottomRightContainer when an end is reached. The container reports child changes back through a
 * callback that shows the button and sizes the container for the current state.
 */
package com.lanlatix.weparty.room.widget

import interpolator.EaseOutInterpolator
import activity.setGone as gone
import activity.intToInt as intToPx
import activity.setVisible as visible
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Interpolator
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.BottomRightExpandBinding

/**
 * 底部右侧可展开布局
 */

class BottomRightExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // 动画时长
    var duration = 600
    // 动画插值器
    private var interpolator: Interpolator? = EaseOutInterpolator()
    // 当前状态 具体见STATE_XXX
    var state = STATE_EXPANDED
        /**
         * Only setExpansion and ExpansionAnimatorListener change state, so isExpanded follows the
         * animation as it runs.
         */
        private set
    // 展开进度 0~1 折叠态时为0，展开态时为1
    private var expansion = 1f
    // 展开动画
    private var expansionAnimator: ValueAnimator? = null

    /**
     * Inflating with attachToRoot true adds the inflated views as children of this layout.
     */
    private val binding = BottomRightExpandBinding.inflate(LayoutInflater.from(context), this, true)

    private val childChangeListener = object : BottomRightContainer.OnChildChangedCallback {
        override fun onChildCountChanged(count: Int) {
            // The button only appears when there is more than one child, since a single child has
            // nothing to fold away.
            if (count > 1) {
                binding.ivExpandBtn.visible()
                if (isExpanded) {
                    binding.ivExpandBtn.rotationX = 180f
                } else {
                    binding.ivExpandBtn.rotationX = 0f
                }
            } else {
                binding.ivExpandBtn.gone()
            }
        }

        override fun onChildAdded(view: View?) {
            // While folded, the container is pinned to the first child's height so a newly added
            // child stays hidden; while open, or with no first-child height, it uses the
            // wrap-content value (-2).
            val height = if (isExpanded) {
                -2
            } else {
                binding.llBottomRightContainer.getFirstChildHeight() ?: -2
            }
            with(binding.clContainer) {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.height = height
                }
            }
        }
    }

    init {
        binding.llBottomRightContainer.setOnChildChangedCallback(childChangeListener)
        // The button starts an animated toggle, so a tap during an animation reverses it from the
        // current progress.
        binding.ivExpandBtn.setOnClickListener {
            toggle(true)
        }
    }

    /**
     * The layout is not dragged; a page that turns dragging off (the lucky game room's) leaves it
     * where the layout puts it.
     */
    var isDragEnabled = false
        private set

    fun setDragEnable(enable: Boolean) {
        isDragEnabled = enable
    }

    fun getContainerView(): BottomRightContainer {
        return binding.llBottomRightContainer
    }

    fun setInterpolator(interpolator: Interpolator?) {
        this.interpolator = interpolator
    }

    /**
     * 折叠
     */
    fun animateCollapse(targetHeight: Int) {
        expansionAnimator?.cancel()
        expansionAnimator = null
        val startHeight = binding.clContainer.height
        // endHeight is the change in height, not a final height. Example: the container is 300,
        // the target is 100, so endHeight is -200; a frame at factor 0.25 gives 300 + (-200 ×
        // 0.75) = 150.
        val endHeight = targetHeight - startHeight
        // The animation starts from the current expansion rather than 1, so a collapse started
        // partway through an expand continues from there.
        expansionAnimator = ValueAnimator.ofFloat(expansion, 0f).apply {
            interpolator = this@BottomRightExpandableLayout.interpolator
            duration = (this@BottomRightExpandableLayout.duration).toLong()
            addUpdateListener { animation: ValueAnimator ->
                val factor = animation.animatedValue as Float
                setExpansion(factor, startHeight + (endHeight * (1f - factor)).toInt())
            }
            addListener(ExpansionAnimatorListener(0f, targetHeight))
            start()
        }
    }

    /**
     * 展开
     */
    fun animateExpand(targetHeight: Int) {
        expansionAnimator?.cancel()
        expansionAnimator = null
        val startHeight = binding.clContainer.height
        // Example: from 100 to a target of 300, endHeight is 200, and factor 0.5 gives 100 + 200 ×
        // 0.5 = 200.
        val endHeight = targetHeight - startHeight
        expansionAnimator = ValueAnimator.ofFloat(expansion, 1f).apply {
            interpolator = this@BottomRightExpandableLayout.interpolator
            duration = (this@BottomRightExpandableLayout.duration).toLong()
            addUpdateListener { animation: ValueAnimator ->
                val factor = animation.animatedValue as Float
                setExpansion(factor, startHeight + (endHeight * factor).toInt())
            }
            addListener(ExpansionAnimatorListener(1f, targetHeight))
            start()
        }
    }

    fun collapse(animated: Boolean) {
        // isExpanded is also true while expanding, so a collapse can interrupt an expand in
        // progress.
        if (!this.isExpanded) return
        val height = binding.llBottomRightContainer.getFirstChildHeight() ?: -2
        if (animated) {
            animateCollapse(height)
        } else {
            setExpansion(0f, height)
        }
    }

    fun expand(animated: Boolean) {
        if (this.isExpanded) return
        // The open target is the container's getRealHeight, while the folded target is the first
        // child's height.
        val height = binding.llBottomRightContainer.getRealHeight()
        if (animated) {
            animateExpand(height)
        } else {
            setExpansion(1f, height)
        }
    }

    fun toggle(animated: Boolean) {
        if (isExpanded) {
            collapse(animated)
        } else {
            expand(animated)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        // Cancelling marks the listener as cancelled, so it does not jump to the end; expansion
        // and state keep the last frame's values.
        if (expansionAnimator != null) {
            expansionAnimator?.cancel()
        }
        super.onConfigurationChanged(configuration)
    }

    fun setExpansion(expansion: Float, height: Int) {
        // A repeated value returns at once, so state, alpha and layout are not touched.
        if (this.expansion == expansion) return
        val delta = expansion - this.expansion
        // The ends set the resting states; values in between pick COLLAPSING or EXPANDING from the
        // sign of the change, e.g. 0.6 after 0.8 gives COLLAPSING.
        state = if (expansion == 0f) STATE_COLLAPSED else if (expansion == 1f) STATE_EXPANDED else if (delta < 0) STATE_COLLAPSING else if (delta > 0) STATE_EXPANDING else state
        // 透明度
        binding.vExpandBg.alpha = expansion
        // 展开收起icon
        binding.ivExpandBtn.rotationX = 180f * expansion
        when (state) {
            STATE_COLLAPSED -> {
                binding.ivExpandBtn.rotationX = 0f
                binding.llBottomRightContainer.setExpanded(false)
            }
            STATE_COLLAPSING -> {

            }
            STATE_EXPANDED -> {
                binding.ivExpandBtn.rotationX = 180f
                binding.llBottomRightContainer.setExpanded(true)
                with(binding.clContainer) {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Once fully open the container wraps its content instead of keeping the
                        // animated pixel height.
                        this.height = -2
                    }
                }
            }
            STATE_EXPANDING -> {

            }
        }
        this.expansion = expansion
        with(binding.clContainer) {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin grows with progress: 10 converted at 0, and 10 plus 22 converted
                // at 1; 0.5 adds half of the converted 22, truncated.
                this.topMargin = 10.intToPx() + (22.intToPx() * expansion).toInt()
                this.height = if (state == STATE_EXPANDED) -2 else height
            }
        }
        requestLayout()
    }

    val isExpanded: Boolean
        get() = state == STATE_EXPANDING || state == STATE_EXPANDED

    /**
     * Inner so it can write state and call setExpansion on this layout; each animator gets its own
     * instance and cancelled flag.
     */
    inner class ExpansionAnimatorListener(
        private val targetExpansion: Float,
        private val targetHeight: Int
    ) : Animator.AnimatorListener {
        var cancelled: Boolean = false
        override fun onAnimationStart(animation: Animator) {
            // Setting the moving state on start makes isExpanded reflect the new direction before
            // the first frame.
            state = if (targetExpansion == 0f) STATE_COLLAPSING else STATE_EXPANDING
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                // state is set before setExpansion because that call returns early when the last
                // frame already reached the target value, and the resting state must still hold.
                state = if (targetExpansion == 0f) STATE_COLLAPSED else STATE_EXPANDED
                setExpansion(targetExpansion, targetHeight)
            }
        }

        /**
         * ValueAnimator calls onAnimationEnd after a cancel, and this flag stops that end call
         * from snapping to the target.
         */
        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    fun setOnExpansionUpdateListener(l: OnExpansionUpdateListener?) {

    }

    interface OnExpansionUpdateListener {

    }

    /**
     * COLLAPSED and EXPANDED are the resting ends (expansion 0 and 1); COLLAPSING and EXPANDING
     * are set in between, and isExpanded treats EXPANDING as open.
     */
    companion object {

        const val STATE_COLLAPSING: Int = 1
        const val STATE_COLLAPSED: Int = 0
        const val STATE_EXPANDING: Int = 2
        const val STATE_EXPANDED: Int = 3
    }

}
