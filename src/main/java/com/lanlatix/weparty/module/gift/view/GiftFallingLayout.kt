/*
 * Drops inflated gift views from just above the top edge along a random left-right wave, then
 * either removes them or shrinks them toward an end point and fades them out. startFalling
 * inflates a hidden child sized giftWidth × giftHeight. animateAlongPath then gets a FallingPath
 * from buildFallingPath, stores it in paths under the caller's tag, and moves the child along the
 * curve with a PathMeasure. When that motion ends, flyToEnd or a direct removal drops both the
 * child and its paths entry. The layout must be attached and already measured, otherwise nothing
 * falls.
 */
package com.lanlatix.weparty.module.gift.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.annotation.LayoutRes

import app.log.Logger3 as Logger

import activity.setGone
import activity.setVisible

import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R

import kotlin.math.max
import kotlin.random.Random

class GiftFallingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attrs, def) {

    /**
     * Fallbacks for absent XML attributes; they are passed straight to getDimensionPixelSize, so
     * they are pixel ints.
     */
    companion object {
        private val DEFAULT_FALLING_SPEED = DensityUtil.dp(280f)
        private val DEFAULT_MIN_WAVE_SIZE = DensityUtil.dp(40f)
        private val DEFAULT_MAX_WAVE_SIZE = DensityUtil.dp(80f)

        private val DEFAULT_GIFT_WIDTH = DensityUtil.dp(90f)
        private val DEFAULT_GIFT_HEIGHT = DensityUtil.dp(90f)
        private val DEFAULT_BOTTOM_LINE = DensityUtil.dp(100f)
    }

    private var giftWidth = DEFAULT_GIFT_WIDTH
    private var giftHeight = DEFAULT_GIFT_HEIGHT

    /**
     * Also sets the fly-to-end duration, as distance divided by this speed.
     */
    private var fallingSpeed = DEFAULT_FALLING_SPEED // 掉落速度: px / second
    /**
     * Number of waves; the usable height is cut into 2 × waveCount equal vertical steps, one per
     * half-wave.
     */
    private var waveCount = 10
    private var minWaveSize = DEFAULT_MIN_WAVE_SIZE
    private var maxWaveSize = DEFAULT_MAX_WAVE_SIZE
    /**
     * Pixels kept clear at the bottom; the path never goes below measuredHeight - bottomLine -
     * giftHeight / 2.
     */
    private var bottomLine = DEFAULT_BOTTOM_LINE

    /**
     * Side length the gift shrinks to in flyToEnd; endX and endY of -1 select a default point for
     * that axis.
     */
    private var endSize = DensityUtil.dp(36f)
    private var endX = -1
    private var endY = -1

    /**
     * One entry per falling gift, keyed by the caller's tag; a second fall with the same tag
     * replaces the entry, and the first one to finish removes it.
     */
    private val paths = mutableMapOf<String, FallingPath>()

    private val linePaint: Paint
    private val curvePaint: Paint

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GiftFallingLayout)
        giftWidth = ta.getDimensionPixelSize(R.styleable.GiftFallingLayout_giftWidth, DEFAULT_GIFT_WIDTH)
        giftHeight = ta.getDimensionPixelSize(R.styleable.GiftFallingLayout_giftWidth, DEFAULT_GIFT_WIDTH)
        fallingSpeed = ta.getDimensionPixelSize(
            R.styleable.GiftFallingLayout_fallingSpeed, DEFAULT_FALLING_SPEED
        )
        waveCount = ta.getInteger(R.styleable.GiftFallingLayout_waveCount, 10)
        minWaveSize =
            ta.getDimensionPixelSize(R.styleable.GiftFallingLayout_minWaveSize, DEFAULT_MIN_WAVE_SIZE)
        maxWaveSize =
            ta.getDimensionPixelSize(R.styleable.GiftFallingLayout_maxWaveSize, DEFAULT_MAX_WAVE_SIZE)
        bottomLine = ta.getDimensionPixelSize(R.styleable.GiftFallingLayout_bottomLine, DEFAULT_BOTTOM_LINE)

        ta.recycle()

        linePaint = Paint().apply {
            color = Color.CYAN
            style = Paint.Style.STROKE
            strokeWidth = 15f
        }
        curvePaint = Paint().apply {
            color = Color.CYAN
            style = Paint.Style.STROKE
            strokeWidth = 15f
        }
    }

    /**
     * Bounds for the gift's centre. The half-gift side margins keep the view inside horizontally,
     * and a top of -giftHeight makes the gift enter from off screen. Example: a 1080×1920 layout
     * with 270 px gifts and bottomLine 300 gives Rect(135, -270, 945, 1485).
     */
    private fun getAvailableArea(): Rect {
        return Rect(
            giftWidth / 2,
            -giftHeight,
            measuredWidth - giftWidth / 2,
            measuredHeight - bottomLine - giftHeight / 2
        )
    }

    fun startFalling(
        @LayoutRes layoutResId: Int,
        initView: ((View) -> Unit)? = null,
        giftVieTag: String,
        needEndAnim: Boolean = true
    ) {
        if (!isAttachedToWindow) {
            Logger.w("GiftFallingLayout", "startFalling return, for view is not attached to Window")
            return
        }

        val giftView = inflateGiftView(layoutResId)
        initView?.invoke(giftView)

        animateAlongPath(giftView, giftVieTag, needEndAnim)
    }

    private fun inflateGiftView(@LayoutRes layoutResId: Int, tag: String? = null): View {
        val giftView = LayoutInflater.from(context).inflate(layoutResId, null, false)
        giftView.tag = tag
        addView(giftView)
        val lp = giftView.layoutParams as LayoutParams
        lp.width = giftWidth
        lp.height = giftHeight
        giftView.layoutParams = lp
        giftView.setGone()
        return giftView
    }

    /**
     * Returns null when the layout is too small or unmeasured. Otherwise both paths get built in
     * lockstep, one wave per loop pass, from a random start x on the top edge.
     */
    private fun buildFallingPath(): FallingPath? {
        val area = getAvailableArea()
        if (area.width() < 0 || area.height() < 0) {
            return null
        }
        val curvePath = Path()
        val linePath = Path()

        // Integer division. For the example area (height 1755, waveCount 10), 1755 / 10 / 2 = 87,
        // so each wave spans 174 px.
        val heightInterval = area.height() / waveCount / 2

        // Inclusive range, so the start may sit exactly on either side bound.
        var x = (area.left..area.right).random(Random)
        var y = area.top

        curvePath.moveTo(x.toFloat(), y.toFloat())
        linePath.moveTo(x.toFloat(), y.toFloat())

        // A wave is added only if it fits whole. In the example, y runs -270, -96, … 1470; the
        // next wave would end at 1644 > 1485, so it stops after 10 waves, 15 px short of the
        // bottom.
        while (y + heightInterval * 2 <= area.bottom) {
            // 曲线路径（控制点）
            var control1X: Int
            // Random direction with a magnitude in [minWaveSize, maxWaveSize], clamped so x stays
            // inside the area. For example, x 900 with an offset of +100 against right 945 becomes
            // +45. IntRange.random throws if minWaveSize > maxWaveSize.
            if (Random.nextBoolean()) {
                control1X = (minWaveSize..maxWaveSize).random(Random)
                if (x + control1X > area.right) {
                    control1X = area.right - x
                }
            } else {
                control1X = -(minWaveSize..maxWaveSize).random(Random)
                if (x + control1X < area.left) {
                    control1X = area.left - x
                }
            }

            // 线性路径（锚定）
            x += control1X
            // The polyline gets the curve's control point as a vertex.
            y += heightInterval
            linePath.lineTo(x.toFloat(), y.toFloat())

            var control2X: Int
            if (Random.nextBoolean()) {
                control2X = (minWaveSize..maxWaveSize).random(Random)
                if (x + control2X > area.right) {
                    control2X = area.right - x
                }
            } else {
                control2X = -(minWaveSize..maxWaveSize).random(Random)
                if (x + control2X < area.left) {
                    control2X = area.left - x
                }
            }

            // 曲线路径（锚定）
            x += control2X
            // Since x already includes control1X, the curve's relative end lands exactly on this
            // polyline vertex. A quadratic curve stays within the triangle of its start, control
            // and end points, all of which are inside the area horizontally, so the curve is too.
            y += heightInterval
            linePath.lineTo(x.toFloat(), y.toFloat())

            // Both offsets are relative to the segment start: control point at (control1X,
            // heightInterval), end point at (control1X + control2X, 2 * heightInterval).
            curvePath.rQuadTo(
                control1X.toFloat(), // 第一个控制点的相对坐标
                heightInterval.toFloat(),
                (control1X + control2X).toFloat(), // 第二个控制点（结束点）的相对坐标
                heightInterval.toFloat() * 2
            )
        }
        // Only bezierPath drives the animation; linePath is kept alongside it in paths.
        return FallingPath(linePath, curvePath)
    }

    /**
     * Targets the given end point, or by default 34dp in from the right edge (the left in RTL) and
     * 46dp above the bottom. Position and scale animate together over distance / fallingSpeed
     * seconds, at least 500 ms, followed by a 300 ms fade. Example: 1260 px at 840 px/s gives 1500
     * ms, while 300 px gives 357 ms, so the 500 ms floor applies.
     */
    @SuppressLint("Recycle")
    private fun flyToEnd(view: View, tag: String) {
        val x = if (endX != -1) endX else {
            if (DensityUtil.isRtl() ) {
                DensityUtil.dp(34f)
            } else {
                measuredWidth - DensityUtil.dp(34f)
            }
        }
        val y = if (endY != -1) endY else measuredHeight - DensityUtil.dp(46f)
        val set = AnimatorSet()
        // Measured from the view's current top-left, not its centre.
        val distance = ViewUtils.distance(PointF(view.x, view.y), PointF(x.toFloat(), y.toFloat()))
        val duration = max(500L, (distance / fallingSpeed * 1000).toLong())
        val xAnimator = ObjectAnimator.ofFloat(
            view,
            View.X,
            view.x,
            x.toFloat() - endSize / 2,
        ).apply {
            this.duration = duration
        }
        val yAnimator = ObjectAnimator.ofFloat(
            view,
            View.Y,
            view.y,
            y.toFloat() - endSize / 2,
        ).apply {
            this.duration = duration
        }
        // Scales to endSize relative to the gift size; for example, 108 / 270 gives 0.4.
        val scaleXAnimatior = ObjectAnimator.ofFloat(
            view,
            View.SCALE_X,
            1f,
            endSize.toFloat() / giftWidth
        ).apply {
            this.duration = duration
        }
        val scaleYAnimatior = ObjectAnimator.ofFloat(
            view,
            View.SCALE_Y,
            1f,
            endSize.toFloat() / giftHeight
        ).apply {
            this.duration = duration
        }

        val alphaAnimator = ObjectAnimator.ofFloat(
            view,
            View.ALPHA,
            1f,
            0f,
        ).apply {
            this.duration = 300
        }
        // The fade starts only after all four move and scale animators finish.
        set.play(xAnimator).with(yAnimator).with(scaleXAnimatior).with(scaleYAnimatior)
            .before(alphaAnimator)
        // Cleanup waits for the whole set, including the fade, so the view stays attached until it
        // is invisible.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                removeView(view)
                paths.remove(tag)
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        set.start()
    }

    /**
     * The view is added but gone until the animator starts. Any failure to produce a usable path
     * discards it right away.
     */
    private fun animateAlongPath(
        giftView: View,
        tag: String,
        needEndAnim: Boolean
    ) {
        val path = buildFallingPath()
        if (path == null) {
            removeView(giftView)
            return
        }
        paths[tag] = path

        val pm = PathMeasure()
        pm.setPath(path.bezierPath, false)

        val length = pm.length
        // A path with no wave segments has length 0, so there is nothing to travel along.
        if (length <= 0) {
            removeView(giftView)
            paths.remove(tag)
            return
        }

        // The duration comes from screen width, not path length, so the speed along the curve is
        // length / time. For example, width 1080 at 840 px/s gives 1285 ms however long the wave
        // is.
        val time = DensityUtil.screenWidth().toFloat() / fallingSpeed
        val animator = ValueAnimator.ofFloat(0f, length).apply {
            duration = (time * 1000).toLong()
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The view is shown only now, so it never appears at the (0, 0) spot where it
                    // was added.
                    giftView.setVisible()
                }

                // Android's ValueAnimator also calls onAnimationEnd after cancel. A tap that
                // cancels therefore still reaches flyToEnd, starting from wherever the gift
                // stopped.
                override fun onAnimationEnd(animation: Animator) {
                    if (needEndAnim) {
                        flyToEnd(giftView, tag)
                    } else {
                        removeView(giftView)
                        paths.remove(tag)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addUpdateListener {
                val value = it.animatedValue
                // getPosTan gives the curve point, which is treated as the gift's centre. Only x
                // is clamped to this layout's width, so y may be negative while the gift enters
                // from above. The current giftWidth and giftHeight are read on each frame, so
                // setGiftSize shifts gifts already in flight.
                if (value is Float) {
                    val coordinates = FloatArray(2)
                    pm.getPosTan(value, coordinates, null)
                    var newX = coordinates[0] - giftWidth / 2
                    val newY = coordinates[1] - giftHeight / 2
                    if (newX < 0) {
                        newX = 0f
                    } else if (newX + giftWidth > width) {
                        newX = (width - giftWidth).toFloat()
                    }
                    giftView.x = newX
                    giftView.y = newY
                }
            }
        }
        animator.start()
        // Tapping a falling gift ends its fall early; see onAnimationEnd above.
        giftView.setOnClickListener {
            animator.cancel()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Read when flyToEnd starts; passing -1 for a coordinate restores the default for that axis.
     */
    fun setEndPosition(x: Int, y: Int) {
        endX = x
        endY = y
    }

    fun setEndSize(size: Int) {
        endSize = size
    }

    /**
     * Null arguments keep the current value. Wave settings apply only to paths built afterwards,
     * but speed also affects fly-to-end durations computed later.
     */
    @Suppress("unused")
    fun setFallingStyle(
        fallingSpeed: Int? = null,
        waveCount: Int? = null,
        minWaveSize: Int? = null,
        maxWaveSize: Int? = null,
        bottomLine: Int? = null
    ) {
        if (fallingSpeed != null) {
            this.fallingSpeed = fallingSpeed
        }
        if (waveCount != null) {
            this.waveCount = waveCount
        }
        if (minWaveSize != null) {
            this.minWaveSize = minWaveSize
        }
        if (maxWaveSize != null) {
            this.maxWaveSize = maxWaveSize
        }
        if (bottomLine != null) {
            this.bottomLine = bottomLine
        }
    }

    /**
     * New gifts are inflated at this size, and the path area for later falls uses it too.
     */
    fun setGiftSize(width: Int, height: Int) {
        giftWidth = width
        giftHeight = height
    }
}
