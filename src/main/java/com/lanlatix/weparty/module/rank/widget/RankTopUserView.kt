/*
 * Shows top-ranked avatars in groups and cycles through the groups. Each group is bound to one of
 * the switcher's two inflated children, with the first user in the center, the second on the left
 * and the third on the right. setUserInfos resets the index and binds the current child, and
 * startRolling posts the first switch. Each run of the task binds the hidden child, shows it,
 * advances currentIndex and posts itself again while more than one group exists.
 */
package com.lanlatix.weparty.module.rank.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.annotation.DrawableRes
import app.binding2.RankTopUserBinding
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import java.lang.ref.WeakReference

class RankTopUserView(context: Context, attrs: AttributeSet?) : ViewSwitcher(context, attrs) {

    /**
     * One task instance is kept so that removeCallbacks cancels the exact runnable that
     * postDelayed queued.
     */
    private val autoRollTask by lazyUnsynchronized { AutoSwitchTask(this) }

    private var userInfoGroups: List<List<UserInfo>>? = null
    private var defaultAvatarRes: Int? = null
    private var rolling: Boolean = false
    private var currentIndex: Int = 0

    init {
        // setFactory creates both children at once. The children are inflated without a parent, so
        // the switcher gives them FrameLayout.LayoutParams, which the casts below rely on.
        setFactory { createContentView(this) }
        setInAnimation(context, R.anim.rank_top_user_in_anim)
        setOutAnimation(context, R.anim.rank_top_user_out_anim)
    }

    private val introsSize: Int
        get() = userInfoGroups?.size ?: 0

    private fun bindAvatars(view: View, infos: List<UserInfo>?) {
        RankTopUserBinding.bind(view).run {
            setDefaultAvatar(avatarCenter)
            bindAvatar(avatarCenter, infos?.getOrNull(0))

            setDefaultAvatar(avatarLeft)
            bindAvatar(avatarLeft, infos?.getOrNull(1))

            setDefaultAvatar(avatarRight)
            bindAvatar(avatarRight, infos?.getOrNull(2))
        }
    }

    /**
     * No user gives the custom default or the common one. An empty url gives the common default.
     * An enabled rank-mystery setting shows the mystery drawable instead of the url. Otherwise the
     * url is loaded.
     */
    private fun bindAvatar(userAvatarView: NetworkImageView, userInfo: UserInfo?) {
        if (userInfo != null) {
            if (userInfo.url.isNotEmpty()) {
                val isRankMysteryOpen = userInfo.userSvipConfigInfo?.isRankMysteryOpenEnabled() ?: false
                if (!isRankMysteryOpen) {
                    userAvatarView.setImageUrl(userInfo.url)
                } else {
                    userAvatarView.setActualImageResource(R.drawable.common_default_avatar_mystery_ic)
                }
            } else {
                userAvatarView.setActualImageResource(R.drawable.common_default_avatar_ic)
            }
        } else {
            userAvatarView.setActualImageResource(defaultAvatarRes ?: R.drawable.common_default_avatar_ic)
        }
    }

    /**
     * The placeholder follows the custom default, but the failure image is always the common
     * default. A resource set later appears only on the next bind.
     */
    private fun setDefaultAvatar(view: NetworkImageView) {
        view.hierarchy.setPlaceholderImage(defaultAvatarRes ?: R.drawable.common_default_avatar_ic)
        view.hierarchy.setFailureImage(R.drawable.common_default_avatar_ic)
    }

    /**
     * Binds the group at the next index; AutoSwitchTask advances the index only after the
     * switch.
     */
    private fun showNextInfo() {
        val view = nextView
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        bindAvatars(view, userInfoGroups?.getOrNull(getNextIndex()))
        showNext()
    }

    private fun refreshCurrentView() {
        val view = currentView
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        bindAvatars(view, userInfoGroups?.getOrNull(currentIndex))
    }

    /**
     * Null groups give 0, and an empty list gives -1, which stops the task. Otherwise the index
     * wraps: with 3 groups and currentIndex 2, the next is (2+1)%3 = 0.
     */
    private fun getNextIndex(): Int {
        val size = userInfoGroups?.size ?: return 0
        if (size == 0) return -1
        return ((currentIndex + 1) % size)
    }

    /**
     * With one group or none, no further switch is queued, although rolling stays true.
     */
    private fun scheduleAutoRoll(delayMillis: Long) {
        if (introsSize > 1 && rolling) {
            removeCallbacks(autoRollTask)
            postDelayed(autoRollTask, delayMillis)
        }
    }

    fun getUserInfosAt(index: Int) = userInfoGroups?.getOrNull(index)

    fun setDefaultAvatarResource(@DrawableRes resId: Int) {
        defaultAvatarRes = resId
    }

    fun setUserInfos(userInfoGroups: List<List<UserInfo>>?, autoRoll: Boolean = true, switchInterval: Long = 3000L) {
        reset()
        currentIndex = 0
        this.userInfoGroups = userInfoGroups
        refreshCurrentView()
        if (autoRoll) {
            startRolling(switchInterval, true)
        }
    }

    /**
     * The group count is not checked, so with a single group the first run still switches once to
     * that same group.
     */
    fun startRolling(switchInterval: Long = 3000L, isReset: Boolean = false) {
        if (isReset) {
            currentIndex = 0
        }
        rolling = true
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, switchInterval)
    }

    fun stopRolling() {
        rolling = false
        removeCallbacks(autoRollTask)
    }

    /**
     * Keeps rolling only while the view is attached, shown and has more than one group to switch
     * between; otherwise rolling stops.
     */
    fun updateRollState() {
        if (isAttachedToWindow && isShown && introsSize > 1) {
            if (!rolling) startRolling()
        } else {
            stopRolling()
        }
    }

    private class AutoSwitchTask(view: RankTopUserView) : Runnable {
        /**
         * The view is held weakly, so a task still in the queue does not keep the view alive.
         */
        private val reference by lazyUnsynchronized { WeakReference(view) }

        override fun run() {
            val view = reference.get() ?: return
            if (!view.rolling) return
            view.showNextInfo()
            // Checked again after the switch so that a cleared flag neither advances the index nor
            // reposts the task.
            if (!view.rolling) return
            val next = view.getNextIndex()
            if (next == -1) return
            view.currentIndex = next
            view.scheduleAutoRoll(3000L)
        }
    }
    
    companion object {
        private fun createContentView(view: RankTopUserView): View {
            return RankTopUserBinding.inflate(LayoutInflater.from(view.context), null, false).root
        }
    }
}
