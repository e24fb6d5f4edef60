package app.callback

/** Receives a string result (onMessage), or only its end when there is none (onComplete). */
interface StringCallback {
    fun onComplete()

    fun onMessage(msg: String?)
}
