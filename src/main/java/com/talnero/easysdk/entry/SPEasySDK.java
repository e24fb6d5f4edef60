/*
 * Starts the SDK once per process. The first init call stores the application, picks a log level
 * by build type, and schedules a callback-only task on the main thread after a timeout. That
 * callback registers two loaders and checks whether they are ready. If they are, it runs the real
 * setup in doInit; if not, it reschedules itself through the shared initUITask field with growing
 * delays. The build-type and prod checks are forwarded to ConfigManager, and the singleton is
 * created lazily with double-checked locking.
 */
package com.talnero.easysdk.entry;

import android.app.Application;

import com.talnero.easysdk.task.TaskHelper;

import java.util.HashMap;
import java.util.Map;

import dimension.DimensionUtils;

import app.config4.CloudConfigHelper;
import app.config4.ConfigManager;

import crash.ExceptionUploader;
import crash.ExceptionHandlerInstaller;

import app.prefs2.EsPrefs;

import stats.LiveData;

import common.Logger2;

import holder.UserInfo2;

import request.UserAccessRequest;

import session.ConversationSession;

import loader.ProfileMedalSection;
import loader.PkOwnerPackageItem;

public class SPEasySDK {
    private static final String TAG = "SPEasySDK";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SPEasySDK instance;
    /**
     * Set on the first initInternal call and never cleared, so later init calls return at once
     * even if that first setup never reached doInit.
     */
    private boolean initLog = false;
    /**
     * Start of the first init, used to report how long the loaders took when every retry has
     * failed.
     */
    private long initStartTime = 0;

    /**
     * Runs only after the loaders report ready. The exception handler, the cloud config fetch and
     * the upload are skipped when app is null, while the other steps still run.
     */
    private void doInit(Application app, String merchantId){
        DimensionUtils.init();

        EsPrefs.setMerchantId(merchantId);
        //启动打点
        LiveData.getInstance().onEvent("VE_Click", "/App/Start/0", null);
        if (app != null) {
            ExceptionHandlerInstaller.install(app);
            CloudConfigHelper.getInstance().fetchConfig(merchantId,0);
            ExceptionUploader.startUpload(app);
        }
        ProfileMedalSection.start();
    }

    /**
     * The synchronized modifier together with the initLog check lets only the first of several
     * concurrent calls go on.
     */
    public synchronized void initInternal(final Application app, final String merchantId, int initTimeout) {
        if (initLog) return;

        initLog = true;
        initStartTime = System.currentTimeMillis();
        // The application is set only when none is stored yet, so an earlier value wins.
        if (UserInfo2.getApplication() == null) {
            UserInfo2.setApplication(app);
        }
        // Production builds get log level 5 and other builds get level 2.
        if (ConfigManager.isProd()) {
            Logger2.setLevel(5);
        } else {
            Logger2.setLevel(2);
        }

        // Retries with growing delays until the loaders are ready, then runs doInit
        TaskHelper.CallbackTask task = new TaskHelper.CallbackTask() {
            int waitTime = 5 * 1000;
            int retryCnt = 0;
            int[] retryTimes = new int[]{5000, 8000, 11000, 17000, 26000, 41000, 60000, 90000, 135000, 210000};

            @Override
            public void callback(Exception e) {
                // Loaders are registered only while the list is empty, so a retry does not add
                // them a second time.
                if (ProfileMedalSection.getLoaders().size() == 0) {
                    ProfileMedalSection.addLoader(UserAccessRequest.class.getName());
                    ProfileMedalSection.addLoader(ConversationSession.class.getName());
                }
                boolean ret = ProfileMedalSection.isReady(app);
                if (!ret) {
                    // There are ten retries at most. The first uses retryTimes[0] = 5000 ms and
                    // the tenth uses 210000 ms, so together they span 603000 ms, about ten minutes
                    // after the first check.
                    if (retryCnt < retryTimes.length) {
                        retryCnt++;
                        waitTime = retryTimes[retryCnt - 1];
                        // Resubmits this same task through initUITask. As a CallbackTask it never
                        // runs on a pool; its callback is posted to the main thread after waitTime
                        // ms.
                        TaskHelper.submitWithTimeout(initUITask, 0, waitTime);
                    } else {
                        // Reached only after the tenth retry also fails: the elapsed time since
                        // initStartTime is reported and doInit never runs.
                        long lastTime = System.currentTimeMillis() - initStartTime;
                        Map<String, String> extras = new HashMap<>();
                        extras.put("duration", lastTime + "");
                        PkOwnerPackageItem.report(null, extras);
                    }
                    return;
                }
                doInit(app, merchantId);
            }
        };

        // Assigned before the first submit, so the callback can resubmit itself even when it runs
        // inline.
        initUITask = task;
        // A zero or negative initTimeout falls back to ConfigManager's timeout. For example, 3000
        // means the first readiness check runs 3 s later on the main thread.
        TaskHelper.submitWithTimeout(task, 0, initTimeout > 0 ? initTimeout : ConfigManager.getInstance().getTimeout());
    }

    private TaskHelper.CallbackTask initUITask;

    /**
     * The lock is taken only while instance is still null, so later calls skip synchronization.
     */
    public static SPEasySDK getInstance() {
        if (instance == null) {
            synchronized (SPEasySDK.class) {
                if (instance == null) {
                    instance = new SPEasySDK();
                }
            }
        }
        return instance;
    }

    /**
     * Passes 0, so the first delay comes from ConfigManager.
     */
    public static void init(Application app, String merchantId) {
        SPEasySDK.getInstance().initInternal(app, merchantId, 0);
    }

    public static void init(Application app, String merchantId, int initTimeout) {
        SPEasySDK.getInstance().initInternal(app, merchantId, initTimeout);
    }

    public static boolean isProd() {
        return ConfigManager.isProd();
    }

    public static void setBuildType(String buildType) {
        ConfigManager.setBuildType(buildType);
    }

    public static String getBuildType() {
        return ConfigManager.getBuildType();
    }

    private static void addHost(String group, String host, String prodHost) {
        ConfigManager.getInstance().setUrl(group, host, prodHost);
    }
}
