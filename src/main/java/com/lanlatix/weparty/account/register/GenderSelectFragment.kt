/*
 * Lets a registering user pick a gender and saves it to their profile. The selection is held only
 * in whether the two check icons are visible: the click handlers set them and the finish button
 * reads them. Finish sends a stat event, checks for a current user and a nonzero uid, then shows
 * loading and asks the profile view model to update the user. The observer in observeViewModel
 * ends loading and, on success, stores the result, clears the pref flag and calls triggerPhone.
 */
package com.lanlatix.weparty.account.register

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import app.account.binding.GenderChooseBinding as FragmentGenderSelectBinding
import com.lanlatix.weparty.account.stat.AccountGenderSelectStatEvent
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.storage.AppPref
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.viewmodel.LoginFlagViewModel
import app.viewmodel.ViewModelFactory
import viewmodel.ToastHelper

class GenderSelectFragment : BaseFragment(R.layout.fragment_gender_select) {
    private val binding by viewBinding(FragmentGenderSelectBinding::bind)

    /**
     * Each use goes through ?., so if this is null, no update is sent and no observer is added.
     */
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(this) }

    /**
     * Scoped to the activity, so this instance is shared with anything else in that activity that
     * asks for it.
     */
    private val registerProfileViewModel: LoginFlagViewModel by activityViewModels { ViewModelFactory() }

    private fun isFemaleChecked() = binding.femaleCheckedIv.isVisible

    private fun isMaleChecked() = binding.maleCheckedIv.isVisible

    private fun updateFinishBtnStatus() {
        // The click handlers never leave both icons visible, so this is true exactly when one
        // gender is checked.
        binding.finishBtn.isEnabled = isFemaleChecked() || isMaleChecked()
    }

    override fun initViews() {
        super.initViews()

        // Selecting one gender clears the other; tapping a selected one unselects it.
        binding.femaleClickArea.setOnClickListener {
            if (isFemaleChecked()) {
                binding.femaleCheckedIv.isVisible = false
                binding.femaleIv.setImageResource(R.drawable.account_female_unselected_ic)
            } else {
                binding.femaleCheckedIv.isVisible = true
                binding.femaleIv.setImageResource(R.drawable.account_female_selected_ic)
                binding.maleCheckedIv.isVisible = false
                binding.maleIv.setImageResource(R.drawable.account_male_unselected_ic)
            }
            updateFinishBtnStatus()
        }

        binding.maleClickArea.setOnClickListener {
            if (isMaleChecked()) {
                binding.maleCheckedIv.isVisible = false
                binding.maleIv.setImageResource(R.drawable.account_male_unselected_ic)
            } else {
                binding.maleCheckedIv.isVisible = true
                binding.maleIv.setImageResource(R.drawable.account_male_selected_ic)
                binding.femaleCheckedIv.isVisible = false
                binding.femaleIv.setImageResource(R.drawable.account_female_unselected_ic)
            }
            updateFinishBtnStatus()
        }

        binding.finishBtn.setOnClickListener {
            // Male is the fallback when female isn't checked; the disabled button keeps this from
            // running with nothing checked.
            var type = AccountGenderSelectStatEvent.Type.MALE
            val gender = if (isFemaleChecked()) {
                type = AccountGenderSelectStatEvent.Type.FEMALE
                Gender.FEMALE.gender
            } else {
                Gender.MALE.gender
            }
            AccountGenderSelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.set(AccountGenderSelectStatEvent.Btn.NEXT)
                typeKey.set(type)
            }.send()
            // The stat event is sent before these checks, so a tap with no current user or a uid
            // of 0 is still counted but does nothing else.
            val userInfo = ProfileModule.getCurrentUserInfo() ?: return@setOnClickListener
            val uid = AccountModule.getUid()
            if (uid == 0L) {
                return@setOnClickListener
            }

            // Loading is dismissed by the selfUserInfo observer on either result.
            showLoading()
            profileViewModel?.updateUserInfo(userInfo.copy(gender = gender))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel?.selfUserInfo?.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is Result2.Success -> {
                    ProfileModule.updateUserInfo(it.data)
                    AppPref.needUpdateGenderAfterRelease = false
                    registerProfileViewModel.triggerPhone()
                }
                is Result2.Failure -> {
                    // An empty error message shows no toast.
                    if (it.error.msg.length > 0) {
                        ToastHelper.show(it.error.msg)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to this page counts as another show.
        AccountGenderSelectStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(AccountGenderSelectStatEvent.Page.GENDER_SELECT)
        }.send()
    }
}
