/*
 * Builds a developer settings screen that loads server URLs, web-view inputs, the test account and
 * feature flags from DebugPrefs and AccountLocalService into the ActivityDebugBinding layout, and
 * writes them back when buttons are tapped or switches toggle. initViews wires every control. The
 * SVGA checker rows, the effect-preview entry and the ghost switches appear only when
 * AppBaseHolder reports a debug build, and the test-account row only when isTestMode() is true.
 * Dialogs opened with this activity as their ReturnValueCallback report back through clickValue,
 * which matches the dialog's class name and refreshes the matching label. Network calls go through
 * the nested DebugApiService for the region change and through LogViewModel for log reports.
 */
package com.lanlatix.weparty.debug

import activity.setGone as gone
import activity.setVisible as visible
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.debug.datasource.performanceDataController
import com.lanlatix.frame.debug.floatkit.floatKit
import com.lanlatix.frame.log.data.ReportLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.util.handleLink
import com.google.gson.annotations.SerializedName
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.binding2.ActivityDebugBinding
import app.log.factory.LogViewModelFactory
import retrofit2.http.Body
import retrofit2.http.POST
import kotlinx.coroutines.launch
import logreport.ReportLogReq
import app.common.net.ApiResponse
import statusbar.StatusBarUtil
import viewmodel.ToastHelper.showResult
import viewmodel.ToastHelper.showToast

class DebugActivity : BaseActivity(), ReturnValueCallback {

    /**
     * Inflated on first access in initViews. LazyThreadSafetyMode.NONE skips locking, so every
     * access must stay on one thread, as all uses here are UI callbacks.
     */
    private val binding: ActivityDebugBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDebugBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        StatusBarUtil.applyStatusBar(this)
        setContentView(binding.root)

        binding.roomRtc.text = "RTC: ${App.instance.mediaService.getRtcType()}"

        val uid = AppPref.uid
        binding.userInfo.text = "uid: $uid"

        // Fields are prefilled from stored values, so tapping save without edits writes the same
        // values back.
        binding.httpUrl.setText(DebugPrefs.httpUrl)
        binding.socketUrl.setText(DebugPrefs.socketUrl)

        binding.webHttpUrl.setText(DebugPrefs.webHttpUrl)

        binding.fbAccount.setText(AccountLocalService.fbAccount)
        // Save writes every field (see resetAllAndRestart) and only shows a toast; the user must
        // kill and relaunch the app.
        binding.saveBtn.setOnClickListener {
            resetAllAndRestart()
        }
        binding.webGoBtn.setOnClickListener {
            // The URL text is stored before the empty check in openIntentFromInput, so an empty
            // field is still remembered.
            saveOtherField()
            openIntentFromInput()
        }
        binding.webWhiteHostAddBtn.setOnClickListener {
            // Stores the host text, then passes it to the JS bridge right away; an empty field is
            // stored but leaves the allowed hosts untouched.
            saveThirdField()
            sendLogMessage()
        }
        binding.reportLogBtn.setOnClickListener {
            reportLog()
        }
        binding.webChangeRegionButton.setOnClickListener {
            val countryCode = binding.webChangeRegionEd.text.toString()
            // The field is stored before the empty check, so an empty code is saved too.
            saveDebugHostField()
            if (countryCode.isEmpty()) {
                showToast("输入国家编码")
                return@setOnClickListener
            }
            this.lifecycleScope.launch {
                // runCatching turns a thrown network error into a failure; getOrNull then yields
                // null, and showResult receives null in that case.
                val result = runCatching {
                    debugApi.setRoomListRegion(ChangeRegionReq(countryCode))
                }
                val setRoomListRegionResult = result.getOrNull()
                // Only a Success wrapper restarts the app; a thrown error or any other Result2
                // shape is reported through showResult.
                if (result.isSuccess && setRoomListRegionResult is DataResource.Success) {
                    AppUtil.restartApp()
                } else {
                    showResult(setRoomListRegionResult)
                }
            }
        }

        // SVGA
        if (!AppBaseHolder.instance.isDebug) { // 注意，这里判断的是不可用
            // In a release build the whole SVGA row is hidden and no listeners are attached.
            binding.switchSvgaChecker.gone()
        } else {
            binding.switchSvgaChecker.visible()

            binding.tvSvgaChecker.text = getSvgaCheckerText()
            binding.clSvgaChecker.setOnClickListener {
                if (!AppBaseHolder.instance.isDebug) {
                    showToast("RELEASE包不能设置")
                    return@setOnClickListener
                } else {
                    // The dialog gets this activity as callback; clickValue then refreshes both
                    // SVGA labels, because the result label depends on the checker flag.
                    val dialog = SvgaCheckerTestDialog.newInstance(this@DebugActivity)
                    dialog.show(supportFragmentManager)
                }
            }
            binding.clSvgaCheckerResult.visible()
            binding.tvSvgaCheckerResult.text = getSvgaCheckResultText()
            binding.clSvgaCheckerResult.setOnClickListener {
                if (!AppBaseHolder.instance.isDebug) {
                    showToast("RELEASE包不能设置")
                    return@setOnClickListener
                } else {
                    val dialog = ShowSvgaCheckResultTestDialog.newInstance(this@DebugActivity)
                    dialog.show(supportFragmentManager)
                }
            }
        }

        if (!AppBaseHolder.instance.isDebug) {
            binding.effectPreviewTest.gone()
        } else {
            binding.effectPreviewTest.visible()
            binding.effectPreviewTest.setOnClickListener {
                // 通过反射打开，类不存在时忽略
                try {
                    // Looking the activity up by name keeps this file free of a compile-time
                    // dependency on it.
                    val clazz = Class.forName("com.wenext.frame.effectpreview.EffectPreviewSettingActivity")
                    startActivity(Intent(this, clazz))
                } catch (e: Exception) {
                }
            }
        }

        // Restores the last values stored by saveOtherField, saveThirdField and
        // saveDebugHostField.
        binding.webUrlEd.setText(DebugPrefs.webUrlEd)
        binding.webWhiteHostEd.setText(DebugPrefs.webWhiteHostEd)
        binding.webChangeRegionEd.setText(DebugPrefs.webChangeRegionEd)

        binding.clSelectLanguage.setOnClickListener {
            Router.createRequest(this, "/language").navigate()
        }

        if (isTestMode()) {
            binding.switchTestAccount.visible()
            binding.switchTestAccount.setOnClickListener {
                // Reflective newInstance needs a public no-argument constructor, and the dialog is
                // shown with no arguments.
                val dialog = SwitchTestDialog::class.java.newInstance() as BaseDialogFragment
                dialog.arguments = null
                dialog.show(this@DebugActivity.supportFragmentManager)
            }
            binding.accountText.text = AccountLocalService.fbAccount
        } else {
            binding.switchTestAccount.gone()
        }

        // Set here from environmentName() and later updated by clickValue when
        // SwitchEnvironmentDialog reports.
        binding.switchEnvironmentTv.text = environmentName()
        binding.switchEnvironment.setOnClickListener {
            val dialog = SwitchEnvironmentDialog.newInstance(this@DebugActivity)
            dialog.show(supportFragmentManager)
        }

        binding.swPerformanceFloatView.isChecked = DebugPrefs.showPerformanceFloatView
        // The flag is stored first, then the float view and performance collection start or stop
        // at once, with no restart needed.
        binding.swPerformanceFloatView.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.showPerformanceFloatView = isChecked
            if (isChecked) {
                floatKit().init(application, false)
                // Closing the floating window routes the current top activity to "/debug"; if
                // there is no top activity, nothing happens.
                floatKit().onCloseCallback = {
                    AppUtil.topActivity()?.let {
                        // 跳转到调试页面
                        Router.createRequest(it, "/debug").navigate()
                    }
                }
                floatKit().enable()
                performanceDataController.start()
            } else {
                floatKit().disable()
                performanceDataController.destroy()
            }
        }

        initSwitchOne()
        initGhostSwitches()
    }

    /**
     * Release builds get a fixed message; debug builds get an on or off word from
     * enableSvgaChecker.
     */
    private fun getSvgaCheckerText(): String {
        if (!AppBaseHolder.instance.isDebug) {
            return "RELEASE包不能设置"
        } else {
            return if (DebugPrefs.enableSvgaChecker) {
                "开启"
            } else {
                "关闭"
            }
        }
    }

    /**
     * Three outcomes: the release message, a prompt to enable the checker first whenever
     * enableSvgaChecker is false (even if enableShowSvgaCheckResult is true), or an on/off word
     * from enableShowSvgaCheckResult.
     */
    private fun getSvgaCheckResultText(): String {
        if (!AppBaseHolder.instance.isDebug) {
            return "RELEASE包不能设置"
        } else {
            return if (!DebugPrefs.enableSvgaChecker) {
                "需要先开启SVGA合规检查"
            } else {
                if (DebugPrefs.enableShowSvgaCheckResult) {
                    "开启"
                } else {
                    "关闭"
                }
            }
        }
    }

    /**
     * Created when the activity is constructed, so App.instance and its networkService must
     * already exist.
     */
    private val debugApi = App.instance.networkService.create(DebugApiService::class.java)

    private fun sendLogMessage() {
        // Empty input returns without touching the JS bridge; otherwise the raw text, not parsed
        // as a URL, is passed as a one-element host list.
        val ghostStr = binding.webWhiteHostEd.text.toString()
        if (ghostStr.isEmpty()) {
            return
        }
        App.instance.jsBridgeManager.setAllowedHosts(listOf(ghostStr))
    }

    private fun openIntentFromInput() {
        val link = binding.webUrlEd.text.toString()
        // Empty input does nothing; any other text goes to handleLink with this activity as
        // context.
        if (link.isEmpty()) {
            return
        }
        handleLink(this, link)
    }

    private fun initSwitchOne() {
        binding.swTestNetAnti.isChecked = DebugPrefs.testNetAnti
        // Only stores the flag; the toast asks for a manual restart.
        binding.swTestNetAnti.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.testNetAnti = isChecked
            showToast("请杀死App重启")
        }
    }

    private fun initGhostSwitches() {
        // Both rows are hidden and no listeners are attached in a release build.
        if (!AppBaseHolder.instance.isDebug) {
            binding.switchEnableGhostCheck.gone()
            binding.switchTestGhost.gone()
            return
        }

        binding.swEnableGhostCheck.isChecked = DebugPrefs.enableGhostCheck
        // Same pattern as the other switches: store the flag, then ask for a restart.
        binding.swEnableGhostCheck.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.enableGhostCheck = isChecked
            showToast("请杀死App重启")
        }

        binding.swTestGhost.isChecked = DebugPrefs.testGhost
        binding.swTestGhost.setOnCheckedChangeListener { _, isChecked ->
            DebugPrefs.testGhost = isChecked
            showToast("请杀死App重启")
        }
    }

    /**
     * Request body for setRoomListRegion; Gson serialises it with the key "region", for example a
     * region field of "US".
     */
    data class ChangeRegionReq(
        @SerializedName("region")
        val region: String
    )

    /**
     * Retrofit interface; the suspend call returns a Result2 wrapper, and the caller treats only
     * Success as done.
     */
    interface DebugApiService {
        @POST("config/setRoomListRegion")
        suspend fun setRoomListRegion(@Body request: ChangeRegionReq): DataResource<ApiResponse<Boolean>>
    }

    /**
     * type is the class name of the dialog reporting back. A non-null environment value is shown
     * as is, and null falls back to environmentName(). The checker dialog refreshes both SVGA
     * labels, and any other type is ignored.
     */
    override fun clickValue(type: String, value: String?) {
        if (SwitchEnvironmentDialog::class.java.name == type) {
            if (value != null) {
                binding.switchEnvironmentTv.text = value
            } else {
                binding.switchEnvironmentTv.text = environmentName()
            }
        } else if (type == SvgaCheckerTestDialog::class.java.name) {
            binding.tvSvgaChecker.text = getSvgaCheckerText()
            binding.tvSvgaCheckerResult.text = getSvgaCheckResultText()
        } else if (type == ShowSvgaCheckResultTestDialog::class.java.name) {
            binding.tvSvgaCheckerResult.text = getSvgaCheckResultText()
        }
    }

    /**
     * Scoped to this activity and built through LogViewModelFactory.
     */
    private val logViewModel by viewModels<LogViewModel>(factoryProducer = { LogViewModelFactory() })

    /**
     * 板块：日志检查板块
     */
    private fun reportLog() {
        // Empty or non-numeric text returns silently: "12a" does nothing, while "123" reports logs
        // for uid 123.
        val uId = binding.logUidEt.text.toString().toLongOrNull() ?: return
        val reportRequest = ReportLogReq(
            uid = uId,
            logTypes = listOf(ReportLogType.USER.type)
        )
        // Observed with this activity as lifecycle owner, so results stop arriving once it is
        // destroyed.
        logViewModel.reportLog(reportRequest).observe(this) {
            showResult(it)
        }
    }

    /**
     * An empty field keeps the stored account; the same empty check guards the next two helpers.
     */
    private fun saveAccountLocalValue() {
        val fbAccount = binding.fbAccount.text.toString()
        if (fbAccount.isEmpty()) {
            return
        }
        AccountLocalService.fbAccount = fbAccount
    }

    private fun saveUidOverride() {
        val httpUrl = binding.httpUrl.text.toString()
        if (httpUrl.isEmpty()) {
            return
        }
        DebugPrefs.httpUrl = httpUrl
    }

    private fun saveServerOverride() {
        val socketUrl = binding.socketUrl.text.toString()
        if (socketUrl.isEmpty()) {
            return
        }
        DebugPrefs.socketUrl = socketUrl
    }

    private fun saveHostAndReport() {
        val webHttpUrl = binding.webHttpUrl.text.toString()
        DebugPrefs.webHttpUrl = webHttpUrl
        val parse = Uri.parse(webHttpUrl)
        val host = parse.host
        if (host != null) {
            App.instance.jsBridgeManager.setAllowedHosts(listOf(host))
        }
    }

    /**
     * This helper and the next two store the text with no empty check, so clearing a field saves
     * an empty string.
     */
    private fun saveDebugHostField() {
        DebugPrefs.webChangeRegionEd = binding.webChangeRegionEd.text.toString()
    }

    private fun saveOtherField() {
        DebugPrefs.webUrlEd = binding.webUrlEd.text.toString()
    }

    private fun saveThirdField() {
        DebugPrefs.webWhiteHostEd = binding.webWhiteHostEd.text.toString()
    }


    /**
     * Writes every field in one pass. Empty-checked fields keep their old values when blank, the
     * rest are overwritten, and a toast asks for a manual restart.
     */
    private fun resetAllAndRestart() {
        saveUidOverride()
        saveServerOverride()
        saveHostAndReport()
        saveOtherField()
        saveThirdField()
        saveDebugHostField()
        saveAccountLocalValue()
        showToast("请杀死App重启")
    }
}
