/*
 * Edits the current user's profile (name, bio, birthday, constellation, avatar and photo wall) as
 * a screen. It fills the views from a copy of the cached user info. Edits collect in that copy and
 * in fields for the avatar path and the chosen constellation. Image picks from the avatar button
 * and the photo component come back through one ImageSelectLauncher and are routed by the source
 * tag "1" or "2". Save builds a second copy and sends it, with the avatar path and picked photos,
 * to ProfileViewModel. The observed selfUserInfo result then closes the screen, or on a
 * birthday-limit error blocks further birthday edits and reloads the stored birthday.
 */
package com.lanlatix.weparty.profile.userprofile

import activity.intToInt
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.log.Logger3 as Logger
import app.profile.model.ProfileEditPhotoItemData
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.data.json.fromJsonErrorNull
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.cover.ChooseMultiPhotoViewComp
import com.lanlatix.weparty.profile.data.Constellation
import com.lanlatix.weparty.profile.data.ProfileEditBirthdayLimitError
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import com.lanlatix.weparty.profile.userprofile.dialog.ConstellationSelectCallback
import com.lanlatix.weparty.profile.userprofile.dialog.SelectConstellationDialog
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import kotlin.LazyThreadSafetyMode
import level.medal.SvipUtils
import statusbar.StatusBarUtil
import profile.binding.EditProfileBinding
import viewmodel.ToastHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class EditProfileActivity : BaseActivity() {

    /**
     * Created on first use in initViews; the nested length watchers also reach the views through
     * this property.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EditProfileBinding.inflate(layoutInflater)
    }

    private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

    /**
     * A copy, so birthday edits made here leave the module's cached user untouched until a save
     * succeeds; when getCurrentUserInfo returns null, bindUserInfo shows nothing and doSave
     * returns at once.
     */
    private val userInfo: UserInfo? by lazyUnsynchronized {
        ProfileModule.getCurrentUserInfo()?.copy()
    }

    private var photoComp: ChooseMultiPhotoViewComp? = null

    /**
     * Set only by an avatar crop result (source "1"); stays null when the avatar was not changed
     * and is passed to updateUserInfo as it is.
     */
    private var avatarPath: String? = null

    /**
     * Non-null only after the constellation dialog reports a choice; its presence makes save ask
     * for confirmation first.
     */
    private var selectedConstellation: Constellation? = null

    /**
     * One launcher shared by the avatar button and the photo component; each result is forwarded
     * to onImageSelected, which routes on the source string, while the result code and media list
     * are ignored.
     */
    private val selectImageObserver: ImageSelectLauncher by lazyUnsynchronized {
        object : ImageSelectLauncher(activityResultRegistry) {

            override fun onResult(
                source: String,
                code: Int,
                cropImagePath: String?,
                cropPreviewPath: String?,
                mediaType: MediaType,
                mediaInfoList: List<MediaInfo>?
            ) {
                onImageSelected(source, cropImagePath, cropPreviewPath)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.applyStatusBar(this)
        setContentView(binding.root)
        binding.topBar.backCallback = {
            hideKeyboard()
            finish()
        }
        binding.name.setOnClickListener {
            enableNameEdit()
        }
        binding.birthDay.setOnClickListener {
            checkBirthdayModify()
        }
        binding.save.setOnClickListener {
            // Saving with a newly chosen constellation first shows a confirmation dialog, and
            // doSave runs only from its positive button; without a new constellation it saves
            // directly.
            hideKeyboard()
            if (selectedConstellation != null) {
                CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(R.string.profile_constellation_set_limit))
                    .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_save))
                    .setOnPositiveClick {
                        doSave()
                    }
                    .setCancelable(true)
                    .build()
                    .show(supportFragmentManager)
            } else {
                doSave()
            }
        }
        binding.editName.addTextChangedListener(NameLengthWatcher(this))
        binding.addBio.addTextChangedListener(BioLengthWatcher(this))
        binding.avatarCover.setOnClickListener {
            // GIF avatars are allowed only when the SVIP level read from the user copy (0 when
            // absent) passes SvipUtils' level-five check.
            selectImageObserver.launch("1", gifEnable = SvipUtils.isSvipLevelAtLeastFive(SVIPLevel.fromLevel(userInfo?.sVipLevel ?: 0)))
        }
        binding.constellation.setOnClickListener {
            showConstellationDialog()
        }
        binding.photoList.layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false
        )
        binding.photoList.addItemDecoration(EdgeSpacingDecoration(5f, 14f, 14f))
        // The photo component tags its picks with source "2" and shares the avatar launcher; GIFs
        // are off and the cap of 9 matches the 9-photo limit applied in bindUserInfo.
        photoComp = ChooseMultiPhotoViewComp(
            "2",
            selectImageObserver,
            this,
            binding.photoList,
            uiSizeVertical = 80.intToInt()
        ).also {
            it.setGifEnable(false)
        }
        photoComp?.setMaxPhotoCount(9)
        // Must run after photoComp is built, because it appends the existing photo wall to it.
        bindUserInfo()
        lifecycle.addObserver(selectImageObserver)
    }

    override fun observeViewModel() {
        // Any result dismisses the loading dialog shown by doSave. A birthday-limit failure also
        // clears the local flag, so checkBirthdayModify refuses later attempts, and restores the
        // stored birthday. Results that are neither Success nor Failure get the generic failure
        // toast.
        profileViewModel.selfUserInfo.observe(this) { result ->
            dismissLoadingDialog()
            if (result is Result2.Success) {
                ToastHelper.showToastResDuration(R.string.profile_save_success, Toast.LENGTH_SHORT)
                finish()
            } else if (result is Result2.Failure){
                if (result.error is ProfileEditBirthdayLimitError) {
                    ProfileLocalService.userModifyBirthdayEnable = false
                    reloadBirthday()
                }
                ToastHelper.showFailure(result)
            } else {
                ToastHelper.showToastResDuration(R.string.profile_save_fail, Toast.LENGTH_SHORT)
            }
        }
    }

    private fun reloadBirthday() {
        // Reads the module's current user rather than the local copy and writes it back, so a
        // retried save doesn't resend the rejected date; a missing user or unset birthday gives 0
        // and a blank label.
        val birthday = ProfileModule.getCurrentUserInfo()?.birthday ?: 0L
        userInfo?.birthday = birthday
        if (birthday > 0) {
            binding.birthdayValue.text = ViewUtils.formatDateDash(birthday)
        } else {
            binding.birthdayValue.text = null
        }
    }

    /**
     * Both fields lose focus before their keyboards are hidden, for back and for save alike.
     */
    private fun hideKeyboard() {
        binding.editName.clearFocus()
        binding.addBio.clearFocus()

        ViewUtils.hideKeyboard(binding.editName)
        ViewUtils.hideKeyboard(binding.addBio)
    }

    private fun doSave() {
        // Copying again keeps the name, bio and constellation changes out of userInfo when
        // validation or the save fails.
        val updatedUserInfo = userInfo?.copy() ?: return
        Logger.info("edit_profile", "doSave start: $updatedUserInfo")

        val nameText = binding.editName.text.toString()
        if (nameText.isEmpty()) {
            ToastHelper.showToastResDuration(R.string.profile_no_input_name, Toast.LENGTH_SHORT)
            return
        }

        // A name that is non-empty but becomes empty after removeLineBreaks gets a different
        // message from a blank one; the name saved below is still the raw text.
        if (nameText.removeLineBreaks().isEmpty()) {
            ToastHelper.showToastResDuration(R.string.profile_input_name_invalid, Toast.LENGTH_SHORT)
            return
        }
        updatedUserInfo.profile = binding.addBio.text.toString()
        updatedUserInfo.name = binding.editName.text.toString()
        // Without a new choice the copy keeps the user's existing constellation id.
        selectedConstellation?.let {
            updatedUserInfo.constellation = it.id
        }
        showLoadingDialog()
        Logger.info("edit_profile", "doSave avatarPath: $avatarPath")
        Logger.info("edit_profile", "doSave before updatedUserInfo: $updatedUserInfo")
        // Photos fall back to an empty list when photoComp is null.
        profileViewModel.updateUserInfo(
            updatedUserInfo, avatarPath, photoComp?.getPickedPhotos() ?: emptyList()
        )
    }

    private fun showConstellationDialog() {
        // The row is disabled once the user has a constellation, so this normally opens only for
        // users without one; Aquarius is the starting choice until one is picked.
        val currentConstellation = selectedConstellation ?: Constellation.Aquarius

        val dialog = SelectConstellationDialog.newInstance(
            currentConstellation.id,
            object : ConstellationSelectCallback {
                // Only updates the field and label; the id reaches the user copy in doSave.
                override fun onConstellationSelected(constellation: Constellation) {
                    selectedConstellation = constellation
                    binding.constellationValue.text = constellation.getDisplayName()
                }
            }
        )
        dialog.show(supportFragmentManager, "SelectConstellationDialog")
    }

    /**
     * When the local flag is off, the limit error is shown as a toast without any request.
     * Otherwise a dialog the user can't cancel explains the limit, and the picker opens only from
     * its confirm button.
     */
    private fun checkBirthdayModify() {
        if (!ProfileLocalService.userModifyBirthdayEnable) {
            ToastHelper.showFailure(Result2.Failure(ProfileEditBirthdayLimitError()))
        } else {
            CommonDialog.Builder()
                .setMessage(ResourceUtil.getString(R.string.profile_edit_birthday_limit))
                .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
                .setCancelable(false)
                .setOnPositiveClick {
                    showBirthdayPicker()
                }
                .show(supportFragmentManager)
        }
    }

    /**
     * Enabling the field also turns on NameLengthWatcher's counter. The cursor moves to the end,
     * and the pencil icon is swapped for a count such as 5 for "Alice".
     */
    private fun enableNameEdit() {
        val text = binding.editName.text
        binding.editName.isEnabled = true
        binding.editName.setSelection(text.length)
        binding.editName.requestFocus()
        ViewUtils.showKeyboardDelayed(binding.editName)

        binding.editNameIcon.visibility = View.INVISIBLE
        binding.editNameNum.visibility = View.VISIBLE
        binding.editNameNum.text = ResourceUtil.getString(R.string.profile_name_edit_num, text.length)
    }

    private fun showBirthdayPicker() {
        // The picker starts at the copy's birthday, or at the current time when the copy is null.
        val currentBirthday = userInfo?.birthday ?: System.currentTimeMillis()
        WheelBirthdayPickerDialogFragment.newInstance(currentBirthday).apply {
            this.setSelectBirthdayCallback { birthdayTimestamp, birthdayYYHHDDStr ->
                onBirthdaySelected(birthdayTimestamp, birthdayYYHHDDStr)
            }
        }.show(supportFragmentManager, "WheelBirthdayPicker")
    }

    /**
     * The label takes the picker's own formatted string, while the timestamp goes into the user
     * copy that doSave copies.
     */
    private fun onBirthdaySelected(birthday: Long, birthdayYYHHDDStr: String) {
        binding.birthdayValue.text = birthdayYYHHDDStr

        userInfo?.birthday = birthday
    }

    private fun bindUserInfo() {
        userInfo?.let { user ->
            binding.avatar.setImageUrl(user.url)
            binding.editName.setText(user.name)
            binding.editNameIcon.visibility = View.VISIBLE
            if (user.birthday > 0) {
                binding.birthdayValue.text = ViewUtils.formatDateDash(user.birthday)
            }

            // A known constellation dims and disables the row, so it can be chosen here only while
            // none is set.
            val constellation = Constellation.fromId(user.constellation)
            if (constellation != null) {
                binding.constellation.isEnabled = false
                binding.constellation.alpha = 0.5f
                binding.constellationValue.text = constellation.getDisplayName()
            } else {
                binding.constellation.isEnabled = true
                binding.constellation.alpha = 1.0f
                binding.constellationValue.text = ""
            }

            binding.addBio.setText(user.profile)
            // photoWall is parsed as a JSON list of URLs, and a null value or a parse error gives
            // an empty list. An add slot comes first only below 9 photos, and at most 9 photos are
            // shown: 3 photos make 4 items, and 12 photos make 9 items with no add slot.
            val list = gson.fromJsonErrorNull<List<String>>(userInfo?.photoWall) ?: ArrayList()
            val datas = mutableListOf<ProfileEditPhotoItemData>()
            if (list.size < 9) {
                datas.add(ProfileEditPhotoItemData(null, null, null, true))
            }
            (if (list.size > 9) list.subList(0, 9) else list)
                .forEach { item ->
                    datas.add(ProfileEditPhotoItemData(photoUrl = item))
                }
            photoComp?.appendPhotos(datas)
        }
    }

    private fun onImageSelected(source: String, cropImagePath: String?, cropPreviewPath: String?) {
        // A pick missing either path is ignored, so nothing is changed.
        if (cropImagePath.isNullOrEmpty() || cropPreviewPath.isNullOrEmpty()) {
            return
        }
        if (source == "1") {
            // The crop path is kept for upload, and the preview path only feeds the image view.
            avatarPath = cropImagePath
            binding.avatar.setImageUrl(cropPreviewPath)
        } else {
            photoComp?.addSelectedImage(
                source = source,
                path = cropImagePath,
                uri = cropPreviewPath,
            )
        }
    }

    /**
     * Caps the name at 28 characters and keeps the counter label in step with the length.
     */
    private class NameLengthWatcher(private val activity: EditProfileActivity) : TextWatcher {

        // No-op delegate for the callbacks this watcher does not handle
        private val noop: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> Unit }
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noop.beforeTextChanged(s, start, before, count)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noop.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Counting only while the field is enabled, so enableNameEdit controls when the
            // counter updates.
            if (activity.binding.editName.isEnabled) {
                val text = s
                var len = text.length
                if (len > 28) {
                    // setText calls this watcher again with exactly 28 characters, which skips
                    // this branch. For example, a paste reaching 31 characters is cut to 28, the
                    // cursor goes to the end and the counter shows 28.
                    activity.binding.editName.setText(s.subSequence(0, 28))
                    Selection.setSelection(activity.binding.editName.text, 28)
                    len = 28
                }
                activity.binding.editNameNum.text = ResourceUtil.getString(R.string.profile_name_edit_num, len)
            }
        }
    }

    /**
     * Same scheme as NameLengthWatcher for the bio, with a 280-character cap and its own counter
     * label.
     */
    private class BioLengthWatcher(private val activity: EditProfileActivity) : TextWatcher {

        // No-op delegate for the callbacks this watcher does not handle
        private val noop: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            InvocationHandler { _, _, _ -> Unit }
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noop.beforeTextChanged(s, start, before, count)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            noop.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            if (activity.binding.addBio.isEnabled) {
                val text = s
                var len = text.length
                if (len > 280) {
                    // The re-entrant call sees 280 characters and only refreshes the count; a
                    // 300-character paste ends as 280 with the cursor at the end.
                    activity.binding.addBio.setText(s.subSequence(0, 280))
                    Selection.setSelection(activity.binding.addBio.text, 280)
                    len = 280
                }
                activity.binding.addBioNum.text = ResourceUtil.getString(R.string.profile_bio_edit_num, len)
            }
        }
    }
}
