/*
 * Offers twenty numbered test accounts and, when one is tapped, stores its number in
 * AccountLocalService.fbAccount and logs out. initViews fills the list with the strings 1 to 20
 * before the RecyclerView and its TestAccountListAdapter are set up.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.account.AccountLocalService
import com.lanlatix.weparty.module.account.AccountModule
import app.binding2.SwitchTestAccountBinding

/**
 * 测试账号切换
 */

class SwitchTestDialog : BaseDialogFragment(R.layout.switch_test_account) {

    private val binding: SwitchTestAccountBinding by viewBinding(SwitchTestAccountBinding::bind)
    /**
     * Labels for the rows; row position p shows the string p + 1.
     */
    private lateinit var list: ArrayList<String>

    override fun initViews() {
        super.initViews()
        initData()
        initView()
    }

    private fun initData() {
        list = arrayListOf()

        // Inclusive range, so there are exactly twenty rows.
        for (i in 1..20) {
            list.add(i.toString())
        }
    }

    private fun initView() {
        // Without a context the list is not built.
        val context = this.context ?: return
        binding.rvList.run {
            layoutManager = LinearLayoutManager(context).apply {
                this.orientation = RecyclerView.VERTICAL
            }
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
            itemAnimator = DefaultItemAnimator()
            TestAccountListAdapter(context, list).apply {
                setOnItemClickListener(
                    TestAccountListAdapter.OnItemClickListener { position ->
                        if (activity != null) {
                            // Positions start at 0 while labels start at 1, so tapping row 0
                            // (label 1) stores "1".
                            AccountLocalService.fbAccount = (position +1).toString()
                            // Called with no argument, and the dialog is not dismissed here,
                            // unlike the environment switch.
                            AccountModule.instance.logout()
                        }
                    })
            }.also {
                adapter = it
            }
        }
    }

}
