package com.lanlatix.weparty.account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.data.UserKickReason
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Test steps shared by the session-end tests: a signed-in home, a request from another device, the login page it ends on. */
object SessionEnd {
    /** Signs the user in and opens the home page, whose socket then receives the user's pushes. */
    fun signedInAtHome(name: String): Long {
        val uid = Launcher.signIn(name)
        Launcher.start()
        Launcher.follow() ?: error("the start opened nothing")
        Launcher.waitFor { Launcher.server.state.online(uid) }
        return uid
    }

    /** Waits until the home's start-up requests have all been answered (none for a second). */
    fun settled() {
        var seen = -1
        Launcher.waitFor { Launcher.server.requestCount().let { count -> (count == seen).also { seen = count; Thread.sleep(1000) } } }
    }

    /**
     * Waits for the app to route to the login page with this reason for the session's end, and opens
     * it (a request refused after the end may route there first with another reason).
     */
    fun loginPage(reason: UserKickReason): FragmentActivity {
        var next: Intent? = null
        Launcher.waitFor {
            while (next == null) {
                val started = Launcher.nextStarted() ?: break
                if (started.component?.className == LoginActivity::class.java.name && started.getLongExtra("key_kick_out_reason", 0L) == reason.value) next = started
            }
            next != null
        }
        val login = Launcher.start(next!!) as FragmentActivity
        Launcher.waitFor { login.supportFragmentManager.fragments.any { it is CommonDialog && it.view != null } }
        return login
    }

    fun dialogText(activity: FragmentActivity): String {
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            if (view is TextView) lines += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().forEach { dialog -> dialog.view?.let { walk(it) } }
        return lines.joinToString("\n")
    }

    /** A request to the server from another device (an admin's). */
    fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(Launcher.server.httpUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("token", token) }.build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
