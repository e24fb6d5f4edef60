/*
 * Tracks, for each game, the local and remote resource versions, decides whether a game can start,
 * and downloads and unpacks missing or outdated resources. At construction a coroutine loads every
 * game: it fetches the remote version config, reads the local version.txt, stores the result in
 * gameHubInfoMap and announces it through onGameReady. fetchItemInfo loads an entry on demand,
 * runs checkGameValid, and queues a download for the resource errors it handles.
 * GameHubTaskListener callbacks then change progress and finished on the shared map entries and
 * notify listeners. Progress 101 marks resources present and -1 marks a failure.
 */
package com.lanlatix.weparty.module.game.gamehub

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.TaskStatus
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppContextHolder
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.weparty.module.game.data.GameAppVersionOldNeedUpgradeError
import com.lanlatix.weparty.module.game.data.GameDownloadError
import com.lanlatix.weparty.module.game.data.GameDownloadingError
import com.lanlatix.weparty.module.game.data.GameFileDamageError
import com.lanlatix.weparty.module.game.data.GameHubConfig
import com.lanlatix.weparty.module.game.data.GameHubItemInfo
import com.lanlatix.weparty.module.game.data.GameHubItemVersionData
import com.lanlatix.weparty.module.game.data.GameInfoLostError
import com.lanlatix.weparty.module.game.data.GameNotExistError
import com.lanlatix.weparty.module.game.data.GameVersion
import com.lanlatix.weparty.module.game.data.GameVersionNotMatchError
import app.common.data.Result2
import game.config.GameVersionService
import app.game.download.GameDownloadPaths
import app.game.download.GameFileChecker
import game.callback2.GameEventListener
import app.log.Logger3 as Logger
import app.common.net.ApiResponse
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 大厅游戏管理类，负责游戏资源的下载和校验
 */
internal class GameHubManager : BaseFrame<GameEventListener>(), GameHubManager2 {

    /**
     * Renames the JVM getter, because the default getter name would clash with the JVM signature
     * of the private getGameHubHttpService() function.
     */
    @get:JvmName("gameHubHttpServiceValue")
    private val gameHubHttpService: GameVersionService by lazy {
        App.instance.networkService.create(GameVersionService::class.java)
    }

    /**
     * The listener callbacks change these entries in place. Listeners therefore receive the same
     * objects that later change, until an entry is replaced by a new one.
     */
    private var gameHubInfoMap: MutableMap<Game, GameHubItemInfo> = mutableMapOf()

    /**
     * One listener instance is shared by every download task. It maps each task id back to its
     * game.
     */
    private val taskListener = GameHubTaskListener(this)

    /**
     * The load runs in a launched coroutine, so the map can still be empty when fetchItemInfo is
     * first called.
     */
    init {
        loadGameHubInfos()
    }

    override suspend fun fetchItemInfo(game: Game): Result2<Any> {
        // If the initial load has not filled this entry yet, it is loaded inside this call before
        // the check.
        if (gameHubInfoMap[game] == null) {
            val info = loadGameHubInfo(game)
            notifyGameHubInfoUpdate(game, info)
        }

        val result = checkGameValid(game)
        if (result is Result2.Failure) {
            val error = result.error
            Logger.e("tag_game", "gameHub startGame($game) fail, for $error")
            // Only these four errors queue a download. GameInfoLostError, the two app-version
            // errors and GameDownloadingError are returned without one. The Boolean returned by
            // addDownloadTask is ignored.
            when (error) {
                is GameNotExistError,
                is GameVersionNotMatchError,
                is GameFileDamageError,
                is GameDownloadError -> {
                    addDownloadTask(game)
                }
            }
        }
        return result
    }

    override fun loadGameHubInfos() {
        launch {
            // Games load one after another, with one config request for each game that needs
            // resources.
            Game.allGames().forEach { game ->
                val info = loadGameHubInfo(game)
                notifyGameHubInfoUpdate(game, info)
            }
        }
    }

    override fun getItemInfo(game: Game) = gameHubInfoMap[game]

    /**
     * The order of the checks decides which error wins. For example, with local versionCode 3 and
     * remote 5, GameVersionNotMatchError is returned even when the files pass, and the later
     * finished and isOverLimit checks are never reached.
     */
    private suspend fun checkGameValid(game: Game): Result2<Any> {
        if (!game.needDownloadResource) {
            return Result2.Success(Any())
        }

        val gameInfo = gameHubInfoMap[game]
        if (gameInfo == null) {
            return Result2.Failure(GameInfoLostError())
        }

        val fileChecker = GameFileChecker.checkGameFiles(gameInfo.path)
        if (!fileChecker) {
            return Result2.Failure(GameFileDamageError())
        }
        val remote = gameInfo.remoteVersion
        if (remote != null) {
            // When the app's versionCode is below the remote minimum, isOverLimit chooses which of
            // the two app-version errors is returned.
            if (remote.minClientVersion > AppContextHolder.versionCode) {
                return if (gameInfo.isOverLimit) {
                    Result2.Failure(GameAppVersionOldCanPlayGameError())
                } else {
                    Result2.Failure(GameAppVersionOldNeedUpgradeError())
                }
            }
            //远端游戏版本高于本地游戏版本，需要更新
            val local = gameInfo.localVersion
            if (local != null && local.versionCode < remote.versionCode) {
                return Result2.Failure(GameVersionNotMatchError())
            }
        }
        if (gameInfo.localVersion == null) {
            return Result2.Failure(GameNotExistError())
        }
        // Within this class, finished is set true only by notifyTaskDownloadFail, or copied over
        // by loadGameHubInfo. A failed download therefore reports GameDownloadError, and
        // fetchItemInfo then queues another attempt.
        if (gameInfo.finished) {
            return Result2.Failure(GameDownloadError())
        }
        if (!gameInfo.isOverLimit) {
            return if (gameInfo.hasDownloadStarted) {
                Result2.Failure(GameDownloadingError())
            } else {
                Result2.Failure(GameNotExistError())
            }
        }

        // Re-reads the disk state and replaces the entry. The new object does not keep the old
        // progress and finished values.
        val localGameInfo = getGameInfo(game, gameInfo.remoteVersion)
        gameHubInfoMap[game] = localGameInfo
        if (localGameInfo.localVersion == null) {
            return Result2.Failure(GameNotExistError())
        }
        return Result2.Success(Any())
    }

    /**
     * Returns true if a task is already pending or a new one was added. Returns false if there is
     * no entry or no resource URL. A task in Succeed status is replaced by a new task with the
     * same id.
     */
    private fun addDownloadTask(game: Game): Boolean {
        val gameInfo = gameHubInfoMap[game] ?: return false
        val downloadTaskId = GameDownloadPaths.downloadTaskId(game)
        val downloadTask = App.instance.downloadService.getTask(downloadTaskId)
        if (downloadTask != null && downloadTask.status != TaskStatus.Succeed) {
            return true
        }

        val downloadUrl = gameInfo.remoteVersion?.resourceUrl
        if (downloadUrl.isNullOrEmpty()) {
            return false
        }

        // The archive is saved to the resource zip path, which notifyTaskDownloadFinish later
        // extracts and deletes.
        val task = Task(
            id = GameDownloadPaths.downloadTaskId(game),
            url = downloadUrl,
            savePath = GameDownloadPaths.resourceZipPath(game),
            priority = TaskPriority.normalize(TaskPriority.HIGH)
        )
        // The shared listener is attached before the task is handed to the download service.
        task.listenerManager.addListener(taskListener)
        App.instance.downloadService.addTask(task)

        // Clearing finished stops checkGameValid from returning GameDownloadError for this entry
        // while the new task runs.
        gameInfo.progress = 0
        gameInfo.finished = false
        notifyListeners { it.onGameStarted(game, gameInfo) }
        return true
    }

    private fun getGameHubHttpService(): GameVersionService {
        return gameHubHttpService
    }

    /**
     * Builds an entry from disk. Games that need no resources get a placeholder version with
     * progress 101. A missing folder, a missing version.txt or one that cannot be parsed gives a
     * null local version. Otherwise the entry carries the version, the path and progress 101.
     */
    private suspend fun getGameInfo(game: Game, remoteVersion: GameHubItemVersionData?): GameHubItemInfo {
        // 不需要下载资源的游戏，无需检查本地离线资源
        if (!game.needDownloadResource) {
            return GameHubItemInfo(GameVersion(0, "", "", ""), null).apply { progress = 101 }
        }
        val path = GameDownloadPaths.gameDir(game)
        val folder = File(path)
        if (!folder.exists() || !folder.isDirectory) {
            return GameHubItemInfo(null, remoteVersion)
        }

        val gameVersion = withContext(Dispatcher.io()) {
            val versionFile = File(path + File.separator + "version.txt")
            var localInfo: GameVersion? = null
            if (versionFile.exists() && versionFile.isFile) {
                try {
                    // version.txt is parsed as JSON into GameVersion. Any exception is logged and
                    // treated as no local version.
                    localInfo = FileReader(versionFile).use { getGson().fromJson(it, GameVersion::class.java) }
                } catch (e: Exception) {
                    Logger.e("tag_game", "getLocalGameInfo version fail, for ${e.message}")
                }
            }
            localInfo
        }
        if (gameVersion == null) {
            return GameHubItemInfo(null, remoteVersion)
        }
        return GameHubItemInfo(gameVersion, remoteVersion, path).apply { progress = 101 }
    }

    private suspend fun notifyGameHubInfoUpdate(game: Game, info: GameHubItemInfo) {
        // The map write and the onGameReady notification both run on the frame's context.
        withContext(frameContext()) {
            gameHubInfoMap[game] = info
            notifyListeners { it.onGameReady(game, info) }
        }
    }

    /**
     * Returns an empty map if the request fails or the config has no entry for this game.
     * Otherwise the map holds only this game. The response data is read as a map keyed by
     * game.type, so a game of type 3 takes config[3].
     */
    private suspend fun getGameRemoteVersionConfig(game: Game): Map<Game, GameHubItemVersionData> {
        val result = getGameHubHttpService().fetchVersionConfig(GameHubConfig(game.type))
        if (result is Result2.Failure) {
            return emptyMap()
        }

        val success = result as Result2.Success
        val map = mutableMapOf<Game, GameHubItemVersionData>()
        val config = (success.data as ApiResponse<*>).data as Map<Int, GameHubItemVersionData>?
        config?.get(game.type)?.let { map[game] = it }
        return map
    }

    /**
     * Games that need no resources skip the network request, and a null remote version is passed
     * on.
     */
    private suspend fun loadGameHubInfo(game: Game): GameHubItemInfo {
        val items = if (!game.needDownloadResource) null else getGameRemoteVersionConfig(game)
        val cur = gameHubInfoMap[game]
        val remote = items?.get(game)
        val gameHubInfo = getGameInfo(game, remote)
        // Keeps the progress and finished values of an existing entry so in-flight download state
        // survives a reload. This also overrides the 101 that getGameInfo may have set.
        cur?.let {
            gameHubInfo.progress = cur.progress
            gameHubInfo.finished = cur.finished
        }
        if (game.needDownloadResource) {
            val downloadTaskId = GameDownloadPaths.downloadTaskId(game)
            // Re-attaches the listener to any task the download service already holds, so that
            // task's callbacks reach this manager.
            App.instance.downloadService.getTask(downloadTaskId)?.listenerManager?.addListener(taskListener)
        }
        return gameHubInfo
    }

    /*----------- Task Listener callback -------------- */
    fun notifyTaskDownloadFail(game: Game) {
        // Marks the failure with progress -1 and finished true. Games with no entry are ignored.
        val gameHubItemInfo = gameHubInfoMap[game] ?: return
        gameHubItemInfo.progress = -1
        gameHubItemInfo.finished = true
        notifyListeners { it.onGameEnded(game, gameHubItemInfo) }
    }

    fun notifyTaskDownloadFinish(game: Game) {
        launch {
            val curInfo = gameHubInfoMap[game] ?: return@launch
            // On the IO dispatcher, the old game directory is deleted before extraction, and the
            // zip is deleted whether or not extraction succeeded.
            val unzipSuccess = withContext(Dispatcher.io()) {
                deleteIfExists(GameDownloadPaths.gameDir(game))
                val result = ZipUtil.unzipFile(File(GameDownloadPaths.resourceZipPath(game)), File(GameDownloadPaths.gameDir(game)))
                deleteIfExists(GameDownloadPaths.resourceZipPath(game))
                return@withContext result
            }
            val newGameHubInfo = getGameInfo(game, curInfo.remoteVersion)
            // Both branches clear finished, so a failed unzip is shown only through progress -1.
            // It is not reported as GameDownloadError by checkGameValid.
            if (unzipSuccess) {
                newGameHubInfo.progress = 101
                newGameHubInfo.finished = false
            } else {
                newGameHubInfo.progress = -1
                newGameHubInfo.finished = false
            }
            // Stores the new object, so earlier listeners still hold the replaced entry.
            gameHubInfoMap[game] = newGameHubInfo
            notifyListeners { it.onGameJoined(game, newGameHubInfo) }
        }
    }

    /**
     * Called when a task starts. It clears the counters without notifying listeners.
     */
    fun resetDownloadProgress(game: Game) {
        val info = gameHubInfoMap[game] ?: return
        info.progress = 0
        info.downloadedBytes = 0
        info.totalBytes = 0
        info.finished = false
    }

    fun notifyTaskDownloadUpdate(game: Game, progress: Int?, downloaded: Long, total: Long) {
        val gameHubItemInfo = gameHubInfoMap[game] ?: return
        // Updates are skipped while the percentage stays the same, null included. For example,
        // while progress stays at 42 the byte counts are not refreshed.
        if (gameHubItemInfo.progress == progress) return

        gameHubItemInfo.progress = progress
        gameHubItemInfo.downloadedBytes = downloaded
        gameHubItemInfo.totalBytes = total
        gameHubItemInfo.finished = false
        notifyListeners { it.onGameLeft(game, gameHubItemInfo) }
    }
}
