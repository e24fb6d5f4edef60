/*
 * Registration step that embeds a wheel birthday picker, keeps the picked value, and on the finish
 * button sends the current user's info with that birthday to the profile view model. The picker
 * callback writes selectedDay, the click handler reads it and starts the update with loading
 * shown, and the selfUserInfo observer ends loading, then either stores the returned info in
 * ProfileModule and calls triggerEmail on the activity-scoped LoginFlagViewModel, or toasts the
 * failure message. Stat events are sent on each finish click and each resume.
 */
package com.lanlatix.weparty.account.register

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import app.account.binding.GenderFragmentBinding as FragmentBirthdayRegisterBinding
import com.lanlatix.weparty.account.stat.AccountBirthdaySelectStatEvent
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.viewmodel.LoginFlagViewModel
import app.viewmodel.ViewModelFactory
import viewmodel.ToastHelper

class BirthdayRegisterFragment : BaseFragment(R.layout.fragment_birthday_register) {
    private val binding: FragmentBirthdayRegisterBinding by viewBinding(FragmentBirthdayRegisterBinding::bind)
    /**
     * Starts at 0 and is overwritten only by the picker callback, so if the wheel never reports a
     * value the update carries 0.
     */
    private var selectedDay = 0L
    /**
     * Nullable, and every use goes through safe calls, so a null value skips both the update and
     * the observer.
     */
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(this) }
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val registerProfileViewModel: LoginFlagViewModel by activityViewModels { ViewModelFactory() }

    override fun initViews() {
        super.initViews()

        val fragment = WheelBirthdayPickerDialogFragment.newInstance(0L, 1).apply {
            setSelectBirthdayCallback { value, _ ->
                selectedDay = value
            }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "GenderSelectFragment")
            .commit()

        binding.finishBtn.setOnClickListener {
            AccountBirthdaySelectStatEvent(CommonEventValue.Action.BTN_CLICK).apply { btnKey.setValue(
                AccountBirthdaySelectStatEvent.Btn.NEXT) }.send()
            val info = ProfileModule.currentUserInfo
            val uid = AccountModule.getUid()
            // The update needs both a current user info and a nonzero uid; otherwise the click
            // only sends the stat event.
            if(info != null && uid != 0L) {
                showLoading()
                profileViewModel?.updateUserInfo(info.copy(birthday = selectedDay))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel?.selfUserInfo?.observe(viewLifecycleOwner) {
            // Runs for every emitted result, including states that are neither success nor
            // failure.
            dismissLoading()
            when(it) {
                is Result2.Success -> {
                    ProfileModule.updateUserInfo(it.data)
                    registerProfileViewModel.triggerEmail()
                }

                is Result2.Failure -> {
                    // An empty error message shows no toast.
                    if (it.error.msg.isNotEmpty()) {
                        ToastHelper.showToast(it.error.msg)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AccountBirthdaySelectStatEvent(CommonEventValue.Action.SHOW).apply { pageKey.setValue(AccountBirthdaySelectStatEvent.Page.BIRTHDAY_SELECT) }.send()
    }
}
