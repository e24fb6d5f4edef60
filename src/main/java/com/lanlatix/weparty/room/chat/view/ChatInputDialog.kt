/*
 * Runs a room's chat input bottom dialog. It restores a saved draft plus an optional @-mention,
 * sends the text as a world broadcast, a danmaku or a normal chat message depending on the type
 * chosen in ChatMsgTypeSwitchComp, and turns a picked image into an uploaded image message. The
 * showEmotionKeyboard flag is shared by the icon, the focus listener, image-cancel handling and
 * onResume to keep the text keyboard and the embedded emotion panel exclusive. The draft is
 * written to chatMessageManager on dismiss and read back in loadData.
 */
package com.lanlatix.weparty.room.chat.view

import activity.setGone
import activity.setVisible
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.removeCallbacks as removeUiThreadCallback
import com.lanlatix.frame.util.postDelayed as runOnUiThreadDelayed
import app.util.click.setClickListener as setOnSingleClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.processor.CompressProcessor
import com.lanlatix.weparty.imageselect.processor.ImageProcessor
import com.lanlatix.frame.imageselect.processor.ImageProcessorViewModel
import com.lanlatix.weparty.imageselect.processor.ResizeProcessor
import com.lanlatix.weparty.imageselect.viewmodel.ImageViewModelFactory
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.svip.SvipFunctionDisableDialog
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageContentCompetitiveWordsError
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.chat.stat.InputBoxStatEvent
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.danmaku.DanmakuViewModel
import com.lanlatix.weparty.room.danmaku.util.isDanmakuSupported
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.stat.RoomMessageEvent
import databinding.DialogChatMessageInputBinding
import keyboard.KeyboardUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger3
import app.chat.message.ChatMessage
import app.chat.message.ImageMessageContent
import app.chat.message.TextMsgContent
import app.common.data.Result2
import app.util.resource.ResourceUtil
import app.span.AtUserDataBindingSpan as AtUserSpan
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import viewmodel.ToastHelper

class ChatInputDialog : KeyboardBottomDialogFragment(R.layout.dialog_chat_message_input), ChatMsgTypeSwitchComp.MsgTypeCallback {

    companion object {
        const val TAG = "ChatInputDialog"
    }

    override val fgTag: String = TAG

    private val binding by viewBinding(DialogChatMessageInputBinding::bind)
    /**
     * Created in observeImageSelectLauncher and nulled in onDestroyView; the choose-image click
     * uses a null-safe launch, so the click does nothing while this is unset.
     */
    private var selectImageObserver: ImageSelectLauncher? = null
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { RoomViewModelFactory() }
    private val imageProgressViewModel by viewModels<ImageProcessorViewModel> { ImageViewModelFactory() }
    /**
     * Scoped to the activity, so the fetched danmaku info is shared with other fragments of the
     * same activity.
     */
    private val danmuViewModel by activityViewModels<DanmakuViewModel> { RoomViewModelFactory() }
    /**
     * True while the emotion panel occupies fv_bottom instead of the soft keyboard; it decides the
     * keyboard button icon and whether the text keyboard is brought back.
     */
    private var showEmotionKeyboard = false
    private var msgTypeSwitchComp: ChatMsgTypeSwitchComp? = null
    /**
     * atUid, atName and showDanmaku are overwritten from the arguments in loadData; showDanmaku
     * becomes null when there are no arguments.
     */
    var atUid = 0L
    var atName: String? = null
    var showDanmaku: Boolean? = false


    override fun initComponents() {
        super.initComponents()
        // The dialog is passed both as host and as MsgTypeCallback, so the component's selection
        // comes back through onMsgTypeSelected.
        msgTypeSwitchComp = ChatMsgTypeSwitchComp(this, this).also { it.register() }
    }

    override fun initViews() {
        super.initViews()
        // Stays disabled until the coroutine in onViewCreated enables it 800 ms later.
        binding.chooseImageButton.isEnabled = false
        DataBindingSpanHelper.init(binding.editText)
        binding.editText.addTextChangedListener(SendButtonTextWatcher(this))
        binding.sendBtn.setOnSingleClickListener {
            onSendClicked()
        }
        binding.chooseImageButton.setOnClickListener {
            val userInfo = ProfileModule.getMyUserInfo()
            // Missing user info counts as level 0, so a user with no profile or a level of 2 gets
            // the non-cancelable notice and no picker.
            if ((userInfo?.level ?: 0) < 3) {
                val dialog = CommonDialog.Builder()
                    .content(ResourceUtil.getString(R.string.room_chat_img_limit))
                    .cancelable(false)
                    .build()
                dialog.show(childFragmentManager)
                return@setOnClickListener
            }
            if (LevelModule.isLevelEnabled()) {//等级限制
                return@setOnClickListener
            }
            // The keyboard is hidden before the picker opens; on a cancelled pick,
            // onImageSelectResult brings it back in text mode.
            ViewUtils.hideKeyboard(binding.editText)
            selectImageObserver?.launch("", null)
        }
        binding.keyboardButton.setOnClickListener {
            if (showEmotionKeyboard) {
                showTextKeyboard()
            } else {
                showEmotionKeyboard()
            }
        }
        // Gaining focus returns to text mode without forcing the keyboard open: it resets the flag
        // and icon and hides fv_bottom; losing focus does nothing.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isViewBindingValid()) {
                showTextKeyboard(showKeyboard = false)
            }
        }
        binding.ivMsgType.setOnSingleClickListener {
            // Only an explicit true enables danmaku in the popup, so a null showDanmaku is treated
            // as false.
            msgTypeSwitchComp?.showPopup(binding.ivMsgType, showDanmaku == true)
        }
    }

    override fun loadData() {
        super.loadData()
        val builder = SpannableStringBuilder()
        // The draft comes first and the mention is appended after it, e.g. draft "hi " with uid 42
        // and a name gives "hi " followed by the mention span.
        val savedText = chatMessageManager.getInputText()
        if (!savedText.isNullOrEmpty()) {
            builder.append(savedText)
        }
        // With no arguments the mention fields fall back to 0L and null, which the check below
        // treats as "no mention".
        atUid = arguments?.getLong("extra_at_uid", 0L) ?: 0L
        atName = arguments?.getString("extra_at_name", null)
        showDanmaku = arguments?.getBoolean("extra_open_danmaku")
        if (atUid != 0L && atName.isNullOrEmpty().not()) {
            builder.append(DataBindingSpanHelper.toSpannable(AtUserSpan(atUid, atName ?: "")))
        }
        binding.editText.setText(builder)
        // Puts the cursor after the restored text and mention.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)

        if (isDanmakuSupported()) {
            // Fetch danmaku info
            danmuViewModel.getDanmakuInfo()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeImageSelectLauncher()
        // Success clears the text, sends RoomMessageEvent and dismisses. A competitive-words
        // failure also clears and dismisses without a toast; any other failure shows a toast and
        // keeps the text. Text is cleared before dismiss, so onDismiss stores an empty draft.
        chatMessageViewModel.requestResultLiveData.observe(viewLifecycleOwner) { result ->
            val success = result is Result2.Success
            if (success) {
                binding.editText.setText(null)
                RoomMessageEvent().send()
                dismiss()
            } else if (result is Result2.Failure) {
                if (result.error is MessageContentCompetitiveWordsError) {
                    binding.editText.setText(null)
                    dismiss()
                } else
                    ToastHelper.showFailure(result)
            }
            Logger3.logResult("tag_room_chat", "observeViewModel", result)
            val event = InputBoxStatEvent.create(CommonEventValue.Action.BTN_CLICK)
            event.btnParam.set(InputBoxStatEvent.Btn.SEND_MESSAGE)
            // Only Result2.Success is reported as SUCCESS; every other result, Failure or not, is
            // reported as FAILED.
            event.resultParam.set(if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            event.send()
        }

        danmuViewModel.danmakuInfoData.observe(viewLifecycleOwner) {
            // The hint tracks fresh danmaku counts only while danmaku is the selected type; the
            // broadcast hint is set only when that type is picked.
            if (msgTypeSwitchComp?.msgType == ChatMsgTypeSwitchComp.MsgType.MSG_TYPE_DANMU) {
                binding.editText.hint = ResourceUtil.getString(R.string.room_chat_danmaku_count, it.remainingSvipNum.toString())
            }
        }

    }


    private fun observeImageSelectLauncher() {
        // Registered against the activity's result registry and tied to the view lifecycle; each
        // result is forwarded with only the two paths kept.
        selectImageObserver = object : ImageSelectLauncher(requireActivity().activityResultRegistry) {
            override fun onResult(source: String, msgId: Int, originPath: String?, processedPath: String?, mediaType: MediaType, selected: List<MediaInfo>?) {
                onImageSelectResult(originPath, processedPath)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(selectImageObserver ?: return)
    }

    private fun onImageSelectResult(originPath: String?, processedPath: String?) {
        // A result can arrive after the fragment is no longer active, when the binding may be
        // gone.
        if (!isFragmentActive()) {
            return
        }
        // An empty path from the picker is handled as a cancel; the keyboard reopens only when the
        // emotion panel was not showing.
        if (originPath.isNullOrEmpty() || processedPath.isNullOrEmpty()) {
            if (!showEmotionKeyboard) {
                KeyboardUtil.showKeyboard(binding.editText, 0)
            }
            return
        }
        val processImageSpec = listOf<ImageProcessor>(
            ResizeProcessor(750, 1334),
            CompressProcessor(500, 50),
        )
        showLoading()
        // The processed file is uploaded and checked first; the loading indicator opened above is
        // closed only when the upload result arrives.
        imageProgressViewModel.processImage(originPath, processImageSpec).observe(viewLifecycleOwner) { data ->
            chatMessageViewModel.uploadAndCheckChatImage(data.path).observe(viewLifecycleOwner) { result ->
                dismissLoading()
                // Intermediate files are deleted before the result is checked, so cleanup runs on
                // both success and failure.
                deleteProcessedImage(originPath, data.outputPaths)
                if (result is Result2.Success) {
                    // The image message takes its content from the upload result and its size from
                    // the processed image's width and height.
                    chatMessageViewModel.sendMessage(
                        ChatMessage.create(
                            MessageType.IMAGE,
                            ImageMessageContent(result.data, data.width, data.height)
                        )
                    )
                } else if (result is Result2.Failure) {
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    private fun deleteProcessedImage(originPath: String, processedPath: List<String>) {
        // File deletion runs on the background executor, away from the UI thread; the original
        // path is skipped so the user's picked file is left in place.
        Dispatcher.backgroundExecutor().execute {
            processedPath.forEach { path ->
                if (originPath != path) {
                    path.deleteIfExists()
                }
            }
        }
    }

    /**
     * Repeats the empty and level checks from onSendClicked. collectSpans reads the spans from the
     * editable so @-mention spans go with the text message.
     */
    private fun doSendMessage() {
        val inputText = binding.editText.text.toString()
        if (inputText.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        //等级限制
        if (LevelModule.isLevelEnabled()) {
            return
        }
        val content = TextMsgContent(inputText)
        content.collectSpans(binding.editText.text)
        chatMessageViewModel.sendMessage(ChatMessage.create(MessageType.TEXT, content))
    }

    private fun doSendDanmaku(inputText: String) {
        // Every emitted result clears the input, is passed to ToastHelper.showFailure and
        // dismisses the dialog, whatever the outcome.
        danmuViewModel.sendDanmaku(inputText).observe(viewLifecycleOwner) {
            binding.editText.setText(null)
            ToastHelper.showFailure(it)
            dismiss()
        }
    }

    private fun doSendWorldBroadcast(inputText: String) {
        // Same handling as doSendDanmaku, for a world broadcast.
        danmuViewModel.sendWorldBroadcast(inputText).observe(viewLifecycleOwner) {
            binding.editText.setText(null)
            ToastHelper.showFailure(it)
            dismiss()
        }
    }

    private fun onSendClicked() {
        val input = binding.editText.text.toString()
        // Only an exactly empty string is rejected; whitespace-only text dims the send button but
        // still goes through here.
        if (input.isEmpty()) {
            ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_input_empty))
            return
        }
        //等级限制
        if (LevelModule.isLevelEnabled()) {
            return
        }
        // A null type, before the switch component exists, falls through to a normal chat message.
        val msgType = msgTypeSwitchComp?.msgType
        if (msgType == ChatMsgTypeSwitchComp.MsgType.MSG_TYPE_BROADCAST) {
            doSendWorldBroadcast(input)
        } else if (msgType == ChatMsgTypeSwitchComp.MsgType.MSG_TYPE_DANMU) {
            doSendDanmaku(input)
        } else {
            doSendMessage()
        }
    }

    /**
     * The focus listener passes false because the view already has focus; the keyboard button
     * passes the default true to open the keyboard.
     */
    private fun showTextKeyboard(showKeyboard: Boolean = true) {
        showEmotionKeyboard = false
        updateKeyboardIcon()
        binding.fvBottom.setGone()
        if (showKeyboard) {
            KeyboardUtil.showKeyboard(binding.editText, 0)
        }
    }

    /**
     * The icon shows the mode the button switches to: the keyboard icon while the emotion panel is
     * open, the emotion icon otherwise.
     */
    private fun updateKeyboardIcon() {
        binding.keyboardButton.setImageResource(
            if (showEmotionKeyboard) {
                com.lanlatix.weparty.R.drawable.common_chat_keyboard_ic
            } else {
                com.lanlatix.weparty.R.drawable.common_chat_emotion_ic
            }
        )
    }

    private fun showEmotionKeyboard() {
        showEmotionKeyboard = true
        updateKeyboardIcon()
        // Focus is cleared so onResume and the focus listener do not bring text mode back while
        // the panel is open.
        binding.editText.clearFocus()

        KeyboardUtil.hideKeyboard(binding.editText)
        // The panel appears 50 ms after the keyboard is asked to hide; onDestroy removes this
        // pending runnable.
        runOnUiThreadDelayed(showEmotionPanelRunnable, 50L)
    }

    /**
     * With a host activity, this dialog is dismissed and the notice is shown on the activity's
     * fragment manager; without one, it is shown as a child of this dialog.
     */
    private fun showSVipFunctionDisableDialog() {
        val parent = activity
        if (parent != null) {
            dismiss()
            SvipFunctionDisableDialog().show(parent.supportFragmentManager)
        } else {
            SvipFunctionDisableDialog().show(childFragmentManager)
        }
    }

    private val showEmotionPanelRunnable = Runnable {
        // The runnable runs later, so the binding may already be gone.
        if (!isViewBindingValid()) {
            return@Runnable
        }
        // The container is made visible before the duplicate check, so a panel added on an earlier
        // open is shown again without being recreated.
        binding.fvBottom.setVisible()
        val fragment = childFragmentManager.findFragmentByTag("RoomEmotionPanel")
        if (fragment != null) {
            return@Runnable
        }
        // A null result from the router leaves fv_bottom visible but empty.
        val panelFragment = Router.instance.createInstanceByPath("/room/room_emotion") as BaseDialogFragment?
        if (panelFragment != null) {
            val args = Bundle().apply {
                putBoolean("extra_is_embed", true)
                putInt("extra_scene", SendEmotionScene.ROOM_CHAT.scene)
            }
            panelFragment.arguments = args
            // The tag used here is the one looked up above, so the panel is added once per child
            // fragment manager.
            childFragmentManager.beginTransaction().replace(R.id.fv_bottom, panelFragment, "RoomEmotionPanel").commit()
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isViewBindingValid()) {
            return
        }
        // Keeps unsent text, spans included, as the draft that loadData restores next time; the
        // field is then cleared.
        chatMessageManager.setInputText(binding.editText.text)
        binding.editText.setText(null)
    }

    fun onKeyboardChange(visible: Boolean, keyboardHeight: Int) {

    }

    override fun onResume() {
        super.onResume()
        // Focus is requested only in text mode, so returning to the screen does not close the
        // emotion panel.
        if (!showEmotionKeyboard) {
            binding.editText.requestFocus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeUiThreadCallback(showEmotionPanelRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the launcher; observeImageSelectLauncher creates a new one.
        selectImageObserver = null
    }

    private fun updateBtnSendAlpha(show: Boolean) {
        binding.sendBtn.apply {
            // Full opacity when there is non-blank text, 0.3 when it is empty or blank.
            alpha = if (show) 1f else .3f
        }
    }

    override fun onMsgTypeSelected(msgType: ChatMsgTypeSwitchComp.MsgType) {
        if (msgType == ChatMsgTypeSwitchComp.MsgType.MSG_TYPE_BROADCAST) {
            binding.ivMsgType.setImageResource(com.lanlatix.weparty.room.R.drawable.dialog_pop_input_broadcast_normal)
            // Counts come from the latest danmaku info, or 0 if none has loaded, e.g.
            // remainWorldBroadcastNum 5 formats the hint with "5".
            val count = danmuViewModel.danmakuInfoData.value?.remainWorldBroadcastNum ?: 0
            binding.editText.hint = ResourceUtil.getString(R.string.room_chat_danmaku_count, count.toString())
        } else if (msgType == ChatMsgTypeSwitchComp.MsgType.MSG_TYPE_DANMU) {
            binding.ivMsgType.setImageResource(com.lanlatix.weparty.room.R.drawable.dialog_pop_input_danmu_normal)
            val count = danmuViewModel.danmakuInfoData.value?.remainingSvipNum ?: 0
            binding.editText.hint = ResourceUtil.getString(R.string.room_chat_danmaku_count, count.toString())
        } else {
            binding.ivMsgType.setImageResource(com.lanlatix.weparty.room.R.drawable.dialog_pop_input_msg_normal_black)
            binding.editText.hint = ResourceUtil.getString(R.string.room_chat_say_hi)
        }
    }

    // 只处理 afterTextChanged，其余回调交给空实现的代理
    private class SendButtonTextWatcher(private val dialog: ChatInputDialog) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> Unit }
    ) as TextWatcher) {
        // Every other TextWatcher call goes to the proxy, whose handler returns Unit without doing
        // anything. Input is trimmed, so "   " dims the button just as empty text does.
        override fun afterTextChanged(editable: Editable?) {
            if (!dialog.isFragmentActive()) {
                return
            }
            if (TextUtils.isEmpty(editable.toString().trim())) {
                dialog.updateBtnSendAlpha(false)
            } else {
                dialog.updateBtnSendAlpha(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 委托到生命周期感知的协程中运行，确保在View销毁时自动取消。
        viewLifecycleOwner.lifecycleScope.launch {
            // 延迟一段时间后再启用选图按钮
            delay(800)
            if (!isViewBindingValid()) {
                return@launch
            }
            // Pairs with the disable in initViews; taps on the image button before this point are
            // ignored.
            binding.chooseImageButton.isEnabled = true
        }
    }
}
