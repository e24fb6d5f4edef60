package com.lanlatix.weparty.commonui.dialogfragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.commonui.BaseActivity

/**
 * Base dialog: shows layoutId, runs the view hooks (initViews, initComponents, observeViewModel,
 * then loadData) once its view exists, and lets subclasses shape the window in
 * resetWindowAttributes each time the dialog starts.
 */
open class BaseDialogFragment(@LayoutRes open val layoutId: Int = 0) : DialogFragment(layoutId) {

    /**
     * The tag that show(manager) adds the dialog under.
     */
    open val fgTag: String = javaClass.simpleName

    open val canceledOnTouchOutside: Boolean = true

    open val cancelable: Boolean = true

    open fun initViews() {}

    open fun initComponents() {}

    open fun observeViewModel() {}

    open fun loadData() {}

    /**
     * Called from onStart with the dialog's window.
     */
    open fun resetWindowAttributes(window: Window) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelable
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initComponents()
        observeViewModel()
        loadData()
    }

    private var dismissCallback: (() -> Unit)? = null

    /**
     * Runs each time the dialog is dismissed; null removes it.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * The dialog's result for whoever opened it (a reward dialog hands on what the server
     * answered, or false).
     */
    var clickCallback: ((Any?) -> Unit)? = null
        private set

    fun setClickCallback(callback: ((Any?) -> Unit)?) {
        clickCallback = callback
    }

    private var loadingShown = false

    /**
     * Shows the host activity's loading dialog while this dialog waits for an answer; it closes
     * with dismissLoading or when this dialog is dismissed.
     */
    fun showLoading() {
        val baseActivity = activity as? BaseActivity ?: return
        loadingShown = true
        baseActivity.showLoadingDialog()
    }

    fun dismissLoading() {
        if (!loadingShown) return
        loadingShown = false
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissLoading()
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { resetWindowAttributes(it) }
    }

    /**
     * Shows the dialog under fgTag. Nothing happens once the manager has saved its state or when
     * the dialog is already added.
     */
    open fun show(manager: FragmentManager) {
        if (manager.isStateSaved || manager.isDestroyed || isAdded) return
        show(manager, fgTag)
    }
}
