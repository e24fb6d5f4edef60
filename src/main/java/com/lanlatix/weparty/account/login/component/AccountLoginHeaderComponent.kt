package com.lanlatix.weparty.account.login.component

import androidx.lifecycle.LifecycleOwner
import app.account.binding.FeedbackHeaderBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router

/**
 * Wires the header's back and feedback buttons to the host activity. Back finishes the activity,
 * and feedback routes to "/feedback". If hostActivity is null at onCreate, the feedback listener
 * is never set.
 */
class AccountLoginHeaderComponent(lifecycleOwner: LifecycleOwner, private val binding: FeedbackHeaderBinding) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        binding.backIc.setOnClickListener {
            hostActivity?.finish()
        }
        hostActivity?.let { activity ->
            binding.feedback.setOnClickListener {
                Router.instance.createRequest(activity, "/feedback").start()
            }
        }
    }
}
