package app.progress

/**
 * Progress arrives as a current value against a max, both Long. The installer reports the end as
 * onInstalled or onFailed, which reach a listener as onFinish or onStatusChanged(errorCode).
 */
public interface ProgressListener {

    fun onProgress(current: Long, max: Long)

    fun onFinish() {}

    fun onStatusChanged(type: Int) {}

    fun onInstalled() = onFinish()

    fun onFailed(errorCode: Int) = onStatusChanged(errorCode)
}
