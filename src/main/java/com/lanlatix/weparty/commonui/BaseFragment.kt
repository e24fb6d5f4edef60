/*
 * Base fragment that runs the view setup hooks (initViews, initComponents, observeViewModel) and
 * loadData either eagerly in onViewCreated or lazily on the first onResume, chosen by overriding
 * isLazyInit and isLazyLoad. Lazy init implies lazy load, and loadDataWhenResume makes loadData
 * run on every resume. Loading-dialog calls go to the hosting BaseActivity and do nothing under
 * any other host.
 */
package com.lanlatix.weparty.commonui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.log.Logger3
import app.util.resource.ResourceUtil

open class BaseFragment : Fragment {

    private var isLazyInit = false
    private var isFirstInit = true
    private var isFirstResume = true
    private var isLazyLoad = false

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * loadData时机
     */
    open fun isLazyLoad(): Boolean {
        // Lazy init forces lazy load, so data is never loaded in onViewCreated before views that
        // are built on the first resume exist.
        return isLazyInit() || this.isLazyLoad
    }

    open fun isLazyInit(): Boolean {
        return this.isLazyInit
    }

    /**
     * When true, loadData runs on every onResume; a non-lazy fragment then loads once in
     * onViewCreated and again on each resume.
     */
    open val loadDataWhenResume: Boolean = false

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

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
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
        super.onViewCreated(view, savedInstanceState)
        if (!isLazyInit()) {
            initViews()
            initComponents()
            observeViewModel()
        }
        if (!isLazyLoad()) {
            loadData()
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog belongs to the activity, so this also hides one that the activity or
        // another fragment showed.
        dismissLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ResourceUtil.installSplit(context)
    }

    override fun onResume() {
        super.onResume()
        val name = this::class.java.simpleName
        Logger3.d("BaseFragment", "BaseFragment($this), onResume: $name")
        // isFirstInit limits the lazy setup to the first resume; later resumes only reach the
        // loadData branch.
        if (isLazyInit() && isFirstInit) {
            isFirstInit = false
            initViews()
            initComponents()
            observeViewModel()
        }
        if (loadDataWhenResume) {
            loadData()
        } else if (isLazyLoad() && isFirstResume) {
            isFirstResume = false
            loadData()
        }
    }
}
