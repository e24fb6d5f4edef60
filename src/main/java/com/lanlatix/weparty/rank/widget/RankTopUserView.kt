/*
 * ViewSwitcher that shows groups of up to three user avatars (center, left, right) and, while
 * auto-roll is on, flips to the next group on a timer. setUserInfos stores the groups, binds group
 * currentIndex to the visible child and can start rolling. Each AutoSwitchTask run binds the
 * following group into the hidden child, animates to it, advances currentIndex and reschedules
 * itself. autoRollEnabled gates every scheduling path, so stopAutoRoll halts rolling. The task
 * reaches the view only through a WeakReference.
 */
package com.lanlatix.weparty.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.annotation.DrawableRes
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.rank.export.R
import rankbinding.RankTopUserItemBinding
import java.lang.ref.WeakReference

class RankTopUserView(
    context: Context,
    attrs: AttributeSet?
) : ViewSwitcher(context, attrs) {

    companion object {
        private const val DELAY = 3_000L
    }

    private var userInfoLists: List<List<UserInfo>>? = null

    /**
     * Index into userInfoLists of the group bound to the currently shown child.
     */
    private var currentIndex = 0

    private val autoRollTask by lazy {
        AutoSwitchTask(this@RankTopUserView)
    }

    private var autoRollEnabled = false

    private var defaultAvatarRes: Int? = null

    private fun createItemView(): View = RankTopUserItemBinding.inflate(
        LayoutInflater.from(context), null, false
    ).root

    // -1 when the list is empty, 0 when no list is set
    private val nextIndex: Int
        get() {
            // With 3 groups and currentIndex 2 the result is (2 + 1) % 3 = 0, wrapping back to the
            // first group.
            val size = userInfoLists?.size ?: return 0
            if (size == 0) return -1
            return (currentIndex + 1) % size
        }

    private val introsSize: Int get() = userInfoLists?.size ?: 0

    private fun setDefaultAvatar(imageView: NetworkImageView) {
        val hierarchy = imageView.hierarchy
        // The placeholder uses the custom default avatar if one is set, but the failure image is
        // always the common default.
        hierarchy.setPlaceholderImage(defaultAvatarRes ?: com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
        hierarchy.setFailureImage(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
    }

    init {
        setFactory(::createItemView)
        setInAnimation(context, R.anim.rank_top_user_in_anim)
        setOutAnimation(context, R.anim.rank_top_user_out_anim)
    }

    fun setDefaultAvatarResource(@DrawableRes avatarRes: Int) {
        defaultAvatarRes = avatarRes
    }

    fun setUserInfos(
        intros: List<List<UserInfo>>?,
        autoRoll: Boolean = true,
        delay: Long = DELAY,
    ) {
        reset()
        currentIndex = 0
        userInfoLists = intros
        setCurrentView()
        if (autoRoll) {
            startAutoRoll(delay, resetIndex = true)
        }
    }

    fun scheduleAutoSwitch(delay: Long) {
        // With zero or one group there is nothing to switch to, so no task is posted.
        if (introsSize <= 1) {
            return
        }
        if (!autoRollEnabled) return
        // Removing first keeps at most one pending posting of the task for this view.
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, delay)
    }

    fun getUserInfoList(index: Int): List<UserInfo>? {
        return userInfoLists?.getOrNull(index)
    }

    fun loadAvatar(imageView: NetworkImageView, userInfo: UserInfo?) {
        if (userInfo != null) {
            // An empty url shows the common default even when a custom default avatar was set;
            // only a null user uses the custom one.
            if (userInfo.url.isEmpty()) {
                imageView.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
            } else {
                imageView.setImageUrl(userInfo.url)
            }
        } else {
            imageView.setActualImageResource(defaultAvatarRes ?: com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
        }
    }

    fun setCurrentView() {
        val view = currentView
        // The cast holds because ViewSwitcher is a FrameLayout; centering is reapplied every time
        // a child is bound.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        bindAvatars(view, getUserInfoList(currentIndex))
    }

    fun showNextView() {
        val view = nextView
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        // Binds the list at nextIndex; the task advances currentIndex only after this call
        // returns.
        bindAvatars(view, getUserInfoList(nextIndex))
        showNext()
    }

    /**
     * resetIndex only resets the index; it does not rebind the visible child.
     */
    fun startAutoRoll(delay: Long = DELAY, resetIndex: Boolean = false) {
        if (resetIndex) {
            currentIndex = 0
        }
        autoRollEnabled = true
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, delay)
    }

    fun stopAutoRoll() {
        autoRollEnabled = false
        removeCallbacks(autoRollTask)
    }

    fun bindAvatars(view: View, userInfos: List<UserInfo>?) {
        // The factory inflates both children from RankTopUserItemBinding, so bind works on either
        // one; in a group smaller than three, the missing positions get a null user and show the
        // default avatar.
        val binding = RankTopUserItemBinding.bind(view)
        setDefaultAvatar(binding.avatarCenter)
        loadAvatar(binding.avatarCenter, userInfos?.getOrNull(0))
        setDefaultAvatar(binding.avatarLeft)
        loadAvatar(binding.avatarLeft, userInfos?.getOrNull(1))
        setDefaultAvatar(binding.avatarRight)
        loadAvatar(binding.avatarRight, userInfos?.getOrNull(2))
    }

    class AutoSwitchTask(reference: RankTopUserView) : Runnable {
        private val reference: WeakReference<RankTopUserView> by lazy { WeakReference(reference) }

        override fun run() {
            val view = reference.get() ?: return
            if (!view.autoRollEnabled) {
                return
            }
            view.showNextView()
            // This is re-checked after switching; if rolling was stopped in the meantime,
            // currentIndex is not advanced and nothing is rescheduled.
            if (!view.autoRollEnabled) {
                return
            }
            val nextIndex = view.nextIndex
            if (nextIndex == -1) {
                return
            }
            view.currentIndex = nextIndex
            // Rescheduling always uses DELAY, so a custom delay passed to setUserInfos or
            // startAutoRoll applies only to the first switch.
            view.scheduleAutoSwitch(DELAY)
        }
    }

}
