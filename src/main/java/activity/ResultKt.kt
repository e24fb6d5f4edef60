/*
 * Reads whether a Result2 is Success and unwraps its data, else null.
 */
package activity

import app.common.data.Result2 as DataResource

val DataResource<*>.isSuccess: Boolean
    get() = this is DataResource.Success

fun <T> DataResource<T>.getDataOrNull(): T? {
    return if (isSuccess) (this as DataResource.Success).data else null
}
