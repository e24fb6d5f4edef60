/*
 * Shows the family join mode row and opens a selection dialog when the row is tapped. Its
 * FamilyManageViewModel comes from the host activity's ViewModelStore, so any component using that
 * store and factory gets the same instance. On create it sets the title and click handler,
 * observes joinModeLiveData for later changes, then reads getJoinMode once so the current mode
 * shows right away.
 */
package com.lanlatix.weparty.family.create.comp

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.family.databinding.FamilySelectItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.create.fragment.FamilyJoinModeSelectFragment
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.data.FamilyJoinMode
import family.viewmodel.FamilyViewModelFactory

class FamilyJoinModeSelectComp(lifecycleOwner: LifecycleOwner, private val binding: FamilySelectItemBinding): ViewComponent(lifecycleOwner) {
    /**
     * Resolved lazily, on first use in observeViewModel; the !! throws if no host activity is
     * attached by then.
     */
    private val familyManagerViewModel: FamilyManageViewModel by createViewModelLazy(FamilyManageViewModel::class, { hostActivity!!.viewModelStore }, { FamilyViewModelFactory() })

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        // Called after observing, so the text is set even before the LiveData first emits.
        syncModeFromViewModel()
    }

    private fun initView(){
        binding.titleTv.text = ResourceUtil.getString(R.string.family_join_mode)
        binding.root.setOnClickListener { openModeDialog(it) }
    }

    private fun observeViewModel(){
        familyManagerViewModel.joinModeLiveData.observe(viewLifecycleOwner){
            setModeText(it)
        }
    }

    private fun syncModeFromViewModel() {
        setModeText(familyManagerViewModel.getJoinMode())
    }

    private fun openModeDialog(view: View){
        // Built by reflection, so the fragment class needs a public no-argument constructor; the
        // cast fails if it is not a BaseDialogFragment.
        val fragment = FamilyJoinModeSelectFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(fragmentManager)
    }

    fun setModeText(mode: FamilyJoinMode) {
        // The when has no else branch, so it must cover every FamilyJoinMode case; adding a case
        // stops this from compiling until it gets a string here.
        val showText = when (mode) {
            FamilyJoinMode.FREE_JOIN -> ResourceUtil.getString(R.string.family_join_mode_free)
            FamilyJoinMode.OWNER_REVIEW_JOIN -> ResourceUtil.getString(R.string.family_join_mode_owner_review)
        }
        binding.clickToSelectTv.text = showText
    }
}
