/*
 * Plays the send animation for a static gift. preloadIcon asks the image service for a resized
 * icon, and the service's onKeyTrimmed callback starts playStartAnimation. That phase moves a
 * pooled icon from the sender's view to a point above the target location and pulses it. It then
 * passes that resting spot to flyToEndPaths, which sends one pooled icon per receiver to the
 * receiver's view, fades it out and asks the listener to show the gift effect. For fruit gifts, a
 * pending counter is raised by the receiver count and lowered as each icon finishes, and it
 * decides when the shared mark is hidden; reset clears everything and also runs on detach.
 */
package com.lanlatix.weparty.room.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import activity.setGone as gone
import activity.setVisible as visible
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.image.getImageService as imageService
import app.image.listener.Trimmable
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.effect.NetworkImageViewPool
import com.lanlatix.weparty.room.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Static gift send effect: the gift icon appears at the sender's view and moves to the end position,
 * then one icon per receiver flies from there to each receiver's view and fades out.
 * Fruit gifts also show a mark until every icon has arrived.
 */
class StaticGiftEffectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Answers every call on the proxy with Unit, so any Trimmable method routed through it does
     * nothing.
     */
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? = Unit
    }

    /**
     * Listener for the icon load: onKeyTrimmed is what starts the send animation for its entity,
     * while reset goes to the do-nothing proxy.
     */
    private class ImageLoadCallback(
        private val layout: StaticGiftEffectLayout,
        private val entity: SendStaticGiftEffectEntity
    ) : Trimmable {
        private val noOp = Proxy.newProxyInstance(
            Trimmable::class.java.classLoader,
            arrayOf(Trimmable::class.java),
            NoOpInvocationHandler
        ) as Trimmable

        override fun reset() = noOp.reset()

        override fun onKeyTrimmed(url: String) {
            layout.playStartAnimation(entity)
        }
    }

    /**
     * Counts fruit gift icons still in flight, and reaching zero hides the mark. Other gifts never
     * change it.
     */
    private var pendingCount = 0
    /**
     * Non-null while a fruit mark is on screen, which stops showFruitMark from adding a second
     * one.
     */
    private var fruitMarkView: ImageView? = null

    // ===== View ===========================

    private val startContainerView by lazyUnsynchronized {
        FrameLayout(context)
    }

    /**
     * End fly paths.
     */
    private val endPathContainerView by lazyUnsynchronized {
        FrameLayout(context)
    }

    /**
     * Holds one layer per receiver index. Each layer is created on first use, reused by later
     * gifts, and dropped only by reset.
     */
    private val endPathLayouts = HashMap<Int, FrameLayout>()

    private val networkImageViewPool by lazyUnsynchronized {
        // Capacity of 20. Each icon acquired from the pool is released only after it has been
        // removed from its parent.
        NetworkImageViewPool(MAX_NETWORK_IMAGE_VIEW_COUNT)
    }

    init {
        addView(endPathContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Added last, so the starting icon draws above the per-receiver flights.
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    // ===== Public API =======================================================

    fun preloadIcon(entity: SendStaticGiftEffectEntity) {
        // Requests the icon as a giftImgSizePx square, so the loaded image matches the size drawn
        // later.
        val iconUrl = imageService().getResizedUrl(entity.giftInfo.iconUrl, entity.giftImgSizePx, entity.giftImgSizePx)
        imageService().loadImage(iconUrl, ImageLoadCallback(this, entity))
    }

    private fun playStartAnimation(entity: SendStaticGiftEffectEntity) {
        // Receivers come back as index and view pairs. The index picks the end-path layer and is
        // handed back in showGiftEffect.
        val (_, fromView) = entity.listener.findViewByUid(entity.fromUid)
        val toUidLists = entity.listener.findViewsByUids(entity.toUidSet)
        val iconFg = networkImageViewPool.acquire(this)
        iconFg.setImageUrl(entity.giftInfo.iconUrl)
        // Stays hidden until it is positioned, so it never shows at its default place.
        iconFg.gone()
        startContainerView.addView(iconFg, LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx))
        val startPos = entity.listener.getFromLocation()
        val (fromX, fromY) = ViewClickUtil.getLocationOnScreen(fromView)
        val (toX, toY) = entity.listener.getToLocation()

        // Screen positions are made relative to the getFromLocation point and shifted by half the
        // icon so the icon is centred. For example, fromX 500, a start x of 100 and a size of 80
        // give a left of 360.
        val fromViewLeft = fromX - startPos[0] - entity.giftImgSizePx / 2
        val fromViewTop = fromY - startPos[1] - entity.giftImgSizePx / 2
        val fromViewMarginLeft = toX - startPos[0] - entity.giftImgSizePx / 2
        // The top subtracts three half-sizes, so the icon rests one icon height above the centred
        // spot. A size of 80 gives toY - startY - 120.
        val fromViewMarginTop = toY - startPos[1] - entity.giftImgSizePx / 2 * 3

        // The count is raised before any flight starts, so no finished icon can bring the counter
        // to zero early.
        addPending(entity, toUidLists.size)

        iconFg.run {
            x = fromViewLeft.toFloat()
            y = fromViewTop.toFloat()
            visible()

            // The icon grows from nothing and fades in during a 600 ms move, then pulses to 1.4
            // and back to 0.9 over 500 ms.
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            animate()
                .x(fromViewMarginLeft.toFloat())
                .y(fromViewMarginTop.toFloat())
                .scaleX(0.8f)
                .scaleY(0.8f)
                .alpha(1f)
                .setDuration(600L)
                .withEndAction {
                    // The fruit mark appears when the icon arrives, before the pulse.
                    showFruitMark(entity)
                    animate()
                        .scaleX(1.4f)
                        .scaleY(1.4f)
                        .setDuration(250L)
                        .withEndAction {
                            animate()
                                .scaleX(0.9f)
                                .scaleY(0.9f)
                                .setDuration(250L)
                                .withEndAction {
                                    // Removal is posted rather than done inside the end action,
                                    // and the view returns to the pool only after it has left its
                                    // parent.
                                    startContainerView.post {
                                        startContainerView.removeView(iconFg)
                                        networkImageViewPool.release(iconFg)
                                    }
                                    // Receiver icons start at the resting spot and scale 0.9, so
                                    // they take over from the pulsed icon where it stopped.
                                    flyToEndPaths(entity, startPos, intArrayOf(fromViewMarginLeft, fromViewMarginTop), toUidLists)
                                }
                                .start()
                        }
                        .start()
                }
                .start()
        }
    }

    fun flyToEndPaths(
        entity: SendStaticGiftEffectEntity,
        startPos: IntArray,
        giftViewStart: IntArray, toUidLists: Set<Pair<Int, View>>
    ) {
        // An empty set starts no flights.
        toUidLists.forEach {
            val index = it.first
            val (_, toView) = it
            // Each receiver index gets its own layer under endPathContainerView, created only
            // once.
            if (endPathLayouts[index] == null) {
                val layout = FrameLayout(context)
                endPathContainerView.addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                endPathLayouts[index] = layout
            }

            endPathLayouts[index]?.also { layout ->
                var endViewLeft: Int
                var endViewTop: Int

                val imageView = networkImageViewPool.acquire(this)
                imageView.setImageUrl(entity.giftInfo.iconUrl)
                imageView.gone()
                layout.addView(imageView, LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx))
                val (toViewX, toViewY) = ViewClickUtil.getLocationOnScreen(toView)

                // Uses the same centring as the start phase but without the upward shift, so the
                // icon lands on the receiver's view.
                endViewLeft = toViewX - startPos[0] - entity.giftImgSizePx / 2
                endViewTop = toViewY - startPos[1] - entity.giftImgSizePx / 2

                // Start from where the first icon stopped
                imageView.x = giftViewStart[0].toFloat()
                imageView.y = giftViewStart[1].toFloat()
                imageView.scaleX = 0.9f
                imageView.scaleY = 0.9f
                imageView.alpha = 1f
                imageView.visible()

                // Flies for 600 ms while shrinking to 0.55, then fades out over 300 ms.
                imageView.animate()
                    .x(endViewLeft.toFloat())
                    .y(endViewTop.toFloat())
                    .scaleX(0.55f)
                    .scaleY(0.55f)
                    .setDuration(600L)
                    .withEndAction {
                        imageView.animate()
                            .alpha(0f)
                            .setDuration(300L)
                            .withEndAction {
                                layout.post {
                                    layout.removeView(imageView)
                                    networkImageViewPool.release(imageView)
                                }
                                // Counted only after the fade ends, so the last fruit icon to
                                // finish hides the mark.
                                decrementPending(entity)

                                // Tells the listener which receiver index should play the gift
                                // effect.
                                entity.listener.showGiftEffect(index, entity.giftInfo)
                            }
                            .start()
                    }
                    .start()
            } ?: return
        }
    }

    fun showFruitMark(entity: SendStaticGiftEffectEntity) {
        // Only fruit gifts show a mark, and only one at a time.
        if (!isFruitGift(entity)) { return }
        if (fruitMarkView != null) { return }
        val startPos = entity.listener.getFromLocation()
        val endPos = entity.listener.getToLocation()
        // The mark is 1.5 times the icon. An icon of 80 gives a mark of 120, with left endX -
        // startX - 60 and top endY - startY - 120.
        val markSize = (entity.giftImgSizePx * 1.5F).toInt()
        val giftViewMarginLeft = endPos[0] - startPos[0] - markSize / 2
        val giftViewMarginTop = endPos[1] - startPos[1] - markSize / 2 * 2
        // Starts at half size and half opacity, then grows to full over 250 ms.
        val markView = ImageView(context).apply {
            setImageResource(R.drawable.gift_fruit_send_mark_ic)
            scaleType = ImageView.ScaleType.FIT_CENTER
            alpha = 0.5f
            scaleX = 0.5f
            scaleY = 0.5f
            x = giftViewMarginLeft.toFloat()
            y = giftViewMarginTop.toFloat()
        }
        addView(markView, LayoutParams(markSize, markSize))
        markView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250L).start()
        fruitMarkView = markView
    }

    fun hideFruitMark() {
        // The field is cleared only after the 150 ms shrink ends, so showFruitMark still sees a
        // mark while it is hiding.
        val markView = fruitMarkView ?: return
        markView.animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(150)
            .withEndAction {
                removeView(markView)
                fruitMarkView = null
            }
            .start()
    }

    fun addPending(entity: SendStaticGiftEffectEntity, count: Int) {
        if (!isFruitGift(entity)) { return }
        // Non-fruit gifts never reach this line, so only fruit flights are counted.
        pendingCount += count
    }

    fun decrementPending(entity: SendStaticGiftEffectEntity) {
        if (!isFruitGift(entity)) { return }
        // Hides the mark once the last counted icon has finished.
        pendingCount--
        if (pendingCount == 0) {
            hideFruitMark()
        }
    }

    fun reset() {
        // Running animations are cancelled first, so their end actions do not fire after the views
        // are cleared. Then the containers are emptied, the receiver layers are dropped, and the
        // fruit state goes back to empty.
        animate().cancel()
        for (i in 0 until startContainerView.childCount) { startContainerView.getChildAt(i).animate().cancel() }
        startContainerView.removeAllViews()
        endPathLayouts.values.forEach { layout ->
            for (i in 0 until layout.childCount) { layout.getChildAt(i).animate().cancel() }
            layout.removeAllViews()
        }
        endPathLayouts.clear()
        fruitMarkView?.let { it.animate().cancel(); removeView(it) }
        fruitMarkView = null
        pendingCount = 0
    }

    fun isFruitGift(entity: SendStaticGiftEffectEntity): Boolean {
        return entity.giftInfo.isFruitGift
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears every effect in progress, so no animation or mark is left running after the view
        // is detached.
        reset()
    }

    companion object {
        private const val MAX_NETWORK_IMAGE_VIEW_COUNT = 20
    }
}
