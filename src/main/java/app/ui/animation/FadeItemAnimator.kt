/*
 * Makes RecyclerView items fade in when they are added and fade out when they are removed. Both
 * the add and remove durations are set to 1500 ms. The view fades run next to
 * DefaultItemAnimator's own bookkeeping, so RecyclerView still tracks each holder. A listener puts
 * a removed item's alpha back to 1, so a recycled view does not come back invisible.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class FadeItemAnimator : DefaultItemAnimator() {

    val duration = 1500L

    init {
        addDuration = duration
        removeDuration = duration
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val result = super.animateAdd(holder)
        // The view starts fully transparent so the fade to alpha 1 is visible.
        holder.itemView.alpha = 0f
        val animation = holder.itemView.animate()
        animation.let {
            it.interpolator = AccelerateInterpolator()
            it.alpha(1f).setDuration(duration)
                .setListener(null)
        }
        return result
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val result = super.animateRemove(holder)
        val animation = holder.itemView.animate()
        animation.let {
            it.interpolator = DecelerateInterpolator()
            // alphaBy works from the current alpha, so a fully shown item goes from 1 to 0.
            it.alphaBy(-1f).setDuration(duration)
                .setListener(FadeEndListener(holder))
        }
        return result
    }

    class FadeEndListener(val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Restores full opacity so the holder can be reused for a new item.
            holder.itemView.alpha = 1f
        }
    }
}
