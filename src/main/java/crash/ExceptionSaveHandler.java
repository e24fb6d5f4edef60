/*
 * Records uncaught exceptions in the local exception database for later upload. It skips them when
 * memory is low or when the root cause's stack has no frame from the SDK package. Device and
 * exception text are Base64-encoded before storing, together with the language, the merchant ID
 * and the current build type, which the uploader later sends as the access ID.
 */
package crash;

import android.app.Application;
import android.text.TextUtils;

import app.config4.ConfigManager;

import app.exception.db.ExceptionDbHelper;
import app.exception.db.ExceptionRecord;

import app.prefs2.EsPrefs;

import app.log.Logger2;

import app.user.UserInfo2;

import app.codec.Base64Codec;

import app.util.MemoryUtils;
import app.util.SystemUtils;

public class ExceptionSaveHandler implements Thread.UncaughtExceptionHandler {

    public Application application;

    public ExceptionSaveHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Returns before any string building or database work when the device is already low on
        // memory.
        boolean isLowMemory = MemoryUtils.isLowMemory(application);
        if (isLowMemory) {
            return;
        }

        boolean isSdkException = ExceptionUtils.isSdkException(ex);
        if (!isSdkException) {
            return;
        }

        String deviceInfo = ExceptionUtils.getDeviceInfo(application);
        String exInfo = ExceptionUtils.getExceptionInfo(ex);
        Logger2.debug("SPExSaveHandler", "deviceInfo: " + deviceInfo);
        Logger2.debug("SPExSaveHandler", "exInfo: " + exInfo);
        String language = SystemUtils.getLanguage(UserInfo2.getContext());
        String merchantId = EsPrefs.getMerchantId();
        ExceptionRecord exceptionRecord = new ExceptionRecord();
        // Null or empty text is stored as is; only non-empty text is encoded, using getBytes()
        // with the platform default charset.
        exceptionRecord.setDeviceInfo(TextUtils.isEmpty(deviceInfo) ? deviceInfo : Base64Codec.encode(deviceInfo.getBytes()));
        exceptionRecord.setExceptionInfo(TextUtils.isEmpty(exInfo) ? exInfo : Base64Codec.encode(exInfo.getBytes()));
        exceptionRecord.setLanguage(language);
        exceptionRecord.setMerchantId(merchantId);
        exceptionRecord.setEnv(ConfigManager.getBuildType());
        // The insert result is only logged. Nothing is rethrown, so the dispatcher goes on to pass
        // the exception to the previous default handler.
        long result = ExceptionDbHelper.getInstance().insert(exceptionRecord);
        Logger2.debug("SPExSaveHandler", "saveResult=" + result);
    }
}
