/*
 * Hosts a flow of pages in a full-screen dialog that cannot be cancelled, showing one child
 * fragment at a time in a single container. loadData passes allaLixFlowData, when set, to the view
 * model. Each flowLiveData update maps its pageType through AllaLixPage.fromViewTag. When no page
 * matches, the dialog calls getRedPacketDetail(true). A true errorLiveData value dismisses the
 * dialog.
 */
package com.lanlatix.weparty.operation.allalix

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.data.AllaLixFlowData
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixViewModel

class AllaLixDialog : BaseDialogFragment(R.layout.dialog_super_rocket_flow_entry) {

    override val cancelable: Boolean = false

    override val canceledOnTouchOutside: Boolean = false

    private val viewModel by viewModels<AllaLixViewModel>()

    /**
     * Set by AllaLixDialog_IBinder from the arguments; while null, loadData hands nothing to the
     * view model.
     */
    var allaLixFlowData: AllaLixFlowData? = null

    /**
     * Lets showPage skip a page whose tag is already shown; a fragment that is not a BaseFragment
     * leaves this null.
     */
    private var currFragment: BaseFragment? = null

    private fun setWindowAttributes() {
        dialog?.window?.run {
            setType(99)
            // With both flags, the window takes no key focus and touches outside it reach the
            // windows behind.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            val lp = attributes
            // -1 is MATCH_PARENT, so the window fills the screen, and dimAmount 0 leaves what is
            // behind undimmed.
            lp.width = -1
            lp.height = -1
            lp.dimAmount = 0f
            attributes = lp
        }
    }

    override fun loadData() {
        super.loadData()
        allaLixFlowData?.let { viewModel.setFlowData(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.errorLiveData.observe(this) {
            if (it) {
                dismiss()
            }
        }
        viewModel.flowLiveData.observe(this) { flowData ->
            val page = AllaLixPage.fromViewTag(flowData.pageType)
            if (page == null) {
                viewModel.getRedPacketDetail(true)
            } else {
                showPage(page)
            }
        }
    }

    private fun showPage(page: AllaLixPage) {
        // Repeated updates for the same page keep the current fragment and its state instead of
        // rebuilding it.
        if (currFragment?.tag == page.viewTag) {
            return
        }
        val fragment = page.init.invoke()
        // A page whose factory returns null ends the whole flow.
        if (fragment == null) {
            dismiss()
            return
        }
        currFragment = fragment as? BaseFragment
        // allowStateLoss lets the swap run even after state is saved, where a plain commit would
        // throw.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.fl_super_socket_root, fragment, page.viewTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        blockBackEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWindowAttributes()
    }

    /** The back key does not close the flow: only its pages do. */
    private fun blockBackEvent() {
        isCancelable = false
    }
}
