package com.lanlatix.weparty.imageselect.selectpreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens SelectPreviewActivity with the picked image and reads back what the user confirmed.
 * A cancel carries no extras, so the request's source is kept for its result.
 */
class SelectPreviewContract : ActivityResultContract<SelectPreviewRequest, SelectPreviewResult>() {
    private var lastSource: String = ""

    override fun createIntent(context: Context, input: SelectPreviewRequest): Intent {
        lastSource = input.source
        return Intent(context, SelectPreviewActivity::class.java)
            .putExtra("source", input.source)
            .putExtra("select_image_path", input.path)
            .putExtra("select_image_uri", input.uri)
            .putExtra("key_show_confirm", input.showConfirm)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectPreviewResult {
        val ok = resultCode == Activity.RESULT_OK
        return SelectPreviewResult(
            intent?.getStringExtra("source") ?: lastSource,
            resultCode,
            if (ok) intent?.getStringExtra("select_image_path") else null,
            if (ok) intent?.getStringExtra("select_image_uri") else null,
        )
    }
}
