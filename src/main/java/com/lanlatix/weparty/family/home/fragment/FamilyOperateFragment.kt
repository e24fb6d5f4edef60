/*
 * Shows a bottom dialog with a single family action and carries it out when tapped. loadData picks
 * that one action from memberId and the family state, and the MultiTypeAdapter shows it as a row
 * through FamilyOperateAdapter. A tap on the row comes back through FamilyEventListener to
 * onOperateItemClick. That method then opens the edit route, runs the onDelete callback, or starts
 * leaving the family.
 */
package com.lanlatix.weparty.family.home.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.family.data.FamilyMenuAction
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.family.R
import app.family.databinding.FamilyOperateBinding
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import family.adapter.FamilyOperateAdapter
import family.events.FamilyEventListener
import family.viewmodel.FamilyViewModelFactory
import viewmodel.ToastHelper.showResult

class FamilyOperateFragment : BottomDialogFragment(R.layout.fragment_family_operate), FamilyEventListener {

    var familyId: Long = 0

    var memberId: Long = 0

    var onDelete: (() -> Unit)? = null

    override val fgTag: String = TAG

    private val binding by viewBinding(FamilyOperateBinding::bind)

    private val adapter by lazyUnsynchronized { MultiTypeAdapter() }

    /**
     * Scoped to the activity, so this fragment shares one instance with the activity's other
     * screens, and isInFamily reads that shared state.
     */
    private val familyInfoViewModel: FamilyInfoViewModel by viewModels({ requireActivity() }, factoryProducer = { FamilyViewModelFactory() })
    /**
     * Scoped to this fragment, so it is dropped when the dialog is destroyed.
     */
    private val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun leaveFamily() {
        val liveData = familyManageViewModel.leaveFamily(familyId)
        // Observing with viewLifecycleOwner stops updates once the dialog's view is gone. The
        // dialog closes only on Result2.Success, so after a failure it stays open and can be
        // tapped again.
        liveData.observe(viewLifecycleOwner) { result ->
            showResult(result)
            if (result is Result2.Success) {
                dismiss()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        binding.operateList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(FamilyMenuAction::class.java, FamilyOperateAdapter(this))
        binding.operateList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        val menuList = arrayListOf<Any>()
        // The branches are exclusive and memberId is checked first. For example, memberId = 5
        // yields only DeleteAction even inside the family. With memberId = 0, a member gets
        // EditAction and a non-member gets QuitAction.
        if (memberId > 0) {
            menuList.add(FamilyMenuAction.DeleteAction())
        } else if (familyInfoViewModel.isInFamily(familyId)) {
            menuList.add(FamilyMenuAction.EditAction())
        } else {
            menuList.add(FamilyMenuAction.QuitAction())
        }
        adapter.setItems(menuList)
        adapter.notifyDataSetChanged()
    }

    override fun onOperateItemClick(item: FamilyMenuAction) {
        when (item) {
            is FamilyMenuAction.EditAction -> {
                activity?.let { Router.createRequest(it, "/family/edit").start() }
                dismiss()
            }
            is FamilyMenuAction.DeleteAction -> {
                onDelete?.invoke()
                dismiss()
            }
            is FamilyMenuAction.QuitAction -> {
                leaveFamily()
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "FamilyOperateFragment"

        /**
         * Only memberId goes into the arguments Bundle. The onDelete lambda is held in a plain
         * field on this instance.
         */
        fun newInstance(memberId: Long, onDelete: () -> Unit) = FamilyOperateFragment().apply {
            arguments = Bundle().apply {
                putLong("member_id", memberId)
            }
            this.onDelete = onDelete
        }
    }

}
