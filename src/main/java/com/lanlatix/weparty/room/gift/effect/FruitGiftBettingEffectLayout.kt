/*
 * Flies a gift icon from a source view to a target view inside this overlay. Pooled image views
 * are placed at the source, moved and scaled up, then faded out and recycled. loadImageAndPlay
 * first fetches the resized icon and only then calls playEffect. The entity's listener supplies
 * both views and gets onEffectEnd when an effect ends.
 */
package com.lanlatix.weparty.room.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.image.getImageService as imageService
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.module.gift.effect.NetworkImageViewPool
import android.graphics.Bitmap
import app.image.listener.ImageListener

class FruitGiftBettingEffectLayout(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

  /**
   * The pool is built on first use, and views go back to it after each effect ends.
   */
  private val networkImageViewPool by lazyUnsynchronized {
    NetworkImageViewPool(20)
  }

  fun playEffect(entity: FruitGiftBettingEffectEntity) {
    // Without a source view nothing is shown, and onEffectEnd is never called for this entity.
    val fromView = entity.listener.getSourceView() ?: return
    val targetView = entity.listener.getTargetView()

    val giftView = networkImageViewPool.acquire(this)
    giftView.setImageUrl(entity.giftInfo.iconUrl)
    // The view stays hidden until its start position and scale are set.
    giftView.setGone()

    val params = LayoutParams(entity.giftImgSizePx, entity.giftImgSizePx)
    addView(giftView, params)

    val location = ViewClickUtil.getScreenLocation(this)
    val fromLocation = ViewClickUtil.getScreenLocation(fromView)
    val targetLocation = ViewClickUtil.getScreenLocation(targetView)
    // Screen positions are turned into this layout's coordinates, then shifted by half the icon
    // size, which is also used for y because the icon is square. For example, with the layout at
    // (0,100), the source at (300,500) and size 80, the start is (260,360).
    val halfW = entity.giftImgSizePx / 2
    val fromX = fromLocation[0] - location[0] - halfW
    val toX = targetLocation[0] - location[0] - halfW
    val fromY = fromLocation[1] - location[1] - halfW
    val toY = targetLocation[1] - location[1] - halfW

    giftView.x = fromX.toFloat()
    giftView.y = fromY.toFloat()
    giftView.scaleX = 0.5f
    giftView.scaleY = 0.5f
    giftView.alpha = 1f
    giftView.setVisible()
    // The icon moves and grows from half to full scale over 800 ms, and then a 300 ms fade
    // follows.
    giftView.animate()
      .x(toX.toFloat())
      .y(toY.toFloat())
      .scaleX(1f)
      .scaleY(1f)
      .alpha(1f)
      .setDuration(800)
      .withEndAction { fadeOutThenFinish(giftView, entity) }
      .start()
  }

  private fun fadeOutThenFinish(
    giftView: NetworkImageView,
    entity: FruitGiftBettingEffectEntity,
  ) {
    giftView.animate()
      .alpha(0f)
      .setDuration(300)
      .withEndAction { finishEffect(entity, giftView) }
      .start()
  }

  private fun finishEffect(entity: FruitGiftBettingEffectEntity, giftView: NetworkImageView) {
    // Removal is posted, so onEffectEnd runs before the view leaves the layout and returns to the
    // pool.
    post { removeAndRecycle(giftView) }
    entity.listener.onEffectEnd(entity.giftInfo)
  }

  /**
   * The effect starts only when a bitmap arrives. Because the other callbacks do nothing, a failed
   * fetch plays nothing and never calls onEffectEnd.
   */
  fun loadImageAndPlay(entity: FruitGiftBettingEffectEntity) {
    val url = imageService().getResizedUrl(
      entity.giftInfo.iconUrl, entity.giftImgSizePx, entity.giftImgSizePx,
    )
    // The listener's other callbacks do nothing.
    val listener = object : ImageListener {
      override fun onBitmap(bitmap: Bitmap) {
        playEffect(entity)
      }
    }
    imageService().fetchImage(url, listener)
  }

  private fun removeAndRecycle(giftView: NetworkImageView) {
    removeView(giftView)
    networkImageViewPool.release(giftView)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    animate().cancel()
  }

  companion object
}
