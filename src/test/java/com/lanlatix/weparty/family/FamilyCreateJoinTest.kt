/*
 * Checks a family's life from creation to a second member, for one owner then one joining user. It
 * first opens /family/create to check the page's tip, hints and requirement line, then creates the
 * family through familyManager rather than the form. The refused second create depends on the
 * first having succeeded for the same user. A free-standing FamilyHomeViewModel then loads the
 * family, and after a switch of user the join raises the member count to 2.
 */
package com.lanlatix.weparty.family

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.common.data.Result2
import com.lanlatix.weparty.family.constant.FamilyAlreadyHadError
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.FamilyModule
import family.viewmodel.FamilyViewModelFactory
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user creates a family (a second one is refused), the family home page loads it from the server, another user joins it. */
@RunWith(RobolectricTestRunner::class)
class FamilyCreateJoinTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Fixed fields besides the name, with FREE_JOIN; the caller casts the awaited Result2 to
     * Success or Failure, and a wrong outcome fails the test with a ClassCastException.
     */
    private fun create(name: String) = Launcher.await {
        familyManager.createFamily("", name, "chat", "hello", FamilyJoinMode.FREE_JOIN, 0)
    }

    @Test
    fun createdFamilyLoadsOnItsHomePageAndAnotherUserJoinsIt() {
        Launcher.signIn("family-owner")
        // the create page's tag field shows its tip with its mark
        Launcher.start()
        // error fails the test at once if the start left no activity to navigate from.
        com.lanlatix.frame.router.Router.createRequest(Launcher.follow() ?: error("the start opened nothing"), "/family/create").navigate()
        val page = Launcher.follow() ?: error("no create page")
        val tip = page.findViewById<android.view.View>(R.id.family_tag_edit).findViewById<android.widget.ImageView>(R.id.edit_tip_ic)
        assertTrue(tip.isShown && tip.drawable != null)
        // its fields hint what they take and the tag's tip says it stays ('Name fill tip', 'Can not modify')
        val hint = { id: Int -> page.findViewById<android.view.View>(id).findViewById<android.widget.EditText>(R.id.edit_text).hint.toString() }
        assertEquals(listOf("Enter the family name", "Enter the family tag", "Enter the family announcement"),
            listOf(hint(R.id.family_name_edit), hint(R.id.family_tag_edit), hint(R.id.family_announcement_edit)))
        assertEquals("The tag can't be changed", page.findViewById<android.view.View>(R.id.family_tag_edit).findViewById<android.widget.TextView>(R.id.edit_tip_tv).text.toString())
        // The requirement line is waited for, as it is filled in after the page opens; the regex
        // takes any requirement between its two fixed parts.
        Launcher.waitFor { page.findViewById<android.widget.TextView>(R.id.requirement_tv).text.matches(Regex("Requires .+ to create a family")) }
        val family = (create("Night Owls") as Result2.Success).data
        // The module's family id must already name the new family once create returns.
        assertEquals(family.id, FamilyModule.getFamilyId())
        // Same user, second family: the failure carries FamilyAlreadyHadError.
        assertTrue((create("Early Birds") as Result2.Failure).error is FamilyAlreadyHadError)

        // A fresh ViewModelStore ties the view model to no activity, so only loadData drives it.
        val home = ViewModelProvider(ViewModelStore(), FamilyViewModelFactory()).get(FamilyHomeViewModel::class.java)
        // Called with 0L; the checks below expect it to resolve familyId to the owner's family.
        home.loadData(0L)
        Launcher.waitFor { home.familyInfoLiveData.value != null }
        assertEquals("Night Owls", home.familyInfoLiveData.value?.familyInfo?.name)
        assertEquals(family.id, home.familyId)

        // The join runs as this user, so memberNum counts the owner plus the joiner, giving 2.
        Launcher.signIn("family-member")
        val joined = (Launcher.await { familyManager.joinFamily(family.id, null) } as Result2.Success).data
        assertTrue(joined.isJoined)
        assertEquals(2, joined.memberNum)
    }
}
