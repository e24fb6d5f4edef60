/*
 * Drives the right-hand buttons of a top bar from couple user data held in a view model shared
 * with the host activity. On create it starts observing that data. A success with a partner, when
 * listener.isUserSelf() is true, shows a more-menu button and a dress button. Any other success,
 * or a failure, shows only a question icon that opens a full-screen web page. The more-menu popup
 * offers that same page plus a divorce or relieve action, chosen by whether the status counts as
 * married.
 */
package com.lanlatix.weparty.couple.comp

import activity.intToInt
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2 as DataResource
import app.util.resource.ResourceUtil
import couple.databinding.LoveHouseMoreMenuBinding
import couple.databinding.TopBarBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.couple.data.LoveHouseType
import app.couple.callback.CoupleProfileCallback
import popup.PopupFactory as PopupBuilder
import web.links.WebUrls

/**
 * The binding and listener are supplied by the caller, and the listener answers both the self
 * check and the edit, unlock and relieve actions.
 */
class LoveHouseHeaderComp(
    lifecycleOwner: LifecycleOwner,
    val binding: TopBarBinding,
    private val listener: CoupleProfileCallback,
) : ViewComponent(lifecycleOwner) {

    // Shared with the host activity's view model store
    private val coupleViewModel by createViewModelLazy(
        CoupleViewModel::class,
        { hostActivity!!.viewModelStore },
        { CoupleViewModelFactory() }
    )

    private fun initViews() {

    }

    private fun observeViewModel() {
        // Results that are neither Success nor Failure match no branch, so the bar keeps whatever
        // buttons it last showed.
        coupleViewModel.coupleUserLiveData.observe(viewLifecycleOwner) {
            if (it is DataResource.Success) {
                val userInfo = it.data
                // Either condition is enough: a user without a partner, or a user who is not the
                // listener's self, both get the help icon and no second button.
                if (userInfo.status == LoveHouseType.NoCouplePartner.status || !listener.isUserSelf()) {
                    binding.topBar.hideRight1View()
                    binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                    binding.topBar.rightView.setOnClickListener {
                        openFullScreenWeb()
                    }
                } else {
                    binding.topBar.setRightDrawable(R.drawable.couple_love_house_more_ic)
                    binding.topBar.rightView.setOnClickListener { showMoreMenuPopup(userInfo) }
                    binding.topBar.setRight1Drawable(R.drawable.couple_love_house_dress_ic)
                    binding.topBar.right1View.setOnClickListener {
                        listener.onEditCoupleClick()
                    }
                }
            } else if (it is DataResource.Failure) {
                // The right1 view is hidden here so a dress button left from an earlier success
                // does not stay visible after a failure.
                binding.topBar.hideRight1View()
                binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                binding.topBar.rightView.setOnClickListener {
                    openFullScreenWeb()
                }
            }
        }
    }

    fun openFullScreenWeb() {
        // Does nothing when hostActivity is null, so a click after the component loses its
        // activity is ignored.
        hostActivity?.let {
            Router.instance.createRequest(it, "/web/full_screen")
                .withString("extra_url", WebUrls.couplePrivilegeUrl)
                .navigate()
        }
    }

    fun isAfterMarried(userInfo: CoupleUserInfo) = userInfo.status == LoveHouseType.AfterMarried.status

    fun showMoreMenuPopup(userInfo: CoupleUserInfo) {
        val themedContext = hostActivity ?: return
        val popupBinding = LoveHouseMoreMenuBinding.inflate(LayoutInflater.from(themedContext), null, false)
        // The label is set before the popup is shown; its click handler below makes the same
        // married check again.
        popupBinding.tvDivorce.text = ResourceUtil.getString(if (isAfterMarried(userInfo)) R.string.couple_divorce else R.string.couple_relieve_cp)
        PopupBuilder.create(themedContext)
            .setContentView(popupBinding.root)
            .setDirection(1)
            .setGravity(Gravity.END)
            .setShowArrow(false)
            .setFocusable(false)
            .setOutsideTouchable(false)
            .setOffsetX(20.intToInt())
            .setOffsetY(20.intToInt())
            .setBackgroundColor(ContextCompat.getColor(themedContext, com.lanlatix.weparty.R.color.transparent))
            .setAnimationStyle(0)
            .show(binding.topBar.rightView)
            .apply {
                // The popup is dismissed after navigation starts, inside apply so dismiss is the
                // shown popup's own method.
                popupBinding.tvRules.setOnClickListener {
                    openFullScreenWeb()
                    dismiss()
                }
                popupBinding.tvDivorce.setOnClickListener {
                    if (isAfterMarried(userInfo)) {
                        // The bar is reset to the no-partner look only inside the unlock callback,
                        // so it changes only if the listener invokes it.
                        listener.unlockPosition {
                            binding.topBar.hideRight1View()
                            binding.topBar.setRightDrawable(R.drawable.couple_guard_question_ic)
                            binding.topBar.rightView.setOnClickListener {
                                openFullScreenWeb()
                            }
                        }
                    } else {
                        listener.relieveFriend(userInfo.uid, userInfo.intimacyId)
                    }
                    // Runs right after either action is started, without waiting for the unlock
                    // callback or the relieve result.
                    dismiss()
                }
            }
    }

    override fun onCreate() {
        super.onCreate()
        // The view setup runs before observing, so any initial view state exists before the first
        // data update applies.
        initViews()
        observeViewModel()
    }
}
