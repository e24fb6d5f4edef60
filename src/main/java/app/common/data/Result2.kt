/*
 * Wraps a fetch outcome as a Success carrying data or a Failure carrying a ServerError.
 */
package app.common.data

/**
 * Fetcher 返回结果
 *
 */
sealed class Result2<out R> {

    data class Success<T>(val data: T) : Result2<T>()

    /**
     * Typed as Nothing, so through the covariant R any Failure fits any Result2.
     */
    data class Failure(val error: ServerError) : Result2<Nothing>() {
        override fun toString(): String {
            return "Failed(error=$error)"
        }
    }

    /** The data of a success, null for a failure. */
    fun dataOrNull(): R? = if (this is Success) data else null

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure -> "Failed[error=$error]"
        }
    }
}
