/*
 * Drives a Cocos game engine inside a host activity, passing the host's lifecycle and input on to
 * a GameActivity and to SDKWrapper. Each lifecycle step is wrapped in a Runnable keyed by host
 * instance id. When the shared lifecycleState compares below DESTROY, onCreate queues its setup in
 * pendingTasks instead of running it. Later onStart, onResume, onPause and onStop for that host go
 * through runWhenReady, so they line up behind the queued setup. onDestroy tears down the engine,
 * keeps only the current host's queue and starts draining it. Each queued Runnable ends by calling
 * runNextPending, which runs the next step in order.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.NativeLibLoader
import com.cocos.lib.CanvasRenderingContext2DImpl
import com.cocos.lib.CocosAudioFocusManager
import com.cocos.lib.CocosHelper
import com.cocos.lib.CocosLocalStorage
import com.cocos.lib.GlobalObject
import com.cocos.service.SDKWrapper
import com.google.androidgamesdk.GameActivity
import common.lazyNonThreadSafe
import app.log.Logger3 as Logger
import java.util.LinkedList

abstract class GameViewModel : BaseViewModel(), GameLifecycleCallbacks {

    var surfaceView: SurfaceView? = null

    /**
     * The host whose lifecycle calls are accepted. It is set in onCreate before setup runs, so
     * later calls for that host pass the id check even while setup is still queued, and it is
     * cleared when that host is destroyed.
     */
    var hostInstanceId: String? = null

    var gameActivity: GameActivity? = null

    val nativeBridge: GameNativeBridge by lazyNonThreadSafe { GameNativeBridge() }

    /**
     * Per-host FIFO queues of deferred lifecycle Runnables; a missing or empty queue means calls
     * for that host run immediately.
     */
    private val pendingTasks = hashMapOf<String, LinkedList<Runnable>>()

    override fun onCreate(
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?
    ) {
        // Compared in LifecycleState's declared order. The companion starts at DESTROY, so the
        // first onCreate in the process gets delayInit false (DESTROY < DESTROY) and sets up at
        // once.
        val delayInit = lifecycleState < LifecycleState.DESTROY
        if (!loadNativeLibraries(activity)) {
            Logger.e("tag_game_life_cycle", "onCreate, activity:$activity, hostInstanceId:$hostInstanceId, load native libraries failed")
            // On failure the id is not recorded, so later onStart, onResume, onPause and onStop
            // for this id are dropped by the id check unless it was already the current one.
            return
        }
        Logger.i("tag_game_life_cycle", "onCreate, activity:$activity, hostInstanceId:$hostInstanceId, delayInit:$delayInit")
        this.hostInstanceId = hostInstanceId
        val runnable = Runnable {
            Logger.i("tag_game_life_cycle", "onCreate, Runnable, activity:$activity")
            GlobalObject.setActivity(activity)
            lifecycleState = LifecycleState.CREATE
            gameActivity = GameActivity(activity, application)
            this.surfaceView = surfaceView

            // native on create.
            nativeBridge.onCreateNative(activity)
            gameActivity?.onCreate(savedInstanceState)

            // Cocos Helper
            CocosHelper.init(activity)
            CanvasRenderingContext2DImpl.init(activity)

            // Setup game event listeners
            gameActivity?.let { activity ->
                surfaceView.setOnTouchListener { v, event ->
                    activity.onTouchEventNative(activity.gameActivityNativeHandle, event)
                }
            }

            // bind the surface view holder callback.
            surfaceView.holder.addCallback(gameActivity)

            // init sdk wrapper
            SDKWrapper.shared().init(activity)

            // Hands off to the next step queued for this host, such as an onStart that arrived
            // while setup was deferred.
            runNextPending(hostInstanceId)
        }
        if (delayInit) {
            // Creates the host's queue on first use; while it is non-empty, runWhenReady appends
            // later lifecycle steps behind this setup instead of running them.
            var tasks = pendingTasks[hostInstanceId]
            if (tasks == null) {
                tasks = LinkedList()
                pendingTasks[hostInstanceId] = tasks
            }
            tasks?.add(runnable)
        } else {
            runnable.run()
        }
    }

    override fun onStart(hostInstanceId: String) {
        // Calls for any other host, or when no host is current, are logged and dropped.
        if (hostInstanceId != this.hostInstanceId) {
            Logger.e(
                "tag_game_life_cycle",
                "onStart, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }
        Logger.i("tag_game_life_cycle", "onStart, hostInstanceId:$hostInstanceId")

        val runnable = Runnable {
            Logger.i("tag_game_life_cycle", "onStart, Runnable, hostInstanceId:$hostInstanceId")
            gameActivity?.onStart()
            SDKWrapper.shared().onStart()
            runNextPending(hostInstanceId)
        }
        runWhenReady(hostInstanceId, runnable)
    }

    override fun onResume(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.e(
                "tag_game_life_cycle",
                "onResume, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }
        Logger.i("tag_game_life_cycle", "onResume, hostInstanceId:$hostInstanceId")

        val runnable = Runnable {
            Logger.i("tag_game_life_cycle", "onResume, Runnable, hostInstanceId:$hostInstanceId")
            lifecycleState = LifecycleState.RESUME
            gameActivity?.onResume()

            // Register audio focus change listener if audio focus is lost
            if (CocosAudioFocusManager.isAudioFocusLoss()) {
                gameActivity?.let {
                    CocosAudioFocusManager.registerAudioFocusListener(it)
                }
            }

            SDKWrapper.shared().onResume()
            runNextPending(hostInstanceId)
        }
        runWhenReady(hostInstanceId, runnable)
    }

    override fun onPause(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.e(
                "tag_game_life_cycle",
                "onPause, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }
        Logger.i("tag_game_life_cycle", "onPause, hostInstanceId:$hostInstanceId")

        val runnable = Runnable {
            Logger.i("tag_game_life_cycle", "onPause, Runnable, hostInstanceId:$hostInstanceId")
            lifecycleState = LifecycleState.PAUSE
            gameActivity?.onPause()
            SDKWrapper.shared().onPause()

            runNextPending(hostInstanceId)
        }
        runWhenReady(hostInstanceId, runnable)
    }

    override fun onStop(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.e(
                "tag_game_life_cycle",
                "onStop, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }
        Logger.i("tag_game_life_cycle", "onStop, hostInstanceId:$hostInstanceId")
        // Queued like the other calls, so it runs after any pending init, start and resume.
        val runnable = Runnable {
            lifecycleState = LifecycleState.STOP
            gameActivity?.onStop()
            SDKWrapper.shared().onStop()
            runNextPending(hostInstanceId)
        }
        runWhenReady(hostInstanceId, runnable)
    }

    /**
     * Not guarded by host id: every onDestroy tears down the shared engine state, even one that
     * arrives late for a host that has since been replaced.
     */
    override fun onDestroy(hostInstanceId: String) {
        Logger.i(
            "tag_game_life_cycle",
            "onDestroy, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}"
        )
        lifecycleState = LifecycleState.DESTROY
        // Detaches the surface callback while both references are still set; after the nulling
        // below it could no longer be removed.
        surfaceView?.holder?.removeCallback(gameActivity)
        gameActivity?.onDestroy()
        surfaceView = null
        gameActivity = null

        CocosHelper.destroy()
        CocosLocalStorage.destroy()
        CanvasRenderingContext2DImpl.destroy()


        SDKWrapper.shared().onDestroy()

        // Only destroying the current host clears it; a late onDestroy for an older host leaves
        // the newer host current.
        if (hostInstanceId == this.hostInstanceId) {
            this.hostInstanceId = null
        }

        val newHostInstanceId = this.hostInstanceId
        if (newHostInstanceId == null) {
            // clear all tasks
            pendingTasks.clear()
        } else {
            // Keeps the current host's queue and drops every other host's, then starts draining
            // it. With host B's queue [setup, start, resume], setup runs, its runNextPending runs
            // start, which runs resume, leaving an empty queue so B's later calls run immediately.
            val pendingTasks0 = pendingTasks[newHostInstanceId] ?: LinkedList()
            pendingTasks.clear()
            pendingTasks[newHostInstanceId] = pendingTasks0
            runNextPending(newHostInstanceId)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger.i("tag_game_life_cycle", "onConfigurationChanged")
        SDKWrapper.shared().onConfigurationChanged(newConfig)
        gameActivity?.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.i("tag_game_life_cycle", "onSaveInstanceState")
        SDKWrapper.shared().onSaveInstanceState(outState)
        gameActivity?.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        SDKWrapper.shared().onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.i("tag_game_life_cycle", "onNewIntent")
        SDKWrapper.shared().onNewIntent(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger.i("tag_game_life_cycle", "onWindowFocusChanged")
        gameActivity?.onWindowFocusChanged(hasFocus)
        if (hasFocus && CocosAudioFocusManager.isAudioFocusLoss()) {
            gameActivity?.apply { CocosAudioFocusManager.registerAudioFocusListener(this) }
        }
    }

    override fun onTrimMemory(level: Int) {
        Logger.i("tag_game_life_cycle", "onTrimMemory, level:$level")
        // Every trim level is reported to SDKWrapper as onLowMemory; only GameActivity receives
        // the level itself.
        SDKWrapper.shared().onLowMemory()
        gameActivity?.onTrimMemory(level)
    }

    /**
     * Returns false when no GameActivity exists, that is before setup has run or after destroy.
     */
    override fun onTouchEvent(event: MotionEvent) = gameActivity?.onTouchEvent(event) ?: false

    override fun onGenericMotionEvent(event: MotionEvent) = gameActivity?.onGenericMotionEvent(event) ?: false

    // Runs the task now if nothing is queued for this host, otherwise queues it behind the pending ones
    fun runWhenReady(hostInstanceId: String, runnable: Runnable) {
        val tasks = pendingTasks[hostInstanceId]
        // An existing but empty queue counts as ready, so once a host's backlog drains its calls
        // run synchronously again.
        if (tasks.isNullOrEmpty()) {
            runnable.run()
        } else {
            tasks.add(runnable)
        }
    }

    fun runNextPending(hostInstanceId: String) {
        // poll removes the head before running it, so each task runs once; draining continues only
        // because each lifecycle Runnable ends by calling this again.
        pendingTasks[hostInstanceId]?.poll()?.run()
    }

    /**
     * Reads the library name from the application's android.app.lib_name meta-data, loads it and
     * copies the name onto the activity's intent; an empty name or any exception is logged and
     * returns false.
     */
    fun loadNativeLibraries(activity: Activity): Boolean {
        return try {
            val applicationInfo = activity.packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            val libName = applicationInfo.metaData.getString("android.app.lib_name")
            if (libName.isNullOrEmpty()) {
                Logger.e(
                    "tag_game",
                    "onLoadNativeLibraries, can not find library, please config android.app.lib_name at AndroidManifest.xml"
                )
                return false
            }
            NativeLibLoader.load(libName)
            activity.intent.putExtra("android.app.lib_name", libName)
            true
        } catch (e: Exception) {
            Logger.e("tag_game", "onLoadNativeLibraries, e:$e")
            false
        }
    }

    companion object {
        /**
         * Lives in the companion, so every GameViewModel instance shares it, and it holds the most
         * recent step of whichever game ran last.
         */
        var lifecycleState: LifecycleState = LifecycleState.DESTROY
    }
}
