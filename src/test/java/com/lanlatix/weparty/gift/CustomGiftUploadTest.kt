package com.lanlatix.weparty.gift

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.common.data.Result2
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.gift.data.CUSTOM_GIFT_DEFAULT_SVGA
import com.lanlatix.weparty.module.gift.data.GiftStatus
import gift.api.GiftApi
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.standin.GiftHandlers
import server.standin.OssHandlers
import java.io.File

/**
 * Custom gift: on the room gift panel's Customize page a user who may customize a gift taps
 * Set, the custom gift page (/gift/custom_gift) opens, the user picks a cover and taps Finish: the
 * cover is uploaded, the server holds the user's custom gift in review with that cover and the
 * default style, and the page says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CustomGiftUploadTest {
    /**
     * Runs after every test, passed or failed, and stops the Launcher.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun setOnTheCustomizePageUploadsTheCustomGift() {
        val me = Launcher.signIn("custom-gift-maker")
        // Only rules are seeded: the user has no custom gift and no coin balance on the server.
        GiftHandlers.putCustomGiftRules(Launcher.server, 0, 100, mapOf(604800L to 500))
        val room = enterRoom(createRoom("Custom gifts"))
        var giftButton: View? = null
        // The bottom bar's gift item is looked up until it exists, since it appears only after the
        // room has loaded.
        Launcher.waitFor {
            giftButton = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
                ?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)
            giftButton != null
        }
        giftButton!!.performClick()
        var panel: RoomGiftPanelFragment? = null
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel?.view != null }

        val title = room.getString(R.string.gift_customize_gift_title)
        val tabs = panel!!.requireView().findViewById<TabLayout>(R.id.tab_layout)
        var customize: TabLayout.Tab? = null
        // Picks the tab whose custom view shows the Customize title; the poll covers tabs that are
        // added late.
        Launcher.waitFor {
            customize = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
                .firstOrNull { tab -> tab.customView?.let { texts(it) }?.contains(title) == true }
            customize != null
        }
        customize!!.view.performClick()
        val set = room.getString(R.string.room_set)
        val canCustom = room.getString(R.string.gift_custom_gift_can_custom)
        // Waits for the can-customize line before checking its words and tapping Set.
        Launcher.waitFor { texts(panel!!.requireView()).contains(canCustom) }
        assertEquals("You can customize a gift", canCustom)
        // the header bar's title has room beside its Set button
        val bar = panel!!.requireView().findViewById<View>(R.id.customGiftBar)
        // A positive width means the bar's title was laid out beside Set and not squeezed to
        // nothing.
        assertEquals(true, bar.findViewById<TextView>(R.id.tv_title).width > 0)
        Launcher.tapText(panel!!.requireView(), set)

        var page: CustomGiftActivity? = null
        // Each poll takes the next started intent and, if it names CustomGiftActivity, starts that
        // page through the Launcher.
        Launcher.waitFor {
            val next = Launcher.nextStarted()
            if (next?.component?.className == CustomGiftActivity::class.java.name) page = Launcher.start(next) as CustomGiftActivity
            page != null
        }
        // the page names the video's limits ('Video size limit 3 8')
        assertEquals("Up to 3 MB, 8 seconds", page!!.findViewById<TextView>(R.id.tv_custom_video_size).text.toString())
        // and the cover's shape, which its crop keeps square ('Upload gift cover size')
        assertEquals("A square picture", page!!.findViewById<TextView>(R.id.tv_upload_cover_size).text.toString())
        // Tapping the cover area must start the image picker for a result, and the shadow hands
        // back that intent.
        page!!.findViewById<View>(R.id.cl_upload_gift_cover).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(ImageSelectActivity::class.java.name, pick.intent.component?.className)
        // Writes a square 160×160 green PNG into the page's cache directory as the picked picture.
        val picked = File(page!!.cacheDir, "custom_gift_cover.png")
        picked.outputStream().use { Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the picker with RESULT_OK, putting the file's path and URI under the
        // select_image_path and select_image_uri extras.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        // Lets the page handle the result, and any work that handling posts, before Finish is
        // tapped.
        Launcher.idle()
        page!!.findViewById<View>(R.id.btn_finish).performClick()

        var done: CommonDialog? = null
        // The upload counts as finished once the CommonDialog's dialog is showing.
        Launcher.waitFor { done = page!!.supportFragmentManager.findDeep(CommonDialog::class.java); done?.dialog?.isShowing == true }
        // Reads the dialog window's decor view and checks the tip both through its resource and as
        // plain words.
        assertEquals(true, texts(done!!.dialog!!.window!!.decorView).contains(page!!.getString(R.string.gift_upload_custom_gift_success_tip)))
        assertEquals(true, texts(done!!.dialog!!.window!!.decorView).contains("Your custom gift is uploaded and waits for review"))
        val config = Launcher.await { App.instance.networkService.create(GiftApi::class.java).getCustomGiftConfig() } as Result2.Success
        val gift = config.data.data!!.myGiftInfo!!
        assertEquals(me, gift.uid)
        assertEquals(GiftStatus.IN_REVIEW.status, gift.status)
        // No style was chosen, so the stored gift must carry the default SVGA resource.
        assertEquals(CUSTOM_GIFT_DEFAULT_SVGA, gift.resourceUrl)
        // The store key is the host's first label, a slash, and the path without its leading
        // slash; for example, host label b with path /a/c.png gives b/a/c.png.
        val cover = Uri.parse(gift.iconUrl)
        assertNotNull(OssHandlers.store(Launcher.server.state).objects["${cover.host!!.substringBefore('.')}/${cover.path!!.removePrefix("/")}"])
    }

    /**
     * Keeps text only from TextViews that are shown, so labels hidden on other pages never match.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
