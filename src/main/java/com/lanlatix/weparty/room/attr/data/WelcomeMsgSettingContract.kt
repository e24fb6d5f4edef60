package com.lanlatix.weparty.room.attr.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.weparty.room.attr.setting.WelcomeMsgSettingActivity

/**
 * Opens WelcomeMsgSettingActivity with the current welcome message under "extra_welcome_msg". The
 * edited message is read back from the same key, wrapped together with the result code.
 */
class WelcomeMsgSettingContract : ActivityResultContract<String?, WelcomeMsgSettingResult>() {

    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(context, WelcomeMsgSettingActivity::class.java).also {
            // A null input is stored as a null String extra.
            it.putExtra("extra_welcome_msg", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): WelcomeMsgSettingResult {
        return WelcomeMsgSettingResult(
            resultCode, msg = if (resultCode == Activity.RESULT_OK) {
                intent?.getStringExtra("extra_welcome_msg")
            } else {
                null
            }
        )
    }

}
