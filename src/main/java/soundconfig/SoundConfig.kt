package soundconfig

/**
 * The sound-effect engine the sound player plays through (SoundEngineAdapter hands the calls to the
 * media service): load a file and control the playing effect by its play id.
 */
interface SoundConfig {
    fun loadSound(filePath: String, loop: Int): Int

    fun stop(playId: Int)

    fun pause(playId: Int)

    fun resume(playId: Int)

    fun setVolume(playId: Int, volume: Float)

    fun setLooping(playId: Int, loop: Int)
}
