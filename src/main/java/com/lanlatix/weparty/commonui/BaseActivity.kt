/*
 * Base screen that wraps its context with the locale manager, runs a fixed chain of overridable
 * setup hooks in onCreate, lays the window out edge to edge and pads the content root for the
 * navigation bar, and shows tip, loading and deep-linked sub-page dialogs. systemBarsLight is
 * computed once in onCreate from isGestureNavigation and then steers applyEdgeToEdge,
 * applyContentInsets and setNavigationBarColorRes, so those give their intended result only after
 * it is set. One tip dialog and one loading dialog are held at a time, and both are dismissed in
 * onDestroy.
 */
package com.lanlatix.weparty.commonui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import android.content.Context
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.apm.apmService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.getDeeplinkRouterManager
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.applyBottomSystemWindowInsetsPadding
import com.lanlatix.frame.util.isGestureNavigation
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import tipdialog.TipDialog
import statusbar.StatusBarUtil

open class BaseActivity : AppCompatActivity() {

    /**
     * Built on first use by ensureLoadingDialog and then reused, so there is one loading dialog
     * per activity.
     */
    private var loadingDialog: TipDialog? = null
    /**
     * Holds only the latest tip dialog; each show call dismisses the old one before replacing it.
     */
    private var tipDialog: TipDialog? = null
    /**
     * True when the device uses gesture navigation; stays false until onCreate sets it.
     */
    private var systemBarsLight = false

    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper is applied before super so resource lookups through this activity see
        // the chosen locale; split resources are installed once the base context exists.
        super.attachBaseContext(LocaleManagerHolder.getInstance()?.wrapContext(newBase))
        ResourceUtil.installSplit(this)
    }

    open fun isEdgeToEdgeEnabled(): Boolean = true

    open fun isStatusBarPaddingEnabled(): Boolean = true

    open fun isStatusBarInsetIgnored(): Boolean = false

    open fun isNavBarInsetIgnored(): Boolean = false

    open fun onPreCreate() {}

    open fun initPresenter() {

    }

    open fun initListeners() {

    }

    open fun initObservers() {

    }

    open fun initExtras() {

    }

    open fun beforeCreate() {}

    /**
     * The hook names the screens written on the frame base use: preCreate runs with beforeCreate;
     * initViews, initData, observeViewModel and loadData run in onCreate after onPreCreate.
     */
    open fun preCreate() {}

    open fun initViews() {}

    /** Sets up the screen's view components, after initViews. */
    open fun initComponents() {}

    open fun initData() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // These two hooks run before super.onCreate, ahead of the platform's own creation work;
        // when isSetupEnabled returns false the whole block below is skipped, but edge-to-edge and
        // inset handling still run.
        beforeCreate()
        preCreate()
        super.onCreate(savedInstanceState)
        apmService.start()
        systemBarsLight = isGestureNavigation(this)
        applyEdgeToEdge()
        if (isSetupEnabled()) {
            StatusBarUtil.applyStatusBar(this)
            onPreCreate()
            initViews()
            initComponents()
            initPresenter()
            initListeners()
            initData()
            initObservers()
            observeViewModel()
            initExtras()
            loadData()
            handleSubPage(intent)
        }
        // Runs last so a content view set during the hooks is already attached when its first
        // child is looked up.
        applyContentInsets()
    }

    fun applyEdgeToEdge() {
        if (!isEdgeToEdgeEnabled()) return
        enableEdgeToEdge()
        // On Android 10 and later the system contrast scrim is turned off under gesture navigation
        // so edge-to-edge content shows through the bar.
        if (systemBarsLight && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    fun applyContentInsets() {
        // With the default overrides (inset not ignored, padding enabled) this returns under
        // gesture navigation and goes on under button navigation; returning true from
        // isStatusBarInsetIgnored makes it go on in both cases.
        if (!isStatusBarInsetIgnored() && (!isStatusBarPaddingEnabled() || systemBarsLight)) return
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        val rootContainer = contentView as? ViewGroup
        // Empty content or a content view that is not a ViewGroup gives a null root, and then
        // nothing is padded.
        val rootView = rootContainer?.takeIf { it.childCount != 0 }?.getChildAt(0)
        // A root that already fits system windows handles insets itself, so it gets no extra
        // bottom padding.
        if (rootView != null && (rootView.fitsSystemWindows || isNavBarInsetIgnored())) return
        rootView?.applyBottomSystemWindowInsetsPadding()
    }

    open fun isSetupEnabled(): Boolean = true

    /**
     * 显示自定义icon的dialog
     */
    fun showIconTipDialog(@DrawableRes icon: Int, @StringRes textResId: Int, duration: Long = 1500) {
        // The previous tip is dismissed even when the activity is finishing, but no new dialog is
        // built then, so tipDialog keeps the old reference.
        dismissTipDialog()
        if (ActivityUtil.isActivityFinished(this)) return
        tipDialog = TipDialog.Builder(this)
            .setType(5)
            .setIcon(ResourceUtil.getDrawable(icon))
            .setTipWord(ResourceUtil.getString(textResId))
            .setDuration(duration)
            .build()
        tipDialog?.show()
    }

    /**
     * 显示文字提示框
     */
    fun showTipDialog(tipWord: String, duration: Long = 1500) {
        dismissTipDialog()
        if (ActivityUtil.isActivityFinished(this)) return
        tipDialog = TipDialog.Builder(this)
            .setType(0)
            .setTipWord(tipWord)
            .setDuration(duration)
            .build()
        tipDialog?.show()
    }

    fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    fun ensureLoadingDialog() {
        // Once the dialog exists later calls do nothing, so showLoadingDialog can be called
        // repeatedly without stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = TipDialog.Builder(this)
                .setType(1)
                .build()
        }
    }

    /**
     * 请求loading
     */
    fun showLoadingDialog() {
        ensureLoadingDialog()
        loadingDialog?.show()
    }

    /**
     * 取消loading
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun showLoading() = showLoadingDialog()

    fun dismissLoading() = dismissLoadingDialog()

    open fun handleSubPage(intent: Intent?) {
        // Sub pages open only when both this activity and the global deeplink router manager allow
        // it.
        if (!isDeeplinkEnabled() || !getDeeplinkRouterManager().isEnabled) return
        intent?.getStringExtra("sub_page")?.let {
            if (it.isNotEmpty()) {
                // The path in the sub_page extra must resolve to a BaseDialogFragment or null; a
                // null result shows nothing, and the whole extras bundle becomes the dialog's
                // arguments.
                val dialog = Router.instance.createInstanceByPath(it) as BaseDialogFragment?
                dialog?.arguments = intent.extras
                dialog?.show(supportFragmentManager)
            }
        }
    }

    open fun isDeeplinkEnabled(): Boolean = true

    fun isLoadingDialogShowing(): Boolean {
        // False when no loading dialog has been created yet.
        return loadingDialog?.isShowing ?: false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Subclasses see the intent through onIntentReceived before any sub-page dialog it names
        // is opened.
        onIntentReceived(intent)
        handleSubPage(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //如果包含viewPager2，就不进行保存
        val view = window.decorView
        // The whole decor view tree is walked on every save; when a ViewPager2 is found the super
        // call is skipped, so the activity's default state is not written to outState.
        val containsViewPager = containsViewPager(view)
        if (!containsViewPager) {
            super.onSaveInstanceState(outState)
        }
    }

    fun containsViewPager(v: View): Boolean {
        // Depth-first search that stops at the first ViewPager2 found; leaf views that are not
        // ViewGroups give false.
        if (v is ViewPager2) {
            return true
        } else if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                if (containsViewPager(child)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 收到新的intent时回调
     */
    open fun onIntentReceived(intent: Intent?) { }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        dismissTipDialog()
    }

    /**
     * 设置navigation bar的颜色
     */
    fun setNavigationBarColorRes(@ColorRes colorRes: Int) {
        // Under edge-to-edge with gesture navigation the bar stays transparent, so the color
        // request is ignored.
        if (isEdgeToEdgeEnabled() && systemBarsLight) return
        window.navigationBarColor = ResourceUtil.getColorByRes(colorRes)
        // Turning the light-bars flag off asks for light navigation-bar icons over the new color;
        // any exception from the insets controller is swallowed.
        runCatching {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        }
    }
}
