/*
 * Lets the user enter a custom ID for a backpack item and submit it through the backpack view
 * model. Router.inject in onCreate fills packageInfo, and its type picks the mode: room good IDs
 * get a 5-character all-caps limit, a room preview and the room's current ID prefilled from room
 * settings, while other items get a 12-character limit. A text watcher on the edit field refreshes
 * the previews, the count label, the confirm button and the "current use" placeholder on each
 * change. Confirming rejects IDs starting with "0", otherwise dismisses once the use result
 * arrives.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.common.data.lazyUnsynchronized
import keyboard.KeyboardUtil
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.backpack.R
import backpack.binding.CustomIdInputBinding as DialogLetterIdOperationBinding
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.room.RoomModule
import viewmodel.ToastHelper

class LetterIdOperationDialog : BaseDialogFragment(R.layout.dialog_letter_id_operation) {
    /**
     * While null, confirm does nothing and the dialog stays in the non-room mode.
     */
    var packageInfo: UserPackageInfo? = null

    private val binding: DialogLetterIdOperationBinding by viewBinding(DialogLetterIdOperationBinding::bind)
    private val backpackViewModel by activityViewModels<BackpackViewModel> { BackpackViewModelFactory() }
    /**
     * Resolved on first use from the hosting activity; when it is null, loadData skips the room
     * settings.
     */
    private val roomAttrViewModel by lazyUnsynchronized { RoomModule.getRoomWidget(requireActivity()) }
    /**
     * Set only from a non-empty room settings ID; updatePlaceholder compares typed text against
     * it.
     */
    private var currentUseRoomGoodId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills packageInfo from the fragment arguments through the argument binder.
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }


    private fun onConfirmClick() {
        // Without a package item there is nothing to use, so the click is ignored.
        val item = packageInfo ?: return
        KeyboardUtil.hideKeyboard(binding.customIdEdit)
        val letterId = binding.customIdEdit.text.toString()
        // A leading zero is rejected locally with a toast and never sent; the dialog stays open.
        if (letterId.startsWith("0")) {
            ToastHelper.showToastRes(com.lanlatix.weparty.R.string.store_id_start_with_0_tip)
            return
        }
        // Any emitted result is shown as a toast and closes the dialog.
        backpackViewModel.usePackageLetterId(item, letterId).observe(viewLifecycleOwner) {
            ToastHelper.showResult(it)
            dismiss()
        }
    }

    private fun showKeyboard() {
        KeyboardUtil.showKeyboard(binding.customIdEdit, 200)
    }

    private fun updateConfirmBtnStatus() {
        val item = packageInfo
        // For room IDs the length filter caps input at MAX_ROOM_ID_COUNT, so ">=" holds only at
        // exactly 5 characters: "ABCD" keeps confirm disabled, "ABCDE" enables it. Other items
        // need one character or more.
        if (item != null && item.type == PackageItemType.ROOM_GOOD_ID.type) {
            binding.confirmButton.isEnabled = binding.customIdEdit.text.toString().length >= MAX_ROOM_ID_COUNT
        }else {
            binding.confirmButton.isEnabled = binding.customIdEdit.text.toString().isNotEmpty()
        }
    }

    private fun updatePlaceholder(text : String) {
        val roomGoodId = currentUseRoomGoodId
        // The placeholder shows only when the text equals the room's current ID, e.g. "ABCDE"
        // followed by the grey tip; any other text clears it.
        if (roomGoodId != null && text == roomGoodId) {
            val tips = ResourceUtil.getString(R.string.backpack_room_id_customize_current_use)
            val placeHolder = "$roomGoodId $tips"
            val placeHolderTxt = binding.placeholderText
            val placeHolderSpan = SpannableStringBuilder(placeHolder).also {
                val startIndex = placeHolder.indexOf(tips)
                if (startIndex >= 0) {
                    it.setBuilderSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_AAAAAA)),
                        startIndex,
                        startIndex + tips.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            placeHolderTxt.text = placeHolderSpan
        }else {
            binding.placeholderText.text = ""
        }
    }

    override fun initViews() {
        super.initViews()
        // Defaults for non-room items; the watcher's count label reads maxCount, so the room
        // branch replaces it before any text arrives.
        var maxCount = MAX_ID_COUNT
        var filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCount))
        packageInfo?.let {
            if (it.type == PackageItemType.ROOM_GOOD_ID.type) {
                maxCount = MAX_ROOM_ID_COUNT
                binding.titleText.text = ResourceUtil.getString(R.string.backpack_room_id_customize)
                binding.tipsText.text = ResourceUtil.getString(R.string.backpack_room_id_customize_tip)
                binding.ridPreview.setVisible()
                // Shows an empty room preview until text is typed or room settings load.
                binding.ridPreview.setRoomGoodId("", false)
                binding.sidPreviewLayout.setGone()
                // AllCaps upper-cases letters as they are entered, alongside the length cap.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxCount), InputFilter.AllCaps())
            }
        }


        binding.customIdEdit.filters = filters
        binding.customIdEdit.addTextChangedListener(object : TextWatcher {
            // Runs for user edits and for setText in loadData alike.
            override fun afterTextChanged(s: Editable) {
                binding.previewIdText.text = s.toString()
                binding.ridPreview.setRoomGoodId(s.toString(), false)
                binding.textCountText.setVisibleIf(s.isNotEmpty())
                binding.textCountText.text = "${s.length}/$maxCount"
                updateConfirmBtnStatus()
                updatePlaceholder(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }
    }

    override fun loadData() {
        super.loadData()
        packageInfo?.let {
            if (it.type == PackageItemType.ROOM_GOOD_ID.type) {
                roomAttrViewModel?.getRoomSettings()?.observe(viewLifecycleOwner) {
                    // A null settings value or missing ID becomes an empty string, which leaves
                    // currentUseRoomGoodId untouched but still clears the field.
                    val goodId = it?.roomGoodId ?: ""
                    if (goodId.isNotEmpty()) {
                        currentUseRoomGoodId = goodId
                    }
                    binding.ridPreview.setRoomGoodId(goodId, false)
                    // setText fires the text watcher, so the prefilled current ID at once enables
                    // confirm and shows the "current use" placeholder; the selection puts the
                    // caret at the end.
                    binding.customIdEdit.setText(goodId)
                    binding.customIdEdit.setSelection(goodId.length)
                }
            }
        }
    }


    companion object {
        const val MAX_ID_COUNT = 12
        const val MAX_ROOM_ID_COUNT = 5
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the dialog's view is destroyed, so it does not stay up after
        // dismissal.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardUtil.hideKeyboard(binding.customIdEdit)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 303dp width; the height follows the content.
        window.setLayout(
            303f.dp(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Transparent window background so only the layout draws; the backdrop behind the centred
        // dialog is dimmed by 0.7.
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        window.attributes = params
    }
}
