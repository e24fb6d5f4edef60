/*
 * Animates a gift icon flying from one view to another inside a full-size overlay container.
 * playEffect first loads the icon bitmap through the image service. Only after the bitmap arrives
 * does it take a NetworkImageView from the pool and place it centred on the source point. The view
 * then moves to the target point over one second. When the animation ends, removal is posted to
 * the container, which detaches the view and returns it to the pool.
 */
package com.lanlatix.weparty.couple.effect

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized
import app.image.listener.ImageListener
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.effect.NetworkImageViewPool

class StaticGiftEffectLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val startContainerView by lazyUnsynchronized {
        FrameLayout(context)
    }

    private val networkImageViewPool by lazyUnsynchronized { NetworkImageViewPool(20) }

    init {
        // The container fills this layout, so gift coordinates are relative to the whole overlay.
        addView(startContainerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Nothing is shown until the bitmap callback fires, so a URL that never loads adds no view.
     */
    fun playEffect(entity: SendStaticGiftEffectEntity) {
        imageService().loadBitmap(
            entity.iconUrl,
            object : ImageListener {
                override fun onBitmap(bitmap: Bitmap) {
                    super.onBitmap(bitmap)
                    addGiftView(entity)
                }
            }
        )
    }

    private fun addGiftView(entity: SendStaticGiftEffectEntity) {

        val giftView = networkImageViewPool.acquire(this)
        giftView.setImageUrl(entity.iconUrl)
        // The view stays hidden until its start position is set, so it never appears at the
        // container origin.
        giftView.setGone()
        startContainerView.addView(
            giftView, LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx)
        )

        val locationFrom = ViewClickUtil.getLocation(entity.fromView)
        val targetOnScreen = ViewClickUtil.getLocation(entity.toView)

        // Subtracting half the size centres the icon on the returned point. With size 100 and a
        // point at (300, 500), the view starts at (250, 450).
        val fromX = locationFrom[0] - entity.giftImgSizePx / 2
        val fromY = locationFrom[1] - entity.giftImgSizePx / 2
        val toX = targetOnScreen[0] - entity.giftImgSizePx / 2
        val toY = targetOnScreen[1] - entity.giftImgSizePx / 2

        giftView.x = fromX.toFloat()
        giftView.y = fromY.toFloat()
        giftView.setVisible()

        giftView.animate()
            .setDuration(1000)
            .x(toX.toFloat())
            .y(toY.toFloat())
            .withEndAction {
                scheduleRemoveGiftView(giftView)
            }.start()
    }

    private fun scheduleRemoveGiftView(giftView: NetworkImageView) {
        // Posting defers removal until after the animator's end callback has returned.
        startContainerView.post {
            removeGiftView(giftView)
        }
    }

    private fun removeGiftView(giftView: NetworkImageView) {
        startContainerView.removeView(giftView)
        // The view is released only after it leaves the container, so a pooled view never still
        // has a parent.
        networkImageViewPool.release(giftView)
    }

    fun clearEffects() {
        animate().cancel()
        startContainerView.removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animate().cancel()
    }

    companion object
}
