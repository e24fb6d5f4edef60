/*
 * Runs the family creation screen: it wires the edit components, loads the creation config, lets
 * the user pick a cover and submits the form. A picked cover comes back through
 * CoverSelectCallback into setCover, which stores it and adds it to the history. createFamily
 * checks the cover, name, tag and announcement in that order before asking the manage view model
 * to create the family. When the page is destroyed, every recorded cover is passed to clearFiles.
 */
package com.lanlatix.weparty.family.create

import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lanlatix.frame.util.ActivityUtil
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
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.data.Result2.Failure
import app.common.data.Result2.Success
import app.common.data.lazyUnsynchronized
import app.family.databinding.FamilyCreateBinding
import app.family.error.FamilyErrorMapper
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper.showFailure
import viewmodel.ToastHelper.showToast
import family.viewmodel.FamilyViewModelFactory

class FamilyCreateActivity : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilyCreateBinding.inflate(layoutInflater) }
    private val familyManageViewModel by viewModels<FamilyManageViewModel> { FamilyViewModelFactory() }
    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> { FamilyViewModelFactory() }

    // Every cover picked on this page; handed to the view model when the page is destroyed.
    private val coverHistory = mutableListOf<String>()
    /**
     * Value sent as the cover on create; it stays null until a valid pick, and while null it
     * blocks submission.
     */
    private var coverUrl: String? = null

    /**
     * Created on first use, which happens when loadData adds it as a lifecycle observer; the
     * callback holds a reference to this activity.
     */
    private val selectImageObserver: ImageSelectLauncher by lazyUnsynchronized {
        CoverSelectCallback(this, activityResultRegistry)
    }

    private lateinit var familyNameEditComp: FamilyNameComponent
    private lateinit var familyTagEditComp: FamilyTagComponent
    private lateinit var familyAnnouncementEditComp: FamilyAnnouncementEditComp
    /**
     * A result missing either path or url is ignored, which leaves any earlier cover in place. The
     * path is what gets stored and submitted, while the url is used only to show the picture.
     */
    fun setCover(path: String?, url: String?) {
        if (path.isNullOrEmpty() || url.isNullOrEmpty()) return
        coverHistory.add(path)
        coverUrl = path
        binding.familyCover.setImageUrl(url)
    }

    private fun createFamily() {
        // A local copy lets Kotlin smart-cast the mutable property to a non-null String after the
        // check.
        val coverUrl = coverUrl
        // Fields are checked in page order; the first empty one shows a toast and stops, so each
        // click shows at most one message.
        if (coverUrl.isNullOrEmpty()) {
            showFieldRequired(R.string.family_cover)
            return
        }
        val name = familyNameEditComp.name
        if (name.isEmpty()) {
            showFieldRequired(R.string.family_name)
            return
        }
        val tag = familyTagEditComp.tag
        if (tag.isEmpty()) {
            showFieldRequired(R.string.family_tag)
            return
        }
        val desc = familyAnnouncementEditComp.getAnnouncement()
        if (desc.isEmpty()) {
            showFieldRequired(R.string.family_announcement)
            return
        }
        // Each click sends a new request and observes its LiveData with this activity as the
        // lifecycle owner.
        val createLiveData = familyManageViewModel.createFamily(
            coverUrl,
            name,
            tag,
            desc
        )
        createLiveData.observe(this, Observer { result ->
            when (result) {
                is Success -> {
                    finish()
                }

                is Failure -> {
                    val error = FamilyErrorMapper.mapError(result.error)
                    // A lack of coins opens recharge only while the page is still alive; the
                    // failure toast is shown for every failure.
                    if (error is CurrencyNotSufficientError && !ActivityUtil.isFinishingOrDestroyed(this)) {
                        WalletModule.goWalletRecharge()
                    }
                    showFailure(result)
                }
            }
        })
    }

    /**
     * Fills the common_must_fill template with the label string of the field.
     */
    private fun showFieldRequired(@StringRes resId: Int) {
        showToast(
            ResourceUtil.getString(
                com.lanlatix.weparty.R.string.common_must_fill,
                ResourceUtil.getString(resId)
            )
        )
    }

    /**
     * Each component is built over its views and registered. The join mode and level requirement
     * components are not kept in fields, because nothing here reads them later.
     */
    override fun initPresenter() {
        super.initPresenter()
        familyNameEditComp = FamilyNameComponent(this, binding.familyNameEdit).also {
            it.register()
        }
        familyTagEditComp =
            FamilyTagComponent(this, binding.familyTagEdit, binding.familyTagPreview).also {
                it.register()
            }
        familyAnnouncementEditComp = FamilyAnnouncementEditComp(this, binding.familyAnnouncementEdit).also {
            it.register()
        }
        FamilyJoinModeSelectComp(this, binding.joinModeSelect).also {
            it.register()
        }
        FamilyJoinLeveRequirementSelectComp(this, binding.joinLevelRequirementSelect).also {
            it.register()
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        val statusHeight = StatusBarUtil.getStatusBarHeight(this)
        val topBarLP = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        // With a transparent status bar, content starts underneath it, so the top bar is pushed
        // down by exactly the status bar height.
        topBarLP.topMargin = statusHeight
        binding.topBar.setToWhiteMode()
        binding.topBar.setTransparentBg()
        binding.topBar.backCallback = {
            finish()
        }
        val coverLP = binding.familyCover.layoutParams as ConstraintLayout.LayoutParams
        // This adds to the margin from the layout instead of replacing it, so the cover keeps its
        // own spacing below the bar; for example, a margin of 16 with a status height of 24
        // becomes 40.
        coverLP.topMargin += statusHeight
        binding.familyCover.setOnClickListener{ onCoverClick(it) }
        // Disabled until the family config loads successfully in loadData.
        binding.createButton.setEnabled(false)
        binding.createButton.setOnClickListener { onCreateClick(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers that were later replaced are included, along with the one that was finally
        // chosen.
        familyManageViewModel.clearFiles(coverHistory)
    }

    private fun onCoverClick(view: View) {
        selectImageObserver.launch()
    }

    private fun onCreateClick(view: View) {
        createFamily()
    }

    override fun loadData() {
        super.loadData()
        // Adding the picker to the lifecycle is also what triggers its lazy creation.
        lifecycle.addObserver(selectImageObserver)
        val configResult = familyInfoViewModel.getFamilyConfig()
        configResult.observe(this, Observer { result ->
            when (result) {
                is Success -> {
                    binding.createButton.setEnabled(true)
                    val config = result.data
                    // A cost above zero goes into the button text, so 500 coins uses the
                    // with-coins string with 500; zero or less shows the free text.
                    if (config.coins > 0) {
                        binding.createButton.setText(
                            ResourceUtil.getString(R.string.family_create_with_coins, config.coins)
                        )
                    } else {
                        binding.createButton.setText(
                            ResourceUtil.getString(R.string.family_create_for_free)
                        )
                    }
                    // The tip names the required level from config.level in the form LevelModule
                    // gives for it.
                    binding.requirementText.setText(
                        ResourceUtil.getString(
                            R.string.family_create_requirement_tip,
                            LevelModule.getLevelName(config.level)
                        )
                    )
                }
                is Failure -> {
                    showFailure(result)
                    // Keeps creation blocked when the config cannot be read.
                    binding.createButton.setEnabled(false)
                }
            }
        })
    }
}
