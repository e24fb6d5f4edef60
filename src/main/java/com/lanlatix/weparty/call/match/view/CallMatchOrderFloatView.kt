/*
 * Shows an incoming match order as a floating window across the top of the screen, with the
 * launcher's avatar, gender badge and gender tip, and buttons to take or dismiss the order.
 * onCreate inflates the binding, wires the buttons and loads the launcher's profile, and
 * updateBaseFloatData reloads it for new order data. The profile comes from a lazily obtained
 * repo, observed with this view as owner, and each result rewrites the bound views. Visibility is
 * recomputed on creation and on every activity change, so the window is gone over activities
 * routed at /login and /call/chat.
 */
package com.lanlatix.weparty.call.match.view

import activity.setInvisible
import activity.setVisible
import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.call.binding.MatchOrderBinding
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.option.ItemData
import app.profile.repo.UserInfoRepo
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender

class CallMatchOrderFloatView(callMatchOrderFloatData: CallMatchOrderFloatData) : BaseFloatView(callMatchOrderFloatData) {
    companion object {
        // Activities on top of which the float view stays hidden
        private val excludedActivities = hashSetOf<String>().apply {
            // Built once when the companion initializes; a route that resolves to no class adds
            // nothing to the set.
            Router.instance.getRouteClass("/login")?.let {
                add(it.name)
            }
            Router.instance.getRouteClass("/call/chat")?.let {
                add(it.name)
            }
        }
    }

    var callMatchOrderFloatData: CallMatchOrderFloatData = callMatchOrderFloatData
    private var binding: MatchOrderBinding? = null

    /**
     * The repo is obtained only on first read of profileViewModel, with this view passed as the
     * observer.
     */
    private val profileViewModelLazy = lazyUnsynchronized { ProfileModule.observeDecorState(this) }

    private val layoutParamHeight: Int
        get() = DensityUtil.dp2px(198f)

    private val layoutParamWidth: Int
        get() = DensityUtil.screenWidth()

    private val profileViewModel: UserInfoRepo?
        get() = profileViewModelLazy.value

    private val show: Boolean
        get() {
            // With no known top activity the float is treated as hidden.
            val topActivity = windowManager?.getActivity()?.get() ?: return false
            return !excludedActivities.contains(topActivity.javaClass.name)
        }

    private fun onTakeOrderClick(view: View) {
        // Reads the current base data rather than the constructor field, so a later update is the
        // order that gets taken. Other data types do nothing.
        val data = baseFloatData as? CallMatchOrderFloatData ?: return
        Router.instance.createRequest(context, "/call/match/take_order")
            .withString("order_id", data.orderInfo.orderId)
            .withInt("user_type", data.userType)
            .navigate()
        // The float closes after navigating, so one order cannot be taken twice from it.
        hide("")
    }

    private fun onCloseClick(view: View) {
        hide("")
    }

    /**
     * Full screen width, 198dp tall, pinned top-left. Not focusable and not touch-modal, so
     * touches outside reach the app beneath.
     */
    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = layoutParamWidth
            height = layoutParamHeight
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = 0
        }
    }

    override fun updateBaseFloatData(baseFloatData: ItemData) {
        // Non-order data is ignored entirely, keeping the previous order shown.
        if (baseFloatData !is CallMatchOrderFloatData) return
        super.updateBaseFloatData(baseFloatData)
        loadUserInfo(baseFloatData.orderInfo.launcherUid)
    }

    private fun loadUserInfo(uid: Long) {
        // Each emission rewrites the views. Before onCreate the binding is null and the safe calls
        // skip the updates.
        profileViewModel?.fetchUserInfo(uid)?.observe(this) {
            if (it is Result2.Success) {
                binding?.avatarView?.setImageUrl(it.data.url, 12)
                binding?.sexLayout?.setVisible()
                // Any gender value other than female falls through to the male badge and tip.
                if (it.data.gender == Gender.FEMALE.gender) {
                    binding?.sexLayout?.setBackgroundResource(R.drawable.common_sex_female_bg)
                    binding?.sexIv?.setImageResource(R.drawable.common_female_ic)
                    binding?.matchTipTv?.text =
                        ResourceUtil.getString(com.lanlatix.weparty.call.R.string.call_match_order_tip, ResourceUtil.getString(R.string.common_woman))
                } else {
                    binding?.sexLayout?.setBackgroundResource(R.drawable.common_sex_male_bg)
                    binding?.sexIv?.setImageResource(R.drawable.common_male_ic)
                    binding?.matchTipTv?.text = ResourceUtil.getString(
                        com.lanlatix.weparty.call.R.string.call_match_order_tip,
                        ResourceUtil.getString(R.string.common_man)
                    )
                }
            } else {
                // A non-success result clears the avatar and tip. The badge is made invisible, so
                // it keeps its space in the layout.
                binding?.avatarView?.setImageUrl(null)
                binding?.sexLayout?.setInvisible()
                binding?.matchTipTv?.text = null
            }
        }
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        // GONE removes the float while an excluded activity is on top, and it returns on the next
        // change.
        visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate() {
        super.onCreate()
        binding = MatchOrderBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)
        visibility = if (show) View.VISIBLE else View.GONE
        binding!!.answerBtn.setOnClickListener {
            onTakeOrderClick(it)
        }
        binding!!.neglectBtn.setOnClickListener {
            onCloseClick(it)
        }
        // Uses the constructor data, since updateBaseFloatData may not have run yet.
        loadUserInfo(callMatchOrderFloatData.orderInfo.launcherUid)
    }
}
