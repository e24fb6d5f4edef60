/*
 * Drives the gender choice shared by the full-screen and bottom-sheet match pages, and From
 * decides whether leaving finishes the host activity or dismisses the dialog fragment. In onCreate
 * it wires the buttons, observes the remaining match times and loads the stored gender from the
 * activity-scoped ChatMatchViewModel, which also fetches the remaining count. Tapping match writes
 * the chosen gender back to that view model before moving on to the match screen.
 */
package com.lanlatix.weparty.message.match.component

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import message.binding.MatchDialogBinding
import com.lanlatix.weparty.message.match.ChatMatchFragment
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.profile.data.Gender
import app.util.resource.ResourceUtil

class ChatMatchIntentSelectComp(
    lifecycleOwner: LifecycleOwner,
    val binding: MatchDialogBinding,
    private val from: From
) : ViewComponent(lifecycleOwner){

    enum class From{
        FULL,
        HALF
    }

    // Scoped to the host activity so the match screen shares the same view model
    private val chatMatchViewModel: ChatMatchViewModel by createViewModelLazy(
        ChatMatchViewModel::class,
        { hostActivity!!.viewModelStore },
        { MessageViewModelFactory() }
    )

    /**
     * Set by initGender during onCreate and then by the icon clicks. The match button reads it, so
     * it has to be assigned before any tap.
     */
    private lateinit var gender: Gender

    private fun initListeners() {
        if (from == From.HALF) {
            binding.closeButton.isVisible = true
        }
        // In HALF mode the tap dismisses only when the hosting fragment is a BaseDialogFragment;
        // otherwise it does nothing.
        binding.closeButton.setOnClickListener { _ ->
            if (from == From.FULL) {
                hostActivity?.finish()
            } else {
                val fragment = fragment
                if (fragment is BaseDialogFragment) {
                    fragment.dismiss()
                }
            }
        }

        binding.femaleIcon.setOnClickListener { _ ->
            selectFemale()
        }

        binding.maleIcon.setOnClickListener { view ->
            selectMale()
        }

        binding.matchButton.setOnClickListener { _ ->
            chatMatchViewModel.updateGender(gender)
            if (from == From.FULL) {
                hostActivity?.let {
                    Router.createRequest(it, "/chat_match/match").start()
                }
                hostActivity?.finish()
            } else {
                // The new ChatMatchFragment is shown on the parent manager before this dialog
                // dismisses itself, so the manager is taken while this fragment is still attached.
                val manager = fragment?.parentFragmentManager
                manager?.let { fm ->
                    val chatFragment: ChatMatchFragment = ChatMatchFragment::class.java.newInstance()
                    val dialogFragment: BaseDialogFragment = chatFragment
                    dialogFragment.arguments = null
                    dialogFragment.show(fm)
                }

                val fragment = fragment
                if (fragment is BaseDialogFragment) {
                    fragment.dismiss()
                }
            }
        }
    }

    private fun selectFemale() {
        gender = Gender.FEMALE
        binding.femaleIcon.setImageResource(R.drawable.match_female_selected_ic)
        binding.maleIcon.setImageResource(R.drawable.match_male_normal_ic)
    }

    private fun selectMale() {
        gender = Gender.MALE
        binding.femaleIcon.setImageResource(R.drawable.match_female_normal_ic)
        binding.maleIcon.setImageResource(R.drawable.match_male_selected_ic)
    }

    private fun initGender() {
        gender = chatMatchViewModel.gender
        if (gender == Gender.FEMALE) {
            selectFemale()
        } else {
            selectMale()
        }
        chatMatchViewModel.fetchRemainMatchTimes()
    }

    private fun observeViewModel() {
        chatMatchViewModel.remainTimesLive.observe(viewLifecycleOwner) {
            binding.subTitle.text = ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_remain_times, it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initListeners()
        observeViewModel()
        initGender()
    }
}
