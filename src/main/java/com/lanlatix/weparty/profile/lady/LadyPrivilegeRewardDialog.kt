/*
 * Shows a centered reward dialog whose text is built from a fans count and whose button opens a
 * full-screen web page. `onCreate` calls `Router.instance.inject`, which can fill
 * `rewardFansCount` from the fragment arguments. `initViews` reads that count to build the text,
 * and `onStart` resizes the dialog window.
 */
package com.lanlatix.weparty.profile.lady

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.profile.R
import profile.binding.RewardBinding
import app.util.resource.ResourceUtil
import web.links.WebUrls

class LadyPrivilegeRewardDialog :
    BaseDialogFragment(layoutId = R.layout.fragment_lady_privilege_reward) {

    private val binding by fragmentViewBinding(RewardBinding::bind)

    /**
     * Null falls back to 10 in the reward title.
     */
    var rewardFansCount: Long? = null

    /**
     * Does nothing when the dialog or its window is null.
     */
    private fun resetDialogAttributes() {
        dialog?.window?.let { window ->
            window.setLayout(DensityUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Reassigns the attributes so that the changed gravity and dim take effect on the
            // window.
            window.attributes = window.attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()

        val fansCount = rewardFansCount
        val rewardTitle = ResourceUtil.getString(
            R.string.profile_lady_privilege_avatar_reward,
            fansCount ?: 10L
        )
        val rewardDesc = ResourceUtil.getString(R.string.profile_lady_privilege_more_desc)
        // The title and the description are joined as two lines in one text view.
        binding.tvRewardDesc.text = "$rewardTitle\n$rewardDesc"

        binding.btnLearnMore.setOnClickListener {
            // If the fragment has no activity, the click is ignored.
            val activity = activity ?: return@setOnClickListener
            Router.instance.createRequest(activity, "/web/full_screen")
                .putExtra("extra_url", WebUrls.ladyUrl)
                .start()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after `super.onStart()`, so the dialog's window is set up before it is resized.
        resetDialogAttributes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }
}
