/*
 * Hosts the entry screen in one fragment container and decides where each launch or new intent
 * goes. onPreCreate installs a container with id fl_content, then routeIntent shows, in order, the
 * splash fragment on the first call in the process, the login or register route when the account
 * checks require it, or else the home fragment plus any deeplink or splash jump url. The
 * process-wide isFirstLaunch flag and the per-instance hasRedirected flag carry state between
 * these calls.
 */
package com.lanlatix.weparty

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentContainerView
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.stat.StatTracker
import com.lanlatix.weparty.stat.manager.serveReportManager
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.ui.MainStartUpFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import com.lanlatix.weparty.ui.splash.SplashFragment
import com.lanlatix.weparty.update.updateManager
import com.lanlatix.weparty.util.handleSplashLink
import statusbar.StatusBarUtil

class MainActivity : BaseActivity() {
    companion object {
        /**
         * Lives in the companion, so it survives activity recreation and only the first
         * routeIntent call in the process shows the splash.
         */
        var isFirstLaunch = true
    }

    /**
     * Set once a deeplink has been followed; isDeeplinkEnabled then returns false.
     */
    var hasRedirected = false

    override fun isStatusBarInsetIgnored(): Boolean = true

    override fun isDeeplinkEnabled(): Boolean = !hasRedirected

    override fun onIntentReceived(intent: Intent?) {
        super.onIntentReceived(intent)
        routeIntent(intent)
    }

    override fun initExtras() {
        super.initExtras()
        StatTracker.trackLaunch(false)
        serveReportManager().reportAppLaunch()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        window.setBackgroundDrawable(ColorDrawable(ResourceUtil.getColorByRes(R.color.white)))
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        StatusBarUtil.setTransparent(this)
        // The container must exist before routeIntent runs, because both fragment transactions
        // replace into R.id.fl_content.
        setContentView(FragmentContainerView(this).apply {
            id = R.id.fl_content
        })
        routeIntent(intent)
    }

    override fun isSetupEnabled(): Boolean {
        // A non-root instance finishes itself, so setup only continues in the task's root
        // activity.
        if (!isTaskRoot) {
            finish()
            return false
        }
        return true
    }

    fun routeIntent(intent: Intent?) {
        when {
            isFirstLaunch -> {
                isFirstLaunch = false
                showSplashFragment()
            }

            // Login and register both forward the intent's extras, or an empty Bundle when there
            // are none, and finish this activity.
            isLoginRequired() -> {
                Router.createRequest(this, "/login")
                    .setExtras(intent?.extras ?: Bundle())
                    .navigate()
                finish()
            }

            isNewUser() -> {
                Router.createRequest(this, "/register")
                    .setExtras(intent?.extras ?: Bundle())
                    .navigate()
                finish()
            }

            else -> {
                showHomeFragment()
                // Handle Deeplink
                when (val deeplinkTarget = intent?.getStringExtra(deeplinkRouterManager.deeplinkExtraKey())) {
                    null, "" -> {
                        // Without a deeplink, follow the splash jump url if there is one.
                        when (val jumpUrl = intent?.getStringExtra("splash_jump_url")) {
                            null, "" -> { /* Do nothing. */ }
                            else -> { handleSplashLink(this, jumpUrl) }
                        }
                    }
                    else -> {
                        // A target under the main path needs no navigation because home is already
                        // shown.
                        if (deeplinkTarget.startsWith(Router.buildFullPath("/main"))) return
                        hasRedirected = true
                        Router.createRequest(this, deeplinkTarget)
                            .setIntent(intent)
                            .navigate()
                    }
                }
            }
        }
    }

    fun showHomeFragment() {
        var homeFragment = supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment
        // An already-added home fragment returns early, so the enter-home report and
        // MainStartUpFragment.show run once per add.
        if (null != homeFragment && homeFragment.isAdded) return
        homeFragment = homeFragment ?: HomeFragment.newInstance()
        // commitAllowingStateLoss does not throw if state was already saved, which can happen
        // because routeIntent also runs from onIntentReceived.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, homeFragment!!, "HomeFragment").commitAllowingStateLoss()
        StatTracker.reportEnterHome()
        MainStartUpFragment.show(this)
    }

    fun showSplashFragment() {
        var splashFragment = supportFragmentManager.findFragmentByTag("SplashFragment") as? SplashFragment
        if (null != splashFragment && splashFragment.isAdded) return
        splashFragment = splashFragment ?: SplashFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, splashFragment, "SplashFragment").commit()
    }

    // region param checking functions
    fun isLoginRequired(): Boolean {
        return !AccountModule.isLoggedIn()
    }

    fun isNewUser(): Boolean {
        return AppPref.isNewUser()
    }
    // endregion

    override fun onResume() {
        super.onResume()
        // The update check runs on every resume, not only at launch.
        updateManager().checkUpdate(this)
    }
}
