/*
 * Lets a super admin penalize either a room or a user, with the target fixed by an injected id or
 * typed as an account. onPreCreate locks the id field when a target is given and sets up the
 * operation list, reason grid and evidence pickers. loadData fills them and the remaining counts
 * from SuperAdminViewModel. The complete button checks the input, looks the target up and opens
 * PenalizeConfirmDialog, whose callback sends penalizeRoom or penalizeUser. The counts and
 * penaltyMode are written only by the loadSuperAdminPenalty observer and read when the dialog text
 * is chosen, so a dialog opened before that data arrives sees 0, 0 and 3.
 */
package com.lanlatix.weparty.superadmin.userpenalty

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.upload.UploadFileCallback
import com.lanlatix.weparty.commonui.widget.upload.UploadFileItem
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.superadmin.R
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishOverLimitError
import com.lanlatix.weparty.superadmin.userpenalty.dialog.PenalizeConfirmDialog
import com.lanlatix.weparty.superadmin.viewmodel.SuperAdminViewModel
import com.lanlatix.weparty.util.MediaPreviewUtil.openImagePreviewFromUris
import com.lanlatix.weparty.videoselect.VideoSelectLauncher
import app.superadmin.binding.UserPenaltyBinding
import app.common.data.Result2
import app.common.data.LazyUtils
import app.profile.repo.UserInfoRepo
import punishment.PunishmentOperation
import punishment.PunishmentReason
import app.superadmin.data.PunishmentReasonHolder
import app.superadmin.data.ActionCallback
import app.ui.binder.CheckableItemBinder
import app.ui.binder.SelectableItemBinder
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import room.info.RoomRepository
import statusbar.StatusBarUtil
import viewmodel.ToastHelper
import uriutil.getAbsolutePath
import kotlin.LazyThreadSafetyMode

/**
 * The activity is its own PunishmentReasonHolder: SelectableItemBinder gets `this`, so the reason
 * grid reads and writes reasonType directly.
 */
class UserPenaltyActivity : BaseActivity(), PunishmentReasonHolder {
    /**
     * Inflated on first access from setContentView in onPreCreate; the NONE lazy mode assumes all
     * access stays on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UserPenaltyBinding.inflate(layoutInflater) }

    /**
     * A value above zero fixes the target as this user, but only when roomId is not above zero;
     * with both at 0 the typed text is looked up as an account.
     */
    var userId: Long = 0

    /**
     * When non-null it is handed to updateSuperAdminId during onPreCreate, before any data is
     * loaded.
     */
    var pendingId: Long? = null

    /**
     * Overwritten with normalNum, cut by one after each successful penalizeUser, and added to
     * roomPenaltyCount in showUserPenaltyDialog.
     */
    var userPenaltyCount: Int = 0

    /**
     * Checked before userId everywhere, so a room target wins if both ids are set.
     */
    var roomId: Long = 0

    /**
     * Overwritten with severeNum and cut by one after each successful penalizeRoom; at zero or
     * below it only changes the room dialog text, and the room penalty is still sent.
     */
    var roomPenaltyCount: Int = 0

    /**
     * Overwritten with adminRole; the value 1 together with a user level of 5 or more turns
     * canPenalize off in showUserPenaltyDialog.
     */
    var penaltyMode: Int = 3

    private val punishmentOperationsAdapter: MultiTypeAdapter by LazyUtils.createLazy {
        MultiTypeAdapter()
    }

    private val punishmentReasonsAdapter: MultiTypeAdapter by LazyUtils.createLazy {
        MultiTypeAdapter()
    }

    private val superAdminViewModel by viewModels<SuperAdminViewModel>()

    /**
     * Nullable: when it is null, every `?.` lookup chain below does nothing, so no profile is
     * shown and the user branches of onCompleteClick show no dialog.
     */
    private val profileViewModel: UserInfoRepo? by LazyUtils.createLazy { ProfileModule.observeDecorState(this) }

    private val roomViewModel: RoomRepository? by LazyUtils.createLazy { RoomModule.getRoomWidget(this) }

    /**
     * UN_KNOWN means no reason is chosen and blocks submit; each change redraws the whole grid so
     * the binder can move the selection mark.
     */
    override var reasonType: PunishmentReasonType = PunishmentReasonType.UN_KNOWN
        set(value) {
            field = value
            punishmentReasonsAdapter.notifyDataSetChanged()
        }

    /**
     * Launched from the picture add button and added to the lifecycle in loadData; a result
     * replaces the picture list with that one file, so at most one picture is kept.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                path: String?,
                uri: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // A result missing either the path or the uri is dropped and the current pictures
                // stay as they were.
                if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
                    binding.evidencePictures.setItems(listOf(
                        UploadFileItem(uri, path)
                    ))
                }

            }
        }
    }

    /**
     * Same flow as selectImageObserver for videos; a new pick replaces any earlier video.
     */
    private val selectVideoObserver by LazyUtils.createLazy {
        object : VideoSelectLauncher(activityResultRegistry) {
            override fun onVideoSelected(
                source: String,
                index: Int,
                path: String?,
                uri: String?
            ) {
                if (!path.isNullOrEmpty() && !uri.isNullOrEmpty()) {
                    binding.evidenceVideos.setItems(listOf(
                        UploadFileItem(uri, path)
                    ))
                }
            }
        }
    }

    /**
     * userId, roomId and pendingId are read in onPreCreate and loadData, so the injection has to
     * fill them before those run.
     */
    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)

        // Example: roomId 42 and userId 7 show the room title and "42"; the field is disabled, so
        // the typed text can't change the target.
        if (roomId > 0) {
            binding.userIdTitle.text = ResourceUtil.getString(R.string.super_admin_roomd_id)
            binding.userIdEt.isEnabled = false
            binding.userIdEt.setText(roomId.toString())
        } else if (userId > 0) {
            binding.userIdTitle.text = ResourceUtil.getString(R.string.super_admin_user_id)
            binding.userIdEt.isEnabled = false
            binding.userIdEt.setText(userId.toString())
        }

        pendingId?.let {
            superAdminViewModel.updateSuperAdminId(it)
        }

        binding.punishmentOperationCheckList.setHasFixedSize(true)
        binding.punishmentOperationCheckList.adapter = punishmentOperationsAdapter
        // Vertical scrolling is switched off for the list itself, and with setHasFixedSize its
        // size is not recomputed when items change.
        binding.punishmentOperationCheckList.layoutManager = object : LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        punishmentOperationsAdapter.register(PunishmentOperation::class.java, CheckableItemBinder())

        binding.punishmentReasonGridView.setHasFixedSize(true)
        binding.punishmentReasonGridView.adapter = punishmentReasonsAdapter
        // Two columns, likewise not scrollable; the decoration below must use the same span count
        // of 2 to space the cells correctly.
        binding.punishmentReasonGridView.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        punishmentReasonsAdapter.register(PunishmentReason::class.java, SelectableItemBinder(this))
        binding.punishmentReasonGridView.addItemDecoration(GridSpacingDecoration(2, dp(8f), dp(8f), false))

        binding.completeBtn.setOnClickListener {
            onCompleteClick()
        }
        // 监听证据图片添加
        binding.evidencePictures.callback = object : UploadFileCallback {
            override fun onAddClick() {
                selectImageObserver.launch(clipParamData = null)
            }

            override fun onPreview(uriList: ArrayList<String>, pathList: ArrayList<String>, position: Int) {
                //跳转图片预览页面
                openImagePreviewFromUris(this@UserPenaltyActivity, uriList, position)
            }
        }
        // 监听证据视频添加
        binding.evidenceVideos.callback = object : UploadFileCallback {
            override fun onAddClick() {
                selectVideoObserver.launch()
            }

            override fun onPreview(uriList: ArrayList<String>, pathList: ArrayList<String>, position: Int) {
                val uri: Uri = Uri.parse(uriList[position])

                uri.getAbsolutePath()

            }
        }
    }

    override fun loadData() {
        super.loadData()
        // This is the first access to both lazy launchers, so they are created and attached here,
        // not at the first add click.
        lifecycle.addObserver(selectImageObserver)
        lifecycle.addObserver(selectVideoObserver)

        if (userId > 0) {
            // The field shows shortId rather than the uid; if the fetch fails it is cleared, and
            // onCompleteClick then stops on the empty-id toast.
            profileViewModel?.fetchUser(userId)?.observe(this) {
                if (it is Result2.Success) {
                    binding.userIdEt.setText(it.data.shortId.toString())
                } else {
                    binding.userIdEt.setText("")
                }
            }
        }

        // Until this emits, the counts stay 0 and the mode 3, so a confirm dialog opened earlier
        // shows the no-remaining tip and, for users, sends canPenalize false.
        superAdminViewModel.loadSuperAdminPenalty().observe(this) {
            roomPenaltyCount = it.severeNum
            userPenaltyCount = it.normalNum
            penaltyMode = it.adminRole
        }

        // Replaces the whole list, which clears any selection made on the previous items.
        superAdminViewModel.loadPunishmentOperations().observe(this) {
            punishmentOperationsAdapter.items = it
            punishmentOperationsAdapter.notifyDataSetChanged()
        }

        superAdminViewModel.loadPunishmentReasons().observe(this) {
            punishmentReasonsAdapter.items = it
            punishmentReasonsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * canPenalize only changes the success text, between the normal tip and the upload-resource
     * tip; the count is cut by one in both cases. Each call adds a new observer to the returned
     * data.
     */
    private fun penalizeUser(userId: Long, punishOps: List<PunishmentOperationType>, reason: PunishmentReasonType, extra: List<String>, attachments: List<String>, canPenalize: Boolean) {
        showLoadingDialog()
        superAdminViewModel.penalizeUser(userId, punishOps, reason, extra, attachments, canPenalize).observe(this) {
            dismissLoadingDialog()
            if (it is Result2.Success) {
                userPenaltyCount--
                // 处罚成功
                val dialog = CommonDialog.Builder()
                    .setMessage(if (canPenalize) ResourceUtil.getString(R.string.super_admin_user_penalty_normal_user_success_tip) else ResourceUtil.getString(R.string.super_admin_user_penalty_upload_resource_success))
                    .setOnConfirm {
                        // 处罚成功
                        finish()
                    }
                    .build()
                dialog.show(supportFragmentManager, "PenalizeUserSuccessDialog")
            } else if (it is Result2.Failure) {
                val customError = it.error
                // These three error types get the same finishing dialog as a success, with the
                // anchor-or-level-5 text; any other failure only shows a toast and the screen
                // stays open for another try.
                if (customError is SuperAdminPunishAnchorError ||
                    customError is SuperAdminPunishHighLevelUserError ||
                    customError is SuperAdminPunishOverLimitError
                ) {
                    // 处罚成功
                    val dialog = CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.super_admin_user_penalty_anchor_or_level_ge_5_user_success_tip))
                        .setOnConfirm {
                            // 处罚成功
                            finish()
                        }
                        .build()
                    dialog.show(supportFragmentManager, "PenalizeUserSuccessDialog")
                } else {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    /**
     * Same result handling as penalizeUser, but it has no canPenalize flag and always uses the
     * normal-user success text.
     */
    private fun penalizeRoom(roomId: Long, punishOps: List<PunishmentOperationType>, reason: PunishmentReasonType, extra: List<String>, attachments: List<String>) {
        showLoadingDialog()
        superAdminViewModel.penalizeRoom(roomId, punishOps, reason, extra, attachments).observe(this) {
            dismissLoadingDialog()
            if (it is Result2.Success) {
                roomPenaltyCount--
                // 处罚成功
                val dialog = CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(R.string.super_admin_user_penalty_normal_user_success_tip))
                    .setOnConfirm {
                        // 处罚成功
                        finish()
                    }
                    .build()
                dialog.show(supportFragmentManager, "PenalizeUserSuccessDialog")
            } else if (it is Result2.Failure) {
                val customError = it.error
                if (customError is SuperAdminPunishAnchorError ||
                    customError is SuperAdminPunishHighLevelUserError ||
                    customError is SuperAdminPunishOverLimitError
                ) {
                    // 处罚成功
                    val dialog = CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.super_admin_user_penalty_anchor_or_level_ge_5_user_success_tip))
                        .setOnConfirm {
                            // 处罚成功
                            finish()
                        }
                        .build()
                    dialog.show(supportFragmentManager, "PenalizeUserSuccessDialog")
                } else {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure: id text, reason, at least one
     * operation, at least one evidence file. Only then is the target looked up.
     */
    private fun onCompleteClick() {
        val inputId = binding.userIdEt.text.toString().trim()
        if (inputId.isEmpty()) {
            ToastHelper.showToastRes(R.string.super_admin_user_penalty_must_user_id)
            return
        }
        if (reasonType == PunishmentReasonType.UN_KNOWN) {
            ToastHelper.showToastRes(R.string.super_admin_user_penalty_must_punishment_reason)
            return
        }

        // Only PunishmentOperation items are read, so other item types in the adapter are ignored,
        // and only those marked selected are sent.
        val operationItems = punishmentOperationsAdapter.items.filterIsInstance<PunishmentOperation>()
        val punishmentOperations = operationItems.filter { it.selected }.map { it.type }
        if (punishmentOperations.isEmpty()) {
            ToastHelper.showToastRes(R.string.super_admin_user_penalty_must_punishment_operation)
            return
        }

        // Items whose local path is null are left out (the view model uploads the paths). If no
        // picture or video has a path, the evidence check below rejects the submit.
        val evidencePictures = binding.evidencePictures.getItems().mapNotNull { it.path }
        val evidenceVideos = binding.evidenceVideos.getItems().mapNotNull { it.path }

        // One picture or one video is enough; both lists only need not be empty together.
        if (evidencePictures.isEmpty() && evidenceVideos.isEmpty()) {
            ToastHelper.showToastRes(R.string.super_admin_user_penalty_must_evidence)
            return
        }
        // Example: roomId 0, userId 0 and typed "12345" reach the last branch, which looks up the
        // account "12345". The typed text is used only there.
        if(roomId > 0) {
            roomViewModel?.getRoomInfoById(roomId)?.observe(this) {
                if(it is Result2.Success) {
                    showRoomPenaltyDialog(it.data, punishmentOperations, reasonType, evidencePictures, evidenceVideos)
                }else if(it is Result2.Failure) {
                    ToastHelper.showFailure(it)
                }
            }
        } else if(userId > 0) {
            profileViewModel?.fetchUser(userId)?.observe(this) { userInfoRequest ->
                if (userInfoRequest is Result2.Success) {
                    showUserPenaltyDialog(userInfoRequest.data, punishmentOperations, reasonType, evidencePictures, evidenceVideos)
                } else if (userInfoRequest is Result2.Failure) {
                    ToastHelper.showFailure(userInfoRequest)
                }
            }
        } else {
            profileViewModel?.getUserInfoByAccount(inputId)?.observe(this) {
                if (it is Result2.Success) {
                    showUserPenaltyDialog(it.data, punishmentOperations, reasonType, evidencePictures, evidenceVideos)
                } else if (it is Result2.Failure) {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    private fun showRoomPenaltyDialog(roomInfo: WPRoomInfo,
                                      selectedPunishmentOperationTypes: List<PunishmentOperationType>,
                                      punishmentReason: PunishmentReasonType,
                                      images: List<String>,
                                      videos: List<String>) {
        // Both texts lead to the same dialog and the same penalizeRoom call; only the message
        // changes.
        val message = if (roomPenaltyCount <= 0) {
            ResourceUtil.getString(R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
        } else {
            ResourceUtil.getString(R.string.super_admin_user_penalty_room_tip)
        }
        // The callback holds the lists and reason from this click, so later edits on the screen
        // don't change what is sent once the dialog is open.
        val dialog = PenalizeConfirmDialog(object : ActionCallback {
            override fun execute() {
                penalizeRoom(roomInfo.roomId, selectedPunishmentOperationTypes, punishmentReason, images, videos)
            }
        })

        // The dialog gets the text and room under "extra_message" and "extra_room_info"; the user
        // dialog uses "extra_user_info" in its place.
        dialog.arguments = Bundle().apply {
            putString("extra_message", message)
            putParcelable("extra_room_info", roomInfo)
        }

        dialog.show(supportFragmentManager)
    }

    private fun showUserPenaltyDialog(userInfo: UserInfo,
                                      selectedPunishmentOperationTypes: List<PunishmentOperationType>,
                                      punishmentReason: PunishmentReasonType,
                                      images: List<String>,
                                      videos: List<String>) {
        var message: String
        var canPenalize = true
        // The two counts are added, so a user can still be penalized from room quota: user 0 and
        // room 2 give 2 and pass. Mode 1 with level 5 gives the level tip and false, and mode 3
        // with level 10 gives the normal tip.
        if ((userPenaltyCount + roomPenaltyCount) <= 0) {
            message = ResourceUtil.getString(R.string.super_admin_user_penalty_no_remain_penalty_count_tip)
            canPenalize = false
        } else if ((penaltyMode == 1) && (userInfo.level >= 5)) {
            message = ResourceUtil.getString(R.string.super_admin_user_penalty_level_ge_5_user_tip)
            canPenalize = false
        } else {
            message = ResourceUtil.getString(R.string.super_admin_user_penalty_normal_user_tip)
        }
        // The canPenalize chosen above is held by this callback and sent with the request, so the
        // server gets the same flag the dialog text was picked from.
        val dialog = PenalizeConfirmDialog(object : ActionCallback {
            override fun execute() {
                penalizeUser(userInfo.uid, selectedPunishmentOperationTypes, punishmentReason, images, videos, canPenalize)
            }
        })
        dialog.arguments = Bundle().apply {
            putString("extra_message", message)
            putParcelable("extra_user_info", userInfo)
        }
        dialog.show(supportFragmentManager)
    }

    companion object {

    }
}
