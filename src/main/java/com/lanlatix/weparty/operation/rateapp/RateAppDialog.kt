/*
 * Shows a rating prompt with five star icons and a "later" action, and routes the user by the star
 * they tap. A tap on stars 1 to 4 reports a star statistic, opens the feedback page with a tip
 * toast and dismisses; a tap on star 5 reports and starts the Google Play in-app review flow
 * instead. Touch listeners on stars 2 to 5 copy their pressed state onto every star to their left,
 * so pressing a star highlights the whole row up to it. onCreate injects routing and reports the
 * show event, and onStart restyles the window each time the dialog starts.
 */
package com.lanlatix.weparty.operation.rateapp

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.setting.data.FeedbackFrom
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.DialogRateAppBinding
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import viewmodel.ToastHelper
import activity.dp

class RateAppDialog : BaseDialogFragment(R.layout.dialog_rate_app) {
    /**
     * Bound from the fragment's view, so it is only usable between view creation and destruction,
     * which covers initViews and the click handlers.
     */
    private val binding: DialogRateAppBinding by viewBindings(DialogRateAppBinding::bind)

    /**
     * Created on first access, which happens in goGoogleRate after a star tap, so requireContext
     * runs only once the fragment is attached.
     */
    private val googleRateManager by lazyUnsynchronized { ReviewManagerFactory.create(requireContext()) }

    /**
     * Tapping outside does not close the dialog; a star tap or the later text dismisses it.
     */
    override val canceledOnTouchOutside: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        binding.apply {
            appIcon.setImageResource(com.lanlatix.weparty.R.drawable.ic_launcher)

            // Star 1 has no touch listener because no star sits to its left.
            rate1Icon.setOnClickListener { clickRate(1) }

            rate2Icon.setOnClickListener { clickRate(2) }
            // Returning false leaves the event unconsumed, so star 2 still updates its own pressed
            // state and fires its click; the listener only mirrors the computed state onto star 1.
            rate2Icon.setOnTouchListener { v, event ->
                binding.rate1Icon.isPressed = starPressed(v, event)
                false
            }

            rate3Icon.setOnClickListener { clickRate(3) }
            rate3Icon.setOnTouchListener { v, event ->
                binding.rate1Icon.isPressed = starPressed(v, event)
                binding.rate2Icon.isPressed = starPressed(v, event)
                false
            }

            rate4Icon.setOnClickListener { clickRate(4) }
            rate4Icon.setOnTouchListener { v, event ->
                binding.rate1Icon.isPressed = starPressed(v, event)
                binding.rate2Icon.isPressed = starPressed(v, event)
                binding.rate3Icon.isPressed = starPressed(v, event)
                false
            }

            rate5Icon.setOnClickListener { clickRate(5) }
            rate5Icon.setOnTouchListener { v, event ->
                binding.rate1Icon.isPressed = starPressed(v, event)
                binding.rate2Icon.isPressed = starPressed(v, event)
                binding.rate3Icon.isPressed = starPressed(v, event)
                binding.rate4Icon.isPressed = starPressed(v, event)
                false
            }

            laterText.setOnClickListener { clickLater() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)

        RateAppStatEvent(RateAppStatEvent.RateDialog.SHOW_RATE_DIALOG).report()
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Example: clickRate(3) shows the selected image on stars 1 to 3 and the selector on stars 4
     * and 5, reports STAR_3, opens feedback and dismisses. Only 5 takes the review path.
     */
    private fun clickRate(star: Int) {
        when (star) {
            1 -> {
                binding.rate1Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate2Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate3Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate4Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate5Icon.setImageResource(R.drawable.operation_rate_app_selector)

                RateAppStatEvent(RateAppStatEvent.RateStar.STAR_1).report()

                goFeedback()
                dismiss()
            }

            2 -> {
                binding.rate1Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate2Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate3Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate4Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate5Icon.setImageResource(R.drawable.operation_rate_app_selector)

                RateAppStatEvent(RateAppStatEvent.RateStar.STAR_2).report()

                goFeedback()
                dismiss()
            }

            3 -> {
                binding.rate1Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate2Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate3Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate4Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate5Icon.setImageResource(R.drawable.operation_rate_app_selector)

                RateAppStatEvent(RateAppStatEvent.RateStar.STAR_3).report()

                goFeedback()
                dismiss()
            }

            4 -> {
                binding.rate1Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate2Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate3Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate4Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate5Icon.setImageResource(R.drawable.operation_rate_app_selector)

                RateAppStatEvent(RateAppStatEvent.RateStar.STAR_4).report()

                goFeedback()
                dismiss()
            }

            5 -> {
                binding.rate1Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate2Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate3Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate4Icon.setImageResource(R.drawable.operation_rate_app_select_ic)
                binding.rate5Icon.setImageResource(R.drawable.operation_rate_app_select_ic)

                RateAppStatEvent(RateAppStatEvent.RateStar.STAR_5).report()

                // The host activity is read synchronously inside goGoogleRate and captured by its
                // completion callback, so the dismiss that follows does not clear the activity
                // used to launch the review.
                goGoogleRate()
                dismiss()
            }

            else -> {
                binding.rate1Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate2Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate3Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate4Icon.setImageResource(R.drawable.operation_rate_app_selector)
                binding.rate5Icon.setImageResource(R.drawable.operation_rate_app_selector)
            }
        }
    }

    private fun clickLater() {
        dismiss()
    }

    /**
     * The pressed state the touched star will have once it has handled this event.
     */
    private fun starPressed(v: View, event: MotionEvent): Boolean {
        // The pressed area is the view's bounds grown by the system touch slop on each side.
        // Example: slop 8 px and width 100 px: a move at x = 107 keeps the press, and a move at x
        // = 108 clears it.
        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
        // A touch listener runs before the view's own onTouchEvent, so on DOWN the star is not yet
        // pressed; DOWN therefore returns true directly, MOVE relies on the pressed state from
        // earlier events, and UP, CANCEL and other actions return false.
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_MOVE -> v.isPressed && event.x >= -slop && event.y >= -slop &&
                event.x < v.width + slop && event.y < v.height + slop
            else -> false
        }
    }

    /**
     * Opens the feedback page and shows a tip toast.
     */
    private fun goFeedback() {
        // When the fragment is no longer attached, neither the navigation nor the toast happens.
        val activity = activity ?: return
        Router.createRequest(activity, "/feedback")
            .withString("extra_from", FeedbackFrom.RATE_APP.source)
            .navigate()

        ToastHelper.showToastRes(R.string.operation_rate_app_feedback_tips)
    }

    private fun goGoogleRate() {
        val activity = activity ?: return
        // The request runs asynchronously, and its completion listener handles both outcomes.
        val request = googleRateManager.requestReviewFlow()
        request.addOnCompleteListener { task: Task<ReviewInfo> ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // The completion of this flow does not say whether the user actually left a
                // review, so nothing further is done with it.
                val flow = googleRateManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // Nothing is done once the review flow has finished.
                }
            } else {
                // There was some problem, only log it.
                val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
                Logger3.e(TAG, "goGoogleRate fail, errorCode: $reviewErrorCode, exception: ${task.exception}")
            }
        }
    }

    private fun resetDialogAttributes() {
        // Without a dialog window there is nothing to style, so the method returns early.
        val dialogWindow = dialog?.window ?: return
        dialogWindow.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // The width is the smaller of 270dp and 72% of the screen width. Example: for a 1080 px
        // screen at density 3, 0.72 × 1080 = 777 px and 270dp = 810 px, so the width is 777 px.
        // The height wraps the content.
        dialogWindow.setLayout(minOf(270.dp, (DensityUtil.getScreenWidth() * 0.72f).toInt()), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The modified attributes are assigned back to the window so that the new gravity and dim
        // amount take effect.
        dialogWindow.attributes = dialogWindow.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }

    companion object {
        private const val TAG = "RateApp"
    }
}
