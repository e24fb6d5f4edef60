/*
 * Runs the room-creation screen, where the user picks a cover image, types a room name and taps
 * create. createRoom checks both inputs and passes them to the view model, and the observer on its
 * result LiveData opens the room screen and reports stats. Every accepted image path is kept in
 * selectedImagePath and deleted on a background executor in onDestroy. createBtnClickStat is
 * shared between the two steps: createRoom sets its room name, and the observer fills in the other
 * fields and reports it.
 */
package com.lanlatix.weparty.room.create

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.constant.RoomAlreadyCreate
import com.lanlatix.weparty.room.create.stat.RoomCreateStatEvent
import com.lanlatix.weparty.room.create.viewmodel.RoomCreateViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.stat.CreateRoomEvent
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.room.binding.ActivityRoomCreateBinding
import app.log.Logger3
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class RoomCreateActivity: BaseActivity() {
    /**
     * Built on first access, which happens in onPreCreate, so no locking is used.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoomCreateBinding.inflate(layoutInflater)
    }

    val roomCreateViewModel by viewModels<RoomCreateViewModel> {
        RoomViewModelFactory()
    }

    /**
     * Path of the most recent accepted pick. It stays null until updateCover accepts one, and
     * createRoom stops while it is null or empty.
     */
    private var coverImagePath: String? = null

    /**
     * Built lazily so activityResultRegistry is read only after the activity exists. Only the path
     * and URL are forwarded, and the other result fields are ignored.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectLauncher(activityResultRegistry) {
            override fun onResult(
                source: String,
                code: Int,
                imagePath: String?,
                imageUrl: String?,
                mediaType: MediaType,
                outputs: List<MediaInfo>?
            ) {
                updateCover(imagePath, imageUrl)
            }
        }
    }

    /**
     * A single event object is reused for every create attempt. Each result overwrites all its
     * fields except roomName, which createRoom sets before the request.
     */
    val createBtnClickStat by lazyUnsynchronized {
        RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(RoomCreateStatEvent.Btn.CREATE_ROOM)
        }
    }

    /**
     * 选择的图片文件，页面销毁时删除
     */
    private val selectedImagePath: MutableList<String> by lazy {
        mutableListOf()
    }

    /**
     * Reports the page-show event once, while extras are read.
     */
    override fun initExtras() {
        super.initExtras()
        RoomCreateStatEvent(CommonEventValue.Action.SHOW).apply {
            page.set(RoomCreateStatEvent.Page.CREATE_ROOM)
            report()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 在后台线程删除选择的图片
        Dispatcher.backgroundExecutor().execute { deleteSelectedImages() }
    }

    override fun onPreCreate() {
        setNavigationBarColorRes(com.lanlatix.weparty.R.color.black)
        setContentView(binding.root)
        binding.run {
            titleBackBtn.setOnClickListener { onBackClick(it) }

            roomCover.setOnClickListener { onSelectImageClick(it) }

            roomNameEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Counts the untrimmed length. For example, "ab " shows room_name_edit_num with 3.
                // Empty text uses INVISIBLE so the counter keeps its space, while the pen icon is
                // GONE whenever there is text.
                override fun afterTextChanged(s: Editable) {
                    if (s.isEmpty()) {
                        binding.roomNameEditPenIcon.visibility = View.VISIBLE
                        binding.roomNameEditNum.visibility = View.INVISIBLE
                    } else {
                        binding.roomNameEditPenIcon.visibility = View.GONE
                        binding.roomNameEditNum.visibility = View.VISIBLE
                        binding.roomNameEditNum.text = ResourceUtil.getString(R.string.room_name_edit_num, s.length)
                    }
                }
            })

            createBtn.setOnClickListener { onCreateClick(it) }
        }
        // Added here, before any cover click can call launch.
        lifecycle.addObserver(selectImageObserver)
    }

    override fun observeViewModel() {
        // Each emission first closes the loading dialog that createRoom opened. The stat fields
        // then start from defaults (pic "", roomId 0, code 200, error ""), and only the matching
        // branch replaces them.
        roomCreateViewModel.resultLiveData.observe(this) {
            Logger3.d(TAG, "observeViewModel", it)
            dismissLoadingDialog()
            var pic = ""
            val result: CommonEventValue.Result
            var roomId = 0L
            var error = ""
            var code = 200
            when (it) {
                is DataResource.Success -> {
                    result = CommonEventValue.Result.SUCCESS
                    // The success data is a pair: first is the new room id and second is the cover
                    // pic.
                    roomId = it.data.first
                    pic = it.data.second
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success))

                    // 跳转到房间详情
                    Router.createRequest(this, "/room")
                        .putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(roomId, JoinRoomFrom.ROOM_CREATE.from)
                        )
                        .putBoolean("extra_success_finish_activity", true)
                        .start()

                    CreateRoomEvent().report()
                }
                is DataResource.Failure -> {
                    result = CommonEventValue.Result.FAILED
                    // error.data is used as the pic only when it is a String, otherwise it stays
                    // "".
                    pic = it.error.data as? String ?: ""
                    code = it.error.serverCode
                    error = it.error.statError
                    // 房间已创建时直接进入该房间
                    if (it.error is RoomAlreadyCreate) {
                        val alreadyCreate = it.error as? RoomAlreadyCreate
                        // If roomId is null, nothing opens and no toast is shown, but the stat is
                        // still reported below.
                        alreadyCreate?.roomId?.let { alreadyRoomId ->
                            Router.createRequest(this, "/room")
                                .putExtra(
                                    "extra_enter_room_info",
                                    EnterRoomInfo(alreadyRoomId.toLong(), JoinRoomFrom.ROOM_CREATE.from)
                                )
                                .putBoolean("extra_success_finish_activity", true)
                                .start()
                        }
                    } else {
                        // Any other failure shows its message through ToastHelper.
                        ToastHelper.showFailure(it)
                    }
                }
                else -> {
                    // A result that is neither Success nor Failure counts as FAILED and keeps the
                    // default fields.
                    result = CommonEventValue.Result.FAILED
                }
            }

            // Runs for every outcome, so each create attempt sends one click report.
            createBtnClickStat.let { statEvent ->
                statEvent.pic.set(pic)
                statEvent.result.set(result)
                statEvent.roomId.set(roomId)
                statEvent.code.set(code)
                statEvent.error.set(error)
                statEvent.report()
            }
        }
    }

    private fun onSelectImageClick(view: View) {
        selectImageObserver.launch()
    }

    /**
     *  更新展示的房间封面
     */
    private fun updateCover(imagePath: String?, imageUrl: String?) {
        // A pick is accepted only when both the path and the URL are present. Otherwise the
        // current cover and path stay as they are. Every accepted path goes into the deletion
        // list, so covers that were replaced later are cleaned up too.
        if (!imagePath.isNullOrEmpty() && !imageUrl.isNullOrEmpty()) {
            selectedImagePath.add(imagePath)
            coverImagePath = imagePath
            binding.cameraIcon.setImageResource(com.lanlatix.weparty.R.drawable.common_gray_camera_ic)
            binding.roomCover.setImageUrl(imageUrl)
        }

    }

    private fun onBackClick(view: View) {
        RoomCreateStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn.set(RoomCreateStatEvent.Btn.RETURN)
            report()
        }

        finish()
    }

    private fun onCreateClick(view: View) {
        createRoom()
    }

    /**
     * Checks the cover first and then the trimmed name. A name of only spaces counts as empty and
     * stops with a toast before any loading dialog opens.
     */
    fun createRoom() {
        if (coverImagePath.isNullOrEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_create_cover_empty))
            return
        }

        val roomName = binding.roomNameEdit.text.toString().trim()
        if (roomName.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_create_name_empty))
            return
        }

        showLoadingDialog()
        createBtnClickStat.roomName.set(roomName)
        // The !! matches the empty check at the top of this method.
        roomCreateViewModel.createRoom(coverImagePath!!, roomName)
    }

    private fun deleteSelectedImages() {
        // Deletes every accepted path, including the cover currently in use.
        selectedImagePath.forEach(String::deleteIfExists)
    }

    companion object {
        private const val TAG = "tag_room_create"
    }
}
