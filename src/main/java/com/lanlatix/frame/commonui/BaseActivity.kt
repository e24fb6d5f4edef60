/*
 * Base activity whose onCreate runs a fixed sequence of overridable init hooks and opens the
 * dialog named by the intent's "sub_page" extra, both on create and on each new intent. It owns
 * one tip dialog and one loading dialog, which it dismisses in onDestroy. Before the activity is
 * created, it wraps the base context through the language manager and passes the activity to
 * injectContext.
 */
package com.lanlatix.frame.commonui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.lanlatix.frame.aab.util.iconResource
import com.lanlatix.frame.aab.util.injectContext
import com.lanlatix.frame.aab.util.messageText
import com.lanlatix.frame.aab.util.navBarColor
import com.lanlatix.frame.apm.apmService
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.locale.language.languageManager
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.util.isActivityInvalid

import immersion.ImmersionUtil

import dialog.CommonDialog

/**
 *
 * @desc 基类Activity
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * app公共弹框体系
     */
    private var tipDialog: CommonDialog? = null

    /**
     * app公共弹框体系
     */
    private var loadingDialog: CommonDialog? = null

    protected open fun preCreate() {}

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, making it the only hook that precedes the framework's own
        // setup.
        preCreate()
        super.onCreate(savedInstanceState)
        apmService().start()
        // When shouldInitOnCreate returns false, immersion setup, every init hook and the sub-page
        // opening are all skipped here.
        if (shouldInitOnCreate()) {
            ImmersionUtil.setup(this)
            // The hooks run in this order: views, listeners, data, observers, others, then the sub
            // page. Later hooks can therefore use what initViews built.
            initViews()
            initListeners()
            initData()
            initObservers()
            initOthers()
            openSubPage(intent)
        }
    }

    /**
     * 是否在 onCreate 中执行初始化流程
     */
    protected open fun shouldInitOnCreate(): Boolean {
        return true
    }

    /**
     * 页面宿主时的跳转的设置，实际隐性表示一些页面是否能接受原生跳转
     */
    open val isDeeplinkEnabled: Boolean = true

    /**
     * Opens nothing unless this activity and the deeplink router manager both allow it and the
     * extra is non-empty. A non-null router result must be a BaseDialogFragment for the cast to
     * succeed.
     */
    open fun openSubPage(intent: Intent?) {
        if (!isDeeplinkEnabled) return
        if (!deeplinkRouterManager().isEnabled()) return
        val subPageName = intent?.getStringExtra("sub_page")
        if (subPageName.isNullOrEmpty()) return
        // 打开 intent 中 sub_page 指定的弹窗页面
        val fragment = FragmentRouter.find(subPageName) as BaseDialogFragment?
        if (fragment != null) {
            // All intent extras, including sub_page itself, become the dialog's arguments.
            fragment.arguments = intent?.extras
            fragment.show(supportFragmentManager)
        }
    }


    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still showing so it does not outlive the activity's window.
        dismissLoadingDialog()
        dismissTipDialog()
    }

    /**
     * 只有子类需要关注时才实现
     * @param intent Intent
     */
    open fun onIntentReceived(intent: Intent?) {}


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Subclasses see the new intent before it can open another sub page.
        onIntentReceived(intent)
        openSubPage(intent)
    }


    protected open fun initViews() {}

    protected open fun initListeners() {}


    protected open fun initData() {}

    protected open fun initObservers() {}

    protected open fun initOthers() {}

    /**
     * Each call dismisses the current tip first and then builds a new one, showing nothing once
     * the activity is invalid. The duration defaults to 1500.
     */
    fun showTipDialog(@DrawableRes icon: Int, @StringRes textId: Int, duration: Long = 1500) {
        dismissTipDialog()
        if (this.isActivityInvalid) return
        tipDialog = CommonDialog.Builder(this)
                .setType(5)
                .setIcon(icon.iconResource)
                .setMessage(textId.messageText)
                .setDuration(duration)
                .build()?.apply {
                    show()
                }
    }

    /**
     * Text-only variant that follows the same dismiss-then-show rule as the resource-based one.
     */
    fun showTipDialog(tipWord: String, duration: Long = 1500) {
        dismissTipDialog()
        if (this.isActivityInvalid) return
        tipDialog = CommonDialog.Builder(this)
                .setType(0)
                .setMessage(tipWord)
                .setDuration(duration)
                .build()?.apply {
                    show()
                }
    }

    fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    /**
     * Built once and then reused, so later calls keep the same instance even after it has been
     * dismissed.
     */
    fun createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = CommonDialog.Builder(this)
                    .setType(1)
                    .build()
        }
    }

    fun showLoadingDialog() {
        createLoadingDialog()
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * False when no loading dialog has been created yet.
     */
    val isLoadingDialogShowing: Boolean
        get() = loadingDialog?.isShowing == true

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(languageManager().wrapContext(newBase))
        injectContext(this)
    }

    /**
     * Applies only on API 21 and up, and the color passes through the navBarColor extension first.
     */
    fun setNavBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color.navBarColor
        }
    }
}
