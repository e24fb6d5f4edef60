package com.lanlatix.weparty.family

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.create.FamilyEditActivity
import com.lanlatix.weparty.family.create.fragment.FamilyJoinModeSelectFragment
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment
import com.lanlatix.weparty.family.manager.familyManager
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner opens the edit page from the family home's more menu, renames the family and saves; the home shows the new name. */
@RunWith(RobolectricTestRunner::class)
class FamilyEditTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerRenamesTheFamily() {
        Launcher.signIn("family-edit-owner")
        val family = (Launcher.await {
            familyManager.createFamily("", "Edit Owls", "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
        } as Result2.Success).data
        Launcher.start()
        val main = Launcher.follow() ?: error("the start opened nothing")
        Router.createRequest(main, "/family/home").putLong("family_id", family.id).navigate()
        val home = Launcher.follow() as FragmentActivity
        Launcher.waitFor { home.findViewById<View>(R.id.iv_more)?.isShown == true }
        home.findViewById<View>(R.id.iv_more).performClick()
        Launcher.idle()
        val menu = home.supportFragmentManager.fragments.filterIsInstance<FamilyOperateFragment>().single()
        // the menu's one row is Edit (family_edit); the row takes the tap
        val row = menu.requireView().findViewById<RecyclerView>(R.id.operate_list).getChildAt(0)
        assertEquals(home.getString(R.string.family_edit), row.findViewById<TextView>(R.id.text).text.toString())
        row.performClick()
        val edit = Launcher.follow() as FamilyEditActivity
        val name = edit.findViewById<View>(R.id.family_name_edit).findViewById<EditText>(R.id.edit_text)
        Launcher.waitFor { name.text.toString() == "Edit Owls" }
        // the fields count their letters as 9/20 and the join mode reads in plain words
        Launcher.waitFor { Launcher.screenText(edit).lines().containsAll(listOf("9/20", "5/500", "Free to join")) }
        // the cover's camera mark and the join mode row's arrow have their pictures
        org.junit.Assert.assertNotNull(edit.findViewById<android.widget.ImageView>(R.id.family_cover_camera_ic).drawable)
        org.junit.Assert.assertNotNull(edit.findViewById<View>(R.id.join_mode_select).findViewById<android.widget.ImageView>(R.id.right_arrow_ic).drawable)
        // the page's header picture is shown with a size
        val header = edit.findViewById<android.widget.ImageView>(R.id.header_iv)
        org.junit.Assert.assertNotNull(header.drawable)
        Launcher.waitFor { header.isShown && header.width > 0 && header.height > 0 }
        // an empty name is refused with 'Please fill in: Name'
        name.setText("")
        edit.findViewById<View>(R.id.create_btn).performClick()
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Please fill in: " + edit.getString(R.string.family_name) }
        name.setText("Edit Larks")
        // the join mode picker: each row's name stands beside its check mark; the owner picks review
        edit.findViewById<View>(R.id.join_mode_select).performClick()
        Launcher.idle()
        val picker = edit.supportFragmentManager.fragments.filterIsInstance<FamilyJoinModeSelectFragment>().single()
        val choices = picker.requireView().findViewById<View>(R.id.rv_choice).findViewById<RecyclerView>(R.id.recycler_view)
        Launcher.waitFor { picker.requireView().viewTreeObserver.dispatchOnPreDraw(); choices.childCount == 2 }
        val review = choices.getChildAt(1)
        assertEquals(edit.getString(R.string.family_join_mode_owner_review), review.findViewById<TextView>(R.id.tv_choice).text.toString())
        Launcher.waitFor { review.findViewById<View>(R.id.tv_choice).right <= review.findViewById<View>(R.id.iv_choice).left && review.findViewById<View>(R.id.iv_choice).width > 0 }
        review.performClick()
        picker.requireView().findViewById<View>(R.id.confirm_button).performClick()
        edit.findViewById<View>(R.id.create_btn).performClick()
        Launcher.waitFor { edit.isFinishing && Launcher.screenText(home).contains("Edit Larks") }
        assertEquals(FamilyJoinMode.OWNER_REVIEW_JOIN.mode, (Launcher.await { familyManager.getFamilyInfo(family.id, null) } as Result2.Success).data.joinMode)
    }
}
