/*
 * Fragment base that runs initViews, initComponents and observeViewModel each time its view is
 * created, and loadData only on the first onResume of the fragment instance. Loading-dialog calls
 * go to a hosting BaseActivity.
 */
package com.lanlatix.weparty.commonui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.util.resource.ResourceUtil

open class BaseLazyFragment : Fragment {

    /**
     * Starts true and turns false at the first resume; it is not reset when the view is destroyed
     * and recreated, so loadData does not run again for a recreated view.
     */
    private var isFirstResume = true
    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * loadData时机
     */
    fun isFirstResume(): Boolean {
        return isFirstResume
    }

    /**
     * 获取数据
     */
    open fun loadData() {

    }

    /**
     * 初始化view
     */
    open fun initViews() {

    }

    /**
     * 初始化组件
     */
    open fun initComponents() {

    }

    /**
     * 观察viewmodel
     */
    open fun observeViewModel() {

    }

    fun showLoading() {
        val baseActivity = activity as? BaseActivity
        baseActivity?.showLoadingDialog()
    }

    fun dismissLoading() {
        val baseActivity = activity as? BaseActivity
        baseActivity?.dismissLoadingDialog()
    }

    /** 如果是Fragment要处理intent请使用此方法。 */
    open fun onNewIntent(intent: Intent?) {

    }

    fun isViewCreated(): Boolean {
        return isAdded && view != null
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The setup hooks repeat for every new view, unlike loadData, which is tied to the first
        // resume.
        initViews()
        initComponents()
        observeViewModel()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog is the activity's, so this hides it even when something else showed
        // it.
        dismissLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ResourceUtil.installSplit(context)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            loadData()
        }
    }
}
