/*
 * Shows a two-item list that turns DebugPrefs.enableShowSvgaCheckResult on or off. initViews fills
 * the item list before building the RecyclerView, because the adapter reads elist. A tap saves the
 * choice, passes this class name to the callback given to newInstance, then dismisses the dialog.
 */
package com.lanlatix.weparty.debug

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import app.binding2.SwitchEnvironmentBinding

// 切换是否显示SVGA检查结果弹窗
class ShowSvgaCheckResultTestDialog : BaseDialogFragment(R.layout.switch_environment){

    private val binding by viewBinding(SwitchEnvironmentBinding::bind)
    /**
     * Only newInstance sets this. An instance made through the no-argument constructor keeps it
     * null, so a tap saves the choice but reports nothing.
     */
    private var onReturnValue: ReturnValueCallback? = null
    private lateinit var elist: ArrayList<String>

    companion object {
        fun newInstance(onReturnValue: ReturnValueCallback) = ShowSvgaCheckResultTestDialog().also {
            it.onReturnValue = onReturnValue
        } 
    }

    private fun initData() {
        elist = ArrayList()
        // Item order decides the stored value: index 0 maps to true and index 1 to false in the
        // click handler.
        elist.add("开启")
        elist.add("关闭")
    }

    private fun initView() {
        binding.switchTitle.text = "SVGA检查弹窗(会影响点击事件)"
        // When the fragment has no context, the list is left without a layout manager or adapter.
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
                        // Tapping "开启" at position 0 stores true, and any other position stores
                        // false.
                        DebugPrefs.enableShowSvgaCheckResult = position == 0
                        
                        onReturnValue?.clickValue(ShowSvgaCheckResultTestDialog::class.java.name)
                        dialog?.dismiss()
                    }
                })
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // This must run before initView, which hands the lateinit elist to the adapter and would
        // throw if elist were still unset.
        initData()
        initView()
    }

}
