/*
 * Decides from locally stored state whether to ask the user for a WhatsApp number, and shows that
 * prompt as a dialog on the current activity. checkAndShowDialog runs a chain of early-return
 * checks, records the showing, then calls showSuperSupporterInputWhatsAppDialog, which builds the
 * dialog on the main dispatcher and keeps it in dialogFragment. A confirm click with non-empty
 * text hands the text to onInputWhatsApp, which submits it through ProfileModule and, on success,
 * marks input as done and closes the dialog. The dialogFragment field is shared by the show,
 * reset, negative-click and success paths.
 */
package com.lanlatix.weparty.operation.supersupporter.manager

import android.text.format.DateUtils
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import app.common.data.Result2
import app.ui.binding.WhatsappInputBinding
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Created on first access and exposed only through the SuperSupporterHelper interface.
 */
val superSupporterManager: SuperSupporterHelper by lazy { SuperSupporterManager() }

/**
 * @Desc:   超级会员管理器
 */
internal class SuperSupporterManager : BaseFrame<FrameCallback>(), SuperSupporterHelper {

    /**
     * 当前展示的弹窗
     */
    private var dialogFragment: BaseDialogFragment? = null

    /**
     * 检查并展示超级会员入口
     */
    override fun checkAndShowDialog() {
        val lastShownTime = SuperSupporterLocalService.lastShownTime
        // A stored time from any earlier calendar day, including zero, lets the checks continue,
        // so the prompt can appear at most once per day.
        val isToday = DateUtils.isToday(lastShownTime)
        if (isToday) return

        val hasBound = SuperSupporterLocalService.hasBound()
        if (!hasBound) return

        val isActive = SuperSupporterLocalService.isSupporterActive()
        if (!isActive) return

        val isDismiss = SuperSupporterLocalService.isDismissed()
        if (isDismiss) return

        val shownCount = SuperSupporterLocalService.getShownCount()
        // Counts 0, 1 and 2 pass, so together with the daily limit the prompt appears on at most
        // three days in total.
        if (shownCount >= 3) return
        // Count and time are saved before the dialog is built, so a showing is counted even if no
        // FragmentActivity is found afterwards.
        SuperSupporterLocalService.setShownCount(shownCount + 1)
        SuperSupporterLocalService.setLastShownTime(System.currentTimeMillis())

        showSuperSupporterInputWhatsAppDialog()
    }

    /**
     * 展示超级会员输入 WhatsApp 的弹窗
     */
    override fun showSuperSupporterInputWhatsAppDialog() {
        launch(Dispatcher.Main) {
            // 如果已经有弹窗了，先关闭
            dialogFragment?.dismiss()

            // Without a current FragmentActivity the coroutine ends here and no dialog is shown.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
            val userInfoBinding = WhatsappInputBinding.inflate(LayoutInflater.from(activity))
            val dialog = CommonDialog.Builder()
                .title(ResourceUtil.getString(R.string.operation_input_whatsapp))
                .customView(userInfoBinding.root)
                .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
                .onPositiveClick {
                    val whatsApp = userInfoBinding.rootView.text.toString()
                    if (whatsApp.isNotEmpty()) {
                        onInputWhatsApp(whatsApp)
                    }
                }
                .onNegativeClick {
                    dialogFragment?.dismiss()
                    dialogFragment = null
                }
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .build()
            // Stored before showing so that reset, the negative button or a successful submit can
            // dismiss this instance.
            dialogFragment = dialog
            dialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * Closes the WhatsApp prompt if it is showing.
     */
    override fun reset() {
        launch(Dispatcher.Main) {
            dialogFragment?.dismiss()
            dialogFragment = null
        }
    }

    private fun onInputWhatsApp(whatsApp: String) {
        // The request runs without an explicit dispatcher, and UI work switches to Dispatcher.Main
        // below.
        launch {
            val rlt = ProfileModule.fetchDecor(DecorType.USER_WHATSAPP_NUMBER, whatsApp)
            when (rlt) {
                is Result2.Success -> {
                    SuperSupporterLocalService.setWhatsAppInputDone(true)
                    withContext(Dispatcher.Main) {
                        ToastHelper.showResult(rlt)
                        dialogFragment?.dismiss()
                        dialogFragment = null
                    }
                }

                else -> {
                    withContext(Dispatcher.Main) {
                        ToastHelper.showResult(rlt)
                    }
                }
            }
        }
    }
}
