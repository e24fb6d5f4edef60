package com.lanlatix.weparty.store

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.store.binding.EffectItemBinding
import app.store.binding.GoodBuyBinding
import app.store.binding.GoodItemBinding
import com.lanlatix.weparty.operation.ActivityFlashScreenTest
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.StoreEntry.findDeep
import com.lanlatix.weparty.store.car.CarReviewDialog
import com.lanlatix.weparty.store.frame.FrameReviewDialog
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import server.standin.OssHandlers
import server.standin.StoreHandlers

/**
 * Trying on an avatar frame from the store's frame tab opens its preview with the price; its close mark closes it.
 * Then the car tab: trying on a car downloads its entry effect (an SVGA file in the goods bucket) and plays it
 * full screen until its close mark closes it (the file cache needs Os.statvfs, see ActivityFlashScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ActivityFlashScreenTest.StatVfs::class])
class StorePreviewTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun tryingOnAFrameShowsItsPreview() {
        val uid = Launcher.signIn()
        // A car with its entry effect (one still frame) in the goods bucket, on sale beside the frame.
        val svga = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("movie.spec"))
                it.write("""{"movie":{"viewBox":{"width":10,"height":10},"fps":20,"frames":1}}""".toByteArray())
            }
        }.toByteArray()
        OssHandlers.putObject(Launcher.server, "goods-res", "car/red.svga", svga, "application/octet-stream")
        StoreHandlers.putStoreGood(Launcher.server, 0, StoreEntry.CAR + ("dynamicResourceUrl" to "https://goods-res.oss-accelerate.aliyuncs.com/car/red.svga"))
        // The store's second tab lists the frames.
        val (store, frames, cell) = StoreEntry.openWithGood(uid, mapOf("id" to 601L, "goodsType" to StoreGoodType.FRAME.type,
            "goldCoins" to 450, "name" to "Gold frame", "validPeriod" to 604_800L), tab = 1)
        assertEquals("Try on", cell.btnPreview.text.toString())
        cell.btnPreview.performClick()
        var preview: FrameReviewDialog? = null
        Launcher.waitFor { preview = frames.childFragmentManager.findDeep { it is FrameReviewDialog } as FrameReviewDialog?; preview?.view != null }
        val binding = GoodBuyBinding.bind(preview!!.requireView())
        assertEquals("450", binding.tvPrice.text.toString())
        // Back and outside taps are blocked: the close mark is the way out, so it must show.
        assertNotNull(binding.ivClose.drawable)
        binding.ivClose.performClick()
        Launcher.waitFor { frames.childFragmentManager.findDeep { it is FrameReviewDialog } == null }

        // The cars tab: its car's try-on plays the downloaded effect, looping until closed.
        // The tab's title is its custom view; a tap on it lands on the tab that holds it.
        fun titled(view: View): View? = if (view is TextView && view.text.toString() == store.getString(R.string.store_cars)) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { titled(g.getChildAt(it)) } }
        generateSequence(titled(store.window.decorView)) { it.parent as? View }.first { it is TabLayout.TabView }.performClick()
        var cars: StoreFragment? = null
        Launcher.waitFor {
            cars = store.supportFragmentManager.findDeep { it is StoreFragment && it.goodType == StoreGoodType.CAR.type && it.isResumed } as StoreFragment?
            cars?.view?.findViewById<RecyclerView>(R.id.rv_good)?.adapter?.itemCount == 1
        }
        val list = cars!!.requireView().findViewById<RecyclerView>(R.id.rv_good)
        val row = list.adapter!!.run { createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) } }
        GoodItemBinding.bind(row.itemView).btnPreview.performClick()
        var car: CarReviewDialog? = null
        Launcher.waitFor { car = cars!!.childFragmentManager.findDeep { it is CarReviewDialog } as CarReviewDialog?; car?.view != null }
        val effect = EffectItemBinding.bind(car!!.requireView())
        // The loading mark goes once the file is there and the effect player starts the car's animation (it logs its
        // start); a missing or broken file closes the preview. Under Robolectric the endless loop ends early: the preview
        // of a good stays open.
        fun started() = ShadowLog.getLogsForTag("tag_effect_view_we").any { it.msg == "onPlayStart" }
        Launcher.waitFor { started() || !car!!.isAdded }
        assertTrue("the car preview stays open after playing", car!!.isAdded && !effect.vLoading.isShown && started())
        effect.ivClose.performClick()
        Launcher.waitFor { cars!!.childFragmentManager.findDeep { it is CarReviewDialog } == null }
    }
}
