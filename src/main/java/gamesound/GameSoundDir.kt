package gamesound

import com.lanlatix.weparty.storage.file.FilePath
import java.io.File

/**
 * Where an offline H5 game keeps its sounds: the "sound" folder of the game's package, which the
 * offline page loader unpacks into "game-<gameType>" under the app's root dir. The sound manager
 * looks sounds up there while the game's page is open.
 */
object GameSoundDir {
    fun getSoundDir(gameType: Int): String =
        FilePath.rootDir() + File.separator + "game-$gameType" + File.separator + "sound"
}
