/*
 * Drives the registration profile screen under Robolectric through its three steps (gender,
 * birthday, recommended follows) and checks the server's recorded state after each one. Two
 * accounts are signed in: the first only supplies a recommended user whose name must appear, and
 * the one signed in last is the user whose gender and follows are checked. Each step is awaited
 * with Launcher.waitFor on a fragment tag or on server state, so the asserts run only after the
 * asynchronous work they depend on has finished.
 */
package com.lanlatix.weparty.account.register

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.ImageView
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.Gender
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A new user picks a gender, then a birthday (user/updateUserInfo each), then follows the
 * recommended users (user/getRecommendUsers, user/follow) and goes on to /main.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterProfileTest {
    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun genderThenBirthdayThenFollowThenMain() {
        // Signed in before the new user, so this account already exists on the server when the
        // recommendations are fetched; its name is what the recommend page must show.
        val other = Launcher.signIn("register-recommended")
        // The `!!` fails the test at once if the uid has no entry in the server's user map.
        val otherName = Launcher.server.state.users[other]!!.profile["name"].toString()
        val uid = Launcher.signIn("register-user")
        val intent = Intent(Launcher.app(), RegisterProfileActivity::class.java).putExtra("extra_from", "login")
        val activity = Launcher.start(intent) as RegisterProfileActivity
        val female = activity.findViewById<View>(R.id.female_click_area)
        val male = activity.findViewById<View>(R.id.male_click_area)
        // Passes only if the female area has a real width and its right edge does not pass the
        // male area's left edge, which means the two sit side by side.
        assertTrue(female.width > 0 && female.right <= male.left)
        // behind the steps, the page's background fills it
        val bg = activity.findViewById<ImageView>(R.id.bg_iv)
        assertTrue(bg.drawable != null && bg.width == activity.window.decorView.findViewById<View>(android.R.id.content).width)
        female.performClick()
        activity.findViewById<View>(R.id.finish_btn).performClick()
        Launcher.waitFor { activity.supportFragmentManager.findFragmentByTag("BirthdaySelectFragment")?.view != null }
        // The stored value is a Long, and assertEquals(Object, Object) treats a boxed Int 2 and a
        // Long 2 as unequal, so the enum's number is widened first.
        assertEquals(Gender.FEMALE.gender.toLong(), Launcher.server.state.users[uid]!!.profile["gender"])

        val birthday = activity.supportFragmentManager.findFragmentByTag("BirthdaySelectFragment")!!.requireView()
        // the date wheels: 31 January 2000, then February keeps the day within it (29 February)
        val wheels = mutableListOf<NumberPicker>()
        // Walks the view tree depth first, so the wheels are collected in layout order: year,
        // month and day, as the indexes at the next steps use them.
        fun collect(v: View) { if (v is NumberPicker) wheels += v else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(birthday)
        // Setting NumberPicker.value in code does not notify its listener, so the listener stored
        // on the Robolectric shadow is called with the old and new values, as a user's scroll
        // would trigger it.
        fun turn(p: NumberPicker, value: Int) { val old = p.value; p.value = value; shadowOf(p).onValueChangeListener.onValueChange(p, old, value) }
        // Trace: 2000, January, 31, then February; 2000 is a leap year (divisible by 400), so day
        // 31 must drop to 29.
        turn(wheels[0], 2000); turn(wheels[1], 1); turn(wheels[2], 31); turn(wheels[1], 2)
        assertEquals(listOf(2000, 2, 29), wheels.map { it.value })
        birthday.findViewById<View>(R.id.finish_btn).performClick()
        Launcher.waitFor { activity.supportFragmentManager.findFragmentByTag("RecommendFollowFragment")?.view != null }
        val recommend = activity.supportFragmentManager.findFragmentByTag("RecommendFollowFragment")!!.requireView()
        assertTrue(Launcher.screenText(activity).contains(otherName))
        assertTrue(recommend.findViewById<View>(R.id.iv_close).let { it.width > 0 && it is ImageView && it.drawable != null })
        recommend.findViewById<View>(R.id.finish_btn).performClick()
        // orEmpty treats a missing follow entry as "not yet", so the wait keeps polling instead of
        // failing.
        Launcher.waitFor { Launcher.server.state.follows[uid].orEmpty().contains(other) }
        // Waits until an activity start has been recorded, then checks that it targets
        // MainActivity.
        Launcher.waitFor { Launcher.peekStarted() != null }
        assertEquals(MainActivity::class.java.name, Launcher.nextStarted()?.component?.className)
    }
}
