/*
 * Drives one web page end to end through its JavaScript bridge. The test signs in, routes
 * /web/full_screen with an extra_url, takes the WebViewActivity intent from the started-activity
 * queue, starts it, and finds the WebView in its view tree. Messages posted to the we_bridge
 * interface are checked in one of three ways: by the script the WebView last evaluated, by the
 * activities started afterward, or by the DialogFragments that appear on the page. Each step waits
 * for its own result before the next message is posted, because later checks read the single
 * last-evaluated script and the shared started queue.
 */
package com.lanlatix.weparty.webview

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.webview.jsbridge.DualJsBridge
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.account.AccountModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An H5 page of the app's own domain, opened as a web page (/web/full_screen), calls native
 * methods through the page's bridge (we_bridge.postMessageToNative); the answers come back to the
 * page's callbacks: getToken gives the signed-in user's token, getMyUserInfo the user's profile,
 * stopSound of a built-in sound answers too, and goRecharge opens the wallet.
 * The dialogs the page opens draw their marks: the reward dialog its panel, value tag and coin,
 * the family invite its close and search marks, the add-user sheet its search mark.
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgeCallTest {
    /**
     * Runs after every test, so what Launcher started does not carry into the next test.
     */
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search of the view tree. It returns the view itself when that is a WebView,
     * otherwise the first WebView among a ViewGroup's children in child order, or null when none
     * exists, including for a leaf that is not a group.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun pageGetsTokenAndUserThroughTheBridge() {
        // The returned uid is matched later against the uid field in the getMyUserInfo answer.
        val uid = Launcher.signIn("bridge-user")
        val main = Launcher.start()
        val url = "https://site-a.example/activity/index.html"
        // The intent this route starts is read from the started queue rather than followed, so the
        // activity is launched explicitly below.
        Router.createRequest(main, "/web/full_screen").putString("extra_url", url).start()
        var intent: Intent? = null
        Launcher.waitFor {
            // Drains queued intents until one targets WebViewActivity, dropping intents for other
            // classes. break leaves the loop when the queue is empty, so the outer wait tries
            // again on its next pass.
            while (intent == null) intent = (Launcher.nextStarted() ?: break).takeIf { it.component?.className == WebViewActivity::class.java.name }
            intent != null
        }
        val page = Launcher.start(intent!!)
        var web: WebView? = null
        // Waits for the WebView to exist and also to have loaded the requested url, so the bridge
        // is taken from the page that was asked for.
        Launcher.waitFor { web = page.window.decorView.webView(); web != null && shadowOf(web).lastLoadedUrl == url }
        // The interface registered as we_bridge is cast to DualJsBridge, so that
        // postMessageToNative can be called directly, as page script would call it.
        val bridge = shadowOf(web).getJavascriptInterface("we_bridge") as DualJsBridge

        // Each message is JSON with type 1, a method, a callback_id and a data object. The answer
        // shows up as a javascript:window.<callback_id>( call in the last evaluated script.
        bridge.postMessageToNative("""{"type":1,"method":"getToken","callback_id":"onToken","data":{}}""")
        Launcher.waitFor { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:window.onToken(") == true }
        // The expected token is read from AccountModule when the assert runs, so the page must
        // receive the token the app holds; the script text serves as the failure message.
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("\"token\":\"${AccountModule.getToken()}\""))

        bridge.postMessageToNative("""{"type":1,"method":"getMyUserInfo","callback_id":"onMe","data":{}}""")
        Launcher.waitFor { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:window.onMe(") == true }
        // The uid is matched unquoted, so this expects a numeric JSON value.
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("\"uid\":$uid"))

        // Only the arrival of the callback is awaited; its content is not checked.
        bridge.postMessageToNative("""{"type":1,"method":"stopSound","callback_id":"onStop","data":{"soundName":"gift_send"}}""")
        Launcher.waitFor { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:window.onStop(") == true }

        // Empties the started queue first, so the wallet wait below sees only what goRecharge
        // starts.
        while (Launcher.nextStarted() != null) Unit
        bridge.postMessageToNative("""{"type":1,"method":"goRecharge","callback_id":"onRecharge","data":{}}""")
        var wallet = false
        Launcher.waitFor {
            // Uses the same draining loop as above: it stops at the first WalletActivity intent,
            // or breaks out when the queue is empty so the wait tries again.
            while (!wallet) wallet = (Launcher.nextStarted() ?: break).component?.className == com.lanlatix.weparty.wallet.WalletActivity::class.java.name
            wallet
        }

        val dialogs = listOf(
            "showReceiveRewardDialog" to """{"detailList":[{"rewardItemList":[{"rewardResourceType":1,"rewardResourceName":"Coins","rewardValue":100,"num":1}]}],"rewardSourceContent":"event"}""",
            "showInviteFriendJoinFamily" to """{"familyId":1}""",
            "raldeRexAddUserDialog" to """{"uidAlreadyAdded":[]}""")
        // Collects every drawable read from the dialogs: indices 0 to 2 come from the reward
        // dialog, 3 and 4 from the family invite, and 5 from the add-user sheet. A failure message
        // such as mark 4 therefore names the invite's search mark.
        val marks = mutableListOf<Drawable?>()
        for ((method, data) in dialogs) {
            // The callback_id is on plus the method name, for example
            // onshowInviteFriendJoinFamily.
            bridge.postMessageToNative("""{"type":1,"method":"$method","callback_id":"on$method","data":$data}""")
            var shown: DialogFragment? = null
            // Picks the first DialogFragment whose dialog is showing. The previous dialog has been
            // removed at the end of the last pass, so this finds the new one.
            Launcher.waitFor { shown = (page as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is DialogFragment && it.dialog?.isShowing == true } as DialogFragment?; shown != null }
            // Views are looked up in the dialog's own window, not the activity's.
            val root = shown!!.dialog!!.window!!.decorView
            when (method) {
                "showReceiveRewardDialog" -> {
                    // The wait is on the coin view before any reward view is read, so all three
                    // lookups run on a filled layout.
                    Launcher.waitFor { root.findViewById<View>(com.lanlatix.weparty.R.id.iv_coin_ic) != null }
                    marks += root.findViewById<View>(com.lanlatix.weparty.R.id.cl_content).background
                    marks += root.findViewById<View>(com.lanlatix.weparty.R.id.view_reward_value_bg).background
                    marks += root.findViewById<ImageView>(com.lanlatix.weparty.R.id.iv_coin_ic).drawable
                }
                "showInviteFriendJoinFamily" -> {
                    marks += root.findViewById<ImageView>(com.lanlatix.weparty.R.id.btn_close).drawable
                    marks += root.findViewById<ImageView>(com.lanlatix.weparty.R.id.iv_search).drawable
                }
                else -> marks += root.findViewById<ImageView>(com.lanlatix.weparty.R.id.iv_search).drawable
            }
            // Dismisses the dialog and waits until it is neither showing nor added, which keeps
            // the next pass from finding it again.
            shown!!.dismissAllowingStateLoss()
            Launcher.waitFor { shown!!.dialog?.isShowing != true && !shown!!.isAdded }
        }
        marks.forEachIndexed { i, mark -> assertNotNull("mark $i draws nothing", mark) }
    }
}
