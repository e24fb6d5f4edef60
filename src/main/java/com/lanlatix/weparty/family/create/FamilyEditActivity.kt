/*
 * Lets the current user edit their family. loadData fetches the family info and fills the name,
 * announcement, join mode, level limit and tag inputs, showing the tag inputs only from family
 * level 2. Picking an image opens the image selector, and the chosen cover is shown here and kept
 * for submission. updateFamily checks that name and announcement are filled, sends cover, name,
 * announcement and tag through FamilyManageViewModel, and closes on success. The component fields
 * are lateinit and set in initPresenter, so reading them before that call throws.
 */
package com.lanlatix.weparty.family.create

import activity.setGone as gone
import activity.setVisible as visible
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.create.comp.FamilyAnnouncementEditComp
import com.lanlatix.weparty.family.create.comp.FamilyJoinLeveRequirementSelectComp
import com.lanlatix.weparty.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.weparty.family.create.comp.FamilyNameComponent
import com.lanlatix.weparty.family.create.comp.FamilyTagComponent
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.family.data.FamilyAttr
import com.lanlatix.weparty.family.data.FamilyJoinMode
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unSyncLazy
import app.family.databinding.FamilyCreateBinding
import family.viewmodel.FamilyViewModelFactory
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class FamilyEditActivity : BaseActivity() {

    /**
     * Holds the path, not the url, of the last accepted cover. It stays null if no image was
     * picked on this screen, and updateFamily then passes null.
     */
    var coverUrl: String? = null

    private lateinit var familyNameEditComp: FamilyNameComponent

    private lateinit var familyAnnouncementEditComp: FamilyAnnouncementEditComp

    /**
     * initViews hands this same instance to setContentView, so views reached through it are the
     * ones on screen.
     */
    private val binding: FamilyCreateBinding by lazy(LazyThreadSafetyMode.NONE) {
        FamilyCreateBinding.inflate(layoutInflater)
    }

    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    private lateinit var familyTagEditComp: FamilyTagComponent

    /**
     * Collects every accepted cover path, duplicates included, so onDestroy can pass them all to
     * clearFiles.
     */
    private val uploadedCovers = arrayListOf<String>()

    /**
     * 媒体选择器观察者
     */
    private val selectImageObserver by unSyncLazy {
        // Registered on activityResultRegistry and added as a lifecycle observer in loadData.
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                path: String?,
                url: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // Results of any other media type are ignored.
                if (mediaType == MediaType.IMAGE) {
                    showCover(path, url)
                }
            }
        }
    }

    private fun showCover(path: String?, url: String?) {
        // Both path and url must be non-empty, or the pick is dropped and the previous cover
        // stays.
        if (!path.isNullOrEmpty()) {
            if (!url.isNullOrEmpty()) {
                uploadedCovers.add(path)
                coverUrl = path
                binding.familyCover.setImageUrl(url)
            }
        }
    }

    /**
     * Fills the common_must_fill template with the label of the missing field.
     */
    private fun showMustFillToast(@StringRes res: Int) {
        val msg = ResourceUtil.getString(
            com.lanlatix.weparty.R.string.common_must_fill,
            ResourceUtil.getString(res)
        )
        ToastHelper.showToast(msg)
    }

    override fun initPresenter() {
        super.initPresenter()
        familyNameEditComp = FamilyNameComponent(this, binding.familyNameEdit)
        familyNameEditComp.register()

        familyAnnouncementEditComp = FamilyAnnouncementEditComp(this, binding.familyAnnouncementEdit)
        familyAnnouncementEditComp.register()

        // The join mode and level requirement components are not kept in fields, since nothing
        // here reads them after register.
        FamilyJoinModeSelectComp(this, binding.joinModeSelect).register()

        FamilyJoinLeveRequirementSelectComp(this, binding.joinLevelRequirementSelect).register()

        familyTagEditComp = FamilyTagComponent(this, binding.familyTagEdit, binding.familyTagPreview)
        familyTagEditComp.register()
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The status bar is transparent and content is drawn under it, so its height becomes the
        // top bar's margin and is added to the cover's margin, e.g. 24 px with a 16 px cover
        // margin gives 40.
        val topMargin = StatusBarUtil.getStatusBarHeight(this)
        val lp = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = topMargin
        binding.topBar.setToWhiteMode()
        binding.topBar.setTransparentBg()
        binding.topBar.setTitle(R.string.family_edit)
        binding.topBar.backCallback = { finish() }
        val clp = binding.familyCover.layoutParams as ConstraintLayout.LayoutParams
        clp.topMargin += topMargin
        binding.familyCover.setOnClickListener {
            selectImageObserver.launch()
        }
        binding.createButton.setText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
        binding.createButton.setOnClickListener {
            updateFamily()
        }
        // The tag inputs stay hidden until the loaded info shows family level 2 or more.
        binding.familyTagEdit.root.gone()
        binding.familyTagPreview.root.gone()
    }

    /**
     * 提交
     */
    fun updateFamily() {
        val name = familyNameEditComp.name
        // Returning the toast call stops the submit. The name is checked first, so only the first
        // missing field is reported.
        if (name.isEmpty()) return showMustFillToast(R.string.family_name)

        val announcement = familyAnnouncementEditComp.getAnnouncement()
        if (announcement.isEmpty()) return showMustFillToast(R.string.family_announcement)

        val tag = familyTagEditComp.tag
        // The tag is sent unchecked, even while the tag inputs are hidden.
        familyManageViewModel.updateFamily(
            coverUrl,
            name,
            announcement,
            tag,
        ).observe(this) {
            // Results other than Success or Failure are ignored.
            if (it is Result2.Success) {
                finish()
            } else if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
            }
        }
    }

    override fun loadData() {
        super.loadData()

        lifecycle.addObserver(selectImageObserver)

        familyInfoViewModel.getUserFamilyInfo(
            uid = ProfileModule.getCurrentUid(),
            attrs = listOf(
                FamilyAttr.BASIC.attr,
                FamilyAttr.MEMBER_NUM.attr,
                FamilyAttr.MEDAL.attr,
                FamilyAttr.LAST_SEASON_RANKING.attr,
                FamilyAttr.LEVEL.attr
            )
        ).observe(this) {
            if (it is Result2.Success) {
                val info = it.data
                binding.familyCover.setImageUrl(info.coverUrl)
                familyNameEditComp.setName(info.name)
                familyAnnouncementEditComp.setAnnouncement(info.announcement)
                // The join mode arrives as a raw value and is converted by FamilyJoinMode.fromMode
                // before it reaches the view model.
                familyManageViewModel.setJoinMode(FamilyJoinMode.fromMode(info.joinMode))
                familyManageViewModel.setMsgRemindType(info.levelLimit)
                // A null tag is passed as an empty string, together with the family level.
                familyTagEditComp.setTag(info.tag.orEmpty(), info.familyLevel)
                // Level 2 and above shows both tag views, and lower levels hide them.
                if (info.familyLevel >= 2) {
                    binding.familyTagEdit.root.visible()
                    binding.familyTagPreview.root.visible()
                } else {
                    binding.familyTagEdit.root.gone()
                    binding.familyTagPreview.root.gone()
                }
            } else if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
            }
        }
    }

    /**
     * clearFiles gets every picked path, including the cover that was just submitted.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理已上传的数据
        familyManageViewModel.clearFiles(uploadedCovers)
    }
}
