/*
 * Uploads saved exception records on a background thread started by startUpload. The thread first
 * waits a delay. It gives up if there is no network, if the cloud config disables exception
 * uploads or its crash policy is not yet due, or if memory stays low after three waits. It then
 * walks the database from the latest record to earlier ones, sending each record and deleting it
 * on success or after its third failed attempt. The crash policy's update time is written only
 * when the run had no failed send and no exception.
 */
package crash;

import android.content.Context;
import android.text.TextUtils;

import app.config4.CloudConfigHelper;
import app.config4.UpdatePolicy;

import app.exception.db.ExceptionDbHelper;
import app.exception.db.ExceptionRecord;

import app.rest.RestGateway;

import app.net.BaseBean;

import app.log.Logger2;

import request.UserAccessRequest;

import app.cloud.RemoteConfig;

import app.util.MemoryUtils;
import app.util.NetworkUtils;

public class ExceptionUploader {

    public static void startUpload(Context context) {
        // Each call starts a new thread with its own state.
        UploadThread thread = new UploadThread(context);
        thread.start();
    }

    public static class UploadThread extends Thread {

        public Context context;
        /**
         * Set to stop the upload loop when a delete fails or any exception is thrown.
         */
        public boolean finished;
        public int retryCount;
        /**
         * Update type used for both the policy lookup and markUpdateTime; the constructor sets it
         * to 0.
         */
        public int policyType;

        public ExceptionRecord currentException;

        public UploadThread(Context context) {
            finished = false;
            retryCount = 0;
            policyType = 0;
            this.context = context;
        }

        @Override
        public void run() {
            Logger2.debug("SPException.Helper", "UploadThread run");
            RemoteConfig config = CloudConfigHelper.getInstance().getCurrentConfig();

            // wait 30s by default
            long timeout = 30 * 1000;
            if (config != null) {
                // The cloud delay replaces the 30 s default. An interrupted sleep is ignored and
                // the run continues.
                timeout = config.getExceptionUploadDelay();
            }
            try {
                Thread.sleep(timeout);
            } catch (Exception e) {
            }

            // check network is available
            boolean networkAvailable = NetworkUtils.isNetworkAvailable();
            if (!networkAvailable) {
                Logger2.debug("SPException.Helper", "network is no available");
                return;
            }

            // check cloud config switch
            if (config != null) {
                if (!config.isExceptionUploadEnabled()) {
                    Logger2.debug("SPException.Helper", "disable exception upload");
                    return;
                }
                // Category 2 is the crash category, so the due time is read from the crash update
                // key for the current build type.
                UpdatePolicy policy = new UpdatePolicy(2, policyType, config.getPolicy(policyType));
                if (!policy.shouldUpdate()) {
                    Logger2.debug("SPException.Helper", "disable exception upload by policy");
                    return;
                }
            }
            boolean isLowMemory = MemoryUtils.isLowMemory(context);
            Logger2.debug("SPException.Helper", "first isLowMemory=" + isLowMemory);
            // Low-memory waits double each time, 40 s, then 80 s, then 160 s, for about 4.7
            // minutes before giving up.
            timeout = 40 * 1000;
            while (isLowMemory && retryCount < 3) {
                try {
                    Thread.sleep(timeout);
                    timeout = timeout * 2;
                } catch (Exception e) {
                }

                retryCount++;
                isLowMemory =  MemoryUtils.isLowMemory(context);
                Logger2.debug("SPException.Helper", "retryCnt" + retryCount + " isLowMemory=" + isLowMemory);
            }
            if (retryCount >= 3) {
                Logger2.debug("SPException.Helper", "low memory retry is max. retryCnt=" + retryCount);
                return;
            }

            // start upload exceptions; the update time is only marked if no upload failed
            boolean updateTime = true;
            // queryLatest starts the walk, and each later step moves to the record before the
            // current ID, so a record is tried once per run.
            currentException = ExceptionDbHelper.getInstance().queryLatest();
            Logger2.debug("SPException.Helper", "upload the exception begin");
            while (currentException != null && !finished) {
                try {
                    UserAccessRequest request = new UserAccessRequest();
                    Logger2.debug("SPException.Helper", "upload the exception id=" + currentException.getId() + " env=" + currentException.getEnv());
                    String env = currentException.getEnv();
                    if (!TextUtils.isEmpty(env)) {
                        request.setAccessId(env);
                    }
                    request.setDeviceInfo(currentException.getDeviceInfo());
                    request.setExceptionInfo(currentException.getExceptionInfo());
                    request.setLanguage(currentException.getLanguage());
                    // A blank merchant ID is sent as the literal "empty".
                    if (TextUtils.isEmpty(currentException.getMerchantId())) {
                        request.setMerchantId("empty");
                    } else {
                        request.setMerchantId(currentException.getMerchantId());
                    }
                    request.setUserInfo(currentException.getUserInfo());
                    BaseBean response = request.parseResponse(RestGateway.execute(request).getBody());
                    // "0000" is the success code. A null code would throw here and end the loop
                    // through the catch.
                    if (response != null && response.getCode().equals("0000")) {
                        // The continue skips the updateTime reset below, so successful sends still
                        // allow the time to be marked. If the delete fails, the loop stops instead
                        // of sending the same record again.
                        if (currentException != null && ExceptionDbHelper.getInstance().deleteRecord(currentException.getId())) {
                            currentException = ExceptionDbHelper.getInstance().queryRecordBefore(currentException.getId());
                            Logger2.debug("SPException.Helper", "uploadException readNextId: " + (currentException != null ? currentException.getId() : "finish"));
                            continue;
                        } else {
                            finished = true;
                            continue;
                        }
                    } else {
                        // Retry counts are kept in the database across runs. The record is dropped
                        // on its third failure; otherwise it is saved and left for a later run,
                        // with a 5 s pause before the next send.
                        currentException.setRetryCnt(currentException.getRetryCnt() + 1);
                        Logger2.debug("SPException.Helper", "uploadException failed. " + (response != null ? response.getCode() : "baseBean is null") + " retryCnt=" + currentException.getRetryCnt());
                        if (currentException.getRetryCnt() >= 3) {
                            if (ExceptionDbHelper.getInstance().deleteRecord(currentException.getId())) {
                                currentException = ExceptionDbHelper.getInstance().queryRecordBefore(currentException.getId());
                                Logger2.debug("SPException.Helper", "uploadException remove successfully and readNextId=" + (currentException != null ? currentException.getId() : "finish"));
                            } else {
                                Logger2.debug( "SPException.Helper","uploadException remove failed");
                                finished = true;
                            }
                        } else {
                            ExceptionDbHelper.getInstance().update(currentException);
                            Logger2.debug("SPException.Helper", "uploadException upload failed. id=" + currentException.getId() + " retryCnt=" + currentException.getRetryCnt());
                            currentException = ExceptionDbHelper.getInstance().queryRecordBefore(currentException.getId());
                            Logger2.debug("SPException.Helper", "uploadException upload readNextId: " + (currentException != null ? currentException.getId() : "finish"));
                            Thread.sleep(5 * 1000);// wait 5s
                        }
                    }
                } catch (Exception e) {
                    Logger2.debug("SPException.Helper", "uploadException exception: " + e.getMessage());
                    // Any exception, including an interrupted pause, ends the loop.
                    finished = true;
                }
                // Reached only after a failed send or an exception.
                updateTime = false;
            }
            if (updateTime) {
                UpdatePolicy.markUpdateTime(2, policyType);
            }
            Logger2.debug("SPException.Helper", "upload the exception finish");
        }
    }
}
