/*
 * Draws a circular roulette wheel that gives each player an equal, gradient-filled sector, with
 * that player's circular avatar placed inside it. setPlayers builds the RoulettePlayer list,
 * starts avatar prefetches and requests a redraw. onDraw then walks the players from the top of
 * the wheel, clockwise, drawing each sector, its dividers and its avatar. Avatars come from two
 * caches: avatarImageCache, filled by prefetch callbacks and guarded by cacheGeneration, and
 * avatarBitmaps, which holds the first frames of animated images and is filled on the UI thread by
 * loadAvatar. Player positions are only known after a draw pass, because drawPlayerAvatar is what
 * records them.
 */
package com.lanlatix.frame.commonui.widget.roulette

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
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.DensityUtil
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import roulettemodel.PlayerInfo
import roulettemodel.RoulettePlayer
import roulettemodel.SectorGradient
import imageloader.ImageFetchListener
import imageexecutor.ImageCallbackExecutor
import animatedimage.AnimatedFrame
import decodedimage.StaticBitmapImage
import decodedimage.AnimatedImageHolder
import pipelinesetup.PipelineProvider
import textutil.StringUtils
import kotlin.math.cos
import kotlin.math.sin

class RouletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * Half of the horizontal content width, set in onSizeChanged; every sector, divider and avatar
     * offset scales from it.
     */
    private var radius: Float = 0f
    /**
     * Written by loadAvatar's subscriber with the latest decoded first frame; drawing reads
     * avatarBitmaps and its own local variable, not this field.
     */
    private var avatarBitmap: Bitmap? = null
    /**
     * One Paint shared by every drawing step, so each step resets or overwrites the properties it
     * needs before drawing.
     */
    var paint = Paint()
    private val center = Point()
    private val bounds = RectF()
    private var gradients: List<SectorGradient> = sectorGradient

    private val players = ArrayList<RoulettePlayer>()

    /**
     * Prefetched image references keyed by URL; the view owns each stored reference and closes it
     * when it is replaced or when the view is detached.
     */
    private val avatarImageCache = HashMap<String, CloseableReference<CloseableImage>>()

    /**
     * Snapshotted by each prefetch and bumped on detach, so callbacks that arrive after detachment
     * close their reference instead of storing it.
     */
    private var cacheGeneration = 0

    private val avatarBitmaps = HashMap<String, Bitmap>()

    /**
     * URLs already handed to loadAvatar; an entry is never removed, so each URL is fetched there
     * at most once for the view's lifetime.
     */
    private val loadingAvatarUrls = HashSet<String>()

    /**
     * A null gradient list falls back to the built-in palette, and gradients are cycled by index:
     * with 5 players and 3 gradients the sectors use gradients 0, 1, 2, 0, 1.
     */
    fun setPlayers(players: List<PlayerInfo>, gradients: List<SectorGradient>?) {
        this.gradients = gradients ?: sectorGradient
        this.players.clear()
        players.forEachIndexed { index, player ->
            val gradient = this.gradients[index % this.gradients.size]
            this.players.add(RoulettePlayer(player.avatarUrl, player.uid, gradient))
        }
        loadAvatars()
        invalidate()
    }

    /**
     * URLs that already have a cached reference are skipped, so calling setPlayers again does not
     * refetch those avatars.
     */
    private fun loadAvatars() {
        players.forEach { player ->
            if (!avatarImageCache.containsKey(player.avatarUrl)) {
                val generation = cacheGeneration
                imageService().prefetch(player.avatarUrl, object : ImageFetchListener {
                    override fun onSuccess(reference: CloseableReference<CloseableImage>) {
                        super.onSuccess(reference)
                        if (generation != cacheGeneration) {
                            reference.close()
                            return
                        }
                        // put returns any reference that was already stored for this URL, and it
                        // is closed here so that only one reference per URL stays open.
                        avatarImageCache.put(player.avatarUrl, reference)?.close()
                        invalidate()
                    }
                })
            }
        }
    }

    /**
     * Only static bitmap images yield a bitmap; animated or missing entries return null, and the
     * caller then tries avatarBitmaps or the default avatar.
     */
    private fun getCachedAvatar(url: String): Bitmap? {
        val ref = avatarImageCache[url]
        val image = ref?.get()
        return if (image is StaticBitmapImage) {
            image.getUnderlyingBitmap()
        } else {
            null
        }
    }

    /**
     * Only the first player with a matching id is removed, and the remaining sectors widen to
     * share the full circle on the next draw.
     */
    fun removePlayer(playerId: Long) {
        val player = players.find { it.id == playerId }
        if (player != null) {
            players.remove(player)
            invalidate()
        }
    }

    fun clearPlayers() {
        players.clear()
        invalidate()
    }

    /**
     * The position is assigned during drawPlayerAvatar, so it stays null until the player has been
     * drawn at least once.
     */
    fun getPlayerPosition(playerId: Long): PointF? {
        return players.find { it.id == playerId }?.position;
    }

    /**
     * The angle is the middle of the player's sector, measured clockwise from the top of the
     * wheel, because onDraw starts at -90 degrees. With 4 players, index 1 gives (0.5 + 1) * 90 =
     * 135.
     */
    fun getPlayerAngle(playerId: Long): Float? {
        val index = players.indexOfFirst { it.id == playerId }
        return if (index == -1) null else (0.5f + index) * getEachPlayerDegree()
    }

    fun getPlayerIds(): List<Long> {
        return players.map { it.id }
    }

    private fun getPlayerCount(): Int {
        return players.size
    }

    /**
     * With no players this returns 360 rather than dividing by zero.
     */
    private fun getEachPlayerDegree(): Float {
        if (getPlayerCount() <= 0) {
            return 360f
        }
        return 360f / getPlayerCount()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
        // The radius comes from the width alone: a 300px wide view with 10px horizontal padding on
        // each side gives (300 - 20) / 2 = 140.
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clean up any remaining resources
        cacheGeneration++
        avatarImageCache.forEach { (_, ref) ->
            ref.close()
        }
        avatarImageCache.clear()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Moving the origin to the view centre lets every sector, line and avatar be drawn with
        // coordinates relative to the wheel's centre.
        canvas?.translate(center.x.toFloat(), center.y.toFloat())
        bounds.set(-radius, -radius, radius, radius)
        if (players.size == 0) {
            drawDefaultBackground(canvas)
            return
        }
        // Canvas angles run clockwise from the positive x axis, so -90 places the first sector's
        // edge at twelve o'clock.
        var startAngle = -90f
        for (i in 0 until getPlayerCount()) {
            drawSector(canvas, i, startAngle)
            drawPlayerAvatar(canvas, i, startAngle)
            startAngle += getEachPlayerDegree()
        }
    }

    private fun drawSector(canvas: Canvas?, index: Int, startAngle: Float) {
        val gradient = players[index].gradient
        // The gradient runs outward from the centre to the rim; RadialGradient needs the colour
        // and position lists to be the same length.
        val shader: Shader = RadialGradient(
            0f,
            0f,
            radius,
            gradient.colors.toIntArray(),
            gradient.positions.toFloatArray(), Shader.TileMode.CLAMP
        )
        paint.also {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.shader = shader
            it.isAntiAlias = true
        }
        canvas?.drawArc(
            bounds, startAngle, getEachPlayerDegree(), true, paint
        )
        // A single player fills the whole circle, so no edge lines are drawn; otherwise both edges
        // are drawn, and shared edges are drawn twice.
        if (getPlayerCount() > 1) {
            drawDivider(canvas, startAngle)
            drawDivider(canvas, startAngle + getEachPlayerDegree())
        }
    }

    /**
     * A wide line in the inner colour is drawn first and a narrower line in the outer colour on
     * top, so the outer colour shows as a stripe with an inner-coloured border. With both widths
     * at 1dp the lines are 4dp and then 2dp.
     */
    private fun drawDivider(canvas: Canvas?, startAngle: Float) {
        val rad = toRadians(startAngle)
        val offsetX = (radius * cos(rad)).toFloat()
        val offsetY = (radius * sin(rad)).toFloat()

        val dividerInside = paint.also {
            // reset also clears the shader left by drawSector, so the line is a solid colour.
            it.reset()
            it.color = innerBorderColor
            it.isAntiAlias = true
            it.strokeWidth = innerBorderWidth * 2 + outerBorderWidth * 2
        }
        canvas?.drawLine(0f, 0f, offsetX, offsetY, dividerInside)

        val dividerOutside = paint.also {
            it.reset()
            it.color = outerBorderColor
            it.isAntiAlias = true
            it.strokeWidth = innerBorderWidth * 2
        }
        canvas?.drawLine(0f, 0f, offsetX, offsetY, dividerOutside)

        val innerCircle = paint.also {
            it.reset()
            it.color = innerBorderColor
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = outerBorderWidth
        }
        // The rim ring is redrawn on every divider call, just inside the edge, so it stays on top
        // of the sectors drawn so far.
        canvas?.drawCircle(0f, 0f, radius - outerBorderWidth, innerCircle)
    }

    private fun drawPlayerAvatar(canvas: Canvas?, index: Int, startAngle: Float) {
        val avatarRadius = avatarSize / 2
        val rad = toRadians(startAngle + getEachPlayerDegree() / 2)
        // The avatar sits two thirds of the way out along the sector's bisector. With a radius of
        // 150 and 4 players, index 0 bisects at -45 degrees, giving an offset of about (70.7,
        // -70.7).
        val offsetX = (radius * 2 / 3f * cos(rad)).toFloat()
        val offsetY = (radius * 2 / 3f * sin(rad)).toFloat()
        val player = this.players.getOrNull(index)
        // Adding the radius converts the centre-based offset into coordinates measured from the
        // top-left corner of the wheel's bounding square.
        player?.position = PointF(offsetX+radius, offsetY+radius)
        val bounds = RectF(
            offsetX - avatarRadius, offsetY - avatarRadius,
            offsetX + avatarRadius, offsetY + avatarRadius
        )

        val url = player?.avatarUrl ?: ""
        // For URL avatars, a fetch is started once and the prefetch cache is preferred over a
        // stored first frame; other strings can only resolve through the prefetch cache.
        val avatarRealUrl = if (StringUtils.isUrl(url)) {
            loadAvatar(url)
            getCachedAvatar(url) ?: avatarBitmaps[url]
        } else {
            getCachedAvatar(url)
        }
        // Fall back to the default avatar when no usable bitmap is available
        var avatarBitmap = if (avatarRealUrl == null || avatarRealUrl.isRecycled) {
            BitmapFactory.decodeResource(resources, R.drawable.common_default_avatar_ic)
        } else {
            avatarRealUrl
        }

        canvas?.save()
        paint.also {
            it.reset()
            it.isAntiAlias = true
            it.color = Color.WHITE
            it.style = Paint.Style.STROKE
            it.strokeWidth = DensityUtil.dpToPx(2f)
        }
        canvas?.drawCircle(bounds.centerX(), bounds.centerY(), avatarRadius, paint)

        paint.also {
            it.reset()
            it.isAntiAlias = true
        }
        // Draw the mask shape first, then the avatar with SRC_IN so it is clipped to it
        val bitmapSave = canvas?.saveLayer(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom,
            paint,
            Canvas.ALL_SAVE_FLAG
        )
        // The corner radius is the wheel's radius, far larger than half the avatar size, so the
        // rounded rect becomes a circle that acts as the mask.
        canvas?.drawRoundRect(RectF(bounds), radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        if (avatarBitmap != null) {
            canvas?.drawBitmap(avatarBitmap, null, RectF(bounds), paint)
        }
        paint.xfermode = null
        if (bitmapSave != null) {
            // Restoring to the layer's count composites the masked avatar back onto the canvas
            // before the outer save is restored.
            canvas?.restoreToCount(bitmapSave)
        }
        canvas?.restore()
    }

    /**
     * With no players, the whole disc is filled with the highlight gradient.
     */
    private fun drawDefaultBackground(canvas: Canvas?) {
        val gradient = highlightGradient
        val shader: Shader = RadialGradient(
            0f,
            0f,
            radius,
            gradient.colors.toIntArray(),
            gradient.positions.toFloatArray(), Shader.TileMode.CLAMP
        )
        paint.also {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.shader = shader
            it.isAntiAlias = true
        }
        canvas?.drawArc(
            bounds, 0f, 360f, true, paint
        )
    }

    /**
     * Only animated results are handled here: the first frame is copied into a new bitmap and the
     * frame is released. Static results reach drawing through the prefetch cache instead.
     */
    private fun loadAvatar(url: String) {
        if (!StringUtils.isUrl(url) || !loadingAvatarUrls.add(url)) {
            return
        }
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
        val dataSource: DataSource<CloseableReference<CloseableImage>> =
            PipelineProvider.getImagePipeline().fetchDecodedImage(imageRequestBuilder.build(), context)

        dataSource.subscribe(object :
            BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // Intermediate progressive results are ignored; only the final result is used.
                if (!dataSource.isFinished()) {
                    return
                }
                val imageReference =
                    dataSource.getResult()
                // use closes the image reference once the frame has been copied, so this
                // subscriber keeps no pipeline reference.
                imageReference?.use {
                    val image = it.get()
                    if (image is AnimatedImageHolder) {
                        val bitmap =
                            image.getAnimatedFrames()
                                ?.getFrame(0)
                        avatarBitmap = try { bitmap?.toBitmap() } finally { bitmap?.dispose() }
                        val frameBitmap = avatarBitmap
                        if (frameBitmap != null) {
                            // The callback runs on the image executor, so the map is written and
                            // the redraw requested on the UI thread.
                            post {
                                avatarBitmaps[url] = frameBitmap
                                invalidate()
                            }
                        }
                    }
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }, ImageCallbackExecutor.getInstance())
    }


    /**
     * Renders the frame into a new ARGB_8888 bitmap of the frame's own size, which the caller then
     * owns.
     */
    fun AnimatedFrame.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        renderFrame(width, height, bitmap)
        return bitmap
    }

    private fun toRadians(degrees: Float): Double {
        // For example, 90 degrees gives PI / 2.
        return degrees * Math.PI / 180
    }

    companion object {
        /**
         * The default palette of three gradients is used whenever setPlayers receives null
         * gradients.
         */
        private val sectorGradient: List<SectorGradient> = listOf(
            SectorGradient(
                colors = listOf(
                    Color.parseColor("#FFFFE6AD"),
                    Color.parseColor("#FFFFBE2E")
                ),
                positions = listOf(0f, 1f),
            ),
            SectorGradient(
                colors = listOf(
                    Color.parseColor("#FFFFD0AD"),
                    Color.parseColor("#FFFF872E")
                ),
                positions = listOf(0f, 1f),
            ),
            SectorGradient(
                colors = listOf(
                    Color.parseColor("#FFFFBDAD"),
                    Color.parseColor("#FFFF3E2E")
                ),
                positions = listOf(0f, 1f),
            ),
        )

        /**
         * Fills the empty wheel drawn by drawDefaultBackground.
         */
        private val highlightGradient = SectorGradient(
            colors = listOf(
                Color.parseColor("#FFFFE6AD"),
                Color.parseColor("#FFFFBE2E")
            ),
            positions = listOf(0f, 1f),
        )

        /**
         * Border colours and sizes are resolved once, when the class is initialised, and are
         * shared by every instance.
         */
        private val innerBorderColor = AabViewUtil.getColorRes(R.color.roulette_inner_border)
        private val outerBorderColor = AabViewUtil.getColorRes(R.color.roulette_outer_border)
        private val innerBorderWidth = DensityUtil.dpToPx(1f)
        private val outerBorderWidth = DensityUtil.dpToPx(1f)
        private val avatarSize = DensityUtil.dpToPx(40f)
    }
}
