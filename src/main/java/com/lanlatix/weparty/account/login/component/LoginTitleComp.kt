/*
 * Wires a title bar when the component is created. The back icon finishes the host activity, and
 * the feedback view opens the /feedback route through FragmentRouter. The feedback listener is
 * attached only if a host activity exists during onCreate. Otherwise tapping feedback does
 * nothing, while back still works because it looks up the activity on each click.
 */
package com.lanlatix.weparty.account.login.component

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.FragmentRouter
import app.account.binding.FeedbackHeaderBinding as LoginTitleBinding

class LoginTitleComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LoginTitleBinding
) : ViewComponent(lifecycleOwner) {

    override fun onCreate() {
        super.onCreate()
        binding.backIc.setOnClickListener { onBackClick(it) }
        getHostActivity()?.let { handler ->
            binding.feedback.setOnClickListener { onFeedbackClick(handler, it) }
        }
    }

    private fun onBackClick(view: View) {
        getHostActivity()?.finish()
    }

    private fun onFeedbackClick(activity: FragmentActivity, view: View) {
        FragmentRouter.build(activity, "/feedback").start()
    }

}
