/*
 * Shows a two-item picker that turns DebugPrefs.enableSvgaChecker on or off. initViews first fills
 * the lateinit elist, then sets up the RecyclerView with that list as the adapter's data. A tap
 * stores the choice, passes this class name to the newInstance callback and closes the dialog.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.binding2.SwitchEnvironmentBinding

class SvgaCheckerTestDialog : BaseDialogFragment(R.layout.switch_environment){

    private val binding by viewBinding(SwitchEnvironmentBinding::bind)
    /**
     * This stays null unless the dialog is made through newInstance, and in that case taps still
     * save but report nothing.
     */
    private var onReturnValue: ReturnValueCallback? = null
    private lateinit var elist: ArrayList<String>

    companion object {
        fun newInstance(onReturnValue: ReturnValueCallback) = SvgaCheckerTestDialog().also {
            it.onReturnValue = onReturnValue
        } 
    }

    private fun initData() {
        // The order is significant: "开启" at index 0 becomes true when chosen and "关闭" at index 1
        // becomes false.
        elist = ArrayList()
        elist.add("开启")
        elist.add("关闭")
    }

    private fun initView() {
        binding.switchTitle.text = "SVGA合规检查"
        // With no attached context, setup is skipped and the list stays empty.
        context?.let { ctx ->
            binding.environmentList.apply {
                layoutManager = LinearLayoutManager(ctx)
                addItemDecoration(
                    DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
                )
                itemAnimator = DefaultItemAnimator()
                val environmentAdapter = EnvironmentListAdapter(ctx, elist)
                adapter = environmentAdapter
                environmentAdapter.setOnItemClickListener(object : EnvironmentListAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // Any position other than 0 turns the checker off.
                        DebugPrefs.enableSvgaChecker = position == 0

                        onReturnValue?.clickValue(SvgaCheckerTestDialog::class.java.name)
                        dialog?.dismiss()
                    }
                })
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Running initData first keeps initView from reading elist before it is assigned.
        initData()
        initView()
    }

}
