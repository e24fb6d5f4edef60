/*
 * Turns three server pushes (account block, function block and profile replacement) into a logout
 * or a one-button dialog, and shows ban and appeal dialogs on request through BanManagerApi. Each
 * push is handled by a TypedMessage listener whose type string selects the push and whose isValid
 * drops pushes meant for another uid. init must run to register the listeners with the app network
 * service; until then no push reaches them. Every dialog is shown from a coroutine on the UI
 * dispatcher over the current activity, and is skipped when that activity is not a
 * FragmentActivity.
 */
package com.lanlatix.weparty.account.ban

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.manager.loginApi
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.setting.data.FeedBackIssueType
import app.account.login.AccountErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.login.model.BlockAccountNotify
import app.login.model.BlockFunctionNotify
import app.login.model.ReplaceUserInfoNotify
import app.util.resource.ResourceUtil

/**
 * 处理账号封禁、功能封禁及资料替换的推送，并弹出对应提示
 */
class BanManager : BanManagerApi {


    /**
     * Account block push: a matching push goes to handleAccountBlock, which logs the user out
     * instead of showing a dialog.
     */
    private val accountBlockListener: TypedMessage<BlockAccountNotify> = object : TypedMessage<BlockAccountNotify>(){
        private val messageType = "BG_BLOCK_ACCOUNT_NOTIFY"
        override fun getMessageType(): String {
            return messageType
        }
        override fun isValid(data: BlockAccountNotify): Boolean {
            // The uid is read at check time, so a push for a previous or different account is
            // ignored.
            return data.uid == AccountModule.instance.getUid()
        }
        override fun dispatch(data: BlockAccountNotify) {
            handleAccountBlock(data)
        }
    }

    /**
     * Function block push: same uid filter, ending in the one-button dialog of
     * showFunctionBlockDialog.
     */
    private val functionBlockListener: TypedMessage<BlockFunctionNotify> = object : TypedMessage<BlockFunctionNotify>(){

        private val messageType = "BG_BLOCK_FUNCTION_NOTIFY"

        override fun getMessageType(): String {
            return messageType
        }

        override fun isValid(data: BlockFunctionNotify): Boolean {
            return data.uid == AccountModule.instance.getUid()
        }

        override fun dispatch(data: BlockFunctionNotify) {
            handleFunctionBlock(data)
        }
    }
    /**
     * Profile replacement push: same uid filter; its content is shown as a one-button dialog.
     */
    private val userInfoReplaceListener = object : TypedMessage<ReplaceUserInfoNotify>(){
        private val messageType = "BG_REPLACE_USERINFO_NOTIFY"

        override fun getMessageType(): String {
            return messageType
        }

        override fun isValid(data: ReplaceUserInfoNotify): Boolean {
            return data.uid == AccountModule.instance.getUid()
        }

        override fun dispatch(data: ReplaceUserInfoNotify) {
            handleReplaceUserInfo(data)
        }

    }
    
    /**
     * Passes the push content straight to onUserBanned (log out, back to login with the content)
     * and shows no dialog here.
     */
    private fun handleAccountBlock(notify: BlockAccountNotify) {
        loginApi.onUserBanned(notify.content)
    }
    
    private fun handleReplaceUserInfo(notify: ReplaceUserInfoNotify) {
        CoroutineScope(Dispatcher.ui()).launch {
            // A null or non-FragmentActivity current activity ends the coroutine quietly, so the
            // notice is dropped, not queued.
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
            // A null content gives an empty dialog with only a confirm button.
            CommonDialog.Builder()
                .setContent(notify.content ?: "")
                .setShowCancel(false)
                .build().show(activity.supportFragmentManager)
        }
    }

    private fun handleFunctionBlock(notify: BlockFunctionNotify) {
        showFunctionBlockDialog(notify.content)
    }

    fun showFunctionBlockDialog(tipContent: String?) {
        CoroutineScope(Dispatcher.ui()).launch {
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
            CommonDialog.Builder()
                .setContent(tipContent ?:"")
                .setShowCancel(false)
                .build().show(activity.supportFragmentManager)
        }
    }

    /**
     * 显示账号功能封禁对话框
     *
     * @param reason 封禁原因
     * @param liftTime 解封时间(秒)
     */
    override fun showAccountBlock(reason:String?, liftTime:Long?) {
        val reasonText = AccountErrors.toReportReasonText(reason)
        // formatBanDuration receives milliseconds: a liftTime of 3600 becomes 3,600,000, and null
        // becomes 0.
        val timeText = AccountErrors.formatBanDuration(( liftTime?: 0L)  * 1000)
        // The ban text reuses the function block dialog, not the appeal dialog of
        // showBannerAccountTip.
        showFunctionBlockDialog(
            ResourceUtil.getString(R.string.common_function_block, reasonText, timeText)
        )
    }

    override fun showBannerAccountTip(tipContent: String?) {
        CoroutineScope(Dispatcher.ui()).launch {
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@launch
            CommonDialog.Builder()
                .setContent(tipContent ?: ResourceUtil.getString(com.lanlatix.weparty.account.R.string.account_banned))
                .onConfirm {
                    // Confirm opens feedback preset to account appeal; cancel just closes.
                    Router.build(activity, "/feedback")
                        .putExtra("extra_feedback_type", FeedBackIssueType.ACCOUNT_APPEAL.value)
                        .start()
                }
                .setShowCancel(true)
                .build().show(activity.supportFragmentManager)
        }
    }

    override fun init() {
        App.instance.networkService.register(functionBlockListener)
        App.instance.networkService.register(accountBlockListener)
        App.instance.networkService.register(userInfoReplaceListener)
    }
}
