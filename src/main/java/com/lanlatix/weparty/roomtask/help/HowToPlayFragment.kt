/*
 * Shows task rule text for the room task help screen. loadData asks the fragment-scoped view model
 * for the rule, and the observer copies each emitted text into the how-to-play text view.
 */
package com.lanlatix.weparty.roomtask.help

import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.help.viewmodel.RoomZentaRioViewModel
import app.roomtask.binding.HowToPlayBinding

class HowToPlayFragment : BaseFragment(R.layout.fragment_how_to_play) {

    private val binding by viewBinding(HowToPlayBinding::bind)

    private val helpViewModel by viewModels<RoomZentaRioViewModel>()

    override fun loadData() {
        super.loadData()
        helpViewModel.getAladdinTaskRule()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        helpViewModel.taskRule.observe(viewLifecycleOwner) {
            binding.tvHowToPlay.text = it
        }
    }
}
