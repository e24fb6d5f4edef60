/*
 * Screen shown while a dynamic feature module is installed, finishing with an outcome for its
 * caller. It reads the feature name and a module-name string resource from its intent and looks
 * the module up in ModuleRegistry. If the module is already installed it finishes at once;
 * otherwise it registers itself as the module's progress listener until the module reports
 * completion or a status change.
 */
package com.lanlatix.frame.aab

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.progress.ProgressListener
import kotlin.LazyThreadSafetyMode
import databinding.ActivityAabDownloadBinding

class AABDownloadActivity :
    AppCompatActivity(R.layout.activity_aab_download),
    ProgressListener {
    private var featureName: String = ""
    @StringRes
    private var moduleNameResId: Int = 0
    private var myModule: BaseDynamicModule<*>? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAabDownloadBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()

        myModule = ModuleRegistry.getModule(featureName)

        // An unknown feature name leaves myModule null, so the activity neither finishes here nor
        // registers a listener.
        if (myModule?.isInstalled() == true) {
            finishWithResult(true)
            return
        }

        myModule?.addListener2(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the module stops calling back into a destroyed activity.
        myModule?.removeListener(this)
    }

    /**
     * The byte counts are only logged; the text shows the module's name. A missing extra leaves
     * moduleNameResId at 0, so the text is not updated.
     */
    @SuppressLint("ResourceType")
    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        ("AABDownloadActivity, featureName:$featureName, onProgress, " +
                "progressBytes:$progressBytes, totalBytes:$totalBytes").print()

        // 模块名有效性验证
        if (moduleNameResId <= 0) return

        binding.loadingText.text = getString(R.string.aab_loading, getString(moduleNameResId))
    }

    override fun onFinish() {
        "AABDownloadActivity, featureName:$featureName, onInstalled".print()
        finishWithResult(true)
    }

    /**
     * Any status change reported here is treated as a failure, and its errorCode is passed to the
     * caller.
     */
    override fun onStatusChanged(errorCode: Int) {
        "AABDownloadActivity, featureName:$featureName, onFailure, errorCode:$errorCode".print()
        finishWithResult(false, errorCode)
    }

    private fun readIntentExtras() {
        with(intent) {
            featureName = getStringExtra("feature_name").orEmpty()
            moduleNameResId = getIntExtra("module_name_res_id", 0)
        }
    }

    /**
     * The result code is always RESULT_OK, so callers must read the boolean "result" extra;
     * "error_code" is 0 unless a failure code was given.
     */
    private fun finishWithResult(result: Boolean, errorCode: Int = 0) {
        val intent = Intent()
        intent.putExtra(RESULT, result)
        intent.putExtra(ERROR_CODE, errorCode)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val RESULT = "result"
        private const val ERROR_CODE = "error_code"
    }
}
