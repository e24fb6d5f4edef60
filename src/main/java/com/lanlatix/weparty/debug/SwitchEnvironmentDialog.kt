/*
 * Lists two server environments and, on a tap, writes the matching HTTP and WebSocket base URLs
 * into DebugPrefs, reports the choice, then tears down the current session. newInstance stores the
 * callback, and initViews fills elist before building the RecyclerView, so the adapter receives
 * both labels. After a pick, the dialog is dismissed, the network service is cleared, the account
 * is logged out and a restart is requested, in that order.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.network.ApiHosts
import app.binding2.SwitchEnvironmentBinding
import viewmodel.ToastHelper

/**
 * 环境切换
 */

class SwitchEnvironmentDialog : BaseDialogFragment(R.layout.switch_environment) {

    private val binding: SwitchEnvironmentBinding by viewBinding(SwitchEnvironmentBinding::bind)

    private var onReturnValue: ReturnValueCallback? = null
    /**
     * Row labels; indexes 0 and 1 match the production and test branches in the click handler, so
     * their order must not change.
     */
    private lateinit var elist: ArrayList<String>

    companion object {
        fun newInstance(onReturnValue: ReturnValueCallback): SwitchEnvironmentDialog {
            val dialog = SwitchEnvironmentDialog()
            // Set only here; a dialog built without newInstance keeps a null callback and reports
            // nothing.
            dialog.onReturnValue = onReturnValue
            return dialog
        }
    }

    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }

    private fun initData() {
        elist = arrayListOf()
        elist.add("生产")
        elist.add("测试")
    }

    private fun initView() {
        // Without a context the list is not built and the dialog stays empty.
        val context = this.context ?: return
        binding.environmentList.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
            itemAnimator = DefaultItemAnimator()
            EnvironmentListAdapter(context, elist).apply {
                setOnItemClickListener(
                    EnvironmentListAdapter.OnItemClickListener
                    {
                        //跳转生产环境
                        if (it == 0) {
                            val apiHost = ApiHosts.apiHosts[0]

                            DebugPrefs.httpUrl = "https://${apiHost}/api/"
                            DebugPrefs.socketUrl = "wss://${apiHost}/api/websocket"
                        }

                        //跳转test环境

                        if (it == 1) {//test环境
                            DebugPrefs.httpUrl = "http://203.0.113.10/api/"
                            DebugPrefs.socketUrl = "ws://203.0.113.10/api/websocket"
                        }

                        // Sends this dialog's class name as the name and the tapped label as the
                        // value, for example 测试 for position 1.
                        onReturnValue?.clickValue(
                            SwitchEnvironmentDialog::class.java.name,
                            elist[it]
                        )
                        dialog?.dismiss()
                        //清理网络状态并登出，提示重启App
                        App.instance.networkService.clear()
                        // Passes false to logout, unlike the test-account dialog, which calls it
                        // with no argument.
                        AccountModule.instance.logout(false)
                        AppUtil.restartApp()
                        // The toast asks the user to kill and restart the app by hand after
                        // restartApp.
                        ToastHelper.showToast("请杀死App重启")

                    })
            }.also {
                adapter = it
            }
        }
    }

}
