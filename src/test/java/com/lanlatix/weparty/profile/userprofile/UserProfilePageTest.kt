package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * Another user's profile page shows who they are (their name) and, in its profile section, a good given to them;
 * the visitor follows them from the page's bottom bar. Its cars and frames rows show the car and the frame the user owns
 * (goods/getUserGoodsList with otherId); on their own page the user wears the frame from its row, and the header's avatar
 * shows it. The cars', frames' and moments' rows show their go arrows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UserProfilePageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun profileShowsTheUsersName() {
        val star = Launcher.signIn("profile-star")
        val visitor = Launcher.signIn("profile-visitor")
        val frameUrl = Launcher.server.httpUrl() + "goods/star_frame.svga"
        StoreHandlers.putStoreGood(Launcher.server, 0L, mapOf("id" to 81L, "goodsType" to StoreGoodType.FRAME.type.toLong(), "goldCoins" to 777L,
            "validPeriod" to -1L, "url" to frameUrl, "previewUrl" to frameUrl))
        StoreHandlers.ownedGoods(Launcher.server, star).add(HashMap<String, Any>(mapOf("goodsId" to 82L, "uid" to star,
            "goodsType" to StoreGoodType.CAR.type, "status" to 0, "expireTime" to -1L, "url" to "", "previewUrl" to "", "dynamicResourceUrl" to "")))
        WalletHandlers.putBalance(Launcher.server, visitor, 0L, 1000L)
        Launcher.server.state.user(star).profile["photoWall"] = (1..3).joinToString(",", "[", "]") { "\"${Launcher.server.httpUrl()}photo/$it.png\"" }
        val given = StoreViewModel().giftGood(81L, star)
        Launcher.waitFor { given.value is Result2.Success }

        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", star))
        // the received goods row (goods/getGiftGoods) shows the good's coin value and count
        Launcher.waitFor { Launcher.screenText(page).let { it.contains("profile-star") && it.contains("777") && it.contains("x1") } }
        // a first visit's special follow bubble reads its words on its background
        val bubble = page.findViewById<View>(R.id.special_attention_bubble)
        assertTrue(bubble.background != null)
        assertEquals("Special follow", bubble.findViewById<TextView>(R.id.tv_title).text.toString())
        // the header names the user's ID and fans in plain words
        assertEquals("ID: $star", page.findViewById<TextView>(R.id.tv_id).text.toString())
        assertTrue(page.findViewById<TextView>(R.id.tvFans).text.startsWith("Fans: "))
        // under the section's title
        val received = page.findViewById<RecyclerView>(R.id.rv_good_received)
        val title = (received.parent as View).findViewById<TextView>(R.id.tv_title)
        assertEquals(page.getString(R.string.profile_good_received), title.text.toString())
        Launcher.waitFor { title.bottom > 0 && received.top >= title.bottom }
        // the cars and frames rows each hold the user's one good, not their empty placeholder
        assertEquals(1, page.findViewById<RecyclerView>(R.id.rv_car).childCount)
        assertEquals(1, page.findViewById<RecyclerView>(R.id.rv_frame).childCount)
        assertFalse(Launcher.screenText(page).let { it.contains("No cars yet") || it.contains("No frames yet") })
        // the cars', frames' and moments' go arrows show
        for (arrow in listOf((page.findViewById<View>(R.id.rv_car).parent as View).findViewById<View>(R.id.iv_go),
                (page.findViewById<View>(R.id.rv_frame).parent as View).findViewById(R.id.iv_go), page.findViewById(R.id.arrow_ic)))
            assertTrue(arrow.isShown && arrow.width > 0 && (arrow as android.widget.ImageView).drawable != null)
        // an empty section's text sits under its picture, in the middle of its section
        val list = page.findViewById<RecyclerView>(R.id.profileRv)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Launcher.idle()
        val emptyWall = page.findViewById<RecyclerView>(R.id.rv_gift_wall).getChildAt(0)
        val emptyText = emptyWall.findViewById<TextView>(R.id.tv_empty)
        assertEquals("No gifts yet", emptyText.text.toString())
        assertTrue(emptyText.top >= emptyWall.findViewById<View>(R.id.iv_empty).bottom && emptyText.bottom <= emptyWall.height)
        assertEquals(emptyWall.width / 2f, (emptyText.left + emptyText.right) / 2f, 1f)

        // the bottom bar's follow button follows the user
        val follow = page.findViewById<View>(R.id.followBtn)
        // and its chat button says what it does
        assertEquals(page.getString(R.string.profile_message), page.findViewById<TextView>(R.id.tv_chat).text.toString())
        assertTrue("follow ${follow.width}x${follow.height}", follow.isShown && follow.width >= 40 && follow.height >= 20)
        follow.performClick()
        Launcher.waitFor { Launcher.server.state.follows[visitor]?.contains(star) == true }
        // a page with no car, frame or photo says so in each section
        val bare = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", visitor))
        Launcher.waitFor { Launcher.screenText(bare).let { "No cars yet" in it && "No frames yet" in it && "No photos yet" in it } }

        // the user's own page offers their frame's Use in its row; wearing it puts the frame on the header's avatar
        Launcher.signIn("profile-star")
        val own = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", star))
        val frames = { own.findViewById<RecyclerView>(R.id.rv_frame) }
        val avatar = own.findViewById<AvatarFrameView>(R.id.avatar_frame)
        val use = { frames()?.getChildAt(0)?.findViewById<TextView>(R.id.tv_use)?.text?.toString() }
        Launcher.waitFor { use() == "Use" }
        // the photo wall's list spans its row and shows the user's photos side by side
        val photos = own.findViewById<RecyclerView>(R.id.rv_photo)
        Launcher.waitFor { photos.childCount == 3 }
        assertEquals((photos.parent as View).width, photos.width)
        for (i in 1 until 3) assertTrue(photos.getChildAt(i).left >= photos.getChildAt(i - 1).right)
        // the own page's join-a-family guide shows its picture, and the tags row its arrow
        assertTrue(own.findViewById<View>(R.id.layout_profile_family_empty_guide).findViewById<android.widget.ImageView>(R.id.iv_icon).drawable != null)
        val tagsRow = own.findViewById<View>(R.id.edit_tags_layout).parent as View
        assertTrue(tagsRow.findViewById<android.widget.ImageView>(R.id.arrow_ic).let { it.isShown && it.drawable != null })
        // the own page's way to the medal page shows its picture
        assertTrue(own.findViewById<android.widget.ImageView>(R.id.iv_go_to_medal_page).let { it.isShown && it.drawable != null })
        assertFalse(avatar.isShown)
        frames().getChildAt(0).findViewById<View>(R.id.cl_use).performClick()
        val worn = StoreHandlers.ownedGoods(Launcher.server, star).single { it["goodsId"] == 81L }
        Launcher.waitFor { (worn["status"] as Number).toInt() == 1 && use() == "Using" && avatar.isShown }
    }
}
