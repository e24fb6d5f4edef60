/*
 * Shows coins flying along paths from source views to a target view inside a host FrameLayout,
 * plus a coin burst video centered on the target. playCollect reads the screen positions, clears
 * earlier path views, hides the burst, then passes points to startCollect. startCollect adds one
 * path view per source, plays the sound once and posts onFinish after a fixed delay.
 */
package app.coin.collect

import activity.dp as dp2px
import activity.setGone as gone
import activity.setVisible as visible
import android.content.Context
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import app.binding2.CoinCollectBinding
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.getLocationOnScreen
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CollectCoinView
import com.lanlatix.weparty.commonui.widget.CollectPathAnimView
import com.lanlatix.weparty.module.sound.data.Sound

/**
 * 金币收集特效容器组件。
 * 负责收集金币飞入动画和硬币收集效果的容器管理。
 */
class CoinCollectComponent(
    lifecycleOwner: LifecycleOwner,
    private val container: FrameLayout,
) : ViewComponent(lifecycleOwner) {

    /**
     * Inflated with attachToParent true, so the layout joins container at construction, before
     * onCreate runs.
     */
    private val binding: CoinCollectBinding =
        CoinCollectBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            true
        )

    /**
     * One creator is shared by every path view; each createView call builds a new CollectCoinView.
     */
    private val viewCreator = CoinViewCreator()

    private fun setupEffectLayout() {
        binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        binding.effectCoins.updateLayoutParams<FrameLayout.LayoutParams> {
            val sizePx = 190.dp2px
            width = sizePx
            height = sizePx
        }

        // Hides the burst when playback ends; runOnMainThread keeps that view change on the main
        // thread.
        binding.effectCoins.setListener(object : PlayerListener {
            override fun onPlayEnd() {
                super.onPlayEnd()
                runOnMainThread {
                    binding.effectCoins.gone()
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        setupEffectLayout()
    }

    private class CoinViewCreator : CollectPathAnimView.ViewCreator {
        override fun createView(context: Context): View {
            return CollectCoinView(context)
        }
    }

    private companion object {
        private val coinSizePx = 48.dp2px
    }

    fun playCollect(
        onFinish: () -> Unit,
        collectTo: View,
        vararg collectFrom: View
    ) {
        // Both ends are screen coordinates, with index 0 as x and index 1 as y.
        val toLoc = collectTo.getLocationOnScreen()
        val fromList = collectFrom.map { view ->
            val loc = view.getLocationOnScreen()
            PointF(loc[0].toFloat(), loc[1].toFloat())
        }.toTypedArray()

        do {
            binding.root.removeCallbacks(null)
            binding.collectContainer.removeAllViews()
        } while (false)

        // Stops and hides any running burst, so the effect stays hidden until the new run's first
        // item starts.
        binding.effectCoins.stopPlay()
        binding.effectCoins.gone()
        startCollect(onFinish, PointF(toLoc[0].toFloat(), toLoc[1].toFloat()), *fromList)
    }

    // 在终点位置居中播放金币收集特效
    fun playCoinEffect(point: PointF) {
        binding.effectCoins.visible()
        // Subtracts half the layout size to center the 190dp view on the point; at density 3 that
        // is 570 px, so x becomes point.x minus 285.
        binding.effectCoins.x = point.x - binding.effectCoins.layoutParams.width / 2
        binding.effectCoins.y = point.y - binding.effectCoins.layoutParams.height / 2
        binding.effectCoins.setFileInnerOf("zalvovo_coins_collect_effect.tcmp4")
    }

    fun startCollect(
        onFinish: () -> Unit,
        to: PointF,
        vararg from: PointF
    ) {
        // Each source gets its own full-size path view; with no sources none are added, yet the
        // sound still plays and onFinish is still posted.
        for (startPoint in from) {
            createCollectView(startPoint, to).also(binding.collectContainer::addView)
                .updateLayoutParams<FrameLayout.LayoutParams> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
        }
        App.instance.soundPlayer.play(Sound.COINS_COLLECT.soundName)
        for (i in 0 until binding.collectContainer.childCount) {
            val view = binding.collectContainer.getChildAt(i) as? CollectPathAnimView ?: continue
            // Only the first path view gets a listener, so the burst and coin animations come from
            // that view alone; the others get null.
            var listener = if (i == 0) object :
                CollectPathAnimView.CollectAnimListener {
                override fun onAllCollected() {}

                override fun onItemEnd(index: Int) {}

                override fun onItemMove(view: View, index: Int, progress: Float) {
                    // playAnimation is called on every move callback past 80 percent progress.
                    if (progress > 0.8f) {
                        (view as? CollectCoinView)?.playAnimation()
                    }
                }

                override fun onItemStart(index: Int) {
                    if (index == 0) {
                        playCoinEffect(to)
                    }
                }
            } else null
            val collectAnimListener = listener
            view.setAnimListener(collectAnimListener)
            view.startIfReady()
        }
        // maxOf yields 2400, so onFinish runs 2400 ms after the paths start, whatever the number
        // of sources.
        val effectDelay = maxOf(2400L, 1220L)
        binding.root.postDelayed({
            onFinish()
        }, effectDelay)
    }

    fun createCollectView(start: PointF, end: PointF): CollectPathAnimView {
        val context = binding.collectContainer.context
        val view = CollectPathAnimView(context)
        // Every path view gets the same fixed values, and its items are built by viewCreator at
        // coinSizePx, 48dp.
        view.setCollectCount(10)
        view.setMaxAnimCount(6)
        view.setDuration(500L)
        view.setOffsetDuration(80L)
        view.setCollectViewCreator(viewCreator, coinSizePx)
        view.setPath(start, end)
        return view
    }
}
