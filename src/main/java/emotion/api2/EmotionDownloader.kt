/*
 * Contract that asynchronously resolves an emotion result into file paths through a callback.
 */
package emotion.api2

import app.common.data.Result2

interface EmotionDownloader {
    fun getAndDownloadEmotionResultPath(emotionId: Int, resultIndex: Int, scene: Int, callback: (Result2<List<String>>) -> Unit)
}
