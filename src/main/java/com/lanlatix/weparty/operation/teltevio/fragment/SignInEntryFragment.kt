/*
 * A sign-in entry view that keeps the shared signInDot in step with the sign-in state of a
 * ViewModel scoped to the host activity. initViews binds the dot and the skin to views and opens
 * SignRewardDialog on a tap. loadData pushes the current state once, and the observer pushes every
 * later change as HiddenDot(!isSigned).
 */
package com.lanlatix.weparty.operation.teltevio.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.FragmentSignInEntryBinding
import com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog
import com.lanlatix.weparty.operation.teltevio.dot.signInDot
import com.lanlatix.weparty.operation.teltevio.viewmodel.SignInViewModel
import com.lanlatix.weparty.widget.skin.signInAnimSkin
import app.viewmodel3.ViewModelFactory

internal class SignInEntryFragment : BaseFragment(R.layout.fragment_sign_in_entry) {

    private val binding by fragmentViewBinding(FragmentSignInEntryBinding::bind)

    // 与宿主 Activity 共享 ViewModel
    private val signInViewModel by viewModels<SignInViewModel>({ requireActivity() }) {
        ViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        binding.run {
            signInDotView.observeDot(viewLifecycleOwner, signInDot)
            ivSignIn.observeSkin(viewLifecycleOwner, signInAnimSkin)
            root.setOnClickListener {
                // Arguments are set to null, so no sign-in flag or reward list is passed to the
                // dialog.
                val dialogFragment: BaseDialogFragment = SignRewardDialog::class.java.newInstance().apply {
                    arguments = null
                }
                dialogFragment.show(childFragmentManager)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // A status that is not yet set (null) counts as not signed and gives HiddenDot(true), the
        // same as a false value from the observer.
        signInDot.show(HiddenDot(signInViewModel.signInStatusLiveData.value != true))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        signInViewModel.signInStatusLiveData.observe(viewLifecycleOwner, SignInStateObserver())
    }

    /**
     * This is a nested class, not an inner one, so it holds no reference to the fragment and
     * reaches only the global signInDot.
     */
    private class SignInStateObserver : Observer<Boolean> {
        override fun onChanged(isSigned: Boolean) {
            onSignInStateChanged(isSigned)
        }

        private fun onSignInStateChanged(isSigned: Boolean) {
            signInDot.show(HiddenDot(!isSigned))
        }
    }
}
