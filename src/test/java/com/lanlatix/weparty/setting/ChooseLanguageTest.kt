/*
 * Opens the language page through the router, taps the Turkish row and saves. It then checks the
 * language manager, the app's resource locale, and a restart of the main screen that clears the
 * task. tapRow finds the row by its shown text and climbs to a clickable ancestor. Launcher.idle
 * after the tap and after saving lets posted work run before the checks.
 */
package com.lanlatix.weparty.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.setting.language.ChooseLanguageActivity
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The language page (/language) lists the languages; picking one and saving switches the
 * app's locale and restarts the app at the main screen in a fresh task.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseLanguageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun savingAnotherLanguageSwitchesTheLocaleAndRestarts() {
        Launcher.signIn("language-user")
        Router.createRequest(Launcher.app(), "/language").navigate()
        val screen = Launcher.follow() ?: error("/language opened nothing")
        assertEquals(ChooseLanguageActivity::class.java, screen.javaClass)
        // The top bar's title must be the language page's title string.
        assertEquals(screen.getString(R.string.setting_language_title), screen.findViewById<CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        Launcher.waitFor { Launcher.screenText(screen).contains(Language.TR.desc) }
        tapRow(screen, Language.TR.desc)
        screen.findViewById<View>(R.id.tv_save).performClick()
        Launcher.idle()

        // Both the manager's language and the app resources' first locale must have switched.
        assertEquals(Language.TR, App.instance.languageManager.language)
        assertEquals("tr", App.instance.resources.configuration.locales[0].language)
        // Reads every started intent and keeps the last one for MainActivity, so an earlier
        // main-screen start cannot stand in for the restart.
        val main = generateSequence { Launcher.nextStarted() }.lastOrNull { it.component?.className == MainActivity::class.java.name }
        assertTrue("the save restarted nothing", main != null && main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** Taps the row (the nearest clickable view) that shows [text]. */
    private fun tapRow(activity: Activity, text: String) {
        // Depth-first search that skips hidden views and their children and returns the first
        // shown TextView whose text is exactly text.
        fun shown(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it)) }
            else -> null
        }
        var row: View = shown(activity.window.decorView) ?: error("no \"$text\" shown")
        // Walks up to the first ancestor with a click listener; a parent that is not a View fails
        // with this message.
        while (!row.hasOnClickListeners()) row = row.parent as? View ?: error("\"$text\" is in no clickable row")
        row.performClick()
        Launcher.idle()
    }
}
