/*
 * Shows the family join level requirement row and opens a selection dialog when the row is tapped.
 * Its FamilyManageViewModel is scoped to the host activity's ViewModelStore, so any component
 * using that store and factory gets the same instance. On create it sets the title and click
 * handler, observes msgRemindTypeLiveData for later changes, then reads getMsgRemindType once so a
 * value shows right away.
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
import com.lanlatix.weparty.family.create.fragment.FamilyJoinLevelRequirementSelectFragment
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import family.viewmodel.FamilyViewModelFactory

class FamilyJoinLeveRequirementSelectComp(lifecycleOwner: LifecycleOwner, private val binding: FamilySelectItemBinding): ViewComponent(lifecycleOwner) {
    /**
     * Lazy, so hostActivity is first read when onCreate reaches observeViewModel; the !! throws if
     * no host activity is attached by then.
     */
    val familyCreateViewModel: FamilyManageViewModel by createViewModelLazy(FamilyManageViewModel::class, { hostActivity!!.viewModelStore }, { FamilyViewModelFactory() })

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        // Runs after the observer is attached, so the row is filled even if the LiveData has not
        // emitted yet.
        syncLevelFromViewModel()
    }

    private fun initView(){
        binding.titleTv.text = ResourceUtil.getString(R.string.family_join_level_requirement)
        binding.root.setOnClickListener { openLevelRequirementDialog(it) }
    }

    private fun observeViewModel(){
        familyCreateViewModel.msgRemindTypeLiveData.observe(viewLifecycleOwner){
            setLevelText(it)
        }
    }

    private fun syncLevelFromViewModel() {
        setLevelText(familyCreateViewModel.getMsgRemindType())
    }

    private fun openLevelRequirementDialog(view: View){
        // Created by reflection, so the fragment class needs a public no-argument constructor; the
        // cast throws if it is not a BaseDialogFragment.
        val fragment = FamilyJoinLevelRequirementSelectFragment::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(fragmentManager)
    }

    fun setLevelText(level: Int) {
        // The Int level is turned into a string and placed in the shared commonui_level template,
        // for example 5 fills it with "5".
        binding.clickToSelectTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_level, level.toString())
    }
}
