/*
 * Builds a settings screen from two grouped lists, one of rows that open other pages, clear caches
 * or upload logs, and one holding only sign-out. initViews creates the rows and wires each click
 * handler, loadData fills the cache-size row, and the email row's bound or unbound icon is drawn
 * by renderEmailState. That icon is driven either by emailViewModel's mailStatus or by JSON cached
 * in SettingPref.emailStr. renderEmailState writes that JSON, while onResume and
 * onEmailUnbindClick read it. The fields emailItem, stateImg and clearCacheItem are created in
 * initViews and later changed by the callbacks, so initViews must run before any of them.
 */
package com.lanlatix.weparty.setting

import activity.intToInt
import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.lanlatix.frame.data.json.fromJson3
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.log.viewmodel.LogViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.setting.data.EmailState
import com.lanlatix.weparty.setting.stat.SettingStatEvent
import com.lanlatix.weparty.setting.viewmodel.EmailViewModel
import com.lanlatix.weparty.setting.viewmodel.SettingViewModel
import com.lanlatix.weparty.webview.WebModule
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.setting.databinding.ActivitySettingBinding
import app.log.factory.LogViewModelFactory
import logreport.ReportLogType2 as ReportLogType
import app.util.resource.ResourceUtil
import app.signout.SignOutEvent
import viewmodel.ToastHelper
import web.links.WebUrls
import kotlin.LazyThreadSafetyMode

class SettingActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race another thread;
     * that first access is setContentView in initViews.
     */
    private val binding: ActivitySettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    private val logViewModel: LogViewModel by viewModels { LogViewModelFactory() }

    private val settingViewModel: SettingViewModel by viewModels { SettingViewModelFactory() }
    /**
     * renderEmailState reads this, so if it runs before initViews, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stateImg: AppCompatImageView
    /**
     * Kept so renderEmailState can add or remove the status icon inside this row and use its id as
     * the constraint anchor.
     */
    private var emailItem: QMUICommonListItemView? = null
    /**
     * Built by the same factory as settingViewModel, but is a separate ViewModel class.
     */
    private val emailViewModel: EmailViewModel by viewModels { SettingViewModelFactory() }

    /**
     * Held so both the loadData observer and the clear-cache dialog can rewrite its detail text.
     */
    private var clearCacheItem: QMUICommonListItemView? = null

    override fun initViews() {
        applyEdgeToEdge()
        setContentView(binding.root)
        val imgContentSize = DensityUtil.dpToPx(64f)
        val themeSkinItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_skin_ic), ResourceUtil.getString(R.string.setting_theme_skin), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        // Starts with the placeholder "0MB" until the getCacheSize observer in loadData reports a
        // value.
        clearCacheItem = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_clear_cache_ic), ResourceUtil.getString(R.string.setting_clear_cache), "0MB", QMUICommonListItemView.HORIZONTAL, imgContentSize)
        val blacklistItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_black_list_ic), ResourceUtil.getString(R.string.setting_black_list), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        val policyItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_policy_ic), ResourceUtil.getString(R.string.setting_policy), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        // The only row using VERTICAL orientation; its detail text is the app's versionName.
        val versionItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_version_ic), ResourceUtil.getString(R.string.setting_current_version), AppContextHolder.instance.versionName, QMUICommonListItemView.VERTICAL, imgContentSize)
        val uploadLogItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_upload_ic), ResourceUtil.getString(R.string.setting_upload_log), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        val officialChangeRegionItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_region_ic), ResourceUtil.getString(R.string.setting_change_region), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        val otherItemView = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_other_ic), ResourceUtil.getString(com.lanlatix.weparty.R.string.common_other), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        // Created from bottomGroupListView, unlike every other row, and added to the second
        // section below.
        val signoutItemView = binding.bottomGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_signout_ic), ResourceUtil.getString(R.string.setting_sign_out), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        emailItem = binding.topGroupListView.createItemView(ResourceUtil.getDrawable(R.drawable.setting_email_ic), ResourceUtil.getString(R.string.setting_email_bind), null, QMUICommonListItemView.HORIZONTAL, imgContentSize)
        // The ConstraintSet in renderEmailState connects stateImg to this row by id, so the row
        // needs a real id.
        emailItem?.id = View.generateViewId()

        // Created once and reused, so renderEmailState can test whether it is a child of emailItem
        // and add or remove the same view; it has its own id for the same constraint calls.
        stateImg = AppCompatImageView(this).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.setting_email_state_unbind)
        }
        // Despite its name, this 24dp value is used as the width and height of each row's left
        // icon.
        val paddingHorizontal = DensityUtil.dpToPx(24f)
        // The order of addItemView calls is the order shown: email, skin, cache, blacklist,
        // policy, version, other, upload log, then region when allowed.
        QMUIGroupListView.newSection(this)
            .setLeftIconSize(paddingHorizontal, paddingHorizontal)
            .addItemView(emailItem) {
                onEmailUnbindClick(it)
            }
            .addItemView(themeSkinItemView) {
                onSkinClick(it)
            }
            .addItemView(clearCacheItem) {
                onClearCacheClick(it, clearCacheItem!!)
            }
            .addItemView(blacklistItemView) {
                onBlacklistClick(it)
            }
            .addItemView(policyItemView) {
                onPolicyClick(it)
            }
            .addItemView(versionItemView) {
                onVersionClick(it)
            }
            .addItemView(otherItemView) {
                onOtherClick(it)
            }
            .addItemView(uploadLogItemView) {
                onUploadLogClick(it)
            }.apply {
                // The region row is created for everyone but added only for SUPER_ADMIN or
                // OFFICIAL roles; missing user info or a null role skips it.
                val integer = ProfileModule.getCurrentUserInfo()?.role
                if (integer != null && (integer == UserRole.SUPER_ADMIN.role || integer == UserRole.OFFICIAL.role)) {
                    addItemView(officialChangeRegionItemView) {
                        onChangeRegionClick(it)
                    }
                }
            }
            .setUseTitleViewForSectionSpace(false)
            .setUseDefaultTitleIfNone(false)
            .addTo(binding.topGroupListView)

        // A separate section so sign-out sits in the bottom list, apart from the top rows.
        QMUIGroupListView.newSection(this)
            .setLeftIconSize(paddingHorizontal, paddingHorizontal)
            .addItemView(signoutItemView) {
                onSignOutClick(it)
            }
            .setUseTitleViewForSectionSpace(false)
            .setUseDefaultTitleIfNone(false)
            .addTo(binding.bottomGroupListView)


    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every status emitted goes through renderEmailState, which also caches it in SettingPref
        // for the next onResume.
        emailViewModel.mailStatus.observe(this, Observer {
            renderEmailState(it)
        })
    }

    override fun loadData() {
        super.loadData()
        // The value is divided by 1024 twice, and zero or less shows "0MB"; for an integer such as
        // 5,000,000, integer division gives 4882 and then 4, shown as "4MB".
        settingViewModel.getCacheSize().observe(this) {
            clearCacheItem?.apply {
                var s = "0MB"
                if (it > 0) {
                    s = "${it / 1024 / 1024}MB"
                }
                setDetailText(s)
            }
        }
    }

    private fun onSignOutClick(view: View) {
        // Reported before the dialog appears, so the click is counted whichever button is then
        // chosen.
        SettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(SettingStatEvent.Btn.SIGN_OUT)
        }.report()
        // The positive button reports OK and then calls AccountModule.logout, while the negative
        // button reports CANCEL only.
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.setting_signout_tip))
            .setPositiveListener {
                SignOutEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    button.setValue(CommonEventValue.DialogButton.OK)
                }.report()
                AccountModule.logout()
            }.setNegativeListener {
                SignOutEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    button.setValue(CommonEventValue.DialogButton.CANCEL)
                }.report()
            }
            .setCancelable(true)
            .build()
            .show(supportFragmentManager, "SignOutDialog")
    }

    private fun onUploadLogClick(view: View) {
        // The upload starts before the stat event is sent; each click creates a new upload and a
        // new observer.
        uploadLog()
        SettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(SettingStatEvent.Btn.UPLOAD_LOG)
        }.report()
    }

    private fun onEmailUnbindClick(view: View) {
        // A missing or unparsable cache gives null, so both extras are put as null; the row always
        // opens the unbind route, whatever the state.
        val jsonStr = SettingPref.emailStr.fromJson3(EmailState::class.java)
        val page = Router.instance.createRequest(this, "/account/email/unbind")
        page.put("email_bind_state", jsonStr?.status)
        page.put("email_bind_email", jsonStr?.mailAccount)
        page.navigate()
    }

    private fun onOtherClick(it: View) {
        Router.instance.createRequest(this, "/setting_other").navigate()
    }

    private fun onClearCacheClick(view: View, clearCacheItem: QMUICommonListItemView) {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.setting_clear_cache_tip))
            .setPositiveListener {
                // The toast appears before clearing starts; both the ViewModel's cache and
                // WebModule's cache are cleared, and the row is reset to "0MB" directly, without
                // asking for the size again.
                ToastHelper.showToastResDuration(R.string.setting_clear_cache_success, 0)
                settingViewModel.clearCache()
                WebModule.clearCache2()
                clearCacheItem.setDetailText("0MB")
            }
            .setCancelable(true)
            .build()
            .show(supportFragmentManager, "clearCacheDialog")

        // Sent right after the dialog is shown, at click time, whether or not the user confirms.
        SettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(SettingStatEvent.Btn.CLEAR_CACHE)
        }.report()
    }

    private fun onChangeRegionClick(it: View) {
        Router.instance.createRequest(this, "/officialChangeRegion").navigate()
        SettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(SettingStatEvent.Btn.CHANGE_REGION)
        }.report()

    }

    private fun onBlacklistClick(it: View) {
        Router.instance.createRequest(this, "/blacklist").navigate()
        SettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(SettingStatEvent.Btn.BLACK_LIST)
        }.report()
    }

    private fun onPolicyClick(it: View) {
        // The policy URL is handed to the full-screen web page under the "extra_url" key.
        Router.instance.createRequest(this, "/web/full_screen")
            .put("extra_url", WebUrls.policiesUrl)
            .navigate()

        SettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.setValue(SettingStatEvent.Btn.POLICY)
        }.report()
    }

    private fun onVersionClick(it: View) {

    }

    private fun onSkinClick(it: View) {
        Router.instance.createRequest(this, "/skinList").navigate()

    }
    private fun uploadLog() {
        // Every emission dismisses the loading dialog, and any result other than Success shows the
        // failure toast.
        showLoadingDialog()
        val loginLiveData = logViewModel.uploadLog(ReportLogType.UserLog(UserLogType.SETTING))
        loginLiveData.observe(this) {
            dismissLoadingDialog()
            if (it is DataResource.Success) {
                ToastHelper.showToastResDuration(R.string.setting_upload_success, 0)
            } else {
                ToastHelper.showToastResDuration(R.string.setting_upload_failed, 0)
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun renderEmailState(it: EmailState?) {
        // A null result from toJson2 is stored as an empty string, which onResume treats as no
        // cache, so it asks the server again.
        SettingPref.emailStr = it.toJson2() ?: ""
        // A null state or a null status both count as unbound, so the unbind icon is shown.
        val state = it?.status ?: false
        val constraintSet = ConstraintSet()

        // Only these two changes touch the view; a bound row with no icon, or an unbound row that
        // already has it, stays as it is, so repeated calls never stack icons.
        if (emailItem?.indexOfChild(stateImg) != -1 && state) {//移除视图：stateImg存在，email已绑定
            emailItem?.removeView(stateImg)
        } else if (!state && emailItem?.indexOfChild(stateImg) == -1) {//新增视图：stateImg不存在，email未绑定
            emailItem?.addView(stateImg)
            // Cloned after addView so stateImg is already a child. TOP and BOTTOM tied to the row
            // center it vertically, END pins it to the row's end with a margin, and applyTo writes
            // the constraints back.
            constraintSet.clone(emailItem!!)
            stateImg.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(stateImg.id, ConstraintSet.TOP, emailItem!!.id, ConstraintSet.TOP, 0)
            constraintSet.connect(stateImg.id, ConstraintSet.BOTTOM, emailItem!!.id, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(stateImg.id, ConstraintSet.END, emailItem!!.id, ConstraintSet.END, 24.intToInt())
            constraintSet.applyTo(emailItem)
        }
    }

    /**
     * A concrete subclass keeps the generic EmailState? type at runtime so Gson can read it in
     * onResume.
     */
    class EmailStateTypeToken : TypeToken<EmailState?>()

    override fun onResume() {
        super.onResume()
        // Use the cached email state if there is one, otherwise request it
        val get = SettingPref.emailStr
        /**
         * Once a cache exists, onResume never requests again, so only mailStatus emissions can
         * refresh it.
         */
        if (!get.isNullOrEmpty()) {
            val json = SettingPref.emailStr
            var serObj: EmailState? = null
            try {
                // If parsing throws, the error is logged, serObj stays null, and the row is drawn
                // as unbound.
                serObj = getGson().fromJson(json, EmailStateTypeToken().type)
            } catch (e: Exception) {
                AppBaseHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            }
            renderEmailState(serObj)
        } else {
            // The answer arrives through the mailStatus observer set in observeViewModel, which
            // renders and caches it.
            emailViewModel.getUserMailStatus(ProfileModule.getCurrentUid())
        }
    }
}
