/*
 * Draws a wheel split into equal pie sectors, one per player, each with a radial gradient fill,
 * bordered separator lines and the player's circular avatar placed at two thirds of the radius.
 * setPlayers rebuilds the player list with cycled gradients, starts avatar loads and invalidates
 * the view. Loaded avatars go into avatarBitmaps, keyed by URL, and trigger a redraw. Until then
 * onDraw draws a default image. The radius stays zero until onSizeChanged runs. Each drawAvatar
 * pass stores the avatar center on its player for findAvatarCenter, and findAngle works out a
 * sector's middle angle from its index.
 */
package com.lanlatix.weparty.commonui.widget.roulette

import activity.isGif
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame as ViewRenderable
import app.image.listener.ReferenceListener
import app.roulette.RoulettePlayer
import app.roulette.RoulettePlayerColor
import app.roulette.RouletteViewPlayer
import app.util.resource.ResourceUtil
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.R
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.common.executors.UiThreadImmediateExecutorService as UiExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap as BitmapResult
import com.facebook.imagepipeline.image.CloseableImage as ImageResult
import kotlinx.coroutines.launch
import com.facebook.common.references.CloseableReference
import view.scope.getOrCreateViewScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class RouletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Three two-stop radial gradients, each going from a pale center color to a stronger rim
         * color. setPlayers cycles through them when no list is passed.
         */
        val DEFAULT_GRADIENTS = listOf(
            RoulettePlayerColor(
                listOf(
                    Color.parseColor("#FFFFE6AD"),
                    Color.parseColor("#FFFFBE2E"),
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    Color.parseColor("#FFFFD0AD"),
                    Color.parseColor("#FFFF872E"),
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    Color.parseColor("#FFFFBDAD"),
                    Color.parseColor("#FFFF3E2E"),
                ),
                listOf(0f, 1f)
            )
        )

        /**
         * Fills the whole disc when there are no players. It uses the same two colors as the first
         * default gradient.
         */
        val CENTER_GRADIENT = RoulettePlayerColor(
            listOf(
                Color.parseColor("#FFFFE6AD"),
                Color.parseColor("#FFFFBE2E"),
            ),
            listOf(0f, 1f)
        )

        val INNER_BORDER_COLOR = ResourceUtil.getColorByRes(R.color.roulette_inner_border)
        val OUTER_BORDER_COLOR = ResourceUtil.getColorByRes(R.color.roulette_outer_border)
        val INNER_BORDER_WIDTH = dp(1f)
        val OUTER_BORDER_WIDTH = dp(1f)
        val AVATAR_SIZE = dp(40f)
    }

    /**
     * Half of the width inside the horizontal padding, set in onSizeChanged. It stays zero until
     * the first size change.
     */
    private var radius: Float = 0f
    private val paint = Paint()
    /**
     * Wheel center in view coordinates. onDraw translates the canvas to this point so that every
     * shape is drawn around the origin.
     */
    private val center = android.graphics.Point(0, 0)
    private val bounds = RectF()
    private var gradients: List<RoulettePlayerColor> = DEFAULT_GRADIENTS
    private val playerCount: Int
        get() = players.size
    /**
     * List order is drawing order: index i owns the sector that starts at -90 + i *
     * eachPlayerDegree.
     */
    private val players = mutableListOf<RouletteViewPlayer>()
    /**
     * Returns 360 with no players, which avoids dividing by zero. Example: 3 players get 120
     * degrees each.
     */
    private val eachPlayerDegree: Float
        get() {
            return if (playerCount <= 0) {
                360f
            } else {
                360f / playerCount
            }
        }
    /**
     * A key whose value is null still counts as fetched, so fetchAvatars does not request that URL
     * again until onDetachedFromWindow clears the map.
     */
    private val avatarBitmaps = HashMap<String, Bitmap?>()

    /**
     * Decoded on first use. It is drawn for any player whose avatar is missing or whose stored
     * bitmap has been recycled.
     */
    private val defaultFrameBitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.common_default_avatar_ic)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(center.x.toFloat(), center.y.toFloat())
        // The square around the origin that the arcs are drawn in. It is rebuilt every frame, so a
        // new radius takes effect.
        bounds.set(-radius, -radius, radius, radius)
        if (players.size == 0) {
            drawCenterGradient(canvas)
            return
        }
        val playerCount = playerCount
        // Canvas angles run clockwise from 3 o'clock, so -90 starts the first sector at the top.
        var currentAngle = -90f
        for (i in 0 until playerCount) {
            drawGradientSector(canvas, i, currentAngle)
            drawAvatar(canvas, i, currentAngle)
            currentAngle += eachPlayerDegree
        }
    }

    private fun drawGradientSector(
        canvas: Canvas?,
        index: Int,
        currentAngle: Float
    ) {
        val playerColor = players[index].playerColor

        // A new shader for each sector, centered on the origin, so the color changes with distance
        // from the center and not with angle.
        val gradient = RadialGradient(
            0f,
            0f,
            radius,
            playerColor.colors.toIntArray(),
            playerColor.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        // With a shader set, the paint color only supplies alpha, and white keeps the fill opaque.
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.shader = gradient
        paint.isAntiAlias = true
        // useCenter true closes the arc through the origin, so the result is a pie slice.
        canvas?.drawArc(
            bounds,
            currentAngle,
            eachPlayerDegree,
            true,
            paint
        )

        // Both edges are drawn because the next sector's fill covers the half of a line that lies
        // inside it, and that sector's own first separator draws the line again. A single player
        // gets no separators.
        if (playerCount > 1) {
            drawSeparator(canvas, currentAngle)
            drawSeparator(canvas, currentAngle + eachPlayerDegree)
        }
    }

    private fun drawSeparator(canvas: Canvas?, currentAngle: Float) {
        val angleRad = toRadians(currentAngle)
        val lineEndX = (cos(angleRad) * radius).toFloat()
        val lineEndY = (sin(angleRad) * radius).toFloat()
        // reset removes the gradient shader left by drawGradientSector. Without it the shader
        // would color the lines.
        paint.reset()
        paint.style
        paint.color = INNER_BORDER_COLOR
        paint.isAntiAlias = true
        // A wide line in the inner color goes down first, then a narrower outer-color line on top.
        // With both widths at one dp, that is four dp under two dp, which leaves a one-dp
        // inner-color edge on each side.
        paint.strokeWidth = 2f * INNER_BORDER_WIDTH + 2f * OUTER_BORDER_WIDTH
        canvas?.drawLine(
            0f,
            0f,
            lineEndX,
            lineEndY,
            paint
        )
        paint.reset()
        paint.color = OUTER_BORDER_COLOR
        paint.isAntiAlias = true
        paint.strokeWidth = 2f * INNER_BORDER_WIDTH
        canvas?.drawLine(
            0f,
            0f,
            lineEndX,
            lineEndY,
            paint
        )
        paint.reset()
        paint.color = INNER_BORDER_COLOR
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = OUTER_BORDER_WIDTH.toFloat()
        // A ring just inside the rim, drawn after the lines so it covers their outer ends. It is
        // drawn again on every separator call.
        canvas?.drawCircle(
            0F,
            0F,
            radius - OUTER_BORDER_WIDTH,
            paint
        )
    }

    private fun drawCenterGradient(canvas: Canvas?) {
        val playerColor = CENTER_GRADIENT
        val gradient = RadialGradient(
            0f,
            0f,
            radius,
            playerColor.colors.toIntArray(),
            playerColor.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.shader = gradient
        paint.isAntiAlias = true
        canvas?.drawArc(
            bounds,
            0f,
            360f,
            true,
            paint
        )
    }

    private fun fetchAvatars() {
        // Only URLs not already in the cache are requested. GIFs go through a first-frame decode
        // and other images through the image service. Both paths store the result and call
        // postInvalidate so that onDraw picks it up.
        players.forEach { player ->
            if (player.avatarUrl !in avatarBitmaps) {
                if (player.avatarUrl.isGif()) {
                    getGifFirstFrameBitmap(player.avatarUrl) { bitmap ->
                        avatarBitmaps[player.avatarUrl] = bitmap
                        // Trigger redraw when bitmap is loaded
                        postInvalidate()
                    }
                } else {
                    getImageService().loadReference(
                        player.avatarUrl,
                        object : ReferenceListener {
                            override fun setReference(reference: CloseableReference<ImageResult>) {
                                super.setReference(reference)
                                val imageResult = reference.get()
                                // Only plain bitmap results are stored. Any other type leaves the
                                // URL out of the cache, so a later call requests it again.
                                if (imageResult is BitmapResult) {
                                    avatarBitmaps[player.avatarUrl] = imageResult.underlyingBitmap
                                    // Trigger redraw when bitmap is loaded
                                    postInvalidate()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    private fun drawAvatar(canvas: Canvas?, index: Int, currentAngle: Float) {
        val avatarRadius = AVATAR_SIZE / 2f
        // Uses the sector's bisector. Example: with radius 150 and 4 players, index 0 gives -45
        // degrees, so the avatar center lies 100 from the origin at about (70.7, -70.7).
        val angle = currentAngle + eachPlayerDegree / 2f
        val angleRad = toRadians(angle)
        val x = ((radius * 2 / 3f) * cos(angleRad)).toFloat()
        val y = ((radius * 2 / 3f) * sin(angleRad)).toFloat()

        // Adding radius moves the point from origin-centered coordinates to the top-left of the
        // wheel's bounding square, so the example above stores (170.7, 79.3). The value exists
        // only after the sector has been drawn.
        players.getOrNull(index)?.avatarCenter = PointF(x + radius, y + radius)

        val rect = RectF(
            x - avatarRadius,
            y - avatarRadius,
            x + avatarRadius,
            y + avatarRadius
        )

        val avatarBitmap = players.getOrNull(index)
            ?.let { avatarBitmaps[it.avatarUrl] }
            ?.let {
                if (it.isRecycled) null else it
            } ?: defaultFrameBitmap

        canvas?.save()
        paint.reset()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dp(2f).toFloat()
        // The white ring is drawn before the masked avatar, so the avatar covers its inner half
        // and only the outer half shows as a border.
        canvas?.drawCircle(
            rect.centerX(),
            rect.centerY(),
            avatarRadius,
            paint
        )
        paint.reset()
        paint.isAntiAlias = true

        // An offscreen layer the size of the avatar square. SRC_IN then blends against the mask
        // alone, not against the wheel already on the canvas.
        val saveCount = canvas?.saveLayer(
            x - avatarRadius,
            y - avatarRadius,
            x + avatarRadius,
            y + avatarRadius,
            paint,
            Canvas.ALL_SAVE_FLAG
        )

        // The corner radius is the wheel radius, which gets clamped to half the square's side.
        // When the wheel radius is at least the avatar radius, the mask becomes a circle.
        canvas?.drawRoundRect(
            RectF(rect),
            radius,
            radius,
            paint
        )

        // SRC_IN keeps only the parts of the bitmap that fall inside the mask circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        avatarBitmap?.let {
            canvas?.drawBitmap(
                it,
                null,
                RectF(rect),
                paint
            )
        }

        // The xfermode is cleared because the shared paint is reused by later draws.
        paint.xfermode = null
        // Restoring to this count composites the masked layer onto the canvas.
        saveCount?.let {
            canvas?.restoreToCount(it)
        }

        canvas?.restore()
    }

    /**
     * Convert ViewRenderable to Bitmap
     */
    fun ViewRenderable.toBitmap(): Bitmap {
        // A member extension, so GifFirstFrameSubscriber can call it through with(view). It
        // renders the frame at its own size into a new ARGB_8888 bitmap.
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        renderFrame(width, height, bitmap)
        return bitmap
    }

    /**
     * Fetch GIF first frame using Fresco
     * @param url GIF URL
     * @param callback Callback with first frame bitmap
     */
    private fun getGifFirstFrameBitmap(
        url: String?,
        callback: (Bitmap?) -> Unit
    ) {
        // Results come back through GifFirstFrameSubscriber on the UI executor, so the callback
        // runs on the main thread, where the cache is also written.
        getOrCreateViewScope().launch {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build()
            val imagePipeline = Fresco.getImagePipeline()

            val dataSource = imagePipeline.fetchDecodedImage(imageRequest, context)
            dataSource.subscribe(GifFirstFrameSubscriber(callback, this@RouletteView), UiExecutor.getInstance())
        }
    }

    /**
     * Returns null for an unknown player and for a player whose avatar has not been drawn yet.
     */
    fun findAvatarCenter(playerId: Long): PointF? {
        return players.find { it.playerId == playerId }?.avatarCenter
    }

    /**
     * Find the center angle of the player
     * @param playerId Player ID
     * @return Center angle of the player, null if not found
     */
    fun findAngle(playerId: Long): Float? {
        val playerIndex = players.indexOfFirst { it.playerId == playerId }
        if (playerIndex == -1) return null

        // Measured clockwise from the top, which matches onDraw's -90 start. Example: 4 players at
        // index 2 give 90 * 2.5 = 225.
        val centerAngle = eachPlayerDegree * (playerIndex + 0.5f)
        return centerAngle
    }

    private fun toRadians(angle: Float): Double = angle * PI / 180

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
        // Example: a width of 300 with padding of 10 on each side gives a radius of 140, while the
        // center x is 150.
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }

    fun setPlayers(players: List<RoulettePlayer>, gradients: List<RoulettePlayerColor>? = null) {
        this.gradients = gradients ?: DEFAULT_GRADIENTS
        this.players.clear()
        players.forEachIndexed { index, player ->
            val gradient = this.gradients[index % this.gradients.size]
            this.players.add(
                RouletteViewPlayer(
                    playerId = player.playerId,
                    avatarUrl = player.avatarUrl,
                    playerColor = gradient
                )
            )
        }
        // Runs after the rebuild so that new URLs are requested. URLs already in the cache are
        // reused.
        fetchAvatars()
        invalidate()
    }

    fun clearPlayers() {
        // The avatar cache is kept, so adding the same players again needs no new load.
        players.clear()
        invalidate()
    }

    fun removePlayer(playerId: Long) {
        players.find { it.playerId == playerId }?.let {
            // The remaining players keep their gradients. On the next draw their sectors widen to
            // share the full circle.
            players.remove(it)
            invalidate()
        }
    }

    fun getPlayerIds(): List<Long> {
        return players.map { it.playerId }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fetchAvatars()
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the cached bitmaps. They are fetched again when the view is reattached.
        avatarBitmaps.clear()
    }
}
