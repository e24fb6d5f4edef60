/*
 * Drives the invitation title block by filling the title and profile view from the view model's
 * info and loading the current user's avatar frame to set the view model's share code. Both
 * observers end by calling triggerRefresh on the view model. onCreate sets up the views, starts a
 * forced load, then observes the info. Clicks on the refresh icon are throttled and start an
 * unforced reload plus a share-data refresh.
 */
package com.lanlatix.weparty.operation.invite.comp

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.operation.R
import app.ui.binding.InviteTitleBinding
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import app.profile.repo.ProfileDecorRepo
import app.util.resource.ResourceUtil
import app.common.data.Result2

class BigSupportInviteInvitationComp(
    lifecycleOwner: LifecycleOwner,
    val binding: InviteTitleBinding
) : ViewComponent(lifecycleOwner) {

    companion object

    private val viewModel by viewModels<BigSupportInviteViewModel>()

    /**
     * Nullable; when it is null, loadAvatarFrame still loads the invite info but fetches no decor.
     */
    private val userDecorViewModel: ProfileDecorRepo?
            by lazy { ProfileModule.observeUserRelation(viewModelStoreOwner) }

    /**
     * Time of the last accepted click; starting at 0 lets the first click through.
     */
    private var lastClickTime = 0L

    private fun setupViews() {
        binding.apply {
            tvTitle.setMarqueeEnable(true, TextUtils.TruncateAt.END)
            ivRefreshProfile.setOnClickListener { onAvatarClick() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        viewModel.infoLiveData.observe(viewLifecycleOwner) {
            val info = it?.profileData
            binding.tvTitle.text =
                ResourceUtil.getString(R.string.operation_big_support_invitation_title, info?.userInfo?.name.orEmpty())
            binding.vProfileView.setProfileInfo(info?.userInfo, info?.fansNum, info?.medalItems)
            // Medal URLs become the invite tags; missing info or missing medals give an empty
            // list.
            viewModel.inviteTags = info?.medalItems?.map { medalInfo -> medalInfo.url }.orEmpty()

            viewModel.triggerRefresh()
        }
    }

    fun onAvatarClick() {
        val time = System.currentTimeMillis()
        // Ignore repeated clicks within 3 seconds
        if (time - lastClickTime < 3 * 1000L) {
            return
        }
        lastClickTime = time

        binding.ivRefreshProfile.animate().rotationBy(360f).setDuration(600).start()
        loadAvatarFrame(forceRefresh = false)
        viewModel.refreshShareData()
    }

    fun loadAvatarFrame(forceRefresh: Boolean) {
        viewModel.loadBigSupportInviteInfo(forceRefresh)
        // Passes !forceRefresh as the third argument, so a forced load sends false and a
        // click-driven load sends true.
        userDecorViewModel?.getDecor(ProfileModule.currentUid, DecorType.AVATAR_FRAME, !forceRefresh)?.observe(viewLifecycleOwner) {
            val decor = (it as? Result2.Success)?.data
            // Only an avatar frame supplies a share code; failures and other decor types clear it to
            // "".
            if (decor is AvatarFrameDecor) {
                viewModel.shareCode = decor.url
            } else {
                viewModel.shareCode = ""
            }
            // The frame view is refreshed whether or not a frame was found.
            binding.vProfileView.setAvatarFrame(ProfileModule.currentUid)
            viewModel.triggerRefresh()
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
        loadAvatarFrame(forceRefresh = true)
        observeViewModel()
    }
}
