/*
 * Shows or dismisses a text bubble whenever the shared rocketInfo changes, anchoring it at the
 * info's x and y with the content and arrow views. Each instance handles only infos whose isInRoom
 * equals its bubbleType.
 */
package com.lanlatix.weparty.operation.allalix.comp

import androidx.lifecycle.LifecycleOwner
import app.allalix.model.ShowTextBubbleInfo
import app.ui.binding.BubbleTextBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel

class TextBubbleComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: BubbleTextBinding,
    private val bubbleType: Boolean = false
): ViewComponent(lifecycleOwner) {

    private val viewModel by activityViewModels<AllaLixMainViewModel>()

    override fun onCreate() {
        super.onCreate()
        bindClick()
        observeViewModel()
    }

    private fun bindClick() {
        binding.root.setOnClickListener {
            // Posting empty text clears the shared state, so other observing instances of this
            // component dismiss their bubbles as well.
            viewModel.setRocketInfo(ShowTextBubbleInfo(""))
            binding.root.dismiss()
        }
    }

    private fun observeViewModel() {
        viewModel.rocketInfo.observe(viewLifecycleOwner) {
            showBubble()
        }
    }

    fun showBubble() {
        val info = viewModel.rocketInfo.value
        // Empty text is the cleared state that a tap sets.
        if (info == null || info.text == "" || info.isInRoom != bubbleType) {
            binding.root.dismiss()
            return
        }
        binding.content.text = info.text
        binding.root.show(info.x, info.y, binding.content, binding.arrow)
    }

}
