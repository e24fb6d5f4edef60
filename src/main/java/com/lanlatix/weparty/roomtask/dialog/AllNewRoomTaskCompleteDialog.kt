/*
 * Shows a dialog fragment whose button pulses and opens the "/roomTask" route when tapped.
 * initViews wires the button's click to the router and starts an endlessly repeating scale
 * animation on it. onStart then sizes the window to full width and 80% of screen height, with a
 * transparent background, and lets a touch outside the dialog close it.
 */
package com.lanlatix.weparty.roomtask.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.roomtask.R
import app.roomtask.binding.TaskItemBinding2

class AllNewRoomTaskCompleteDialog : BaseDialogFragment(R.layout.dialog_new_owner_room_task_complete) {

    companion object {

        private const val TAG = "AllNewRoomTaskCompleteDialog"

    }

    private val binding by fragmentViewBinding(TaskItemBinding2::bind)

    private fun doBtnAnim() {
        val scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f)
        val scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
        val animLow =
            ObjectAnimator.ofPropertyValuesHolder(binding.btnGo, scaleX1, scaleY1)
        animLow.repeatCount = ObjectAnimator.INFINITE
        animLow.repeatMode = ObjectAnimator.RESTART

        val scaleX12 = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f)
        val scaleY12 = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
        val animHeight =
            ObjectAnimator.ofPropertyValuesHolder(binding.btnGo, scaleX12, scaleY12)
        animHeight.repeatCount = ObjectAnimator.INFINITE
        animHeight.repeatMode = ObjectAnimator.RESTART

        val animatorSet = AnimatorSet()
        // Setting the duration on the AnimatorSet overrides each child's duration, so every scale
        // step lasts 600 ms.
        animatorSet.duration = 600
        animatorSet.playSequentially(animLow, animHeight)
        animatorSet.start()
    }

    private fun resetDialogAttributes() {
        // Returns without changes if the dialog or its window is not yet created.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // The height is a fraction of the screen, e.g. a 2000 px screen gives a 1600 px tall
        // window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtil.screenHeight() * 0.8f).toInt())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun initViews() {
        super.initViews()
        binding.btnGo.setOnClickListener {
            // A null context means the fragment is detached, so the tap is ignored.
            context?.let { ctx ->
                Router.instance.createRequest(ctx, "/roomTask").navigate()
            }
        }
        doBtnAnim()
    }

    override fun onStart() {
        super.onStart()
        // Runs here because the dialog window exists by onStart, so the layout is applied each
        // time the dialog is shown.
        resetDialogAttributes()
    }
}
