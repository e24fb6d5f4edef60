package app.progress

/**
 * Progress arrives as a current value against a max, both Long.
 */
public interface ProgressListener {

    fun onProgress(current: Long, max: Long)

    fun onFinish()

    fun onStatusChanged(type: Int)
}
