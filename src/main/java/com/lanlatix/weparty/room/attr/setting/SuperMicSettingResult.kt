/*
 * Applies the outcome of a super-mic option change to a bottom list dialog: it sets the tapped
 * item's check state, unchecks the rest after a successful check, may show a deluxe-mic tip, then
 * refreshes the list.
 */
package com.lanlatix.weparty.room.attr.setting

import app.common.data.Result2
import app.room.api2.GetVipMicConfigInfoRes
import com.lanlatix.weparty.commonui.widget.CommonBottomListDialog
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem
import com.lanlatix.weparty.module.theme.ThemeModule
import com.lanlatix.weparty.room.R
import viewmodel.ToastHelper

internal class SuperMicSettingResult(
    private val checked: Boolean?,
    private val listDialog: CommonBottomListDialog?,
    private val data: CommonBottomListItem<Any>,
    private val config: GetVipMicConfigInfoRes
) : Function1<Result2<Any?>, Unit> {
    override fun invoke(result: Result2<Any?>) {
        // Keeps the requested state on success and reverts it on failure
        val newChecked = checked == true == result is Result2.Success
        val list = listDialog?.getAdapter()?.currentList2 ?: emptyList()
        for (any in list) {
            // An element that is not a CommonBottomListItem ends invoke at once, skipping the tip,
            // the refresh and the failure toast.
            val item = any as? CommonBottomListItem<*> ?: return
            if (item == data) {
                item.itemChecked = newChecked
            } else if (result is Result2.Success && newChecked) {
                // Only one option can stay checked
                item.itemChecked = false
            }
        }
        val info = ThemeModule.getThemeInfo()
        if (newChecked && info?.isDecoration == true && config.isTypeTwo()) {
            ToastHelper.showToastRes(R.string.room_setting_deluxe_mic_tip)
        }
        // Items were changed in place, so the whole adapter is redrawn to show their new check
        // state.
        listDialog?.getAdapter()?.notifyDataSetChanged()
        if (result is Result2.Failure) {
            ToastHelper.showToast(result.error.msg)
        }
    }
}
