/*
 * Lets the signed-in user choose profile cover images and save them. loadData builds a grid-backed
 * ChooseMultiPhotoViewComp, then a coroutine loads the current covers into it. Images returned by
 * selectImageObserver go into that same component. The save button reads the picked photos from
 * it, shows a loading dialog and calls ProfileViewModel.updateProfileCover. The selfUserInfo
 * observer then closes the dialog and either toasts success and finishes, or toasts the failure.
 * Until photoComp exists, image results and picked photos are skipped through null-safe calls.
 */
package com.lanlatix.weparty.profile.cover

import activity.intToInt
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.profile.model.ProfileEditPhotoItemData
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as clickWithTrigger
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.UploadCoverDecor
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.decorate.manager.getUserDecorManager
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch
import level.medal.SvipUtils
import profile.binding.ChooseProfileCoverBinding
import viewmodel.ToastHelper

class ChooseProfileCoverActivity : BaseActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { ChooseProfileCoverBinding.inflate(layoutInflater) }

    private val userInfo: UserInfo? by lazyUnsynchronized { ProfileModule.getCurrentUserInfo() }

    private var photoComp: ChooseMultiPhotoViewComp? = null

    private val viewModel: ProfileViewModel by viewModels()

    private val selectImageObserver: ImageSelectLauncher by lazyUnsynchronized {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                key: String?,
                url: String?,
                mediaType: MediaType,
                extra: List<MediaInfo>?,
            ) {
                // If photoComp has not been created yet, the selected image is silently dropped.
                photoComp?.addSelectedImage(source, key, url)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.saveButton.clickWithTrigger {
            // Without current user info the tap does nothing and no loading dialog appears.
            val user = userInfo ?: return@clickWithTrigger
            val photos = photoComp?.getPickedPhotos()
            showLoadingDialog()
            viewModel.updateProfileCover(user, photos)
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.selfUserInfo.observe(this) { result ->
            dismissLoadingDialog()
            when (result) {
                is Result2.Success -> {
                    ToastHelper.showToastResDuration(R.string.profile_save_success, 0)
                    finish()
                }

                is Result2.Failure -> {
                    ToastHelper.showFailure(result)
                }

                else -> ToastHelper.showToastResDuration(R.string.profile_save_fail, 0)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        binding.coverTip.text = ResourceUtil.getString(
            R.string.profile_choose_cover_tips,
            SvipUtils.getSvipTenLevelHint()
        )
        binding.coverList.also {
            // The three columns must match the span count of 3 given to GridSpacingDecoration, or
            // the spacing will not line up with the grid.
            it.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            it.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    8.intToInt(),
                    8.intToInt(),
                    false
                )
            )
        }
        photoComp = ChooseMultiPhotoViewComp("3", selectImageObserver, this, binding.coverList).apply {
            val user = userInfo
            // GIFs are allowed only when the user's level is at least 20 and the SVIP check also
            // passes; a missing user counts as level 0. For example, level 25 with SVIP passes,
            // while level 19 does not.
            setGifEnable((user?.level ?: 0) >= 20 && SvipUtils.isSvipSixOrAbove2())
            // Only at level 27 or above is the limit raised to 6; otherwise the component keeps
            // its own limit.
            if ((user?.level ?: 0) >= 27) {
                setMaxPhotoCount(6)
            }
        }
        // 加载已经选中的封面
        lifecycleScope.launch {
            val uf = userInfo ?: return@launch
            val manager = getUserDecorManager()
            // A non-empty UploadCoverDecor list takes priority. Otherwise personalCoverList is
            // used if non-empty, else personalCover if non-empty. A failed fetch uses the same
            // fallback. Example: success with an empty list, null personalCoverList and
            // personalCover "a" gives one URL.
            val newCoverSet = manager.getDecor(uf.uid, DecorType.USER_UPLOAD_COVER, false)
            val coverList = ArrayList<String>()
            if (newCoverSet is Result2.Success) {
                val data = newCoverSet.data
                if (data is UploadCoverDecor && data.list.isNotEmpty()) {
                    coverList.addAll(data.list)
                } else {
                    if (uf.personalCoverList?.isNotEmpty() == true) {
                        coverList.addAll(uf.personalCoverList ?: emptyList())
                    } else if ((uf.personalCover?.length ?: 0) > 0) {
                        coverList.add(uf.personalCover ?: "")
                    }
                }
            } else {
                if (uf.personalCoverList?.isNotEmpty() == true) {
                    coverList.addAll(uf.personalCoverList ?: emptyList())
                } else if ((uf.personalCover?.length ?: 0) > 0) {
                    coverList.add(uf.personalCover ?: "")
                }
            }
            // 重新回显
            val list = mutableListOf<ProfileEditPhotoItemData>()
            // This entry is built from three nulls and true and always precedes the covers, so the
            // first cover lands at position 1.
            list.add(ProfileEditPhotoItemData(null, null, null, true))
            coverList.forEach { url ->
                list.add(ProfileEditPhotoItemData(url))
            }
            // This runs only after the suspend fetch returns; lifecycleScope cancels it if the
            // activity is destroyed first.
            photoComp?.appendPhotos(list)
        }
    }
}
